package com.common.app.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Patterns;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.common.app.PrileTorApp;
import com.common.app.R;
import com.common.app.managers.DataManagerHelper;
import com.common.app.model.ProductModel;
import com.common.app.model.SingleProductModel;
import com.priletor.common.utils.NLogger;
import com.priletor.common.utils.ObjectUtil;

/**
 * App-wide helpers: the shop's design colours, logo and cart icon, sold-out checks, list ids and
 * small views.
 */
public class CommonUtils {

    /**
     * Sort orders of a collection's products. R.array.sort_options lists its entries in this
     * order, since the sort dialog's index is used as the ordinal.
     */
    public enum CoollectionSortType {
        collectionDefault,
        priceLowToHigh,
        priceHighToLow,
        titleAToZ,
        titleZToA,
        newToOld,
        oldToNew
    }

    public static int getPrimaryColor() {
        return DataManagerHelper.getInstance().getAppColor(true);
    }

    public static int getAccentColor() {
        return DataManagerHelper.getInstance().getAppColor(false);
    }

    public static int getButtonColor() {
        return DataManagerHelper.getInstance().getButtonAppColor();
    }

    public static String getLogoImage() {
        return DataManagerHelper.getInstance().getShopLogoUrl();
    }

    /**
     * The cart icon that the design names: "cart" gives the cart, anything else the bag. Each call
     * gives its own drawable, so a colour filter on it stays local.
     */
    public static Drawable getCartIcon() {
        String name = DataManagerHelper.getInstance().getCartIconName();
        int iconId = "cart".equalsIgnoreCase(name) ? R.drawable.ic_shopping_cart_24dp : R.drawable.ic_shopping_bag_24dp;
        return ContextCompat.getDrawable(PrileTorApp.getAppContext(), iconId).mutate();
    }

    public static boolean isSoldOut(ProductModel product) {
        return !product.isAvailableForSale();
    }

    /**
     * Sold out when no variant is available for sale.
     */
    public static boolean isSoldOut(SingleProductModel product) {
        for (SingleProductModel.ProductVariantModel variant : product.getVariants()) {
            if (variant.isAvailableForSale()) {
                return false;
            }
        }
        return true;
    }

    /**
     * A stable 64-bit id for a string (FNV-1a), for adapters with stable ids.
     */
    public static long getUniqueId(String value) {
        long hash = 0xcbf29ce484222325L;
        for (int i = 0; i < value.length(); i++) {
            hash ^= value.charAt(i);
            hash *= 0x100000001b3L;
        }
        return hash;
    }

    public static boolean isNotEmpty(String value) {
        return ObjectUtil.isNotEmpty(value);
    }

    public static boolean isEmailValid(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * One line of a cart item's options, such as "Size: M".
     */
    public static LinearLayout createItemOptionView(String text, Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        TextView textView = new TextView(context);
        textView.setText(text);
        layout.addView(textView);
        return layout;
    }

    /**
     * The option line of an item that is no longer available, in red like its title.
     */
    public static LinearLayout createUnAvailableItemOptionView(String text, Context context) {
        LinearLayout layout = createItemOptionView(text, context);
        ((TextView) layout.getChildAt(0)).setTextColor(Color.RED);
        return layout;
    }

    public static long startShopifyAPiCall() {
        return System.currentTimeMillis();
    }

    public static void measureShopifyApiResponseTime(long startTime, String callName) {
        NLogger.d(callName + " answered in " + (System.currentTimeMillis() - startTime) + " ms");
    }
}
