package com.common.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives the app as a user on a phone would: starts screens from their intents, lets the main
 * looper and the background answers (shop, settings, workers) run until the app settles, and
 * reads what a screen shows.
 */
public final class Phone {

    private Phone() {
    }

    /** Starts the launcher as the home screen's icon would and follows it to the screen it opens. */
    public static Activity launch(String... extras) throws InterruptedException {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        for (int i = 0; i + 1 < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return next(start(intent));
    }

    /** Creates, starts and resumes the activity of the intent, then lets the app settle. */
    public static Activity start(Intent intent) throws InterruptedException {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Opens the screen that the given one started last, waiting a few seconds for it (the answer
     * that starts it may come from another thread), or returns null when it started none.
     */
    public static Activity next(Activity from) throws InterruptedException {
        for (int i = 0; i < 20 && shadowOf(from).peekNextStartedActivity() == null; i++) {
            Thread.sleep(250);
            settle();
        }
        Intent started = null;
        for (Intent intent; (intent = shadowOf(from).getNextStartedActivity()) != null; ) {
            started = intent;
        }
        return started == null ? null : start(started);
    }

    /** Runs the main looper until nothing new reaches it for a while and no background thread that
     * answers to it is at work. */
    public static void settle() throws InterruptedException {
        for (int quiet = 0; quiet < 10; ) {
            boolean idle = shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idle();
            quiet = idle && !busy() ? quiet + 1 : 0;
            Thread.sleep(30);
        }
    }

    /** Whether the shop stand-in's dispatcher or a WorkManager worker thread is still at work. */
    private static boolean busy() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getState() == Thread.State.RUNNABLE
                    && (thread.getName().startsWith("GraphClient") || thread.getName().startsWith("pool-"))) {
                return true;
            }
        }
        return false;
    }

    /** Clicks a view as a finger would, then lets the app settle. */
    public static void click(View view) throws InterruptedException {
        view.performClick();
        settle();
    }

    /** The texts that a screen shows, in view order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
