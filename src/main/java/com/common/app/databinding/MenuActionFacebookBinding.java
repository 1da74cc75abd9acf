/*
 * Binds a menu-action layout that has no children bound by ID, so the binding holds just its
 * LinearLayout root. Both inflate overloads inflate the layout detached, optionally add the root
 * to a parent, and then call bind.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;

public final class MenuActionFacebookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MenuActionFacebookBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MenuActionFacebookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MenuActionFacebookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root; a true attachToParent needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.menu_action_facebook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MenuActionFacebookBinding bind(@NonNull View rootView) {
    // Needed because a null reference would pass the cast below unchanged; this check turns that
    // case into a NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the only type check, so a root that is not a LinearLayout fails here with
    // ClassCastException.
    return new MenuActionFacebookBinding((LinearLayout) rootView);
  }
}
