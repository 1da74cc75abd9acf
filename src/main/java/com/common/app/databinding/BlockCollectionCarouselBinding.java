/*
 * Gives typed access to the views of the block_collection_carousel layout, whose root is a
 * LinearLayout holding a DiscreteScrollView, a title TextView, a Button and a RelativeLayout.
 * Callers either inflate the layout through one of the two inflate overloads or pass an existing
 * root view to bind, and both paths end in bind. bind looks up each required child by ID and
 * builds the binding only when every lookup succeeds. A missing child aborts with a
 * NullPointerException that names the absent resource, so a layout edit that drops or renames one
 * of these IDs fails when binding rather than later, when a field is first used.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public final class BlockCollectionCarouselBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DiscreteScrollView blockCollectionCarouselView;

  @NonNull
  public final TextView blockCollectonCarouselCollectionTitle;

  @NonNull
  public final Button blockCollectonCarouselViewAll;

  @NonNull
  public final RelativeLayout blockCollectonHorizontalRelativeLayout;

  /**
   * Private, so bind is the only way to get an instance, and every field is non-null once one
   * exists.
   */
  private BlockCollectionCarouselBinding(@NonNull LinearLayout rootView,
      @NonNull DiscreteScrollView blockCollectionCarouselView,
      @NonNull TextView blockCollectonCarouselCollectionTitle,
      @NonNull Button blockCollectonCarouselViewAll,
      @NonNull RelativeLayout blockCollectonHorizontalRelativeLayout) {
    this.rootView = rootView;
    this.blockCollectionCarouselView = blockCollectionCarouselView;
    this.blockCollectonCarouselCollectionTitle = blockCollectonCarouselCollectionTitle;
    this.blockCollectonCarouselViewAll = blockCollectonCarouselViewAll;
    this.blockCollectonHorizontalRelativeLayout = blockCollectonHorizontalRelativeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root receives no layout params from a parent and is not attached;
   * the caller must add it to a view hierarchy itself.
   */
  @NonNull
  public static BlockCollectionCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static BlockCollectionCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the real parent but attachToRoot set to false lets LayoutInflater build
    // layout params from that parent while leaving attachment to the next step.
    View root = inflater.inflate(R.layout.block_collection_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockCollectionCarouselBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // id always holds the resource being looked up, so after a break it names the first view not
    // found; for example, a root that lacks both the title and the button reports the title,
    // because lookups run in declaration order.
    missingId: {
      id = R.id.block_collection_carousel_view;
      DiscreteScrollView blockCollectionCarouselView = rootView.findViewById(id);
      if (blockCollectionCarouselView == null) {
        break missingId;
      }

      id = R.id.block_collecton_carousel_collection_title;
      TextView blockCollectonCarouselCollectionTitle = rootView.findViewById(id);
      if (blockCollectonCarouselCollectionTitle == null) {
        break missingId;
      }

      id = R.id.block_collecton_carousel_view_all;
      Button blockCollectonCarouselViewAll = rootView.findViewById(id);
      if (blockCollectonCarouselViewAll == null) {
        break missingId;
      }

      id = R.id.block_collecton_horizontal_relative_layout;
      RelativeLayout blockCollectonHorizontalRelativeLayout = rootView.findViewById(id);
      if (blockCollectonHorizontalRelativeLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a LinearLayout.
      return new BlockCollectionCarouselBinding((LinearLayout) rootView, blockCollectionCarouselView,
          blockCollectonCarouselCollectionTitle, blockCollectonCarouselViewAll,
          blockCollectonHorizontalRelativeLayout);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
