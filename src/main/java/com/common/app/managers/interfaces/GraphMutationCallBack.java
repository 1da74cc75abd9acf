package com.common.app.managers.interfaces;

import com.shopify.buy3.GraphCall;
import com.shopify.buy3.GraphError;
import com.shopify.buy3.GraphResponse;
import com.shopify.buy3.Storefront;

/**
 * Receives the answer of a Storefront mutation, on the client's background thread.
 */
public interface GraphMutationCallBack extends GraphCall.Callback<Storefront.Mutation> {
    void onResponse(GraphResponse<Storefront.Mutation> response);
    void onFailure(GraphError error);
}
