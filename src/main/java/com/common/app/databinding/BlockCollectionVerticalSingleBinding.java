/*
 * Gives typed access to the views of the block_collection_vertical_single layout: a title text
 * view, a RecyclerView, a RelativeLayout and a button. Both inflate overloads inflate that layout
 * and pass the root to bind. bind also works on a root that has already been inflated. The lookups
 * run title, list, relative layout, then button, and the first one that returns null ends the
 * search with a NullPointerException naming its id. Every field is final, so a binding never
 * changes after it is built.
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

public final class BlockCollectionVerticalSingleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomCompatTextView blockCollectonVerticalSingleCollectionTitle;

  @NonNull
  public final RecyclerView blockCollectonVerticalSingleRecyclerViewList;

  @NonNull
  public final RelativeLayout blockCollectonVerticalSingleRelativeLayout;

  @NonNull
  public final AppCompatButton blockCollectonVerticalSingleViewAll;

  /**
   * Only bind calls this constructor, and only after each of the four lookups has returned a view.
   */
  private BlockCollectionVerticalSingleBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomCompatTextView blockCollectonVerticalSingleCollectionTitle,
      @NonNull RecyclerView blockCollectonVerticalSingleRecyclerViewList,
      @NonNull RelativeLayout blockCollectonVerticalSingleRelativeLayout,
      @NonNull AppCompatButton blockCollectonVerticalSingleViewAll) {
    this.rootView = rootView;
    this.blockCollectonVerticalSingleCollectionTitle = blockCollectonVerticalSingleCollectionTitle;
    this.blockCollectonVerticalSingleRecyclerViewList = blockCollectonVerticalSingleRecyclerViewList;
    this.blockCollectonVerticalSingleRelativeLayout = blockCollectonVerticalSingleRelativeLayout;
    this.blockCollectonVerticalSingleViewAll = blockCollectonVerticalSingleViewAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockCollectionVerticalSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root is left detached and is sized without a
    // container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockCollectionVerticalSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but never attached by the inflater, and addView does the
    // attaching only on request. A true flag with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.block_collection_vertical_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockCollectionVerticalSingleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Because id is overwritten just before each lookup, it always holds the id that failed. For
    // example, if the title is found but the relative layout is not, the message names the
    // relative layout's id.
    missingId: {
      id = R.id.block_collecton_vertical_single_collection_title;
      CustomCompatTextView blockCollectonVerticalSingleCollectionTitle = rootView.findViewById(id);
      if (blockCollectonVerticalSingleCollectionTitle == null) {
        break missingId;
      }

      id = R.id.block_collecton_vertical_single_recycler_view_list;
      RecyclerView blockCollectonVerticalSingleRecyclerViewList = rootView.findViewById(id);
      if (blockCollectonVerticalSingleRecyclerViewList == null) {
        break missingId;
      }

      id = R.id.block_collecton_vertical_single_relative_layout;
      RelativeLayout blockCollectonVerticalSingleRelativeLayout = rootView.findViewById(id);
      if (blockCollectonVerticalSingleRelativeLayout == null) {
        break missingId;
      }

      id = R.id.block_collecton_vertical_single_view_all;
      AppCompatButton blockCollectonVerticalSingleViewAll = rootView.findViewById(id);
      if (blockCollectonVerticalSingleViewAll == null) {
        break missingId;
      }

      return new BlockCollectionVerticalSingleBinding((ConstraintLayout) rootView,
          blockCollectonVerticalSingleCollectionTitle, blockCollectonVerticalSingleRecyclerViewList,
          blockCollectonVerticalSingleRelativeLayout, blockCollectonVerticalSingleViewAll);
    }
    // Resolves the id to its resource name for the message. This path is reached only by a break,
    // so id always holds a real R.id value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
