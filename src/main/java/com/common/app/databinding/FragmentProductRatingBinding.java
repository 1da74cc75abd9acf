/*
 * Binds the product-rating layout, whose root is itself a CardView; that root also serves as the
 * container field. Two children, a CustomCompatTextView and a RatingStarView, are found by ID.
 * inflate reads the layout without attaching it, adds the root to the parent only when asked, and
 * passes it to bind, which returns the binding or throws naming the first absent child.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;
import com.priletor.common.views.CustomCompatTextView;
import com.priletor.common.rating.RatingStarView;

public final class FragmentProductRatingBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Always the same object as rootView, because bind passes the root, cast to CardView, for both.
   */
  @NonNull
  public final CardView fragmentProductRatingContainer;

  @NonNull
  public final CustomCompatTextView fragmentProductRatingText;

  @NonNull
  public final RatingStarView fragmentProductRatingView;

  private FragmentProductRatingBinding(@NonNull CardView rootView,
      @NonNull CardView fragmentProductRatingContainer,
      @NonNull CustomCompatTextView fragmentProductRatingText,
      @NonNull RatingStarView fragmentProductRatingView) {
    this.rootView = rootView;
    this.fragmentProductRatingContainer = fragmentProductRatingContainer;
    this.fragmentProductRatingText = fragmentProductRatingText;
    this.fragmentProductRatingView = fragmentProductRatingView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  public static FragmentProductRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentProductRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root comes back; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_product_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentProductRatingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container needs no lookup because it is the root itself, so it cannot be missing.
      // Every break below comes after id has been assigned, which keeps id defined when the
      // message is built.
      CardView fragmentProductRatingContainer = (CardView) rootView;

      // The text view is checked before the star view, so if both are absent the exception names
      // the text view.
      id = R.id.fragment_product_rating_text;
      CustomCompatTextView fragmentProductRatingText = (CustomCompatTextView) rootView.findViewById(id);
      if (fragmentProductRatingText == null) {
        break missingId;
      }

      id = R.id.fragment_product_rating_view;
      RatingStarView fragmentProductRatingView = (RatingStarView) rootView.findViewById(id);
      if (fragmentProductRatingView == null) {
        break missingId;
      }

      // The root is cast twice, once as rootView and once as the container, and both casts yield
      // the same reference.
      return new FragmentProductRatingBinding((CardView) rootView, fragmentProductRatingContainer,
          fragmentProductRatingText, fragmentProductRatingView);
    }
    // id is the ID of the first child that findViewById could not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
