package com.common.app.service;

/**
 * Result of looking up the preview shop of an admin: the shop URL and its storefront access
 * token, each null when not found.
 */
public interface PreviewShopSearchCompleteListener {
    void PreviewShopSearchComplete(boolean status, String apiUrl, String apiKey);
}
