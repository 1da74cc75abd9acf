/*
 * Binds the order history screen: an empty-state placeholder, a load-more list and a toolbar under
 * a ConstraintLayout root. Its layout matches the notifications binding except for the list type
 * and id. inflate creates the layout and calls bind, which looks up each id in order and wraps the
 * two included layouts in their own bindings. A missing view stops bind with an exception naming
 * its id.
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

public final class ActivityOrderHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CmEmptyPlaceholderBinding emptyPlaceholder;

  /**
   * A load-more list found under the recycle_view id, not the recycler_view id the notifications
   * screen uses.
   */
  @NonNull
  public final LoadMoreRecyclerView recycleView;

  @NonNull
  public final CmToolbarBinding toolbar;

  private ActivityOrderHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CmEmptyPlaceholderBinding emptyPlaceholder,
      @NonNull LoadMoreRecyclerView recycleView, @NonNull CmToolbarBinding toolbar) {
    this.rootView = rootView;
    this.emptyPlaceholder = emptyPlaceholder;
    this.recycleView = recycleView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so root is the layout root; addView runs only when
    // attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_order_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderHistoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.empty_placeholder;
      View emptyPlaceholder = rootView.findViewById(id);
      if (emptyPlaceholder == null) {
        break missingId;
      }
      // The placeholder is bound right after it is found, so a failure in its own binding comes
      // before the list and toolbar checks.
      CmEmptyPlaceholderBinding binding_emptyPlaceholder = CmEmptyPlaceholderBinding.bind(emptyPlaceholder);

      id = R.id.recycle_view;
      LoadMoreRecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      CmToolbarBinding binding_toolbar = CmToolbarBinding.bind(toolbar);

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // instead of the missing-id error.
      return new ActivityOrderHistoryBinding((ConstraintLayout) rootView, binding_emptyPlaceholder,
          recycleView, binding_toolbar);
    }
    // id holds the id whose lookup failed, and getResourceName makes it readable for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
