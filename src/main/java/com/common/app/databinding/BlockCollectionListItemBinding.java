/*
 * Gives typed access to the block_collection_list_item layout, a CardView root with a circular
 * image view and two text views, one for the title and one for the title initial. Both inflate
 * overloads end in bind, which resolves the three children by ID in order and throws a
 * NullPointerException naming the first one missing. The same IDs are bound with different view
 * types by BlockCollectionListItemPortraitBinding.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class BlockCollectionListItemBinding implements ViewBinding {
  /**
   * Exposed through getRoot typed as a CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CircleImageView blockCollectionListItemImage;

  @NonNull
  public final CustomCompatTextView blockCollectionListItemTitle;

  @NonNull
  public final CustomCompatTextView blockCollectionListItemTitleInitial;

  /**
   * Private, so only bind creates instances, each with all three children present.
   */
  private BlockCollectionListItemBinding(@NonNull CardView rootView,
      @NonNull CircleImageView blockCollectionListItemImage,
      @NonNull CustomCompatTextView blockCollectionListItemTitle,
      @NonNull CustomCompatTextView blockCollectionListItemTitleInitial) {
    this.rootView = rootView;
    this.blockCollectionListItemImage = blockCollectionListItemImage;
    this.blockCollectionListItemTitle = blockCollectionListItemTitle;
    this.blockCollectionListItemTitleInitial = blockCollectionListItemTitleInitial;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with a null parent; the caller must attach the root.
   */
  @NonNull
  public static BlockCollectionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since parent.addView is not guarded.
   */
  @NonNull
  public static BlockCollectionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the parent only supplies layout params; attaching is done by
    // the explicit addView.
    View root = inflater.inflate(R.layout.block_collection_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockCollectionListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // On a break, id names the first missing view in the order image, title, title initial.
    missingId: {
      id = R.id.block_collection_list_item_image;
      CircleImageView blockCollectionListItemImage = rootView.findViewById(id);
      if (blockCollectionListItemImage == null) {
        break missingId;
      }

      id = R.id.block_collection_list_item_title;
      CustomCompatTextView blockCollectionListItemTitle = rootView.findViewById(id);
      if (blockCollectionListItemTitle == null) {
        break missingId;
      }

      id = R.id.block_collection_list_item_title_initial;
      CustomCompatTextView blockCollectionListItemTitleInitial = rootView.findViewById(id);
      if (blockCollectionListItemTitleInitial == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a CardView.
      return new BlockCollectionListItemBinding((CardView) rootView, blockCollectionListItemImage,
          blockCollectionListItemTitle, blockCollectionListItemTitleInitial);
    }
    // Builds the exception message from the missing ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
