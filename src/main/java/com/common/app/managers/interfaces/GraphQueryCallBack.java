package com.common.app.managers.interfaces;

import com.shopify.buy3.GraphCall;
import com.shopify.buy3.GraphError;
import com.shopify.buy3.GraphResponse;
import com.shopify.buy3.Storefront;

/**
 * Receives the answer of a Storefront query, on the client's background thread.
 */
public interface GraphQueryCallBack extends GraphCall.Callback<Storefront.QueryRoot> {
    void onResponse(GraphResponse<Storefront.QueryRoot> response);
    void onFailure(GraphError error);
}
