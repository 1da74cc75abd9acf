/*
 * Binds the category navigation screen, which holds only a load-more list and a toolbar under a
 * ConstraintLayout root. inflate creates the layout and calls bind, which finds the list, then
 * finds the toolbar and wraps it in its own binding. bind then builds the binding, whose fields
 * are all final. If either view is missing, bind throws with that view's id.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;
import com.common.app.widget.LoadMoreRecyclerView;

public final class ActivityNavigateToCategoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadMoreRecyclerView categoriesRecycleView;

  /**
   * A nested toolbar binding, so the toolbar's children are reached through it rather than through
   * separate fields here.
   */
  @NonNull
  public final CmToolbarBinding toolbar;

  private ActivityNavigateToCategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadMoreRecyclerView categoriesRecycleView, @NonNull CmToolbarBinding toolbar) {
    this.rootView = rootView;
    this.categoriesRecycleView = categoriesRecycleView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNavigateToCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavigateToCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so root is the layout root; attaching then needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.activity_navigate_to_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavigateToCategoriesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.categoriesRecycleView;
      // A view with this id but of another class throws ClassCastException on this assignment
      // instead of taking the missing-id path.
      LoadMoreRecyclerView categoriesRecycleView = rootView.findViewById(id);
      if (categoriesRecycleView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Nothing here catches exceptions, so an error raised inside the toolbar binding propagates
      // to the caller unchanged.
      CmToolbarBinding binding_toolbar = CmToolbarBinding.bind(toolbar);

      // The cast requires a ConstraintLayout root.
      return new ActivityNavigateToCategoriesBinding((ConstraintLayout) rootView,
          categoriesRecycleView, binding_toolbar);
    }
    // Reached only after a break, so id names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
