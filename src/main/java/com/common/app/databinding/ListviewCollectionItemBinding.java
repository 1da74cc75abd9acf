/*
 * Binds a collection list item: a CardView root holding an AspectRespectingImageView, three
 * CustomCompatTextViews for price, sold-out text and title, and a nested CardView with its own
 * CustomCompatTextView. inflate reads the layout without attaching it, adds the root to the parent
 * only when asked, then calls bind. bind finds the six children by ID in declaration order and
 * returns a binding with them and the root, or throws naming the first absent child.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;
import com.priletor.common.views.CustomCompatTextView;
import com.tejasb.aspectrespectingimageview.AspectRespectingImageView;

public final class ListviewCollectionItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AspectRespectingImageView itemImageview;

  @NonNull
  public final CustomCompatTextView itemPrice;

  @NonNull
  public final CustomCompatTextView itemSoldoutTextview;

  @NonNull
  public final CustomCompatTextView itemTitle;

  /**
   * Found by its own ID, unlike the rating binding, where the container field is the root itself.
   */
  @NonNull
  public final CardView quickAddButtonContainer;

  @NonNull
  public final CustomCompatTextView quickAddTextview;

  /**
   * Four parameters share the CustomCompatTextView type, so swapping price, sold-out text, title
   * or quick-add text here or at the call in bind still compiles but binds the wrong view.
   */
  private ListviewCollectionItemBinding(@NonNull CardView rootView,
      @NonNull AspectRespectingImageView itemImageview, @NonNull CustomCompatTextView itemPrice,
      @NonNull CustomCompatTextView itemSoldoutTextview, @NonNull CustomCompatTextView itemTitle,
      @NonNull CardView quickAddButtonContainer, @NonNull CustomCompatTextView quickAddTextview) {
    this.rootView = rootView;
    this.itemImageview = itemImageview;
    this.itemPrice = itemPrice;
    this.itemSoldoutTextview = itemSoldoutTextview;
    this.itemTitle = itemTitle;
    this.quickAddButtonContainer = quickAddButtonContainer;
    this.quickAddTextview = quickAddTextview;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  public static ListviewCollectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListviewCollectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned; when attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.listview_collection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListviewCollectionItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run image, price, sold-out text, title, quick-add container, quick-add text; each
    // sets id first, so the exception names the first absent one. If the title and the quick-add
    // text are both absent, only the title is reported.
    missingId: {
      id = R.id.item_imageview;
      // The cast throws ClassCastException if the view under this ID is not an
      // AspectRespectingImageView.
      AspectRespectingImageView itemImageview = (AspectRespectingImageView) rootView.findViewById(id);
      if (itemImageview == null) {
        break missingId;
      }

      id = R.id.item_price;
      CustomCompatTextView itemPrice = (CustomCompatTextView) rootView.findViewById(id);
      if (itemPrice == null) {
        break missingId;
      }

      id = R.id.item_soldout_textview;
      CustomCompatTextView itemSoldoutTextview = (CustomCompatTextView) rootView.findViewById(id);
      if (itemSoldoutTextview == null) {
        break missingId;
      }

      id = R.id.item_title;
      CustomCompatTextView itemTitle = (CustomCompatTextView) rootView.findViewById(id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.quick_add_button_container;
      CardView quickAddButtonContainer = (CardView) rootView.findViewById(id);
      if (quickAddButtonContainer == null) {
        break missingId;
      }

      id = R.id.quick_add_textview;
      CustomCompatTextView quickAddTextview = (CustomCompatTextView) rootView.findViewById(id);
      if (quickAddTextview == null) {
        break missingId;
      }

      // Argument order must match the constructor; the root is cast to CardView only after all six
      // lookups have succeeded.
      return new ListviewCollectionItemBinding((CardView) rootView, itemImageview, itemPrice,
          itemSoldoutTextview, itemTitle, quickAddButtonContainer, quickAddTextview);
    }
    // Reached only through a break, with id holding the missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
