package com.common.app.Integrations;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.priletor.common.utils.NLogger;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Started service that runs a repeating timer until it is destroyed.
 */
public class NotificationService extends Service {
    private Timer timer;
    private TimerTask timerTask;
    final Handler handler = new Handler();
    private static final int Your_X_SECS = 5;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        NLogger.i("onStartCommand");
        startTimerTask();

        // START_STICKY asks the system to recreate the service after killing it. The restart may
        // deliver a null intent.
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        NLogger.i("onCreate");
    }

    @Override
    public void onDestroy() {
        NLogger.i("onDestroy");
        stopTimerTask();
        super.onDestroy();
    }

    //we are going to use a handler to be able to run in our TimerTask
    public void startTimerTask() {
        // An earlier timer is cancelled first, so a second start leaves no thread behind
        stopTimerTask();
        //set a new Timer
        timer = new Timer();

        //initialize the TimerTask's job
        initializeTimerTask();

        //schedule the timer, to wake up every Your_X_SECS seconds
        timer.schedule(timerTask, Your_X_SECS*1000, Your_X_SECS*1000);
    }

    /**
     * Creates the timer task, which posts an empty runnable to the handler.
     */
    public void initializeTimerTask() {
        // Fires every 5 s after an initial 5 s delay (Your_X_SECS * 1000 = 5000 ms). It hops onto
        // the handler's thread, which is the thread that created the service. The posted runnable
        // is empty.
        timerTask = new TimerTask() {
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                    }
                });
            }
        };
    }

    public void stopTimerTask() {
        //stop the timer, if it's not already null
        if (timer != null) {
            timer.cancel();
            // Cleared so a second stop call does nothing.
            timer = null;
        }
    }
}
