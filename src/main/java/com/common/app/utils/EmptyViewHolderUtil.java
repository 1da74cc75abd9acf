/*
 * Switches a screen into an empty state. The public method picks an image and title for the given
 * EmptyViewType. The private overload then shows the placeholder, colors its button and makes it
 * finish the activity. Finally it hides the content views passed in.
 */
package com.common.app.utils;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.common.app.R;
import com.priletor.common.utils.ObjectUtil;

public class EmptyViewHolderUtil {

    public enum EmptyViewType {
        NO_PRODUCTS, NO_ORDERS, NO_WISH, NO_PAGE, NO_NOTIFICATION, NOT_FOUND_PRODUCT
    }

    /**
     * A null placeholder skips showing and button wiring but still hides the views; a null
     * activity leaves the button uncolored and without a click action.
     */
    private static void showEmptyHolderView(Activity activity, View placeholderView, View... visibleViews) {
        if (ObjectUtil.isNotNull(placeholderView)) {
            placeholderView.setVisibility(View.VISIBLE);
            if (ObjectUtil.isNotNull(activity)) {
                CardView button = placeholderView.findViewById(R.id.empty_placeholder_button);
                if (ObjectUtil.isNotNull(button)) {
                    button.setCardBackgroundColor(CommonUtils.getButtonColor());
                    // Tapping the placeholder button closes the whole activity rather than only
                    // the empty state.
                    button.setOnClickListener(v -> activity.finish());
                }
            }
        }
        // Each passed view is set to GONE; with no views, only the placeholder changes.
        if (ObjectUtil.isNotEmpty(visibleViews)) {
            for (View view : visibleViews) {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reads children of placeholderView directly, so the placeholder must be non-null and hold
     * empty_placeholder_iv and empty_placeholder_title. A null type matches no branch, which
     * leaves the image and title as they were while the placeholder is still shown.
     */
    public static void showEmptyHolderView(Activity activity, View placeholderView, EmptyViewType type, View... visibleViews) {
        ImageView emptyImageView = placeholderView.findViewById(R.id.empty_placeholder_iv);
        TextView title = placeholderView.findViewById(R.id.empty_placeholder_title);

        if (type == EmptyViewType.NO_ORDERS) {
            emptyImageView.setImageResource(R.drawable.ic_no_orders_140dp);
            title.setText(R.string.lbl_no_orders);
        } else if (type == EmptyViewType.NO_WISH) {
            emptyImageView.setImageResource(R.drawable.ic_no_wishlist_140dp);
            title.setText(R.string.lbl_no_wish);
        } else if (type == EmptyViewType.NO_PRODUCTS) {
            emptyImageView.setImageResource(R.drawable.ic_no_products_140dp);
            title.setText(R.string.lbl_no_products);
        } else if (type == EmptyViewType.NO_PAGE) {
            emptyImageView.setImageResource(R.drawable.ic_no_link_page_140dp);
            title.setText(R.string.lbl_not_found_page);
        } else if (type == EmptyViewType.NO_NOTIFICATION) {
            emptyImageView.setImageResource(R.drawable.ic_no_notifications_62dp);
            title.setText(R.string.lbl_no_notifications);
        } else if (type == EmptyViewType.NOT_FOUND_PRODUCT) {
            emptyImageView.setImageResource(R.drawable.ic_no_found_product_140dp);
            title.setText(R.string.lbl_not_found_product);
        }

        showEmptyHolderView(activity, placeholderView, visibleViews);
    }

}
