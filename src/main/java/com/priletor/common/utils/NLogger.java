/*
 * Wraps android.util.Log behind one static tag and one on/off switch that init sets. Every message
 * is prefixed with the file name and line number of the code that called the logger. Overloads
 * without a tag use the default tag. The error overloads chain down to e(String, String), and a
 * throwable's stack trace is appended to the message.
 */
package com.priletor.common.utils;

import android.util.Log;

public class NLogger {

    private static String TAG = "PRILETOR";
    private static boolean LOG_ENABLED = true; // Set by init()

    public static void init(String tag, boolean logEnable) {
        // Only a non-empty tag replaces the current one, but the on/off switch is always
        // overwritten.
        if(ObjectUtil.isNotEmpty(tag)) {
            TAG = tag;
        }
        LOG_ENABLED = logEnable;
    }


    public static void d(String message) {
        d(TAG, message);
    }

    public static void d(String tag, String message) {
        if (LOG_ENABLED)
            Log.d(tag, makeMessage(message));
    }


    public static void i(String message) {
        i(TAG, message);
    }

    public static void i(String tag, String message) {
        if (LOG_ENABLED)
            Log.i(tag, makeMessage(message));
    }


    public static void w(String message) {
        w(TAG, message);
    }

    public static void w(String tag, String message) {
        if (LOG_ENABLED)
            Log.w(tag, makeMessage(message));
    }


    public static void e(Throwable exception) {
        e("", exception);
    }

    public static void e(String errorMessage) {
        e(TAG, errorMessage);
    }

    /**
     * With a throwable, its full stack trace follows the message after ": ". With null, only the
     * message and ": " are logged. Either way the default tag is used.
     */
    public static void e(String message, Throwable throwable) {
        if (throwable == null) {
            e(TAG, message + ": ");
        } else {
            e(TAG, message + ": " + Log.getStackTraceString(throwable));
        }
    }

    public static void e(String tag, String message) {
        if (LOG_ENABLED)
            Log.e(tag, makeMessage(message));
    }

    private static String makeMessage(String message) {
        // Logic to append line number and filename of the caller where logger is used
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        // The caller is the first frame after the logger's own, whichever overload was called
        int index = 0;
        while (!elements[index].getClassName().equals(NLogger.class.getName())) index++;
        while (elements[index].getClassName().equals(NLogger.class.getName())) index++;
        // Example: e(Throwable) calls e(String, Throwable), then e(String, String), then
        // makeMessage, leaving four logger frames on top. The first loop skips the thread's own
        // frames, the second skips all four, and the index lands on the code that called
        // e(Throwable).
        StackTraceElement caller = elements[index];
        return "(" + caller.getFileName() + ":" + caller.getLineNumber() + ") " + message;
    }
}
