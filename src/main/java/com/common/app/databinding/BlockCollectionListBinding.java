/*
 * Gives typed access to the block_collection_list layout, a ConstraintLayout root whose one
 * required child is a RecyclerView. inflate and bind work as in the other bindings: inflation ends
 * in bind, and bind throws a NullPointerException naming the RecyclerView's ID if it is absent.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;

public final class BlockCollectionListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView blockCollectonListRecyclerViewList;

  /**
   * Private; bind creates the instance only after the RecyclerView is found.
   */
  private BlockCollectionListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView blockCollectonListRecyclerViewList) {
    this.rootView = rootView;
    this.blockCollectonListRecyclerViewList = blockCollectonListRecyclerViewList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent, so the root is neither attached nor given parent-derived layout params.
   */
  @NonNull
  public static BlockCollectionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails at parent.addView.
   */
  @NonNull
  public static BlockCollectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.block_collection_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockCollectionListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // With a single lookup, a break here always reports the RecyclerView's ID.
    missingId: {
      id = R.id.block_collecton_list_recycler_view_list;
      RecyclerView blockCollectonListRecyclerViewList = rootView.findViewById(id);
      if (blockCollectonListRecyclerViewList == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new BlockCollectionListBinding((ConstraintLayout) rootView,
          blockCollectonListRecyclerViewList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
