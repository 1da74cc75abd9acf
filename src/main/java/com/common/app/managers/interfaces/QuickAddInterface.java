package com.common.app.managers.interfaces;

import com.common.app.model.ProductModel;

/**
 * Implemented by a screen whose product list offers a quick add to cart button.
 */
public interface QuickAddInterface {
    void quickAddToCart(ProductModel product);
}
