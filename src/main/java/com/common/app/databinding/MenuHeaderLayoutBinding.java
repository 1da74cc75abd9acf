/*
 * Binds the menu header layout: a ConstraintLayout root holding a TextView and a ShapedImageView,
 * exposed as final fields. inflate creates the view tree and passes it to bind, which finds each
 * required child by id, in order, and builds the binding only when both are present; otherwise it
 * throws with the resource name of the first missing id.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;
import com.common.app.views.ShapedImageView;

public final class MenuHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView sidemenuEmail;

  @NonNull
  public final ShapedImageView sidemenuNotification;

  private MenuHeaderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView sidemenuEmail, @NonNull ShapedImageView sidemenuNotification) {
    this.rootView = rootView;
    this.sidemenuEmail = sidemenuEmail;
    this.sidemenuNotification = sidemenuNotification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the new root rather than the parent.
    View root = inflater.inflate(R.layout.menu_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuHeaderLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the return and lands on the error path, with id
    // still holding the lookup that failed.
    missingId: {
      id = R.id.sidemenu_email;
      TextView sidemenuEmail = rootView.findViewById(id);
      if (sidemenuEmail == null) {
        break missingId;
      }

      id = R.id.sidemenu_notification;
      ShapedImageView sidemenuNotification = rootView.findViewById(id);
      if (sidemenuNotification == null) {
        break missingId;
      }

      return new MenuHeaderLayoutBinding((ConstraintLayout) rootView, sidemenuEmail,
          sidemenuNotification);
    }
    // getResourceName gives the full package:type/entry form, so the message names the exact
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
