/*
 * Wraps the block_slideshow layout, whose root is a RelativeLayout holding one CarouselView found
 * by id. inflate builds the layout and delegates to bind. bind returns the binding, or throws a
 * NullPointerException naming the carousel id when that view is absent.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;
import com.synnapps.carouselview.CarouselView;

public final class BlockSlideshowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CarouselView blockSlideshow;

  private BlockSlideshowBinding(@NonNull RelativeLayout rootView,
      @NonNull CarouselView blockSlideshow) {
    this.rootView = rootView;
    this.blockSlideshow = blockSlideshow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockSlideshowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockSlideshowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; addView attaches the root when requested and fails with
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.block_slideshow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockSlideshowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the view if it is missing.
    int id;
    // A single lookup, so a break always reports block_slideshow.
    missingId: {
      id = R.id.block_slideshow;
      CarouselView blockSlideshow = rootView.findViewById(id);
      if (blockSlideshow == null) {
        break missingId;
      }

      return new BlockSlideshowBinding((RelativeLayout) rootView, blockSlideshow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
