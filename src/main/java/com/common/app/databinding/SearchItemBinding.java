/*
 * Binds the five child views of the search_item layout to final fields, checking that each is
 * present once, when the binding is made. Inflation always ends in bind, which looks up the price
 * area, product image, price text, sold-out text and title text in that order. It throws a
 * NullPointerException naming the first ID it does not find. The root is cast to RelativeLayout,
 * so binding a view of another type fails with a ClassCastException.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;
import com.priletor.common.views.CustomCompatTextView;

public final class SearchItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout searchItemPriceArea;

  @NonNull
  public final AppCompatImageView searchItemProductIv;

  @NonNull
  public final CustomCompatTextView searchItemProductPriceTv;

  @NonNull
  public final CustomCompatTextView searchItemSoldOutTv;

  @NonNull
  public final CustomCompatTextView searchItemTitleTv;

  private SearchItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout searchItemPriceArea,
      @NonNull AppCompatImageView searchItemProductIv,
      @NonNull CustomCompatTextView searchItemProductPriceTv,
      @NonNull CustomCompatTextView searchItemSoldOutTv,
      @NonNull CustomCompatTextView searchItemTitleTv) {
    this.rootView = rootView;
    this.searchItemPriceArea = searchItemPriceArea;
    this.searchItemProductIv = searchItemProductIv;
    this.searchItemProductPriceTv = searchItemProductPriceTv;
    this.searchItemSoldOutTv = searchItemSoldOutTv;
    this.searchItemTitleTv = searchItemTitleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout given to bind, the view to attach or to use as an item view.
    return rootView;
  }

  @NonNull
  public static SearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root is returned unattached and gets no layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. When attachToParent is true the code adds the root to
    // parent itself, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchItemBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that returns null breaks out here with id set to that view's ID, skipping the
    // constructor and reaching the exception below.
    missingId: {
      id = R.id.search_item_price_area;
      LinearLayout searchItemPriceArea = rootView.findViewById(id);
      if (searchItemPriceArea == null) {
        break missingId;
      }

      id = R.id.search_item_product_iv;
      AppCompatImageView searchItemProductIv = rootView.findViewById(id);
      if (searchItemProductIv == null) {
        break missingId;
      }

      id = R.id.search_item_product_price_tv;
      CustomCompatTextView searchItemProductPriceTv = rootView.findViewById(id);
      if (searchItemProductPriceTv == null) {
        break missingId;
      }

      id = R.id.search_item_sold_out_tv;
      CustomCompatTextView searchItemSoldOutTv = rootView.findViewById(id);
      if (searchItemSoldOutTv == null) {
        break missingId;
      }

      id = R.id.search_item_title_tv;
      CustomCompatTextView searchItemTitleTv = rootView.findViewById(id);
      if (searchItemTitleTv == null) {
        break missingId;
      }

      // Reached only when all five views were found.
      return new SearchItemBinding((RelativeLayout) rootView, searchItemPriceArea,
          searchItemProductIv, searchItemProductPriceTv, searchItemSoldOutTv, searchItemTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
