// Stand-in for Google Analytics' tracker (a service that can't be had here): writes each hit it is
// sent to the Android log, under its tracking id.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    private static final String TAG = "GoogleAnalytics";
    private final String mTrackingId;

    Tracker(String trackingId) {
        mTrackingId = trackingId;
    }

    public void send(Map<String, String> hit) {
        Log.i(TAG, "hit for " + mTrackingId + ": " + hit);
    }
}
