/*
 * Binds an option item layout: a ConstraintLayout root with four TextView children exposed as
 * final fields. inflate builds the view tree and passes it to bind, which looks up changeOption,
 * line, optionName and optionSelected in that order. The binding exists only when all four are
 * found; otherwise bind throws a NullPointerException naming the first missing id.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;

public final class OptionItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView changeOption;

  @NonNull
  public final TextView line;

  @NonNull
  public final TextView optionName;

  @NonNull
  public final TextView optionSelected;

  private OptionItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView changeOption, @NonNull TextView line, @NonNull TextView optionName,
      @NonNull TextView optionSelected) {
    this.rootView = rootView;
    this.changeOption = changeOption;
    this.line = line;
    this.optionName = optionName;
    this.optionSelected = optionSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the new root; attaching is then done here only
    // if asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.option_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Order matters for reporting: if line and optionSelected were both missing, the message would
    // name line, since the break stops later lookups.
    missingId: {
      id = R.id.changeOption;
      TextView changeOption = rootView.findViewById(id);
      if (changeOption == null) {
        break missingId;
      }

      id = R.id.line;
      TextView line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.optionName;
      TextView optionName = rootView.findViewById(id);
      if (optionName == null) {
        break missingId;
      }

      id = R.id.optionSelected;
      TextView optionSelected = rootView.findViewById(id);
      if (optionSelected == null) {
        break missingId;
      }

      // All four fields are non-null from here on, and the root is cast to ConstraintLayout, which
      // throws if the layout's top element differs.
      return new OptionItemLayoutBinding((ConstraintLayout) rootView, changeOption, line,
          optionName, optionSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
