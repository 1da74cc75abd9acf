/*
 * Binds the collection list row, a RelativeLayout holding an image and five text views for title,
 * price, old price, label and description. inflate builds collection_list_item_layout and passes
 * it to bind. bind checks the six children in a fixed order and builds the holder only when all of
 * them exist; the first absent one is named in the thrown exception.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;

public final class CollectionListItemLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemImageview;

  @NonNull
  public final TextView itemPrice;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView oldPrice;

  @NonNull
  public final TextView productDescription;

  private CollectionListItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemImageview, @NonNull TextView itemPrice, @NonNull TextView itemTitle,
      @NonNull TextView label, @NonNull TextView oldPrice,
      @NonNull TextView productDescription) {
    this.rootView = rootView;
    this.itemImageview = itemImageview;
    this.itemPrice = itemPrice;
    this.itemTitle = itemTitle;
    this.label = label;
    this.oldPrice = oldPrice;
    this.productDescription = productDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectionListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectionListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens through addView when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.collection_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run as item_imageview, item_price, item_title, label, oldPrice, productDescription.
   * For example, if both label and oldPrice are absent, the search stops at label and only label
   * is reported.
   */
  @NonNull
  public static CollectionListItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item_imageview;
      ImageView itemImageview = rootView.findViewById(id);
      if (itemImageview == null) {
        break missingId;
      }

      id = R.id.item_price;
      TextView itemPrice = rootView.findViewById(id);
      if (itemPrice == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = rootView.findViewById(id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.oldPrice;
      TextView oldPrice = rootView.findViewById(id);
      if (oldPrice == null) {
        break missingId;
      }

      id = R.id.productDescription;
      TextView productDescription = rootView.findViewById(id);
      if (productDescription == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException after all six
      // lookups succeed.
      return new CollectionListItemLayoutBinding((RelativeLayout) rootView, itemImageview, itemPrice,
          itemTitle, label, oldPrice, productDescription);
    }
    // id holds the id of the failed lookup at this point; getResourceName maps it to a full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
