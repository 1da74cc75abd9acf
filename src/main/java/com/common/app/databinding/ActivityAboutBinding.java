/*
 * Wraps the inflated R.layout.activity_about view tree in an object holding typed, final
 * references to two custom text views and a nested toolbar binding. Both inflate overloads end in
 * bind. bind looks up each required view under the root in a fixed order, then either builds the
 * instance through the private constructor or throws, naming the first id it could not find.
 * Callers then reach the views through the public fields and the root through getRoot.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;
import com.priletor.common.views.CustomCompatTextView;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomCompatTextView shopDescription;

  @NonNull
  public final CustomCompatTextView shopTitle;

  /**
   * Holds a nested binding rather than a raw view, so the toolbar's own children are reached
   * through it.
   */
  @NonNull
  public final CmToolbarBinding toolbar;

  private ActivityAboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomCompatTextView shopDescription, @NonNull CustomCompatTextView shopTitle,
      @NonNull CmToolbarBinding toolbar) {
    this.rootView = rootView;
    this.shopDescription = shopDescription;
    this.shopTitle = shopTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout's own root, which bind
    // needs; a given parent only supplies layout parameters here.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.shop_description;
      CustomCompatTextView shopDescription = rootView.findViewById(id);
      if (shopDescription == null) {
        break missingId;
      }

      id = R.id.shop_title;
      CustomCompatTextView shopTitle = rootView.findViewById(id);
      if (shopTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      CmToolbarBinding binding_toolbar = CmToolbarBinding.bind(toolbar);

      // The cast requires the layout's root element to be a ConstraintLayout; binding any other
      // view type throws ClassCastException.
      return new ActivityAboutBinding((ConstraintLayout) rootView, shopDescription, shopTitle,
          binding_toolbar);
    }
    // Reached only through a break, so id still holds the lookup that failed: if shop_title is
    // absent, the message carries the full resource name of R.id.shop_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
