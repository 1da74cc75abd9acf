/*
 * Typed wrapper around a menu action layout rooted in a LinearLayout, with no child views bound.
 * Inflation and binding are separate steps: inflate creates the views and optionally attaches
 * them, then hands the root to bind.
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

public final class MenuActionSnapchatBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private MenuActionSnapchatBinding(@NonNull LinearLayout rootView) {
      this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static MenuActionSnapchatBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static MenuActionSnapchatBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // The inflater is told not to attach so it returns the inflated view itself; attachment, if
      // asked for, happens next.
      View root = inflater.inflate(R.layout.menu_action_snapchat, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static MenuActionSnapchatBinding bind(@NonNull View rootView) {
      if (rootView == null) {
        throw new NullPointerException("rootView");
      }

      return new MenuActionSnapchatBinding((LinearLayout) rootView);
    }
}
