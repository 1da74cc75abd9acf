/*
 * Binds a toolbar layout whose Toolbar root holds a single custom title text view. inflate builds
 * cm_toolbar and hands it to bind, which finds toolbar_title_tv and returns the holder, or throws
 * naming that id when it is absent.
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
import com.priletor.common.views.CustomCompatTextView;

public final class CmToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final CustomCompatTextView toolbarTitleTv;

  private CmToolbarBinding(@NonNull Toolbar rootView,
      @NonNull CustomCompatTextView toolbarTitleTv) {
    this.rootView = rootView;
    this.toolbarTitleTv = toolbarTitleTv;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static CmToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent provides layout params only; a true attachToParent calls addView and so needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.cm_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar_title_tv;
      CustomCompatTextView toolbarTitleTv = rootView.findViewById(id);
      if (toolbarTitleTv == null) {
        break missingId;
      }

      // The root must be a Toolbar; otherwise the cast throws ClassCastException even though the
      // title was found.
      return new CmToolbarBinding((Toolbar) rootView, toolbarTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
