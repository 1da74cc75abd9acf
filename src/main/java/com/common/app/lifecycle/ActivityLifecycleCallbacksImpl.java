/*
 * Forwards only the resumed event of each activity to a single OnActivityChangeListener, so the
 * listener always holds the activity that came to the front last. Every other lifecycle event is
 * ignored, and nothing is reported until the object is registered with an Application.
 */
package com.common.app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Reports each activity that comes to the front (resumed) to the listener as the current one.
 */
public class ActivityLifecycleCallbacksImpl implements Application.ActivityLifecycleCallbacks {
    private final OnActivityChangeListener mListener;

    public ActivityLifecycleCallbacksImpl(OnActivityChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Runs on every resume, including a return to an activity already seen, so the listener
        // may get the same activity more than once.
        mListener.onChanged(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
