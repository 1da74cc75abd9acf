/*
 * Binds the loading layout: a RelativeLayout root holding an AVLoadingIndicatorView and a plain
 * View field named uxBlockView. inflate reads the layout without attaching it, optionally adds the
 * root to the parent, and calls bind, which finds both children by ID or throws naming the first
 * one absent.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;
import com.wang.avi.AVLoadingIndicatorView;

public final class LayoutLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AVLoadingIndicatorView loadingIndicatorView;

  @NonNull
  public final View uxBlockView;

  private LayoutLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull AVLoadingIndicatorView loadingIndicatorView, @NonNull View uxBlockView) {
    this.rootView = rootView;
    this.loadingIndicatorView = loadingIndicatorView;
    this.uxBlockView = uxBlockView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the layout root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The indicator is looked up first, so if both children are absent the exception names the
      // indicator.
      id = R.id.loading_indicatorView;
      AVLoadingIndicatorView loadingIndicatorView = (AVLoadingIndicatorView) rootView.findViewById(id);
      if (loadingIndicatorView == null) {
        break missingId;
      }

      id = R.id.ux_block_view;
      // No cast here, so a view of any type under this ID is accepted and only its absence can
      // fail.
      View uxBlockView = rootView.findViewById(id);
      if (uxBlockView == null) {
        break missingId;
      }

      // The root cast to RelativeLayout throws ClassCastException if the layout root is another
      // type.
      return new LayoutLoadingBinding((RelativeLayout) rootView, loadingIndicatorView, uxBlockView);
    }
    // id holds the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
