/*
 * Binds the notification slider layout: a LinearLayout root with a title TextView, a message
 * TextView and a ViewFlipper, exposed as final fields. inflate creates the tree and forwards the
 * root to bind, which finds the three children by id in order and builds the binding only if every
 * lookup succeeds. When one is absent, the remaining lookups are skipped and a
 * NullPointerException names the missing resource.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;

public final class NotificationSliderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView notificationSliderMessage;

  @NonNull
  public final TextView notificationSliderTitle;

  @NonNull
  public final ViewFlipper notificationSliderViewFlipper;

  private NotificationSliderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView notificationSliderMessage, @NonNull TextView notificationSliderTitle,
      @NonNull ViewFlipper notificationSliderViewFlipper) {
    this.rootView = rootView;
    this.notificationSliderMessage = notificationSliderMessage;
    this.notificationSliderTitle = notificationSliderTitle;
    this.notificationSliderViewFlipper = notificationSliderViewFlipper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSliderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationSliderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the result as the inflated LinearLayout; when attachToParent is true, a
    // non-null parent is required for the addView below.
    View root = inflater.inflate(R.layout.notification_slider_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationSliderLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // A break from any check below exits this block past the return, leaving id set to the view
    // that was not found.
    missingId: {
      id = R.id.notification_slider_message;
      TextView notificationSliderMessage = rootView.findViewById(id);
      if (notificationSliderMessage == null) {
        break missingId;
      }

      id = R.id.notification_slider_title;
      TextView notificationSliderTitle = rootView.findViewById(id);
      if (notificationSliderTitle == null) {
        break missingId;
      }

      id = R.id.notification_slider_view_flipper;
      // findViewById searches the root and its descendants, so the flipper may sit at any depth
      // under the root.
      ViewFlipper notificationSliderViewFlipper = rootView.findViewById(id);
      if (notificationSliderViewFlipper == null) {
        break missingId;
      }

      return new NotificationSliderLayoutBinding((LinearLayout) rootView,
          notificationSliderMessage, notificationSliderTitle, notificationSliderViewFlipper);
    }
    // The message carries the full package:type/entry name; a missing flipper, for example, is
    // reported by its notification_slider_view_flipper entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
