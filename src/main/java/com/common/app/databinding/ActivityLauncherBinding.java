/*
 * Binds the launcher layout, which has just two children under a ConstraintLayout root: a Lottie
 * animation view and an image view. inflate creates the layout and calls bind, which checks both
 * ids in order before building the binding. There are no included layouts, so no nested bindings
 * are created.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.common.app.R;

public final class ActivityLauncherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView splashLoadview;

  @NonNull
  public final AppCompatImageView splashScreen;

  private ActivityLauncherBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView splashLoadview, @NonNull AppCompatImageView splashScreen) {
    this.rootView = rootView;
    this.splashLoadview = splashLoadview;
    this.splashScreen = splashScreen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so the returned view is the layout root; attachToParent
   * true needs a non-null parent.
   */
  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLauncherBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // Checked first, so if both views are missing the error names the animation view's id.
      id = R.id.splash_loadview;
      LottieAnimationView splashLoadview = rootView.findViewById(id);
      if (splashLoadview == null) {
        break missingId;
      }

      id = R.id.splash_screen;
      AppCompatImageView splashScreen = rootView.findViewById(id);
      if (splashScreen == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other root throws ClassCastException instead
      // of the missing-id error.
      return new ActivityLauncherBinding((ConstraintLayout) rootView, splashLoadview, splashScreen);
    }
    // id is whichever of the two lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
