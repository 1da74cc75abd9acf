/*
 * Callback that receives a list of Storefront product variants in one response.
 */
package com.common.app.managers.interfaces;

import com.shopify.buy3.Storefront;

import java.util.ArrayList;

public interface OnQueryProductVariantsListener {
    void onResponse(ArrayList<Storefront.ProductVariant> variant);
}
