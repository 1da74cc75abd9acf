/*
 * Gives typed access to the block_collection_carousel_item_fragment layout, whose root must be a
 * CarouselLinearLayout holding an image view and title and price text views. Inflation through
 * either overload ends in bind, which checks the children in order and throws a
 * NullPointerException naming the first ID it cannot resolve. The root-container field is the root
 * view itself rather than a looked-up child.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;
import com.common.app.ui.block.utility.CarouselLinearLayout;

public final class BlockCollectionCarouselItemFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot and identical to blockCollectionCarouselItemFragmentRootContainer.
   */
  @NonNull
  private final CarouselLinearLayout rootView;

  @NonNull
  public final ImageView blockCollectionCarouselItemFragmentImage;

  @NonNull
  public final TextView blockCollectionCarouselItemFragmentPrice;

  /**
   * Assigned from the root cast in bind, so it never differs from rootView.
   */
  @NonNull
  public final CarouselLinearLayout blockCollectionCarouselItemFragmentRootContainer;

  @NonNull
  public final TextView blockCollectionCarouselItemFragmentTitle;

  /**
   * Private, so instances come only from bind after every required child has been found.
   */
  private BlockCollectionCarouselItemFragmentBinding(@NonNull CarouselLinearLayout rootView,
      @NonNull ImageView blockCollectionCarouselItemFragmentImage,
      @NonNull TextView blockCollectionCarouselItemFragmentPrice,
      @NonNull CarouselLinearLayout blockCollectionCarouselItemFragmentRootContainer,
      @NonNull TextView blockCollectionCarouselItemFragmentTitle) {
    this.rootView = rootView;
    this.blockCollectionCarouselItemFragmentImage = blockCollectionCarouselItemFragmentImage;
    this.blockCollectionCarouselItemFragmentPrice = blockCollectionCarouselItemFragmentPrice;
    this.blockCollectionCarouselItemFragmentRootContainer = blockCollectionCarouselItemFragmentRootContainer;
    this.blockCollectionCarouselItemFragmentTitle = blockCollectionCarouselItemFragmentTitle;
  }

  @Override
  @NonNull
  public CarouselLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching; the caller places the returned root.
   */
  @NonNull
  public static BlockCollectionCarouselItemFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws at parent.addView, so a parent is required in
   * that case.
   */
  @NonNull
  public static BlockCollectionCarouselItemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root parent-derived layout params without
    // attaching it yet.
    View root = inflater.inflate(R.layout.block_collection_carousel_item_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockCollectionCarouselItemFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // On a failed lookup, id still holds that view's resource ID, which the code after the block
    // turns into the exception message.
    missingId: {
      id = R.id.block_collection_carousel_item_fragment_image;
      ImageView blockCollectionCarouselItemFragmentImage = rootView.findViewById(id);
      if (blockCollectionCarouselItemFragmentImage == null) {
        break missingId;
      }

      id = R.id.block_collection_carousel_item_fragment_price;
      TextView blockCollectionCarouselItemFragmentPrice = rootView.findViewById(id);
      if (blockCollectionCarouselItemFragmentPrice == null) {
        break missingId;
      }

      // This cast runs before the title lookup, so a root of the wrong type that also lacks the
      // title throws ClassCastException here, not the missing-view NullPointerException.
      CarouselLinearLayout blockCollectionCarouselItemFragmentRootContainer = (CarouselLinearLayout) rootView;

      id = R.id.block_collection_carousel_item_fragment_title;
      TextView blockCollectionCarouselItemFragmentTitle = rootView.findViewById(id);
      if (blockCollectionCarouselItemFragmentTitle == null) {
        break missingId;
      }

      // Casts the root a second time; this matches the earlier cast and cannot fail once that one
      // has passed.
      return new BlockCollectionCarouselItemFragmentBinding((CarouselLinearLayout) rootView,
          blockCollectionCarouselItemFragmentImage, blockCollectionCarouselItemFragmentPrice,
          blockCollectionCarouselItemFragmentRootContainer, blockCollectionCarouselItemFragmentTitle);
    }
    // Reports the first unresolved ID by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
