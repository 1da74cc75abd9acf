/*
 * Binds single_product_layout. The tab layout and view pager are held as plain views, while two
 * included layouts, the empty placeholder and the toolbar, are held as their own binding objects.
 * bind finds each one by ID in order. For the included ones it wraps the found view with that
 * layout's bind before going on, so callers reach their children through emptyPlaceholder and
 * toolbar. A missing ID stops the process with a NullPointerException naming it.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.common.app.R;
import com.google.android.material.tabs.TabLayout;

public final class SingleProductLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a nested binding, not a view; its root is the view found under empty_placeholder.
   */
  @NonNull
  public final CmEmptyPlaceholderBinding emptyPlaceholder;

  @NonNull
  public final TabLayout productTablayout;

  @NonNull
  public final ViewPager productViewpager;

  @NonNull
  public final CmToolbarBinding toolbar;

  private SingleProductLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CmEmptyPlaceholderBinding emptyPlaceholder,
      @NonNull TabLayout productTablayout, @NonNull ViewPager productViewpager,
      @NonNull CmToolbarBinding toolbar) {
    this.rootView = rootView;
    this.emptyPlaceholder = emptyPlaceholder;
    this.productTablayout = productTablayout;
    this.productViewpager = productViewpager;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleProductLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleProductLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.single_product_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleProductLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_placeholder;
      // Looked up as a plain View. Its children are bound by CmEmptyPlaceholderBinding.bind on the
      // next line, and the toolbar below follows the same pattern.
      View emptyPlaceholder = rootView.findViewById(id);
      if (emptyPlaceholder == null) {
        break missingId;
      }
      CmEmptyPlaceholderBinding binding_emptyPlaceholder = CmEmptyPlaceholderBinding.bind(emptyPlaceholder);

      id = R.id.product_tablayout;
      TabLayout productTablayout = rootView.findViewById(id);
      if (productTablayout == null) {
        break missingId;
      }

      id = R.id.product_viewpager;
      ViewPager productViewpager = rootView.findViewById(id);
      if (productViewpager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      CmToolbarBinding binding_toolbar = CmToolbarBinding.bind(toolbar);

      // The root cast requires a ConstraintLayout; otherwise a ClassCastException is thrown
      // instead of the missing-ID error.
      return new SingleProductLayoutBinding((ConstraintLayout) rootView, binding_emptyPlaceholder,
          productTablayout, productViewpager, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
