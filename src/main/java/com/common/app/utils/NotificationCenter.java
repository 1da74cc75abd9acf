/*
 * Carries app-wide events inside one process through LocalBroadcastManager. Each NotificationType
 * name is used as the intent action, so an observer registered for a type receives only posts of
 * that type. Posting builds an intent with optional string extras, and the wrapper methods fix the
 * type for wish-list refresh, login request, login completion and logout. Removal goes by receiver
 * alone, so every remove method drops all types that receiver was registered for.
 */
package com.common.app.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.HashMap;
import java.util.Map;

public class NotificationCenter {

    /**
     * A receiver can be added for several types, and each call adds one more registration.
     */
    public static void addObserver(Context context, NotificationType type, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(type.name()));
    }

    /**
     * Unregisters the receiver from every filter it holds, whatever its type.
     */
    public static void removeObserver(Context context, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    /**
     * A null map sends the intent with no extras; keys and values arrive as String extras.
     */
    public static void postNotification(Context context, NotificationType type, HashMap<String, String> values) {
        // BroadCast receiver is listed to the broadcast event based on intent filter so actually any string will work

        Intent intent = new Intent(type.name());
        if (values != null) {
            for (Map.Entry<String, String> entry : values.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }
        // Only receivers registered with LocalBroadcastManager in this process get the intent.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void addWishNEEDREFRESHObserver(Context context, BroadcastReceiver receiver) {
        NotificationCenter.addObserver(context, NotificationType.WishNEEDREFRESH, receiver);
    }

    public static void removeWishNEEDREFRESHObserver(Context context, BroadcastReceiver receiver) {
        NotificationCenter.removeObserver(context, receiver);
    }

    public static void postWishNEEDREFRESHNotification(Context context) {
        NotificationCenter.postNotification(context, NotificationType.WishNEEDREFRESH, null);
    }


    public static void addLoginObserver(Context context, BroadcastReceiver receiver) {
        NotificationCenter.addObserver(context, NotificationType.NEEDLOGIN, receiver);
    }

    public static void addLogoutObserver(Context context, BroadcastReceiver receiver) {
        NotificationCenter.addObserver(context, NotificationType.LOGOUT, receiver);
    }

    public static void removeLoginObserver(Context context, BroadcastReceiver receiver) {
        NotificationCenter.removeObserver(context, receiver);
    }

    /**
     * To refresh price and others from case when user not login yet to user who can see the price
     *
     * @param context
     * @param receiver
     */
    public static void addPriceRefresher(Context context, BroadcastReceiver receiver) {
        // Fires on COMPLETELOGIN, which postLoginCompleteNotification posts.
        NotificationCenter.addObserver(context, NotificationType.COMPLETELOGIN, receiver);
    }

    public static void removePriceRefresherObserver(Context context, BroadcastReceiver receiver) {
        NotificationCenter.removeObserver(context, receiver);
    }

    public static void removeLogoutObserver(Context context, BroadcastReceiver receiver) {
        NotificationCenter.removeObserver(context, receiver);
    }

    /**
     * ViewUtil posts this when a signed-out user taps a member-only price.
     */
    public static void postNeedLoginNotification(Context context) {
        postNotification(context, NotificationType.NEEDLOGIN, null);
    }

    public static void postLoginCompleteNotification(Context context) {
        postNotification(context, NotificationType.COMPLETELOGIN, null);
    }

    public static void postLogoutCompleteNotification(Context context) {
        postNotification(context, NotificationType.LOGOUT, null);
    }

    /**
     * Constant names become intent actions, so renaming one changes which observers match.
     */
    public enum NotificationType {
        WishNEEDREFRESH,
        COMPLETELOGIN,
        NEEDLOGIN,
        LOGOUT
    }
}
