/*
 * Gives typed, non-null access to seventeen views of the fragment_product layout, whose root is a
 * ConstraintLayout: a NestedScrollView, several LinearLayout and FrameLayout holders, a
 * CarouselView, a RecyclerView with its title, a ShineButton, a share button, a CardView and text
 * views for title, price and sold-out label. Callers obtain it from inflate, which inflates the
 * layout and passes its root to bind, or from bind on an existing tree. bind resolves every view
 * before the private constructor runs, so a binding is either complete or not created, and the
 * first unresolved id is thrown as a NullPointerException with its resource name.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;
import com.priletor.common.views.CustomCompatTextView;
import com.sackcentury.shinebuttonlib.ShineButton;
import com.synnapps.carouselview.CarouselView;

public final class FragmentProductBinding implements ViewBinding {
  /**
   * The ConstraintLayout bind was given; productScrollview is a separate NestedScrollView found
   * inside it, so the root itself is not the scrolling view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names follow their ids: snake_case ids such as item_title become camelCase, while
   * camelCase ids such as floatingCartBtn are kept as they are.
   */
  @NonNull
  public final CardView floatingCartBtn;

  @NonNull
  public final CustomCompatTextView itemTitle;

  @NonNull
  public final LinearLayout prodDetailsActivityListView;

  @NonNull
  public final CustomCompatTextView productAddCardTextview;

  @NonNull
  public final LinearLayout productBasicInfoLayout;

  @NonNull
  public final FrameLayout productDescriptionHolder;

  @NonNull
  public final CustomCompatTextView productFragmentItemSoldOutLabel;

  /**
   * Only the RecyclerView reference is held; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView productFragmentRelatedProducts;

  @NonNull
  public final TextView productFragmentRelatedProductsTitle;

  /**
   * Types from outside libraries, CarouselView and ShineButton, are resolved like the rest: bind
   * casts whatever view holds the id to them, so a different class in the layout fails with
   * ClassCastException.
   */
  @NonNull
  public final CarouselView productImageSlider;

  @NonNull
  public final CustomCompatTextView productItemNewPrice;

  /**
   * The three FrameLayout holders are bound only as containers; this class adds no children to
   * them.
   */
  @NonNull
  public final FrameLayout productOptionHolder;

  @NonNull
  public final FrameLayout productRatingHolder;

  @NonNull
  public final NestedScrollView productScrollview;

  @NonNull
  public final AppCompatImageButton productShareButton;

  @NonNull
  public final ShineButton productWishButton;

  @NonNull
  public final LinearLayout wishShareArea;

  /**
   * Called only from bind once all seventeen views are non-null; field order matches argument
   * order, so adding a view means changing the fields, this signature and the call in bind
   * together.
   */
  private FragmentProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView floatingCartBtn, @NonNull CustomCompatTextView itemTitle,
      @NonNull LinearLayout prodDetailsActivityListView,
      @NonNull CustomCompatTextView productAddCardTextview,
      @NonNull LinearLayout productBasicInfoLayout,
      @NonNull FrameLayout productDescriptionHolder,
      @NonNull CustomCompatTextView productFragmentItemSoldOutLabel,
      @NonNull RecyclerView productFragmentRelatedProducts,
      @NonNull TextView productFragmentRelatedProductsTitle,
      @NonNull CarouselView productImageSlider,
      @NonNull CustomCompatTextView productItemNewPrice,
      @NonNull FrameLayout productOptionHolder, @NonNull FrameLayout productRatingHolder,
      @NonNull NestedScrollView productScrollview,
      @NonNull AppCompatImageButton productShareButton, @NonNull ShineButton productWishButton,
      @NonNull LinearLayout wishShareArea) {
    this.rootView = rootView;
    this.floatingCartBtn = floatingCartBtn;
    this.itemTitle = itemTitle;
    this.prodDetailsActivityListView = prodDetailsActivityListView;
    this.productAddCardTextview = productAddCardTextview;
    this.productBasicInfoLayout = productBasicInfoLayout;
    this.productDescriptionHolder = productDescriptionHolder;
    this.productFragmentItemSoldOutLabel = productFragmentItemSoldOutLabel;
    this.productFragmentRelatedProducts = productFragmentRelatedProducts;
    this.productFragmentRelatedProductsTitle = productFragmentRelatedProductsTitle;
    this.productImageSlider = productImageSlider;
    this.productItemNewPrice = productItemNewPrice;
    this.productOptionHolder = productOptionHolder;
    this.productRatingHolder = productRatingHolder;
    this.productScrollview = productScrollview;
    this.productShareButton = productShareButton;
    this.productWishButton = productWishButton;
    this.wishShareArea = wishShareArea;
  }

  /**
   * Returned as ConstraintLayout, narrowing ViewBinding's View result so callers skip the cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching, so no layout params are made for the root from its
    // layout_ attributes and the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching so this returns the layout's own root; a non-null parent
    // here only provides matching layout params.
    View root = inflater.inflate(R.layout.fragment_product, parent, false);
    // Requires a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view inflated elsewhere from fragment_product; rootView must be the ConstraintLayout
   * root, not a child, for the cast at the end to pass.
   */
  @NonNull
  public static FragmentProductBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.floatingCartBtn;
      CardView floatingCartBtn = rootView.findViewById(id);
      if (floatingCartBtn == null) {
        break missingId;
      }

      id = R.id.item_title;
      CustomCompatTextView itemTitle = rootView.findViewById(id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.prodDetailsActivityListView;
      LinearLayout prodDetailsActivityListView = rootView.findViewById(id);
      if (prodDetailsActivityListView == null) {
        break missingId;
      }

      id = R.id.product_add_card_textview;
      CustomCompatTextView productAddCardTextview = rootView.findViewById(id);
      if (productAddCardTextview == null) {
        break missingId;
      }

      id = R.id.product_basic_info_layout;
      LinearLayout productBasicInfoLayout = rootView.findViewById(id);
      if (productBasicInfoLayout == null) {
        break missingId;
      }

      id = R.id.product_description_holder;
      FrameLayout productDescriptionHolder = rootView.findViewById(id);
      if (productDescriptionHolder == null) {
        break missingId;
      }

      id = R.id.product_fragment_item_sold_out_label;
      CustomCompatTextView productFragmentItemSoldOutLabel = rootView.findViewById(id);
      if (productFragmentItemSoldOutLabel == null) {
        break missingId;
      }

      id = R.id.product_fragment_related_products;
      RecyclerView productFragmentRelatedProducts = rootView.findViewById(id);
      if (productFragmentRelatedProducts == null) {
        break missingId;
      }

      id = R.id.product_fragment_related_products_title;
      TextView productFragmentRelatedProductsTitle = rootView.findViewById(id);
      if (productFragmentRelatedProductsTitle == null) {
        break missingId;
      }

      id = R.id.productImageSlider;
      // Like every lookup here, the generic findViewById casts on assignment, so the null check
      // below only catches a missing id, not a wrong class.
      CarouselView productImageSlider = rootView.findViewById(id);
      if (productImageSlider == null) {
        break missingId;
      }

      id = R.id.product_item_new_price;
      CustomCompatTextView productItemNewPrice = rootView.findViewById(id);
      if (productItemNewPrice == null) {
        break missingId;
      }

      id = R.id.product_option_holder;
      FrameLayout productOptionHolder = rootView.findViewById(id);
      if (productOptionHolder == null) {
        break missingId;
      }

      id = R.id.product_rating_holder;
      FrameLayout productRatingHolder = rootView.findViewById(id);
      if (productRatingHolder == null) {
        break missingId;
      }

      id = R.id.product_scrollview;
      NestedScrollView productScrollview = rootView.findViewById(id);
      if (productScrollview == null) {
        break missingId;
      }

      id = R.id.product_share_button;
      AppCompatImageButton productShareButton = rootView.findViewById(id);
      if (productShareButton == null) {
        break missingId;
      }

      id = R.id.product_wish_button;
      ShineButton productWishButton = rootView.findViewById(id);
      if (productWishButton == null) {
        break missingId;
      }

      id = R.id.wishShareArea;
      LinearLayout wishShareArea = rootView.findViewById(id);
      if (wishShareArea == null) {
        break missingId;
      }

      // Example: with all seventeen lookups done, a root that is a FrameLayout instead would still
      // throw ClassCastException on this cast.
      return new FragmentProductBinding((ConstraintLayout) rootView, floatingCartBtn, itemTitle,
          prodDetailsActivityListView, productAddCardTextview, productBasicInfoLayout,
          productDescriptionHolder, productFragmentItemSoldOutLabel, productFragmentRelatedProducts,
          productFragmentRelatedProductsTitle, productImageSlider, productItemNewPrice,
          productOptionHolder, productRatingHolder, productScrollview, productShareButton,
          productWishButton, wishShareArea);
    }
    // Example: if product_scrollview is the only absent id, the thirteen lookups before it pass,
    // id holds R.id.product_scrollview, and the three after it (share button, wish button and
    // wishShareArea) are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
