package com.common.app.ui.activities;


import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.common.app.Phone;
import com.common.app.R;
import com.common.app.managers.DataManager;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * A shopper's steps over Phone: taps what shows a text, waits for a text to show, and reads the
 * toast and the dialog on screen; a test can take the shop out of reach.
 */
final class Shopper {

    private Shopper() {
    }

    /** Waits up to 15 s for the screen to show the text (answers from workers come later). */
    static List<String> await(Activity activity, String text) throws InterruptedException {
        for (int i = 0; i < 30 && !Phone.texts(activity).contains(text); i++) {
            Thread.sleep(500);
            Phone.settle();
        }
        return Phone.texts(activity);
    }

    /** Taps the first shown view with this text (or the clickable view that holds it). */
    static void tap(Activity activity, String text) throws InterruptedException {
        View view = find(activity.getWindow().getDecorView(), text);
        while (view != null && !view.isClickable()) {
            view = (View) view.getParent();
        }
        if (view == null) {
            throw new AssertionError("nothing to tap shows \"" + text + "\": " + Phone.texts(activity));
        }
        Phone.click(view);
    }

    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Points the app's shop client at a host that the stand-in shop does not know. */
    static void offline(Activity activity) {
        DataManager.getInstance().setShopClientManager(activity, "offline.example", "none");
    }

    /** Whether the screen's loading overlay shows (once shown, it stays among the screen's views). */
    static boolean loading(Activity activity) {
        return activity.findViewById(R.id.loading_indicatorView).isShown();
    }

    /** The texts of the last toast shown, or an empty list. */
    static List<String> toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? new ArrayList<>() : texts(toast.getView());
    }

    /** The texts of the dialog on screen, or an empty list when none shows. */
    static List<String> dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? new ArrayList<>() : texts(dialog.getWindow().getDecorView());
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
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
