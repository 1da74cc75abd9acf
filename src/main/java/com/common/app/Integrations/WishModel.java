/*
 * Keeps the wish list as an ordered list in which no two products share an id. Adding, removing
 * and lookup all go through one linear scan that compares ids as strings.
 */
package com.common.app.Integrations;

import com.common.app.model.ProductModel;

import java.util.ArrayList;

/**
 * The wished products in the order they were added; kept as JSON by WishIntegration. A product is
 * matched by its id.
 */
public class WishModel {
    private ArrayList<ProductModel> mWishProducts = new ArrayList<>();

    public boolean isWished(ProductModel product) {
        return indexOf(product) >= 0;
    }

    public void addWish(ProductModel product) {
        if (!isWished(product)) {
            mWishProducts.add(product);
        }
    }

    public void removeWish(ProductModel product) {
        int index = indexOf(product);
        if (index >= 0) {
            mWishProducts.remove(index);
        }
    }

    public void clear() {
        mWishProducts.clear();
    }

    public ArrayList<ProductModel> getWishProducts() {
        return mWishProducts;
    }

    /**
     * Ids are compared through toString, so two separate ProductModel objects for the same product
     * match. Returns the first match or -1, and callers test the result with >= 0.
     */
    private int indexOf(ProductModel product) {
        String id = product.getID().toString();
        for (int i = 0; i < mWishProducts.size(); i++) {
            if (mWishProducts.get(i).getID().toString().equals(id)) {
                return i;
            }
        }
        return -1;
    }
}
