/*
 * Keeps the user's wish list in memory as a WishModel and mirrors it to the "wish_list"
 * SharedPreferences file as one Gson JSON string under the "wish" key. The shared instance loads
 * the saved JSON when it is constructed. Toggling, adding and removing change the model and then
 * rewrite the whole JSON, while clearing empties the model and removes the stored key. Toggling
 * also logs an analytics event on add and posts a refresh notification.
 */
package com.common.app.Integrations;

import android.content.Context;
import android.content.SharedPreferences;

import com.common.app.PrileTorApp;
import com.common.app.analytics.AnalyticsHelper;
import com.common.app.model.ProductModel;
import com.common.app.utils.NotificationCenter;
import com.google.gson.Gson;
import com.priletor.common.utils.ObjectUtil;

import java.util.ArrayList;

public class WishIntegration {
    private WishModel mWish;
    private static SharedPreferences mLocalWish;


    public static WishIntegration getInstance() {
        return WishIntegrationWrapper.INSTANCE;
    }

    /**
     * Holder class: INSTANCE is built on the first getInstance call, and the JVM makes that
     * creation happen once.
     */
    private static class WishIntegrationWrapper {
        private static final WishIntegration INSTANCE = new WishIntegration();

    }

    public WishIntegration() {
        mWish = new WishModel();
        // Requires PrileTorApp.onCreate to have run, since getAppContext is null before that.
        mLocalWish = PrileTorApp.getAppContext().getSharedPreferences("wish_list", Context.MODE_PRIVATE);
        syncWithLocalWish(false);
    }

    public synchronized void syncWithLocalWish(boolean isSave) {
        Gson gson = new Gson();
        if (isSave) {
            String wishsJson = gson.toJson(mWish);
            SharedPreferences.Editor editor = mLocalWish.edit();
            editor.putString("wish", wishsJson);
            // apply writes to disk in the background, while the in-memory preferences update at
            // once.
            editor.apply();
        } else {
            // With no saved string the default is empty, so the WishModel created in the
            // constructor is kept.
            String wishsJson = mLocalWish.getString("wish", "");
            if (ObjectUtil.isNotEmpty(wishsJson)) {
                mWish = gson.fromJson(wishsJson, WishModel.class);
            }
        }
    }

    public synchronized void clearLocalWish() {
        SharedPreferences.Editor editor = mLocalWish.edit();
        editor.remove("wish");
        editor.apply();
    }


    /**
     * Returns true when the product was added and false when it was removed; in both cases the
     * list is saved and listeners are told to refresh.
     */
    public boolean wishOrRemove(ProductModel product) {
        product.resetTimes();
        boolean status;
        if (!mWish.isWished(product)) {
            mWish.addWish(product);

            AnalyticsHelper.logAddItemToWishListEvent(PrileTorApp.getAppContext(), product);
            status = true;
        } else {
            mWish.removeWish(product);
            status = false;
        }
        syncWithLocalWish(true);
        NotificationCenter.postWishNEEDREFRESHNotification(PrileTorApp.getAppContext());
        return status;
    }

    public boolean isWished(ProductModel product) {
        boolean isSuccess = mWish.isWished(product);
        if (isSuccess) {
            NotificationCenter.postWishNEEDREFRESHNotification(PrileTorApp.getAppContext());
        }
        return isSuccess;
    }

    /**
     * Unlike wishOrRemove, neither this nor removeFromWish logs analytics or posts the refresh
     * notification.
     */
    public void addToWish(ProductModel product) {
        mWish.addWish(product);

        syncWithLocalWish(true);
    }

    public void removeFromWish(ProductModel product) {
        mWish.removeWish(product);
        syncWithLocalWish(true);
    }

    public void clearWish() {
        mWish.clear();
        clearLocalWish();
    }

    public ArrayList<ProductModel> readWish() {
        return mWish.getWishProducts();
    }

    public ArrayList<ProductModel> readWishForWishList(int curPage) {
        ArrayList<ProductModel> products = mWish.getWishProducts();
        ArrayList<ProductModel> showngProducts = new ArrayList<>();
        showngProducts.addAll(products);
        return showngProducts;
    }

    public boolean hasMoreWishList(int curPage) {
        return false;
    }

    public ProductModel getWishItemFromProductId(String ProductID) {
        ArrayList<ProductModel> products = mWish.getWishProducts();
        for (ProductModel product :
                products) {
            // Compares the ID's string form, so a product with ID 42 matches "42"; the first match
            // is returned, or null when none matches.
            if (product.getID().toString().equals(ProductID)) {
                return product;
            }
        }
        return null;
    }

    /**
     * Replaces only the in-memory model; the stored JSON stays until the next save.
     */
    void resetWish() {
        mWish = new WishModel();
    }
}
