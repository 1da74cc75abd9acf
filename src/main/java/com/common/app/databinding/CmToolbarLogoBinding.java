/*
 * Binds the logo toolbar layout, a Toolbar root holding one image view. inflate builds
 * cm_toolbar_logo and passes it to bind, which requires shop_logo_image among the root's views and
 * throws an exception naming that id when it is missing.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;

public final class CmToolbarLogoBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final AppCompatImageView shopLogoImage;

  private CmToolbarLogoBinding(@NonNull Toolbar rootView,
      @NonNull AppCompatImageView shopLogoImage) {
    this.rootView = rootView;
    this.shopLogoImage = shopLogoImage;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static CmToolbarLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmToolbarLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root matching layout params without attaching it; a true
    // attachToParent then calls addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.cm_toolbar_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmToolbarLogoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.shop_logo_image;
      // The lookup searches the root and its descendants.
      AppCompatImageView shopLogoImage = rootView.findViewById(id);
      if (shopLogoImage == null) {
        break missingId;
      }

      // Even after the image is found, the cast throws ClassCastException if the root is not a
      // Toolbar.
      return new CmToolbarLogoBinding((Toolbar) rootView, shopLogoImage);
    }
    // shop_logo_image is the only id checked, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
