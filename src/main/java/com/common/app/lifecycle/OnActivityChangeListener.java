/*
 * Callback for the activity that becomes current; AppLifecycleObserver stores it.
 */
package com.common.app.lifecycle;

import android.app.Activity;

public interface OnActivityChangeListener
{
    void onChanged(Activity activity);
}
