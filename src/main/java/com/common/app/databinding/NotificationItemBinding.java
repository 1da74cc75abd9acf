/*
 * Binds a notification item layout: a ConstraintLayout root with three CustomCompatTextView and
 * two AppCompatImageView children, each exposed as a final field. inflate builds the tree and
 * hands the root to bind, which looks up the five ids in a fixed order and constructs the binding
 * only when all are found. The first missing id stops the lookups and is reported by resource name
 * in a NullPointerException.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;
import com.priletor.common.views.CustomCompatTextView;

public final class NotificationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomCompatTextView dayView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final CustomCompatTextView message;

  @NonNull
  public final AppCompatImageView productIv;

  @NonNull
  public final CustomCompatTextView title;

  private NotificationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomCompatTextView dayView, @NonNull AppCompatImageView iconView,
      @NonNull CustomCompatTextView message, @NonNull AppCompatImageView productIv,
      @NonNull CustomCompatTextView title) {
    this.rootView = rootView;
    this.dayView = dayView;
    this.iconView = iconView;
    this.message = message;
    this.productIv = productIv;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the call returns the inflated root, which bind needs; the parent, if
    // any, still supplies layout params, and the addView below attaches it.
    View root = inflater.inflate(R.layout.notification_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out here, so later ids are never searched; if both icon_view and
    // title were missing, only icon_view would be reported.
    missingId: {
      id = R.id.day_view;
      CustomCompatTextView dayView = rootView.findViewById(id);
      if (dayView == null) {
        break missingId;
      }

      id = R.id.icon_view;
      AppCompatImageView iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.message;
      CustomCompatTextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.product_iv;
      AppCompatImageView productIv = rootView.findViewById(id);
      if (productIv == null) {
        break missingId;
      }

      id = R.id.title;
      CustomCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout; another type
      // throws ClassCastException instead.
      return new NotificationItemBinding((ConstraintLayout) rootView, dayView, iconView, message,
          productIv, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
