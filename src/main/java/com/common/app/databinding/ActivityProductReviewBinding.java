/*
 * View binding for the product review screen. inflate builds the layout and hands its root to
 * bind, which looks up each required view by id and wraps the included toolbar in its own
 * CmToolbarBinding. The resulting object holds typed references to those views so callers need no
 * findViewById, and getRoot returns the LinearLayout to pass to setContentView.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;
import com.priletor.common.rating.RatingStarView;
import com.priletor.common.views.CustomCompatTextView;

/**
 * Binds activity_product_review: the included toolbar, the product heading (image, name, stars,
 * rating and count), the write card and the review list.
 */
public final class ActivityProductReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomCompatTextView countTextview;

  @NonNull
  public final AppCompatImageView productImageview;

  @NonNull
  public final CustomCompatTextView productName;

  @NonNull
  public final RatingStarView ratingStarview;

  @NonNull
  public final CustomCompatTextView ratingText;

  @NonNull
  public final RecyclerView reviewRecyclerView;

  @NonNull
  public final CmToolbarBinding toolbar;

  @NonNull
  public final CardView writeCardview;

  private ActivityProductReviewBinding(@NonNull LinearLayout rootView,
      @NonNull CustomCompatTextView countTextview, @NonNull AppCompatImageView productImageview,
      @NonNull CustomCompatTextView productName, @NonNull RatingStarView ratingStarview,
      @NonNull CustomCompatTextView ratingText, @NonNull RecyclerView reviewRecyclerView,
      @NonNull CmToolbarBinding toolbar, @NonNull CardView writeCardview) {
    this.rootView = rootView;
    this.countTextview = countTextview;
    this.productImageview = productImageview;
    this.productName = productName;
    this.ratingStarview = ratingStarview;
    this.ratingText = ratingText;
    this.reviewRecyclerView = reviewRecyclerView;
    this.toolbar = toolbar;
    this.writeCardview = writeCardview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params come from the layout file alone and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attach and adds the root afterwards, so bind receives the
    // layout's own root rather than the parent. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_product_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductReviewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this labelled block leaves the
    // id of the first missing view for the error below. The views are checked in a fixed order,
    // and the first gap stops the search.
    missingId: {
      id = R.id.count_textview;
      CustomCompatTextView countTextview = rootView.findViewById(id);
      if (countTextview == null) {
        break missingId;
      }

      id = R.id.product_imageview;
      AppCompatImageView productImageview = rootView.findViewById(id);
      if (productImageview == null) {
        break missingId;
      }

      id = R.id.product_name;
      CustomCompatTextView productName = rootView.findViewById(id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.rating_starview;
      RatingStarView ratingStarview = rootView.findViewById(id);
      if (ratingStarview == null) {
        break missingId;
      }

      id = R.id.rating_text;
      CustomCompatTextView ratingText = rootView.findViewById(id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.review_recycler_view;
      RecyclerView reviewRecyclerView = rootView.findViewById(id);
      if (reviewRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is an included layout, so the view found under its id is bound again to reach
      // the views inside it.
      CmToolbarBinding binding_toolbar = CmToolbarBinding.bind(toolbar);

      id = R.id.write_cardview;
      CardView writeCardview = rootView.findViewById(id);
      if (writeCardview == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a root of any other type gives a
      // ClassCastException.
      return new ActivityProductReviewBinding((LinearLayout) rootView, countTextview,
          productImageview, productName, ratingStarview, ratingText, reviewRecyclerView,
          binding_toolbar, writeCardview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A required view missing from the layout is reported as a NullPointerException whose message
    // names the resource in package:type/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
