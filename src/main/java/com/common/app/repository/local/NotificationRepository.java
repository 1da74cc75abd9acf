/*
 * Keeps a single notification history string in the private "notification_history" preferences
 * file; a read returns null until the first write, and each write replaces the whole value through
 * apply().
 */
package com.common.app.repository.local;

import android.content.Context;

import androidx.annotation.NonNull;

public class NotificationRepository extends SharedPreferenceRepository{
    private static final String REPO_NAME = "notification_history";
    public static NotificationRepository newInstance(Context context){
        return new NotificationRepository(context);
    }

    private NotificationRepository(Context context) {
        super(context, REPO_NAME);
    }

    static final String KEY_NOTIFICATION_HISTORY_DATA = "KEY_NOTIFICATION_HISTORY_DATA";
    public String getNotificationHistory(){
        return mSharedPreference.getString(KEY_NOTIFICATION_HISTORY_DATA, null);
    }
    /**
     * Returns this so further setter calls can chain on the same instance.
     */
    public NotificationRepository setNotificationHistory(@NonNull final String data){
        mEditor.putString(KEY_NOTIFICATION_HISTORY_DATA, data).apply();
        return this;
    }
}
