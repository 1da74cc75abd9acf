/*
 * Binds the empty-state placeholder, a LinearLayout holding a card, an image and a title. inflate
 * builds it from cm_empty_placeholder and hands it to bind. bind finds the card, image and title
 * by id and uses the root itself as the container; a missing child aborts with an exception naming
 * its id.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;

public final class CmEmptyPlaceholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView emptyPlaceholderButton;

  /**
   * Same object as rootView; bind takes it from the root rather than through an id lookup.
   */
  @NonNull
  public final LinearLayout emptyPlaceholderContainer;

  @NonNull
  public final AppCompatImageView emptyPlaceholderIv;

  @NonNull
  public final AppCompatTextView emptyPlaceholderTitle;

  private CmEmptyPlaceholderBinding(@NonNull LinearLayout rootView,
      @NonNull CardView emptyPlaceholderButton,
      @NonNull LinearLayout emptyPlaceholderContainer,
      @NonNull AppCompatImageView emptyPlaceholderIv,
      @NonNull AppCompatTextView emptyPlaceholderTitle) {
    this.rootView = rootView;
    this.emptyPlaceholderButton = emptyPlaceholderButton;
    this.emptyPlaceholderContainer = emptyPlaceholderContainer;
    this.emptyPlaceholderIv = emptyPlaceholderIv;
    this.emptyPlaceholderTitle = emptyPlaceholderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmEmptyPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmEmptyPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; addView below attaches the root only when asked, and in that
    // case needs a non-null parent.
    View root = inflater.inflate(R.layout.cm_empty_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmEmptyPlaceholderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.empty_placeholder_button;
      CardView emptyPlaceholderButton = rootView.findViewById(id);
      if (emptyPlaceholderButton == null) {
        break missingId;
      }

      // No id is assigned here because the container is the root itself, so it can never be
      // reported missing; the cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout emptyPlaceholderContainer = (LinearLayout) rootView;

      id = R.id.empty_placeholder_iv;
      AppCompatImageView emptyPlaceholderIv = rootView.findViewById(id);
      if (emptyPlaceholderIv == null) {
        break missingId;
      }

      id = R.id.empty_placeholder_title;
      AppCompatTextView emptyPlaceholderTitle = rootView.findViewById(id);
      if (emptyPlaceholderTitle == null) {
        break missingId;
      }

      // Root and container are passed as the same instance, so both fields hold one view.
      return new CmEmptyPlaceholderBinding((LinearLayout) rootView, emptyPlaceholderButton,
          emptyPlaceholderContainer, emptyPlaceholderIv, emptyPlaceholderTitle);
    }
    // If the image is absent, id holds R.id.empty_placeholder_iv, because the container step left
    // id untouched, so the message names the image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
