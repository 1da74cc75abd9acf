/*
 * Callback for a checkout request: a Storefront checkout on success, or a failure with no details.
 */
package com.common.app.managers.interfaces;

import com.shopify.buy3.Storefront;

public interface CheckOutCallback {
    void onResponse(Storefront.Checkout checkout);
    void onFailure();
}
