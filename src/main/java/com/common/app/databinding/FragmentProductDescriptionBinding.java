/*
 * Wraps the product-description layout, a LinearLayout root holding a title TextView and a
 * WebView, and exposes both children as final fields. Both inflate overloads read the layout
 * resource and pass the resulting root to bind. bind looks up each child by ID, and it can also be
 * called on its own for a view that was already inflated.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;

public final class FragmentProductDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView productDescriptionTitle;

  @NonNull
  public final WebView productDescriptionWebview;

  private FragmentProductDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView productDescriptionTitle, @NonNull WebView productDescriptionWebview) {
    this.rootView = rootView;
    this.productDescriptionTitle = productDescriptionTitle;
    this.productDescriptionWebview = productDescriptionWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  public static FragmentProductDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentProductDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root rather than the parent,
    // and bind always receives the right view; parent must be non-null whenever attachToParent is
    // true, because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_product_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentProductDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this block leaves id
    // holding the ID of the first view not found, and the later lookups are skipped.
    missingId: {
      id = R.id.product_description_title;
      TextView productDescriptionTitle = (TextView) rootView.findViewById(id);
      if (productDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.product_description_webview;
      WebView productDescriptionWebview = (WebView) rootView.findViewById(id);
      if (productDescriptionWebview == null) {
        break missingId;
      }

      return new FragmentProductDescriptionBinding((LinearLayout) rootView,
          productDescriptionTitle, productDescriptionWebview);
    }
    // getResourceName turns the integer ID back into its resource name, so the exception names the
    // missing view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
