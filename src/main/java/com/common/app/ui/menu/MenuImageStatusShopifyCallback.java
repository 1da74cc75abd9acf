/*
 * Reports true when fetched menu images entered the cache, otherwise false.
 */
package com.common.app.ui.menu;

public interface MenuImageStatusShopifyCallback {
    void onCombinedMenuCollectionImagesDataChanged(boolean status);
}
