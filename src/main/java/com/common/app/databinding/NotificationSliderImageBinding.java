/*
 * Binds a layout whose root is itself the ImageView, so the root and the image field refer to the
 * same object. bind casts the given view twice rather than searching for a child.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;

public final class NotificationSliderImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView notificationSliderImageView;

  private NotificationSliderImageBinding(@NonNull ImageView rootView,
      @NonNull ImageView notificationSliderImageView) {
    this.rootView = rootView;
    this.notificationSliderImageView = notificationSliderImageView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSliderImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationSliderImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the ImageView itself is returned, then added to the parent only on
    // request.
    View root = inflater.inflate(R.layout.notification_slider_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationSliderImageBinding bind(@NonNull View rootView) {
    // Explicit null check, since the annotation is not enforced at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is made; a root that is not an ImageView fails this cast with
    // ClassCastException.
    ImageView notificationSliderImageView = (ImageView) rootView;

    return new NotificationSliderImageBinding((ImageView) rootView, notificationSliderImageView);
  }
}
