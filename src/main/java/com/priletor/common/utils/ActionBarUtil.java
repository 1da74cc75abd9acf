/*
 * Sets an action bar's title and whether its up (back) arrow shows, doing nothing when the action
 * bar is null.
 */
package com.priletor.common.utils;

import androidx.appcompat.app.ActionBar;

public class ActionBarUtil {

    public static void setActionBarTitle(androidx.appcompat.app.ActionBar actionBar, String title, boolean isEnableBack) {
        if (ObjectUtil.isNull(actionBar)) {
            return;
        }

        actionBar.setDisplayHomeAsUpEnabled(isEnableBack);
        actionBar.setTitle(title);
    }

}
