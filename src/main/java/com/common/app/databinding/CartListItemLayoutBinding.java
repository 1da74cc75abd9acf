/*
 * Binds the cart row layout to typed references for its eleven child views and its RelativeLayout
 * root. Either inflate overload builds the row from cart_list_item_layout and hands it to bind.
 * bind finds each child by id in a fixed order and builds the immutable holder only when all of
 * them are present; otherwise it throws, naming the first absent id. Callers then read the public
 * final fields, and getRoot returns the row to place in a list or container.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;
import com.priletor.common.views.CustomCompatTextView;

public final class CartListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout cartItemCountGroup;

  @NonNull
  public final AppCompatImageView cartItemCountMinusButton;

  @NonNull
  public final AppCompatImageView cartItemCountPlusButton;

  @NonNull
  public final CustomCompatTextView cartItemCountView;

  @NonNull
  public final CustomCompatTextView cartItemSoldOutLabel;

  @NonNull
  public final CustomCompatTextView itemTitle;

  @NonNull
  public final AppCompatImageView productImage;

  @NonNull
  public final LinearLayout productOptionsContainer;

  @NonNull
  public final CustomCompatTextView productPrice;

  @NonNull
  public final ImageView removeButton;

  @NonNull
  public final LinearLayout searchItemPriceArea;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private CartListItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout cartItemCountGroup,
      @NonNull AppCompatImageView cartItemCountMinusButton,
      @NonNull AppCompatImageView cartItemCountPlusButton,
      @NonNull CustomCompatTextView cartItemCountView,
      @NonNull CustomCompatTextView cartItemSoldOutLabel,
      @NonNull CustomCompatTextView itemTitle, @NonNull AppCompatImageView productImage,
      @NonNull LinearLayout productOptionsContainer, @NonNull CustomCompatTextView productPrice,
      @NonNull ImageView removeButton, @NonNull LinearLayout searchItemPriceArea) {
    this.rootView = rootView;
    this.cartItemCountGroup = cartItemCountGroup;
    this.cartItemCountMinusButton = cartItemCountMinusButton;
    this.cartItemCountPlusButton = cartItemCountPlusButton;
    this.cartItemCountView = cartItemCountView;
    this.cartItemSoldOutLabel = cartItemSoldOutLabel;
    this.itemTitle = itemTitle;
    this.productImage = productImage;
    this.productOptionsContainer = productOptionsContainer;
    this.productPrice = productPrice;
    this.removeButton = removeButton;
    this.searchItemPriceArea = searchItemPriceArea;
  }

  /**
   * Returns the same object bind cast from its argument, so this is the view to add to a parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand that inflates with no parent, so the root gets no parent layout params and is not
   * attached anywhere.
   */
  @NonNull
  public static CartListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create matching layout params, while false stops it from
    // attaching; attaching happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.cart_list_item_layout, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup that returns null jumps past the constructor call, so the first missing view wins.
   * For example, if cart_item_count_view is absent, the three earlier lookups succeed and the
   * exception names cart_item_count_view, even when later views are also missing.
   */
  @NonNull
  public static CartListItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cart_item_count_group;
      LinearLayout cartItemCountGroup = rootView.findViewById(id);
      if (cartItemCountGroup == null) {
        break missingId;
      }

      id = R.id.cart_item_count_minus_button;
      AppCompatImageView cartItemCountMinusButton = rootView.findViewById(id);
      if (cartItemCountMinusButton == null) {
        break missingId;
      }

      id = R.id.cart_item_count_plus_button;
      AppCompatImageView cartItemCountPlusButton = rootView.findViewById(id);
      if (cartItemCountPlusButton == null) {
        break missingId;
      }

      id = R.id.cart_item_count_view;
      CustomCompatTextView cartItemCountView = rootView.findViewById(id);
      if (cartItemCountView == null) {
        break missingId;
      }

      id = R.id.cart_item_sold_out_label;
      CustomCompatTextView cartItemSoldOutLabel = rootView.findViewById(id);
      if (cartItemSoldOutLabel == null) {
        break missingId;
      }

      id = R.id.item_title;
      CustomCompatTextView itemTitle = rootView.findViewById(id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.productImage;
      AppCompatImageView productImage = rootView.findViewById(id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.productOptionsContainer;
      LinearLayout productOptionsContainer = rootView.findViewById(id);
      if (productOptionsContainer == null) {
        break missingId;
      }

      id = R.id.productPrice;
      CustomCompatTextView productPrice = rootView.findViewById(id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.remove_button;
      ImageView removeButton = rootView.findViewById(id);
      if (removeButton == null) {
        break missingId;
      }

      id = R.id.search_item_price_area;
      LinearLayout searchItemPriceArea = rootView.findViewById(id);
      if (searchItemPriceArea == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed root is not a RelativeLayout, even when
      // every child was found.
      return new CartListItemLayoutBinding((RelativeLayout) rootView, cartItemCountGroup,
          cartItemCountMinusButton, cartItemCountPlusButton, cartItemCountView,
          cartItemSoldOutLabel, itemTitle, productImage, productOptionsContainer, productPrice,
          removeButton, searchItemPriceArea);
    }
    // Reached only through a break, so id holds the resource id of the missing view;
    // getResourceName turns it into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
