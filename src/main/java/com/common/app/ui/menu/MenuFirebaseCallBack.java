/*
 * Receives the menu item list once a Firebase menu load answers.
 */
package com.common.app.ui.menu;

import java.util.ArrayList;

public interface MenuFirebaseCallBack {
    void onFirebaseMenuLoadResponse(ArrayList<MenuItemModel> menuItemModel);

}
