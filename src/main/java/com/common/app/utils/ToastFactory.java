/*
 * Shows StyleableToast messages in four looks: neutral in the button color, success in green,
 * warning in orange and error on grey. Each String method returns quietly when
 * ObjectUtil.isAnyEmpty flags its arguments, and it shows nothing unless the context is an
 * Activity. The toast is built and shown through runOnUiThread, so callers may be on any thread.
 * The int overloads look up the string resource from the context and pass it on.
 */
package com.common.app.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.common.app.R;
import com.priletor.common.utils.ObjectUtil;
import com.muddzdev.styleabletoast.StyleableToast;

public class ToastFactory {

    public static void show(Context context, String text) {
        if (ObjectUtil.isAnyEmpty(context, text))
            return;

        // An application or service context is ignored here, because only an Activity offers
        // runOnUiThread.
        if (context instanceof Activity)
            ((Activity) context).runOnUiThread(() -> new StyleableToast.Builder(context)
                    .text(text)
                    .textColor(Color.WHITE)
                    .gravity(Gravity.CENTER)
                    .cornerRadius(30)
                    .backgroundColor(CommonUtils.getButtonColor())
                    .show());
    }

    /**
     * Returns before getString when the context is null, since calling it on null would throw.
     */
    public static void show(Context context, int textResId) {
        if (context == null)
            return;

        // Looks up the text first, so an empty resource string is then dropped by the String
        // overload's check.
        show(context, context.getString(textResId));
    }

    /**
     * Grey text on a green background; unlike show, this sets no gravity.
     */
    public static void success(Context context, String text) {
        if (ObjectUtil.isAnyEmpty(context, text))
            return;

        if (context instanceof Activity)
            ((Activity) context).runOnUiThread(() -> new StyleableToast.Builder(context)
                    .text(text)
                    .textColor(ContextCompat.getColor(context, R.color.grey_300))
                    .cornerRadius(30)
                    .backgroundColor(ContextCompat.getColor(context, R.color.green_600))
                    .show());
    }

    public static void success(Context context, int textResId) {
        if (context == null)
            return;

        success(context, context.getString(textResId));
    }

    /**
     * Same guards as show, with light primary text on a deep orange background.
     */
    public static void warn(Context context, String text) {
        if (ObjectUtil.isAnyEmpty(context, text))
            return;

        if (context instanceof Activity)
            ((Activity) context).runOnUiThread(() -> new StyleableToast.Builder(context)
                    .text(text)
                    .textColor(ContextCompat.getColor(context, R.color.primary_color_light))
                    .backgroundColor(ContextCompat.getColor(context, R.color.deep_orange_300))
                    .cornerRadius(30)
                    .show());
    }

    public static void warn(Context context, int textResId) {
        warn(context, context.getString(textResId));
    }

    /**
     * Deep orange text on a grey background.
     */
    public static void error(Context context, String text) {
        if (ObjectUtil.isAnyEmpty(context, text))
            return;

        if (context instanceof Activity)
            ((Activity) context).runOnUiThread(() -> new StyleableToast.Builder(context)
                        .text(text)
                        .textColor(ContextCompat.getColor(context, R.color.deep_orange_600))
                        .cornerRadius(30)
                        .backgroundColor(ContextCompat.getColor(context, R.color.grey_300))
                        .show());
    }

    public static void error(Context context, int textResId) {
        if (context == null)
            return;

        error(context, context.getString(textResId));
    }

    /**
     * Same look as show, but with Toast.LENGTH_SHORT set explicitly.
     */
    public static void showquick(Context context, String text) {
        if (ObjectUtil.isAnyEmpty(context, text))
            return;

        if (context instanceof Activity)
            ((Activity) context).runOnUiThread(() -> new StyleableToast.Builder(context)
                    .text(text)
                    .textColor(Color.WHITE)
                    .gravity(Gravity.CENTER)
                    .cornerRadius(30)
                    .length(Toast.LENGTH_SHORT)
                    .backgroundColor(CommonUtils.getButtonColor())
                    .show());
    }

}
