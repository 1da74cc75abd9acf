/*
 * Binds a color filter popup layout: a ConstraintLayout root with an ImageView, a LinearLayout, a
 * TextView and a plain View, all exposed as final fields. inflate builds the tree and passes its
 * root to bind, which finds backArrow3, radioLayout, tvColor and view17 in that order. bind
 * returns a binding only when all four exist, and otherwise throws a NullPointerException naming
 * the first missing id.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;

public final class PopupColorFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backArrow3;

  @NonNull
  public final LinearLayout radioLayout;

  @NonNull
  public final TextView tvColor;

  @NonNull
  public final View view17;

  private PopupColorFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backArrow3, @NonNull LinearLayout radioLayout, @NonNull TextView tvColor,
      @NonNull View view17) {
    this.rootView = rootView;
    this.backArrow3 = backArrow3;
    this.radioLayout = radioLayout;
    this.tvColor = tvColor;
    this.view17 = view17;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupColorFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupColorFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the new root because attach is false; a non-null parent is required
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_color_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupColorFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.backArrow3;
      ImageView backArrow3 = rootView.findViewById(id);
      if (backArrow3 == null) {
        break missingId;
      }

      id = R.id.radioLayout;
      // Assigning the lookup to LinearLayout casts it, so a view with this id of another type
      // throws ClassCastException.
      LinearLayout radioLayout = rootView.findViewById(id);
      if (radioLayout == null) {
        break missingId;
      }

      id = R.id.tvColor;
      TextView tvColor = rootView.findViewById(id);
      if (tvColor == null) {
        break missingId;
      }

      id = R.id.view17;
      // Typed as plain View, so any view type with this id is accepted.
      View view17 = rootView.findViewById(id);
      if (view17 == null) {
        break missingId;
      }

      return new PopupColorFilterBinding((ConstraintLayout) rootView, backArrow3, radioLayout,
          tvColor, view17);
    }
    // Reached only after a break, with id naming the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
