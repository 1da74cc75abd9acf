/*
 * Gives typed access to the six child views of the review_item layout, so a caller looks each one
 * up only once. Both inflate overloads create the layout and hand its root to bind. bind finds
 * every view by ID in a fixed order and then builds the binding through the private constructor,
 * or throws a NullPointerException naming the first ID it could not find. The root must be a
 * ConstraintLayout, because bind casts it.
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
import com.priletor.common.rating.RatingStarView;

public final class ReviewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomCompatTextView reviewItemAuthor;

  @NonNull
  public final CustomCompatTextView reviewItemContent;

  @NonNull
  public final CustomCompatTextView reviewItemDateText;

  @NonNull
  public final RatingStarView reviewItemRatingStarView;

  @NonNull
  public final CustomCompatTextView reviewItemRatingText;

  @NonNull
  public final CustomCompatTextView reviewItemTitle;

  private ReviewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomCompatTextView reviewItemAuthor,
      @NonNull CustomCompatTextView reviewItemContent,
      @NonNull CustomCompatTextView reviewItemDateText,
      @NonNull RatingStarView reviewItemRatingStarView,
      @NonNull CustomCompatTextView reviewItemRatingText,
      @NonNull CustomCompatTextView reviewItemTitle) {
    this.rootView = rootView;
    this.reviewItemAuthor = reviewItemAuthor;
    this.reviewItemContent = reviewItemContent;
    this.reviewItemDateText = reviewItemDateText;
    this.reviewItemRatingStarView = reviewItemRatingStarView;
    this.reviewItemRatingText = reviewItemRatingText;
    this.reviewItemTitle = reviewItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, for callers that place the root themselves.
   */
  @NonNull
  public static ReviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static ReviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here so that inflate returns the new root rather than the parent. Attaching
    // is then done by hand, which lets bind work on the root itself.
    View root = inflater.inflate(R.layout.review_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that
    // failed, so the message after the block can name it. If two views are missing, the earlier
    // one in this order is reported.
    missingId: {
      id = R.id.review_item_author;
      CustomCompatTextView reviewItemAuthor = rootView.findViewById(id);
      if (reviewItemAuthor == null) {
        break missingId;
      }

      id = R.id.review_item_content;
      CustomCompatTextView reviewItemContent = rootView.findViewById(id);
      if (reviewItemContent == null) {
        break missingId;
      }

      id = R.id.review_item_date_text;
      CustomCompatTextView reviewItemDateText = rootView.findViewById(id);
      if (reviewItemDateText == null) {
        break missingId;
      }

      id = R.id.review_item_rating_star_view;
      RatingStarView reviewItemRatingStarView = rootView.findViewById(id);
      if (reviewItemRatingStarView == null) {
        break missingId;
      }

      id = R.id.review_item_rating_text;
      CustomCompatTextView reviewItemRatingText = rootView.findViewById(id);
      if (reviewItemRatingText == null) {
        break missingId;
      }

      id = R.id.review_item_title;
      CustomCompatTextView reviewItemTitle = rootView.findViewById(id);
      if (reviewItemTitle == null) {
        break missingId;
      }

      return new ReviewItemBinding((ConstraintLayout) rootView, reviewItemAuthor,
          reviewItemContent, reviewItemDateText, reviewItemRatingStarView, reviewItemRatingText,
          reviewItemTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
