/*
 * Gives typed access to the block_product layout: a LinearLayout, a CircleImageView and four text
 * views for the title, marketing title, price and sold-out label. Either inflate overload inflates
 * the layout and passes the root to bind. bind also accepts a root inflated elsewhere. bind
 * resolves the six children one at a time in a fixed order, and the first one missing raises a
 * NullPointerException that names it. The fields are final and public, so callers read the views
 * directly.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;
import com.priletor.common.views.CustomCompatTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class BlockProductBinding implements ViewBinding {
  /**
   * Comes from casting the root in bind, so the layout's top view must be a ConstraintLayout or a
   * ClassCastException follows.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final CircleImageView productBlockImage;

  @NonNull
  public final CustomCompatTextView productBlockMarketingTitle;

  @NonNull
  public final CustomCompatTextView productBlockPrice;

  @NonNull
  public final CustomCompatTextView productBlockSoldOutLabel;

  @NonNull
  public final CustomCompatTextView productBlockTitle;

  /**
   * Private; bind calls it only after all six lookups have found a view.
   */
  private BlockProductBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout linearLayout,
      @NonNull CircleImageView productBlockImage,
      @NonNull CustomCompatTextView productBlockMarketingTitle,
      @NonNull CustomCompatTextView productBlockPrice,
      @NonNull CustomCompatTextView productBlockSoldOutLabel,
      @NonNull CustomCompatTextView productBlockTitle) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.productBlockImage = productBlockImage;
    this.productBlockMarketingTitle = productBlockMarketingTitle;
    this.productBlockPrice = productBlockPrice;
    this.productBlockSoldOutLabel = productBlockSoldOutLabel;
    this.productBlockTitle = productBlockTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockProductBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and is inflated without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-based layout params. With
    // attachToParent true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.block_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockProductBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The linearLayout id is checked first. If it and product_block_price are both missing, the
    // message names linearLayout and nothing after it is searched.
    missingId: {
      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.product_block_image;
      CircleImageView productBlockImage = rootView.findViewById(id);
      if (productBlockImage == null) {
        break missingId;
      }

      id = R.id.product_block_marketing_title;
      CustomCompatTextView productBlockMarketingTitle = rootView.findViewById(id);
      if (productBlockMarketingTitle == null) {
        break missingId;
      }

      id = R.id.product_block_price;
      CustomCompatTextView productBlockPrice = rootView.findViewById(id);
      if (productBlockPrice == null) {
        break missingId;
      }

      id = R.id.product_block_sold_out_label;
      CustomCompatTextView productBlockSoldOutLabel = rootView.findViewById(id);
      if (productBlockSoldOutLabel == null) {
        break missingId;
      }

      id = R.id.product_block_title;
      CustomCompatTextView productBlockTitle = rootView.findViewById(id);
      if (productBlockTitle == null) {
        break missingId;
      }

      return new BlockProductBinding((ConstraintLayout) rootView, linearLayout, productBlockImage,
          productBlockMarketingTitle, productBlockPrice, productBlockSoldOutLabel,
          productBlockTitle);
    }
    // The message uses the resource name of whichever id was last assigned, which is always the
    // one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
