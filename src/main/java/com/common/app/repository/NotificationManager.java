/*
 * Keeps a list of Notification objects as a single Gson JSON string in a NotificationRepository
 * built from the application context. getHistory parses that string back into a list, and
 * setData(List) writes it, so the two make a round trip through one stored value. The snapshot
 * overload checks the document but stores nothing from it.
 */
package com.common.app.repository;

import android.content.Context;

import com.common.app.PrileTorApp;
import com.common.app.repository.local.NotificationRepository;
import com.common.app.repository.model.Notification;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.priletor.common.utils.ObjectUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class NotificationManager extends AbsManager {

    private Context mAppContext;
    private NotificationRepository mRepository;

    public static NotificationManager newInstance() {
        return new NotificationManager();
    }

    private NotificationManager() {
        this.mAppContext = PrileTorApp.getAppContext();
        this.mRepository = NotificationRepository.newInstance(this.mAppContext);
    }

    public List<Notification> getHistory() {
        String json = this.mRepository.getNotificationHistory();
        // A missing or empty stored string gives a fresh empty list rather than null.
        if (ObjectUtil.isEmpty(json)) {
            return new ArrayList<>();
        } else {
            // TypeToken keeps the generic element type, so Gson builds Notification objects
            // instead of untyped maps.
            Type type = new TypeToken<ArrayList<Notification>>(){}.getType();
            List<Notification> history = new Gson().fromJson(json, type);
            return history;
        }
    }

    public void setData(List<Notification> data) {
        // An empty list is stored as null rather than as an empty JSON array.
        if (ObjectUtil.isEmpty(data)) {
            this.mRepository.setNotificationHistory(null);
        } else {
            this.mRepository.setNotificationHistory(new Gson().toJson(data));
        }
    }

    @Override
    public void setData(DocumentSnapshot documentSnapshot) {
        if (documentSnapshot != null) {
            if (!documentSnapshot.exists()) {
            }
        }
    }
}
