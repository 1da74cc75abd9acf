/*
 * Shows two kinds of dialog with a shared rounded window background: a custom warning inflated
 * from dialog_warn, and a MaterialDialog with a title, content and one positive button. The int
 * overloads resolve string resources and delegate to the String overloads. Each path sets
 * background_dialog_rounded on the window before show(). A null window makes requireNonNull throw
 * first, so the dialog is then not shown and the exception is only logged.
 */
package com.common.app.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.common.app.R;
import com.priletor.common.utils.NLogger;

import java.util.Objects;

public class DialogUtil {

    public static void showWarn(Activity activity, int title, int message) {
        showWarn(activity, activity.getString(title), activity.getString(message));
    }

    public static void showWarn(Activity activity, String title, String message) {
        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflated with no parent because the view becomes the dialog's content through setView.
        View alertLayout = inflater.inflate(R.layout.dialog_warn, null);

        TextView titleText = (TextView) alertLayout.findViewById(R.id.dialog_warn_title);
        TextView messageText = (TextView) alertLayout.findViewById(R.id.dialog_warn_desc);
        CardView button = (CardView) alertLayout.findViewById(R.id.dialog_warn_cardview);

        titleText.setText(title);
        messageText.setText(message);

        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(alertLayout)
                .create();
        try {
            Window window = dialog.getWindow();
            // Runs before show(), so a null window throws here and show() is skipped.
            Objects.requireNonNull(window).setBackgroundDrawableResource(R.drawable.background_dialog_rounded);
            dialog.show();
        } catch (NullPointerException e) {
            NLogger.e(e);
        }
        // The card is the dialog's only close control; it is wired even when show() failed above.
        button.setOnClickListener(v -> dialog.dismiss());
    }

    public static void showDialog(Context context, int titleResId, int contentResId, int positiveResId) {
        showDialog(context,
                context.getString(titleResId),
                context.getString(contentResId),
                context.getString(positiveResId));
    }

    public static void showDialog(Context context, String title, String content, String positive) {
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .positiveText(positive)
                .positiveColor(CommonUtils.getButtonColor())
                .build();
        showDialog(dialog);
    }

    /**
     * Takes any Dialog, including the MaterialDialog built above, and applies the same
     * background-then-show order with the same logging on a null window.
     */
    public static void showDialog(Dialog dialog) {
        try {
            Window window = dialog.getWindow();
            Objects.requireNonNull(window).setBackgroundDrawableResource(R.drawable.background_dialog_rounded);
            dialog.show();
        } catch (NullPointerException e) {
            NLogger.e(e);
        }
    }

}
