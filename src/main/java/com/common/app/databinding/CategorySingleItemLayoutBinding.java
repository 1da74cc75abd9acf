/*
 * Binds the category tile layout, rooted in a CardView, to its image, name label and arrow icon.
 * inflate builds the view from category_single_item_layout and passes it to bind. bind looks up
 * the three children by id in order and returns a holder only if none is missing; otherwise it
 * throws, naming the first missing id.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.common.app.R;
import com.priletor.common.views.CustomCompatTextView;

public final class CategorySingleItemLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ShapedImageView categoryImageView;

  @NonNull
  public final CustomCompatTextView categoryName;

  @NonNull
  public final AppCompatImageView categoryRightArrow;

  private CategorySingleItemLayoutBinding(@NonNull CardView rootView,
      @NonNull ShapedImageView categoryImageView, @NonNull CustomCompatTextView categoryName,
      @NonNull AppCompatImageView categoryRightArrow) {
    this.rootView = rootView;
    this.categoryImageView = categoryImageView;
    this.categoryName = categoryName;
    this.categoryRightArrow = categoryRightArrow;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CategorySingleItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategorySingleItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens through addView when
    // attachToParent is true, and then a non-null parent is required.
    View root = inflater.inflate(R.layout.category_single_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If categoryName is missing, id equals R.id.categoryName at the break, and categoryRightArrow
   * is never looked up.
   */
  @NonNull
  public static CategorySingleItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.categoryImageView;
      ShapedImageView categoryImageView = rootView.findViewById(id);
      if (categoryImageView == null) {
        break missingId;
      }

      id = R.id.categoryName;
      CustomCompatTextView categoryName = rootView.findViewById(id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.categoryRightArrow;
      AppCompatImageView categoryRightArrow = rootView.findViewById(id);
      if (categoryRightArrow == null) {
        break missingId;
      }

      // The root must be a CardView; any other root type throws ClassCastException after all three
      // lookups succeed.
      return new CategorySingleItemLayoutBinding((CardView) rootView, categoryImageView,
          categoryName, categoryRightArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
