/*
 * Binds an order list item layout: a CardView root holding an ImageView and three
 * CustomCompatTextView children, exposed as final fields. inflate creates the tree and hands its
 * root to bind, which finds orderDate, orderImage, orderTitle and orderTotalPrice by id in that
 * order. Only when all four are present is the binding built; the first absent id is reported by
 * resource name in a NullPointerException.
 */
package com.common.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;
import com.priletor.common.views.CustomCompatTextView;

public final class OrderListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CustomCompatTextView orderDate;

  @NonNull
  public final ImageView orderImage;

  @NonNull
  public final CustomCompatTextView orderTitle;

  @NonNull
  public final CustomCompatTextView orderTotalPrice;

  private OrderListItemBinding(@NonNull CardView rootView, @NonNull CustomCompatTextView orderDate,
      @NonNull ImageView orderImage, @NonNull CustomCompatTextView orderTitle,
      @NonNull CustomCompatTextView orderTotalPrice) {
    this.rootView = rootView;
    this.orderDate = orderDate;
    this.orderImage = orderImage;
    this.orderTitle = orderTitle;
    this.orderTotalPrice = orderTotalPrice;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the CardView itself; a given parent still provides
    // layout params, and addView attaches it only on request.
    View root = inflater.inflate(R.layout.order_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Breaking from this block leaves id on the failed lookup; if orderDate is missing, the three
    // later ids are never searched.
    missingId: {
      id = R.id.orderDate;
      CustomCompatTextView orderDate = rootView.findViewById(id);
      if (orderDate == null) {
        break missingId;
      }

      id = R.id.orderImage;
      ImageView orderImage = rootView.findViewById(id);
      if (orderImage == null) {
        break missingId;
      }

      id = R.id.orderTitle;
      CustomCompatTextView orderTitle = rootView.findViewById(id);
      if (orderTitle == null) {
        break missingId;
      }

      id = R.id.orderTotalPrice;
      CustomCompatTextView orderTotalPrice = rootView.findViewById(id);
      if (orderTotalPrice == null) {
        break missingId;
      }

      // Each field is non-null here; the root cast fails with ClassCastException if the layout is
      // not rooted in a CardView.
      return new OrderListItemBinding((CardView) rootView, orderDate, orderImage, orderTitle,
          orderTotalPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
