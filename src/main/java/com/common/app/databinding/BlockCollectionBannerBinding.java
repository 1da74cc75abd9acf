/*
 * Binds the block_collection_banner layout: a CarouselView and a CustomCompatTextView under a
 * RelativeLayout root. inflate builds the view tree and delegates to bind, which looks up both
 * views by id and throws when either is absent.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;
import com.priletor.common.views.CustomCompatTextView;
import com.synnapps.carouselview.CarouselView;

public final class BlockCollectionBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as the concrete CarouselView type, so callers can configure it directly without casting.
   */
  @NonNull
  public final CarouselView blockCollectionBannerSlider;

  @NonNull
  public final CustomCompatTextView collectionBlockShopnow;

  private BlockCollectionBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull CarouselView blockCollectionBannerSlider,
      @NonNull CustomCompatTextView collectionBlockShopnow) {
    this.rootView = rootView;
    this.blockCollectionBannerSlider = blockCollectionBannerSlider;
    this.collectionBlockShopnow = collectionBlockShopnow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockCollectionBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockCollectionBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attachment, if requested, happens through addView
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.block_collection_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockCollectionBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.block_collection_banner_slider;
      CarouselView blockCollectionBannerSlider = rootView.findViewById(id);
      if (blockCollectionBannerSlider == null) {
        break missingId;
      }
      id = R.id.collection_block_shopnow;
      // Same generic lookup as the slider: the view at this id must be a CustomCompatTextView or a
      // subclass, or the assignment throws ClassCastException.
      CustomCompatTextView collectionBlockShopnow = rootView.findViewById(id);
      if (collectionBlockShopnow == null) {
        break missingId;
      }

      return new BlockCollectionBannerBinding((RelativeLayout) rootView,
          blockCollectionBannerSlider, collectionBlockShopnow);
    }
    // id holds the slider or text view id, whichever lookup failed first, and its resource name is
    // placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
