/*
 * Binds the option-item layout, a LinearLayout root containing a CardView and a
 * CustomCompatTextView name. inflate reads the layout without attaching it, optionally adds the
 * root to the given parent, and then calls bind. bind finds the two children by ID and returns a
 * binding that holds them with the root, or throws if either one is absent.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;
import com.priletor.common.views.CustomCompatTextView;

public final class FragmentProductOptionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView productOptionItemCardview;

  @NonNull
  public final CustomCompatTextView productOptionItemName;

  private FragmentProductOptionItemBinding(@NonNull LinearLayout rootView,
      @NonNull CardView productOptionItemCardview,
      @NonNull CustomCompatTextView productOptionItemName) {
    this.rootView = rootView;
    this.productOptionItemCardview = productOptionItemCardview;
    this.productOptionItemName = productOptionItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentProductOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentProductOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation makes inflate return the layout root; when attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_product_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentProductOptionItemBinding bind(@NonNull View rootView) {
    int id;
    // The card is looked up before the name, so when both are absent the exception names the card;
    // each ID is stored in id before its lookup for that reason.
    missingId: {
      id = R.id.product_option_item_cardview;
      CardView productOptionItemCardview = (CardView) rootView.findViewById(id);
      if (productOptionItemCardview == null) {
        break missingId;
      }

      id = R.id.product_option_item_name;
      CustomCompatTextView productOptionItemName = (CustomCompatTextView) rootView.findViewById(id);
      if (productOptionItemName == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens after both lookups, so a root of the wrong type
      // fails here with ClassCastException rather than with the missing-view message.
      return new FragmentProductOptionItemBinding((LinearLayout) rootView,
          productOptionItemCardview, productOptionItemName);
    }
    // Reached only through a break, and id then holds the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
