package com.priletor.extensions.review.providers.stamped.models;

/**
 * One entry of the product id list of the Stamped badge request.
 */
public class ProductId {
    private String productId;

    public ProductId(String productId) {
        this.productId = productId;
    }
}
