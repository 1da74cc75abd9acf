/*
 * Stores string values by id in a private SharedPreferences file. init must run before
 * getInstance, which otherwise returns null, and each init call replaces the shared instance.
 */
package com.priletor.extensions.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps worker results that are too large for WorkManager Data, under an id the worker returns.
 */
public class WorkerStorage {

    private static WorkerStorage instance;

    private final SharedPreferences mPreferences;

    private WorkerStorage(Context context) {
        mPreferences = context.getSharedPreferences("worker_storage", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        instance = new WorkerStorage(context);
    }

    public static WorkerStorage getInstance() {
        return instance;
    }

    public void saveValue(String id, String value) {
        // commit writes synchronously, so the value is stored before this call returns. clear, by
        // contrast, uses apply, which writes in the background.
        mPreferences.edit().putString(id, value).commit();
    }

    public String getValue(String id) {
        // Returns null when the id was never saved or has since been cleared.
        return mPreferences.getString(id, null);
    }

    public void clear(String id) {
        mPreferences.edit().remove(id).apply();
    }
}
