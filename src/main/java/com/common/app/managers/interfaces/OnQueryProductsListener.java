/*
 * Callback for a product query: a response code with a ProductModel list, or an error message on
 * failure.
 */
package com.common.app.managers.interfaces;

import com.common.app.model.ProductModel;

import java.util.ArrayList;

public interface OnQueryProductsListener {
    void onResponse(int responseCode, ArrayList<ProductModel> products);
    void onFailure(String errorMessage);
}
