// Stand-in for the unserved library com.luseen:logger: writes to the Android log.
package com.luseen.logger;

import android.util.Log;

public class Logger {
    private static final String TAG = "Logger";

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
