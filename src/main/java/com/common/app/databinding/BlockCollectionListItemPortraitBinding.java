/*
 * Gives typed access to the block_collection_list_item_portrait layout, a RelativeLayout root with
 * an image view and two text views. It looks up the same three IDs as
 * BlockCollectionListItemBinding but types the image as AppCompatImageView and the texts as
 * TextView. Both inflate overloads end in bind, which checks the children in order and throws a
 * NullPointerException naming the first ID it cannot find.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;

public final class BlockCollectionListItemPortraitBinding implements ViewBinding {
  /**
   * Exposed through getRoot typed as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView blockCollectionListItemImage;

  @NonNull
  public final TextView blockCollectionListItemTitle;

  @NonNull
  public final TextView blockCollectionListItemTitleInitial;

  /**
   * Private, so instances exist only after bind has resolved every child.
   */
  private BlockCollectionListItemPortraitBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView blockCollectionListItemImage,
      @NonNull TextView blockCollectionListItemTitle,
      @NonNull TextView blockCollectionListItemTitleInitial) {
    this.rootView = rootView;
    this.blockCollectionListItemImage = blockCollectionListItemImage;
    this.blockCollectionListItemTitle = blockCollectionListItemTitle;
    this.blockCollectionListItemTitleInitial = blockCollectionListItemTitleInitial;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the root is detached and carries no parent-derived layout params.
   */
  @NonNull
  public static BlockCollectionListItemPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws when addView is called.
   */
  @NonNull
  public static BlockCollectionListItemPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens in the explicit addView below.
    View root = inflater.inflate(R.layout.block_collection_list_item_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockCollectionListItemPortraitBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // A failed lookup breaks with id still set; with image and title both missing, the image ID is
    // reported.
    missingId: {
      id = R.id.block_collection_list_item_image;
      // findViewById's result is cast to the declared type on assignment, so a view with this ID
      // that is not an AppCompatImageView throws ClassCastException here rather than the
      // missing-view exception.
      AppCompatImageView blockCollectionListItemImage = rootView.findViewById(id);
      if (blockCollectionListItemImage == null) {
        break missingId;
      }

      id = R.id.block_collection_list_item_title;
      TextView blockCollectionListItemTitle = rootView.findViewById(id);
      if (blockCollectionListItemTitle == null) {
        break missingId;
      }

      id = R.id.block_collection_list_item_title_initial;
      TextView blockCollectionListItemTitleInitial = rootView.findViewById(id);
      if (blockCollectionListItemTitleInitial == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException at this cast.
      return new BlockCollectionListItemPortraitBinding((RelativeLayout) rootView,
          blockCollectionListItemImage, blockCollectionListItemTitle,
          blockCollectionListItemTitleInitial);
    }
    // Reports the first missing child by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
