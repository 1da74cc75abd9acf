/*
 * Gives typed, non-null access to fifteen views of the dialog_review_write layout: the name,
 * email, title and message inputs with their TextInputLayouts, a rating star view, a submit card
 * and the two order_notes views. An instance comes from inflate, which inflates the layout and
 * hands its root to bind, or from bind on a view inflated elsewhere. bind finds every view before
 * the private constructor runs, so no field of a finished binding is null, and the first missing
 * id ends in a NullPointerException naming it.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.priletor.common.rating.RatingStarView;

public final class DialogReviewWriteBinding implements ViewBinding {
  /**
   * The view passed to bind, held as the ConstraintLayout it was cast to; getRoot returns this
   * same object, so the binding refers into the live view tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and assigned once from bind's lookups, so it stays non-null
   * and tied to the same tree as rootView for the life of the binding.
   */
  @NonNull
  public final AppCompatImageView orderNotesBackImageview;

  @NonNull
  public final CustomCompatTextView orderNotesTitleView;

  /**
   * Each edit view and its TextInputLayout are kept as two fields and found by separate ids;
   * findViewById searches all descendants of the root, so nesting the edit view inside its layout
   * does not hide it.
   */
  @NonNull
  public final TextInputEditText reviewWriteEmailEditView;

  @NonNull
  public final TextInputLayout reviewWriteEmailInputLayout;

  @NonNull
  public final TextInputEditText reviewWriteMessageEditView;

  @NonNull
  public final TextInputLayout reviewWriteMessageInputLayout;

  @NonNull
  public final TextInputEditText reviewWriteNameEditView;

  @NonNull
  public final TextInputLayout reviewWriteNameInputLayout;

  @NonNull
  public final RatingStarView reviewWriteRatingStarView;

  @NonNull
  public final CustomCompatTextView reviewWriteRecommendView;

  @NonNull
  public final View reviewWriteSpace01;

  @NonNull
  public final CardView reviewWriteSubmitButton;

  @NonNull
  public final TextInputEditText reviewWriteTitleEditView;

  @NonNull
  public final TextInputLayout reviewWriteTitleInputLayout;

  @NonNull
  public final ConstraintLayout reviewWriteTopContainer;

  private DialogReviewWriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView orderNotesBackImageview,
      @NonNull CustomCompatTextView orderNotesTitleView,
      @NonNull TextInputEditText reviewWriteEmailEditView,
      @NonNull TextInputLayout reviewWriteEmailInputLayout,
      @NonNull TextInputEditText reviewWriteMessageEditView,
      @NonNull TextInputLayout reviewWriteMessageInputLayout,
      @NonNull TextInputEditText reviewWriteNameEditView,
      @NonNull TextInputLayout reviewWriteNameInputLayout,
      @NonNull RatingStarView reviewWriteRatingStarView,
      @NonNull CustomCompatTextView reviewWriteRecommendView, @NonNull View reviewWriteSpace01,
      @NonNull CardView reviewWriteSubmitButton,
      @NonNull TextInputEditText reviewWriteTitleEditView,
      @NonNull TextInputLayout reviewWriteTitleInputLayout,
      @NonNull ConstraintLayout reviewWriteTopContainer) {
    this.rootView = rootView;
    this.orderNotesBackImageview = orderNotesBackImageview;
    this.orderNotesTitleView = orderNotesTitleView;
    this.reviewWriteEmailEditView = reviewWriteEmailEditView;
    this.reviewWriteEmailInputLayout = reviewWriteEmailInputLayout;
    this.reviewWriteMessageEditView = reviewWriteMessageEditView;
    this.reviewWriteMessageInputLayout = reviewWriteMessageInputLayout;
    this.reviewWriteNameEditView = reviewWriteNameEditView;
    this.reviewWriteNameInputLayout = reviewWriteNameInputLayout;
    this.reviewWriteRatingStarView = reviewWriteRatingStarView;
    this.reviewWriteRecommendView = reviewWriteRecommendView;
    this.reviewWriteSpace01 = reviewWriteSpace01;
    this.reviewWriteSubmitButton = reviewWriteSubmitButton;
    this.reviewWriteTitleEditView = reviewWriteTitleEditView;
    this.reviewWriteTitleInputLayout = reviewWriteTitleInputLayout;
    this.reviewWriteTopContainer = reviewWriteTopContainer;
  }

  /**
   * Narrows the View return type of ViewBinding to ConstraintLayout, so callers can use layout
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent and no attaching, no layout params are made for the root from its layout_
   * attributes, and the caller must add getRoot to a container itself.
   */
  @NonNull
  public static DialogReviewWriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReviewWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the layout's own root, not the parent;
    // a non-null parent only supplies layout params, and the attaching is done by addView below.
    View root = inflater.inflate(R.layout.dialog_review_write, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is attached, so if it throws, the root has already been added to
    // parent.
    return bind(root);
  }

  /**
   * Usable on any view whose tree holds these ids, such as one inflated by a caller; rootView
   * itself must be a ConstraintLayout.
   */
  @NonNull
  public static DialogReviewWriteBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.order_notes_back_imageview;
      // findViewById is generic, so a view under this id of another class fails here with
      // ClassCastException instead of reaching the null check.
      AppCompatImageView orderNotesBackImageview = rootView.findViewById(id);
      if (orderNotesBackImageview == null) {
        break missingId;
      }

      id = R.id.order_notes_title_view;
      CustomCompatTextView orderNotesTitleView = rootView.findViewById(id);
      if (orderNotesTitleView == null) {
        break missingId;
      }

      id = R.id.review_write_email_edit_view;
      TextInputEditText reviewWriteEmailEditView = rootView.findViewById(id);
      if (reviewWriteEmailEditView == null) {
        break missingId;
      }

      id = R.id.review_write_email_input_layout;
      TextInputLayout reviewWriteEmailInputLayout = rootView.findViewById(id);
      if (reviewWriteEmailInputLayout == null) {
        break missingId;
      }

      id = R.id.review_write_message_edit_view;
      TextInputEditText reviewWriteMessageEditView = rootView.findViewById(id);
      if (reviewWriteMessageEditView == null) {
        break missingId;
      }

      id = R.id.review_write_message_input_layout;
      TextInputLayout reviewWriteMessageInputLayout = rootView.findViewById(id);
      if (reviewWriteMessageInputLayout == null) {
        break missingId;
      }

      id = R.id.review_write_name_edit_view;
      TextInputEditText reviewWriteNameEditView = rootView.findViewById(id);
      if (reviewWriteNameEditView == null) {
        break missingId;
      }

      id = R.id.review_write_name_input_layout;
      TextInputLayout reviewWriteNameInputLayout = rootView.findViewById(id);
      if (reviewWriteNameInputLayout == null) {
        break missingId;
      }

      id = R.id.review_write_rating_star_view;
      RatingStarView reviewWriteRatingStarView = rootView.findViewById(id);
      if (reviewWriteRatingStarView == null) {
        break missingId;
      }

      id = R.id.review_write_recommend_view;
      CustomCompatTextView reviewWriteRecommendView = rootView.findViewById(id);
      if (reviewWriteRecommendView == null) {
        break missingId;
      }

      id = R.id.review_write_space_01;
      View reviewWriteSpace01 = rootView.findViewById(id);
      if (reviewWriteSpace01 == null) {
        break missingId;
      }

      id = R.id.review_write_submit_button;
      CardView reviewWriteSubmitButton = rootView.findViewById(id);
      if (reviewWriteSubmitButton == null) {
        break missingId;
      }

      id = R.id.review_write_title_edit_view;
      TextInputEditText reviewWriteTitleEditView = rootView.findViewById(id);
      if (reviewWriteTitleEditView == null) {
        break missingId;
      }

      id = R.id.review_write_title_input_layout;
      TextInputLayout reviewWriteTitleInputLayout = rootView.findViewById(id);
      if (reviewWriteTitleInputLayout == null) {
        break missingId;
      }

      id = R.id.review_write_top_container;
      ConstraintLayout reviewWriteTopContainer = rootView.findViewById(id);
      if (reviewWriteTopContainer == null) {
        break missingId;
      }

      // The cast needs rootView itself to be a ConstraintLayout; any other root class throws
      // ClassCastException even when all fifteen lookups succeeded.
      return new DialogReviewWriteBinding((ConstraintLayout) rootView, orderNotesBackImageview,
          orderNotesTitleView, reviewWriteEmailEditView, reviewWriteEmailInputLayout,
          reviewWriteMessageEditView, reviewWriteMessageInputLayout, reviewWriteNameEditView,
          reviewWriteNameInputLayout, reviewWriteRatingStarView, reviewWriteRecommendView,
          reviewWriteSpace01, reviewWriteSubmitButton, reviewWriteTitleEditView,
          reviewWriteTitleInputLayout, reviewWriteTopContainer);
    }
    // Example: with the two order_notes views present but review_write_email_edit_view absent, id
    // still holds that id here, its full resource name goes into the message, and the views after
    // it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
