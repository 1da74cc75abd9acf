/*
 * Wraps the block_promocode layout, exposing two text views, one for the code and one for the
 * title. inflate builds the layout and passes its root to bind. bind looks up the code view, then
 * the title view, and throws a NullPointerException naming the first id it cannot find.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;
import com.priletor.common.views.CustomCompatTextView;

public final class BlockPromocodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomCompatTextView promocodeCode;

  @NonNull
  public final CustomCompatTextView promocodeTitle;

  /**
   * Private; instances come only from a successful bind.
   */
  private BlockPromocodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomCompatTextView promocodeCode, @NonNull CustomCompatTextView promocodeTitle) {
    this.rootView = rootView;
    this.promocodeCode = promocodeCode;
    this.promocodeTitle = promocodeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockPromocodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockPromocodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates for parent's layout params, then attaches through addView only when asked; a null
    // parent with a true flag throws NullPointerException.
    View root = inflater.inflate(R.layout.block_promocode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockPromocodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // If both views are missing, only promocode_code is reported, because the title lookup is
    // never reached.
    missingId: {
      id = R.id.promocode_code;
      CustomCompatTextView promocodeCode = rootView.findViewById(id);
      if (promocodeCode == null) {
        break missingId;
      }

      id = R.id.promocode_title;
      CustomCompatTextView promocodeTitle = rootView.findViewById(id);
      if (promocodeTitle == null) {
        break missingId;
      }

      return new BlockPromocodeBinding((ConstraintLayout) rootView, promocodeCode, promocodeTitle);
    }
    // The resource name shown in the message is derived from id, which is promocode_code or
    // promocode_title depending on which lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
