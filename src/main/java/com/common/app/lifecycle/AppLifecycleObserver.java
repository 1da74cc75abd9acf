/*
 * Reacts to start and stop events of the lifecycle it observes. On start it clears the cart
 * reminder. On stop it schedules a reminder and may finish the current task. The current activity
 * comes from onChanged, which the constructor wires up by passing this object to the activity
 * lifecycle callbacks it registers.
 */
package com.common.app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.common.app.Integrations.CartReminderIntegration;
import com.common.app.managers.DataManagerHelper;
import com.priletor.common.utils.NLogger;
import com.priletor.common.utils.ObjectUtil;

public class AppLifecycleObserver
implements LifecycleObserver, OnActivityChangeListener {

    /**
     * Null until onChanged first runs; while it is null, the stop handler skips finishing.
     */
    private Activity mCurrentActivity;
    private Context mContext;

    public AppLifecycleObserver(Context context) {
        // If the application context is not an Application, no callbacks are registered and
        // mCurrentActivity stays null.
        this.mContext = context.getApplicationContext();

        // Track the current activity through the application's activity lifecycle callbacks
        if (mContext instanceof Application) {
            ((Application) mContext).registerActivityLifecycleCallbacks(
                    new ActivityLifecycleCallbacksImpl(this)
            );
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private void onAppForegrounded() {
        NLogger.d("App in foreground");

        CartReminderIntegration.getInstance(mContext).clearCartReminderIfNecessary();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void onAppBackgrounded() {
        NLogger.d("App in background");

        CartReminderIntegration.getInstance(mContext).scheduleCartReminderIfNecessary();

        // finishAffinity finishes the stored activity and those below it in its task with the same
        // affinity. It runs only when the helper flag allows it.
        if (ObjectUtil.isNotNull(mCurrentActivity) && DataManagerHelper.getInstance().isSupportAppKillInBackground()) {
            ActivityCompat.finishAffinity(mCurrentActivity);
        }
    }

    @Override
    public void onChanged(Activity activity) {
        mCurrentActivity = activity;
    }
}
