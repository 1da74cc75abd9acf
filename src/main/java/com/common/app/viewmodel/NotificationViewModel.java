package com.common.app.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.common.app.managers.DataManager;
import com.common.app.managers.GraphClientManager;
import com.common.app.repository.NotificationManager;
import com.common.app.repository.model.Notification;
import com.common.app.ui.block.callback.FirebaseCallBack;
import com.priletor.common.utils.NLogger;

import java.util.List;

/**
 * The shop's notification history for NotificationsActivity. load() fetches the recent history,
 * which NotificationManager keeps, and publishes the kept list; when the fetch fails the list kept
 * from before is published.
 */
public class NotificationViewModel extends ViewModel {
    private final MutableLiveData<List<Notification>> mNotifications = new MutableLiveData<>();

    public LiveData<List<Notification>> getNotifications() {
        return mNotifications;
    }

    public void load(Context context) {
        DataManager.getInstance().loadNotificationHistory(GraphClientManager.SHOP_DOMAIN, new FirebaseCallBack() {
            @Override
            public void onFirebaseResponse(int responseCode) {
                mNotifications.postValue(NotificationManager.newInstance().getHistory());
            }

            @Override
            public void onFirebaseFailure(String error) {
                NLogger.e("notification history: " + error);
                mNotifications.postValue(NotificationManager.newInstance().getHistory());
            }
        });
    }
}
