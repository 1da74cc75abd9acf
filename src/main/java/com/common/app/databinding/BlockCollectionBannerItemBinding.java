/*
 * Binds block_collection_banner_item, a RelativeLayout holding one AppCompatImageView and one
 * AppCompatTextView. Callers either inflate a new copy, optionally attaching it to a parent, or
 * bind an existing root. Both paths end in bind, which checks that each view exists and returns a
 * binding that only exposes the stored references.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;

public final class BlockCollectionBannerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The image and text views are stored as AppCompat types, so the views at these ids must be
   * those classes or subclasses.
   */
  @NonNull
  public final AppCompatImageView blockCollectionBannerItemImageview;

  @NonNull
  public final AppCompatTextView blockCollectionBannerItemTextview;

  private BlockCollectionBannerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView blockCollectionBannerItemImageview,
      @NonNull AppCompatTextView blockCollectionBannerItemTextview) {
    this.rootView = rootView;
    this.blockCollectionBannerItemImageview = blockCollectionBannerItemImageview;
    this.blockCollectionBannerItemTextview = blockCollectionBannerItemTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockCollectionBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is inflated without container layout params. Pass a parent
    // to the three-argument form when those params matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockCollectionBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done manually after inflation, so attachToParent set to true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.block_collection_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockCollectionBannerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.block_collection_banner_item_imageview;
      AppCompatImageView blockCollectionBannerItemImageview = rootView.findViewById(id);
      if (blockCollectionBannerItemImageview == null) {
        break missingId;
      }
      id = R.id.block_collection_banner_item_textview;
      AppCompatTextView blockCollectionBannerItemTextview = rootView.findViewById(id);
      if (blockCollectionBannerItemTextview == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout, matching getRoot's return type; any other root
      // class fails the cast.
      return new BlockCollectionBannerItemBinding((RelativeLayout) rootView,
          blockCollectionBannerItemImageview, blockCollectionBannerItemTextview);
    }
    // If the image view is absent, the text view is never looked up, so id names the image view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
