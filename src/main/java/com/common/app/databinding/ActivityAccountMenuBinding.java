/*
 * Binds R.layout.activity_account_menu, a ConstraintLayout root holding one custom text view and
 * an included toolbar, to typed final fields. Both inflate overloads end in bind. bind finds the
 * text view, then the toolbar, wraps the toolbar with CmToolbarBinding.bind and builds the
 * instance. A missing view stops it with an exception naming that view's id.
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
import com.priletor.common.views.CustomCompatTextView;

public final class ActivityAccountMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomCompatTextView accountMenu;

  @NonNull
  public final CmToolbarBinding toolbar;

  private ActivityAccountMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomCompatTextView accountMenu, @NonNull CmToolbarBinding toolbar) {
    this.rootView = rootView;
    this.accountMenu = accountMenu;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent with attachToParent false, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_account_menu, parent, false);
    if (attachToParent) {
      // parent must not be null here; null is acceptable only when attachToParent is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountMenuBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.account_menu;
      CustomCompatTextView accountMenu = rootView.findViewById(id);
      if (accountMenu == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      CmToolbarBinding binding_toolbar = CmToolbarBinding.bind(toolbar);

      // The cast requires a ConstraintLayout root.
      return new ActivityAccountMenuBinding((ConstraintLayout) rootView, accountMenu,
          binding_toolbar);
    }
    // Reached only by a break: if the toolbar is missing, id equals R.id.toolbar and the message
    // shows its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
