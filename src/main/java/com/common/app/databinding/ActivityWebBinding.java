/*
 * Binds the activity_web layout: a WebView plus an empty placeholder and a toolbar, with the last
 * two each held as its own nested binding. inflate builds the view tree and delegates to bind,
 * which finds all three views in order and throws when any is absent.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a nested binding for the placeholder, so its children are reached through this object
   * rather than as fields here.
   */
  @NonNull
  public final CmEmptyPlaceholderBinding activityWebEmptyPlaceholder;

  @NonNull
  public final WebView activityWebWebview;

  @NonNull
  public final CmToolbarBinding toolbar;

  private ActivityWebBinding(@NonNull LinearLayout rootView,
      @NonNull CmEmptyPlaceholderBinding activityWebEmptyPlaceholder,
      @NonNull WebView activityWebWebview, @NonNull CmToolbarBinding toolbar) {
    this.rootView = rootView;
    this.activityWebEmptyPlaceholder = activityWebEmptyPlaceholder;
    this.activityWebWebview = activityWebWebview;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, and attachment happens in the addView below.
    // That call requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.activity_web_empty_placeholder;
      View activityWebEmptyPlaceholder = rootView.findViewById(id);
      if (activityWebEmptyPlaceholder == null) {
        break missingId;
      }
      // The placeholder binding is built right after its view is found and before the WebView
      // lookup. Any failure inside that nested bind therefore surfaces before the remaining views
      // are checked.
      CmEmptyPlaceholderBinding binding_activityWebEmptyPlaceholder = CmEmptyPlaceholderBinding.bind(activityWebEmptyPlaceholder);

      id = R.id.activity_web_webview;
      WebView activityWebWebview = rootView.findViewById(id);
      if (activityWebWebview == null) {
        break missingId;
      }
      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      CmToolbarBinding binding_toolbar = CmToolbarBinding.bind(toolbar);

      return new ActivityWebBinding((LinearLayout) rootView,
          binding_activityWebEmptyPlaceholder, activityWebWebview, binding_toolbar);
    }
    // id holds whichever of the three lookups failed, for example R.id.activity_web_webview when
    // the WebView is absent, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
