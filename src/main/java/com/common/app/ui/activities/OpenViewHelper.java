/*
 * Static helpers that build the intent for a target screen and start it from the given context.
 * The product and collection overloads turn an ID into its string form and supply default flags
 * before calling the full version. Opening a collection can optionally wait for a successful
 * products request for that id.
 */
package com.common.app.ui.activities;

import android.content.Context;
import android.content.Intent;

import com.common.app.R;
import com.common.app.managers.DataManager;
import com.common.app.managers.interfaces.BaseCallback;
import com.common.app.model.CurrentUser;
import com.common.app.utils.ToastFactory;
import com.shopify.graphql.support.ID;

/**
 * Opens Intent
 */

public class OpenViewHelper {

    public static void openProduct(Context context, ID productId) {
        openProduct(context, productId.toString());
    }

    public static void openProduct(Context context, String productId) {
        openProduct(context, productId, false);
    }

    /**
     * deepLink is passed on to ProductDetailsActivity unchanged.
     */
    public static void openProduct(Context context, String productId, boolean deepLink) {
        Intent intent = ProductDetailsActivity.newIntent(context, productId, deepLink);
        context.startActivity(intent);
    }

    public static void openWeb(Context context, String url) {
        Intent intent = SimpleWebActivity.newIntent(context);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * The order-history page opens in ShopifyWebActivity with the history flag always set. The
     * current user's access token is added as customer_token only when isToken is true.
     */
    public static void openOrderHistory(Context context, String url, boolean isToken) {

        Intent intent = ShopifyWebActivity.newIntent(context);
        intent.putExtra("url", url);
        if (isToken) {
            intent.putExtra("customer_token", CurrentUser.getInstance().getAccessToken());
        }
        intent.putExtra("history", true);
        context.startActivity(intent);
    }

    public static void openCollection(Context context, ID collectionsId) {
        openCollection(context, collectionsId.toString(), false, false);
    }

    public static void openCollection(Context context, String collectionsId) {
        openCollection(context, collectionsId, false, false);
    }

    /**
     * With checkCollectionId false, the collection screen opens at once. Otherwise a products
     * request for the id must answer 200 first. Any other code goes to onFailure with the default
     * error text, so the user sees an error toast and no screen opens.
     */
    public static void openCollection(
            Context context, final String collectionsId, boolean checkCollectionId, boolean fromDeepLink) {
        if (!checkCollectionId) {
            CollectionItemsActivity.open(context, collectionsId, fromDeepLink);
            return;
        }
        DataManager.getInstance().products(collectionsId, null, false, new BaseCallback() {
            @Override
            public void onResponse(int responseCode) {
                if (responseCode == 200) {
                    CollectionItemsActivity.open(context, collectionsId, fromDeepLink);
                } else {
                    onFailure(context.getString(R.string.err_default));
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                ToastFactory.error(context, errorMessage);
            }
        });
    }
}
