package com.priletor.extensions.review.providers.stamped.models;

import java.util.List;

/**
 * Gson body of the Stamped badge request. Field names are the JSON keys.
 */
public class ReviewSummaryRequest {
    private String apiKey;
    private String storeUrl;
    private List<ProductId> productIds;

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setStoreUrl(String storeUrl) {
        this.storeUrl = storeUrl;
    }

    public void setProductIds(List<ProductId> productIds) {
        this.productIds = productIds;
    }
}
