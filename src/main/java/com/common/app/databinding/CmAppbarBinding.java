/*
 * Binds an app bar layout whose AppBarLayout root is also exposed as mainAppbar, alongside the
 * Toolbar found inside it. inflate builds cm_appbar and passes it to bind. bind casts the root
 * first, then looks up main_toolbar, returning the holder or throwing with that id's name if it is
 * absent.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;
import com.google.android.material.appbar.AppBarLayout;

public final class CmAppbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * Refers to the same object as rootView, because bind takes it from the root instead of looking
   * it up by id.
   */
  @NonNull
  public final AppBarLayout mainAppbar;

  @NonNull
  public final Toolbar mainToolbar;

  private CmAppbarBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout mainAppbar,
      @NonNull Toolbar mainToolbar) {
    this.rootView = rootView;
    this.mainAppbar = mainAppbar;
    this.mainToolbar = mainToolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmAppbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmAppbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cm_appbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmAppbarBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not an AppBarLayout fails with
    // ClassCastException before the toolbar is checked.
    AppBarLayout mainAppbar = (AppBarLayout) rootView;

    int id;
    missingId: {
      id = R.id.main_toolbar;
      Toolbar mainToolbar = rootView.findViewById(id);
      if (mainToolbar == null) {
        break missingId;
      }

      return new CmAppbarBinding((AppBarLayout) rootView, mainAppbar, mainToolbar);
    }
    // main_toolbar is the only id checked, so this message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
