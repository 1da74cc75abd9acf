/*
 * Gives typed access to the block_collection_carousel_item layout: a LinearLayout root holding an
 * image view, title, new-price and sold-out text views, and an inner LinearLayout. Both inflate
 * overloads route into bind, which resolves each child by ID in a fixed order and throws a
 * NullPointerException naming the first ID it cannot find. The container field is never looked up;
 * it is the root view itself, so container and getRoot return the same object.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;
import com.priletor.common.views.CustomCompatTextView;

public final class BlockCollectionCarouselItemBinding implements ViewBinding {
  /**
   * The same object as container; getRoot exposes it through the ViewBinding contract.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView blockCollectionCarouselItemImage;

  @NonNull
  public final CustomCompatTextView blockCollectionCarouselItemNewPrice;

  @NonNull
  public final CustomCompatTextView blockCollectionCarouselItemSoldOut;

  @NonNull
  public final CustomCompatTextView blockCollectionCarouselItemTitle;

  /**
   * Set from the root view, not from an ID lookup, so it always equals rootView.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Private, so bind is the only source of instances, and a constructed binding has no null
   * fields.
   */
  private BlockCollectionCarouselItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView blockCollectionCarouselItemImage,
      @NonNull CustomCompatTextView blockCollectionCarouselItemNewPrice,
      @NonNull CustomCompatTextView blockCollectionCarouselItemSoldOut,
      @NonNull CustomCompatTextView blockCollectionCarouselItemTitle,
      @NonNull LinearLayout container, @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.blockCollectionCarouselItemImage = blockCollectionCarouselItemImage;
    this.blockCollectionCarouselItemNewPrice = blockCollectionCarouselItemNewPrice;
    this.blockCollectionCarouselItemSoldOut = blockCollectionCarouselItemSoldOut;
    this.blockCollectionCarouselItemTitle = blockCollectionCarouselItemTitle;
    this.container = container;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, no layout params are derived from one and the view stays detached until the
   * caller adds it.
   */
  @NonNull
  public static BlockCollectionCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true with a null parent fails at parent.addView, so the two arguments
   * must be consistent.
   */
  @NonNull
  public static BlockCollectionCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the addView below is the only attach step, while the parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.block_collection_carousel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockCollectionCarouselItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each failed lookup breaks out with id still set, so the exception below names the first
    // child missing in this order: image, new price, sold out, title, linearLayout.
    missingId: {
      id = R.id.block_collection_carousel_item_image;
      AppCompatImageView blockCollectionCarouselItemImage = rootView.findViewById(id);
      if (blockCollectionCarouselItemImage == null) {
        break missingId;
      }

      id = R.id.block_collection_carousel_item_new_price;
      CustomCompatTextView blockCollectionCarouselItemNewPrice = rootView.findViewById(id);
      if (blockCollectionCarouselItemNewPrice == null) {
        break missingId;
      }

      id = R.id.block_collection_carousel_item_sold_out;
      CustomCompatTextView blockCollectionCarouselItemSoldOut = rootView.findViewById(id);
      if (blockCollectionCarouselItemSoldOut == null) {
        break missingId;
      }

      id = R.id.block_collection_carousel_item_title;
      CustomCompatTextView blockCollectionCarouselItemTitle = rootView.findViewById(id);
      if (blockCollectionCarouselItemTitle == null) {
        break missingId;
      }

      // Reusing the root here cannot fail and needs no break, but a root that is not a
      // LinearLayout throws ClassCastException at this cast.
      LinearLayout container = (LinearLayout) rootView;

      // A separate child found by the ID linearLayout; it is distinct from the root that container
      // refers to.
      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      return new BlockCollectionCarouselItemBinding((LinearLayout) rootView,
          blockCollectionCarouselItemImage, blockCollectionCarouselItemNewPrice,
          blockCollectionCarouselItemSoldOut, blockCollectionCarouselItemTitle, container,
          linearLayout);
    }
    // Builds a readable message from the resource name of the first ID not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
