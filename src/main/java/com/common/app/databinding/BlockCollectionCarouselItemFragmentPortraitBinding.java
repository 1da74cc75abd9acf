/*
 * Gives typed access to the block_collection_carousel_item_fragment_portrait layout, a
 * CarouselLinearLayout root with an image view and title and price text views. It looks up the
 * same child IDs and exposes the same field names as BlockCollectionCarouselItemFragmentBinding,
 * differing only in the layout resource it inflates. The two classes share no type beyond
 * ViewBinding, so code handling either layout has to name the concrete binding. bind checks the
 * children in order and stops with a NullPointerException at the first missing ID.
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

public final class BlockCollectionCarouselItemFragmentPortraitBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as
   * blockCollectionCarouselItemFragmentRootContainer.
   */
  @NonNull
  private final CarouselLinearLayout rootView;

  @NonNull
  public final ImageView blockCollectionCarouselItemFragmentImage;

  @NonNull
  public final TextView blockCollectionCarouselItemFragmentPrice;

  /**
   * Not a looked-up child: bind assigns the root view here.
   */
  @NonNull
  public final CarouselLinearLayout blockCollectionCarouselItemFragmentRootContainer;

  @NonNull
  public final TextView blockCollectionCarouselItemFragmentTitle;

  /**
   * Private, so bind is the only constructor path, and it runs only after every lookup has
   * succeeded.
   */
  private BlockCollectionCarouselItemFragmentPortraitBinding(@NonNull CarouselLinearLayout rootView,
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
   * No parent is given, so the root is detached and has no parent-derived layout params.
   */
  @NonNull
  public static BlockCollectionCarouselItemFragmentPortraitBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is required when attachToParent is true, since addView is called on it
   * unguarded.
   */
  @NonNull
  public static BlockCollectionCarouselItemFragmentPortraitBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The portrait layout resource is the only difference from the other fragment binding's
    // inflate path.
    View root = inflater.inflate(R.layout.block_collection_carousel_item_fragment_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockCollectionCarouselItemFragmentPortraitBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // The break leaves id set to the failed lookup, so the exception below names exactly that
    // view.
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

      // A root that is not a CarouselLinearLayout throws ClassCastException here, before the title
      // is checked.
      CarouselLinearLayout blockCollectionCarouselItemFragmentRootContainer = (CarouselLinearLayout) rootView;

      id = R.id.block_collection_carousel_item_fragment_title;
      TextView blockCollectionCarouselItemFragmentTitle = rootView.findViewById(id);
      if (blockCollectionCarouselItemFragmentTitle == null) {
        break missingId;
      }

      return new BlockCollectionCarouselItemFragmentPortraitBinding((CarouselLinearLayout) rootView,
          blockCollectionCarouselItemFragmentImage, blockCollectionCarouselItemFragmentPrice,
          blockCollectionCarouselItemFragmentRootContainer, blockCollectionCarouselItemFragmentTitle);
    }
    // Converts the first missing ID to its resource name for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
