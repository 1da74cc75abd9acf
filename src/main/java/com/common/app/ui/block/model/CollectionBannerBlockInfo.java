/*
 * Plain holder for one collection banner's title, image address and collection id, read from a
 * string map.
 */
package com.common.app.ui.block.model;

import java.util.Map;

import static com.common.app.ui.block.model.BlockModelConstants.IMAGE_URL_KEY;
import static com.common.app.ui.block.model.BlockModelConstants.TITLE_KEY;

class CollectionBannerBlockInfo{
    String mTitle;
    String mImagesUrl;
    String mCollectionId;
    /**
     * The id is read under the literal key id rather than a shared constant; a missing entry
     * leaves mCollectionId null.
     */
    static String mCollectionIdKey = "id";
    public  CollectionBannerBlockInfo(Map<String, String> collectionInfo) {
        mTitle = collectionInfo.get(TITLE_KEY);
        mImagesUrl = collectionInfo.get(IMAGE_URL_KEY);
        mCollectionId = collectionInfo.get(mCollectionIdKey);
    }

    public String getTitle() {
        return mTitle;
    }

    public String getImageUrl() {
        return mImagesUrl;
    }
}
