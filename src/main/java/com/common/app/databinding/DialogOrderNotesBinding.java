/*
 * Binds the order notes dialog layout, a ConstraintLayout root holding a back image, an edit text,
 * a save card and a title. inflate builds dialog_order_notes and hands it to bind. bind finds
 * these four children by id in order and returns a holder only if all of them exist; otherwise it
 * throws with the first missing id.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;
import com.priletor.common.views.CustomCompatTextView;

public final class DialogOrderNotesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView orderNotesBackImageview;

  /**
   * Typed as AppCompatEditText, so the note text can be read and set directly through this field.
   */
  @NonNull
  public final AppCompatEditText orderNotesEdittext;

  @NonNull
  public final CardView orderNotesSaveView;

  @NonNull
  public final CustomCompatTextView orderNotesTitleView;

  private DialogOrderNotesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView orderNotesBackImageview,
      @NonNull AppCompatEditText orderNotesEdittext, @NonNull CardView orderNotesSaveView,
      @NonNull CustomCompatTextView orderNotesTitleView) {
    this.rootView = rootView;
    this.orderNotesBackImageview = orderNotesBackImageview;
    this.orderNotesEdittext = orderNotesEdittext;
    this.orderNotesSaveView = orderNotesSaveView;
    this.orderNotesTitleView = orderNotesTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and is not attached.
   */
  @NonNull
  public static DialogOrderNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrderNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only shapes the layout params; attaching is left to the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_order_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If order_notes_save_view is absent, the back image and edit text lookups succeed first, the
   * exception names order_notes_save_view, and the title is never checked.
   */
  @NonNull
  public static DialogOrderNotesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.order_notes_back_imageview;
      AppCompatImageView orderNotesBackImageview = rootView.findViewById(id);
      if (orderNotesBackImageview == null) {
        break missingId;
      }

      id = R.id.order_notes_edittext;
      AppCompatEditText orderNotesEdittext = rootView.findViewById(id);
      if (orderNotesEdittext == null) {
        break missingId;
      }

      id = R.id.order_notes_save_view;
      CardView orderNotesSaveView = rootView.findViewById(id);
      if (orderNotesSaveView == null) {
        break missingId;
      }

      id = R.id.order_notes_title_view;
      CustomCompatTextView orderNotesTitleView = rootView.findViewById(id);
      if (orderNotesTitleView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise the cast throws ClassCastException after
      // all four lookups succeed.
      return new DialogOrderNotesBinding((ConstraintLayout) rootView, orderNotesBackImageview,
          orderNotesEdittext, orderNotesSaveView, orderNotesTitleView);
    }
    // Only a break reaches here, so id names the first view that failed to resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
