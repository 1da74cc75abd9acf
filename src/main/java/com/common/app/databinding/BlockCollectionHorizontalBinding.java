/*
 * Gives typed access to the block_collection_horizontal layout: a ConstraintLayout root holding a
 * title text view, a RecyclerView, a RelativeLayout and an AppCompatButton. Inflation through
 * either overload ends in bind, which resolves all four children by ID and throws a
 * NullPointerException naming the first one missing. The RelativeLayout ID
 * block_collecton_horizontal_relative_layout is also looked up by BlockCollectionCarouselBinding.
 * That causes no clash, because each lookup searches only below the root it is given.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;
import com.priletor.common.views.CustomCompatTextView;

public final class BlockCollectionHorizontalBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomCompatTextView blockCollectonHorizontalCollectionTitle;

  /**
   * The list view of this block; bind fails if the layout does not contain it.
   */
  @NonNull
  public final RecyclerView blockCollectonHorizontalRecyclerViewList;

  @NonNull
  public final RelativeLayout blockCollectonHorizontalRelativeLayout;

  @NonNull
  public final AppCompatButton blockCollectonHorizontalViewAll;

  /**
   * Private, so every instance comes from bind with all four children present.
   */
  private BlockCollectionHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomCompatTextView blockCollectonHorizontalCollectionTitle,
      @NonNull RecyclerView blockCollectonHorizontalRecyclerViewList,
      @NonNull RelativeLayout blockCollectonHorizontalRelativeLayout,
      @NonNull AppCompatButton blockCollectonHorizontalViewAll) {
    this.rootView = rootView;
    this.blockCollectonHorizontalCollectionTitle = blockCollectonHorizontalCollectionTitle;
    this.blockCollectonHorizontalRecyclerViewList = blockCollectonHorizontalRecyclerViewList;
    this.blockCollectonHorizontalRelativeLayout = blockCollectonHorizontalRelativeLayout;
    this.blockCollectonHorizontalViewAll = blockCollectonHorizontalViewAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, leaving placement to the caller.
   */
  @NonNull
  public static BlockCollectionHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Setting attachToParent to true requires a non-null parent, because addView is called on it
   * directly.
   */
  @NonNull
  public static BlockCollectionHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attachToRoot is false so that attaching happens only
    // in the explicit addView below.
    View root = inflater.inflate(R.layout.block_collection_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockCollectionHorizontalBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Lookups run in the order title, list, relative layout, button; for example, if the list and
    // the button are both missing, the list's ID is reported.
    missingId: {
      id = R.id.block_collecton_horizontal_collection_title;
      CustomCompatTextView blockCollectonHorizontalCollectionTitle = rootView.findViewById(id);
      if (blockCollectonHorizontalCollectionTitle == null) {
        break missingId;
      }

      id = R.id.block_collecton_horizontal_recycler_view_list;
      RecyclerView blockCollectonHorizontalRecyclerViewList = rootView.findViewById(id);
      if (blockCollectonHorizontalRecyclerViewList == null) {
        break missingId;
      }

      id = R.id.block_collecton_horizontal_relative_layout;
      RelativeLayout blockCollectonHorizontalRelativeLayout = rootView.findViewById(id);
      if (blockCollectonHorizontalRelativeLayout == null) {
        break missingId;
      }

      id = R.id.block_collecton_horizontal_view_all;
      AppCompatButton blockCollectonHorizontalViewAll = rootView.findViewById(id);
      if (blockCollectonHorizontalViewAll == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the bound root is not a ConstraintLayout.
      return new BlockCollectionHorizontalBinding((ConstraintLayout) rootView,
          blockCollectonHorizontalCollectionTitle, blockCollectonHorizontalRecyclerViewList,
          blockCollectonHorizontalRelativeLayout, blockCollectonHorizontalViewAll);
    }
    // Reports the first missing child by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
