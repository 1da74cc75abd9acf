/*
 * Receives the fetched map of collection id to image, which may be null.
 */
package com.common.app.ui.menu;

import java.util.HashMap;

public interface OnShopifyMenuCallback {
    void onShopifyMenuCollectionLoadResponse(HashMap<String, String> imageCallback);

}
