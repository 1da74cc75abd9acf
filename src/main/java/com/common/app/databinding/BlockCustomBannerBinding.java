/*
 * Wraps the block_custom_banner layout, whose root is a ConstraintLayout, with one
 * AppCompatImageView found by id. inflate creates the layout and delegates to bind. bind builds
 * the binding or throws a NullPointerException naming the missing image id.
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

public final class BlockCustomBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView custombannerBlockImage;

  /**
   * Private; instances come only from bind after the image lookup has succeeded.
   */
  private BlockCustomBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView custombannerBlockImage) {
    this.rootView = rootView;
    this.custombannerBlockImage = custombannerBlockImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockCustomBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockCustomBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attachment happens through addView, which needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.block_custom_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockCustomBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the view if it is missing.
    int id;
    // There is only one lookup, so any break reports the image id. A root that is not a
    // ConstraintLayout fails at the cast instead.
    missingId: {
      id = R.id.custombanner_block_image;
      AppCompatImageView custombannerBlockImage = rootView.findViewById(id);
      if (custombannerBlockImage == null) {
        break missingId;
      }

      return new BlockCustomBannerBinding((ConstraintLayout) rootView, custombannerBlockImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
