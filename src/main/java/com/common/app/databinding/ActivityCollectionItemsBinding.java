/*
 * Binds the collection items screen: a load-more list, an empty-state placeholder, a sort button,
 * a sort/filter row and a toolbar. inflate creates the layout and calls bind, which resolves each
 * id in a fixed order. It wraps the two included layouts, the placeholder and the toolbar, in
 * their own bindings and then builds the result, whose fields are all final. A missing view aborts
 * with an exception that names its id.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;
import com.common.app.widget.LoadMoreRecyclerView;

public final class ActivityCollectionItemsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadMoreRecyclerView collectionItemsRecycleView;

  /**
   * A nested binding for the included empty-state layout; bind requires it to exist alongside the
   * list, so both are in the tree at once.
   */
  @NonNull
  public final CmEmptyPlaceholderBinding emptyPlaceholder;

  @NonNull
  public final AppCompatButton sortByBtn;

  @NonNull
  public final LinearLayout sortFilterArea;

  @NonNull
  public final CmToolbarBinding toolbar;

  private ActivityCollectionItemsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadMoreRecyclerView collectionItemsRecycleView,
      @NonNull CmEmptyPlaceholderBinding emptyPlaceholder, @NonNull AppCompatButton sortByBtn,
      @NonNull LinearLayout sortFilterArea, @NonNull CmToolbarBinding toolbar) {
    this.rootView = rootView;
    this.collectionItemsRecycleView = collectionItemsRecycleView;
    this.emptyPlaceholder = emptyPlaceholder;
    this.sortByBtn = sortByBtn;
    this.sortFilterArea = sortFilterArea;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectionItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so the returned view is the layout root; attachToParent
   * true needs a non-null parent for the addView call.
   */
  @NonNull
  public static ActivityCollectionItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_collection_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectionItemsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.collection_items_recycle_view;
      LoadMoreRecyclerView collectionItemsRecycleView = rootView.findViewById(id);
      if (collectionItemsRecycleView == null) {
        break missingId;
      }

      id = R.id.empty_placeholder;
      View emptyPlaceholder = rootView.findViewById(id);
      if (emptyPlaceholder == null) {
        break missingId;
      }
      // The placeholder is bound as soon as it is found, before the later ids are checked, so a
      // failure inside its own binding surfaces ahead of a missing sort button or toolbar.
      CmEmptyPlaceholderBinding binding_emptyPlaceholder = CmEmptyPlaceholderBinding.bind(emptyPlaceholder);

      id = R.id.sortByBtn;
      AppCompatButton sortByBtn = rootView.findViewById(id);
      if (sortByBtn == null) {
        break missingId;
      }

      id = R.id.sortFilterArea;
      LinearLayout sortFilterArea = rootView.findViewById(id);
      if (sortFilterArea == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      CmToolbarBinding binding_toolbar = CmToolbarBinding.bind(toolbar);

      // The cast requires a ConstraintLayout root; the two included layouts are passed as bindings
      // and the other children as views.
      return new ActivityCollectionItemsBinding((ConstraintLayout) rootView,
          collectionItemsRecycleView, binding_emptyPlaceholder, sortByBtn, sortFilterArea,
          binding_toolbar);
    }
    // id still holds the last id tried, which is the one whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
