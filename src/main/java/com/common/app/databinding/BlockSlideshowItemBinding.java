/*
 * Wraps the block_slideshow_item layout, whose root is itself the ImageView. Both fields therefore
 * point to the same object, and bind needs no lookup by id.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;

public final class BlockSlideshowItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView slideshowBlockImageview;

  /**
   * Both arguments are the same ImageView when called from bind.
   */
  private BlockSlideshowItemBinding(@NonNull ImageView rootView,
      @NonNull ImageView slideshowBlockImageview) {
    this.rootView = rootView;
    this.slideshowBlockImageview = slideshowBlockImageview;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockSlideshowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockSlideshowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached by the inflater; addView does that when attachToParent is true and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.block_slideshow_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockSlideshowItemBinding bind(@NonNull View rootView) {
    // Null is rejected explicitly here, because without a lookup nothing else would fail before
    // the binding was built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A cast instead of findViewById, because the root is the image view; any other root type
    // throws ClassCastException.
    ImageView slideshowBlockImageview = (ImageView) rootView;

    return new BlockSlideshowItemBinding((ImageView) rootView, slideshowBlockImageview);
  }
}
