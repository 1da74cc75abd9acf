/*
 * Gives typed access to the views of the block_collection_vertical_double layout: a title text
 * view, a RecyclerView, a RelativeLayout and a button, each held in a final field. Both inflate
 * overloads inflate the layout and hand its root to bind. bind can also wrap a view that was
 * inflated elsewhere. bind looks up the children in a fixed order and stops at the first one it
 * cannot find, throwing a NullPointerException that names that id.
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

public final class BlockCollectionVerticalDoubleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomCompatTextView blockCollectonVerticalDoubleCollectionTitle;

  @NonNull
  public final RecyclerView blockCollectonVerticalDoubleRecyclerViewList;

  @NonNull
  public final RelativeLayout blockCollectonVerticalDoubleRelativeLayout;

  @NonNull
  public final AppCompatButton blockCollectonVerticalDoubleViewAll;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has succeeded.
   */
  private BlockCollectionVerticalDoubleBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomCompatTextView blockCollectonVerticalDoubleCollectionTitle,
      @NonNull RecyclerView blockCollectonVerticalDoubleRecyclerViewList,
      @NonNull RelativeLayout blockCollectonVerticalDoubleRelativeLayout,
      @NonNull AppCompatButton blockCollectonVerticalDoubleViewAll) {
    this.rootView = rootView;
    this.blockCollectonVerticalDoubleCollectionTitle = blockCollectonVerticalDoubleCollectionTitle;
    this.blockCollectonVerticalDoubleRecyclerViewList = blockCollectonVerticalDoubleRecyclerViewList;
    this.blockCollectonVerticalDoubleRelativeLayout = blockCollectonVerticalDoubleRelativeLayout;
    this.blockCollectonVerticalDoubleViewAll = blockCollectonVerticalDoubleViewAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockCollectionVerticalDoubleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockCollectionVerticalDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still lets the layout params come from parent, and
    // the method returns the layout root rather than the parent. When attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.block_collection_vertical_double, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockCollectionVerticalDoubleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Example: if both the list and the button are absent, the search stops at the list, so id
    // holds the list id and the button is never looked up.
    missingId: {
      id = R.id.block_collecton_vertical_double_collection_title;
      CustomCompatTextView blockCollectonVerticalDoubleCollectionTitle = rootView.findViewById(id);
      if (blockCollectonVerticalDoubleCollectionTitle == null) {
        break missingId;
      }

      id = R.id.block_collecton_vertical_double_recycler_view_list;
      RecyclerView blockCollectonVerticalDoubleRecyclerViewList = rootView.findViewById(id);
      if (blockCollectonVerticalDoubleRecyclerViewList == null) {
        break missingId;
      }

      id = R.id.block_collecton_vertical_double_relative_layout;
      RelativeLayout blockCollectonVerticalDoubleRelativeLayout = rootView.findViewById(id);
      if (blockCollectonVerticalDoubleRelativeLayout == null) {
        break missingId;
      }

      id = R.id.block_collecton_vertical_double_view_all;
      AppCompatButton blockCollectonVerticalDoubleViewAll = rootView.findViewById(id);
      if (blockCollectonVerticalDoubleViewAll == null) {
        break missingId;
      }

      return new BlockCollectionVerticalDoubleBinding((ConstraintLayout) rootView,
          blockCollectonVerticalDoubleCollectionTitle, blockCollectonVerticalDoubleRecyclerViewList,
          blockCollectonVerticalDoubleRelativeLayout, blockCollectonVerticalDoubleViewAll);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message
    // carries the id's name instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
