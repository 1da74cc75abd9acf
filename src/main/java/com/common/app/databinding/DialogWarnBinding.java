/*
 * Gives typed, non-null access to the four views of the dialog_warn layout: a card, an image and
 * two text views. inflate builds the layout and passes its root to bind, which looks up each view
 * by id, throws a NullPointerException naming the first missing one, and otherwise builds the
 * binding around the root cast to ConstraintLayout.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;
import com.priletor.common.views.CustomCompatTextView;

public final class DialogWarnBinding implements ViewBinding {
  /**
   * The same object the binding was built from and getRoot returns; the four public fields all
   * point into its tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView dialogWarnCardview;

  @NonNull
  public final CustomCompatTextView dialogWarnDesc;

  @NonNull
  public final AppCompatImageView dialogWarnImageview;

  @NonNull
  public final CustomCompatTextView dialogWarnTitle;

  private DialogWarnBinding(@NonNull ConstraintLayout rootView, @NonNull CardView dialogWarnCardview,
      @NonNull CustomCompatTextView dialogWarnDesc,
      @NonNull AppCompatImageView dialogWarnImageview,
      @NonNull CustomCompatTextView dialogWarnTitle) {
    this.rootView = rootView;
    this.dialogWarnCardview = dialogWarnCardview;
    this.dialogWarnDesc = dialogWarnDesc;
    this.dialogWarnImageview = dialogWarnImageview;
    this.dialogWarnTitle = dialogWarnTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWarnBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout params are made from the root's layout_ attributes and the
    // caller adds getRoot wherever the view is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_warn, parent, false);
    // Needs a non-null parent when true, since addView is called on it; inflation above always
    // passes false so that the layout's root, not parent, is returned.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWarnBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.dialog_warn_cardview;
      CardView dialogWarnCardview = rootView.findViewById(id);
      if (dialogWarnCardview == null) {
        break missingId;
      }

      id = R.id.dialog_warn_desc;
      CustomCompatTextView dialogWarnDesc = rootView.findViewById(id);
      if (dialogWarnDesc == null) {
        break missingId;
      }

      id = R.id.dialog_warn_imageview;
      AppCompatImageView dialogWarnImageview = rootView.findViewById(id);
      if (dialogWarnImageview == null) {
        break missingId;
      }

      id = R.id.dialog_warn_title;
      CustomCompatTextView dialogWarnTitle = rootView.findViewById(id);
      if (dialogWarnTitle == null) {
        break missingId;
      }

      // If all four ids resolve but the root is not a ConstraintLayout, the cast throws
      // ClassCastException instead of the NullPointerException below.
      return new DialogWarnBinding((ConstraintLayout) rootView, dialogWarnCardview, dialogWarnDesc,
          dialogWarnImageview, dialogWarnTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
