/*
 * Reads an optional image address, action pair and size ratio from a banner map, and keeps the
 * defaults for any missing keys.
 */
package com.common.app.ui.block.model;

import java.util.Map;

import static com.common.app.ui.block.model.BlockModelConstants.ACTION_TYPE_KEY;
import static com.common.app.ui.block.model.BlockModelConstants.ACTION_VALUE_KEY;
import static com.common.app.ui.block.model.BlockModelConstants.IMAGE_URL_KEY;
import static com.common.app.ui.block.model.BlockModelConstants.RATIO_KEY;

class CustomBannerBlockInfo {
    String mImagesUrl;
    /**
     * Kept when the map has no ratio entry.
     */
    double mImageSizeRatio = 0.75;
    String mActionType;
    String mActionValue;

    public CustomBannerBlockInfo(Map<String, Object> customBannerInfo) {
         if(customBannerInfo.containsKey(IMAGE_URL_KEY)){
             mImagesUrl = (String) customBannerInfo.get(IMAGE_URL_KEY);
        }

         // Both action keys must exist for either field to be set, so a type or value on its own
         // is ignored.
         if(customBannerInfo.containsKey(ACTION_TYPE_KEY) && customBannerInfo.containsKey(ACTION_VALUE_KEY)){
             mActionType = (String) customBannerInfo.get(ACTION_TYPE_KEY);
             mActionValue = (String) customBannerInfo.get(ACTION_VALUE_KEY);
        }

        if(customBannerInfo.containsKey(RATIO_KEY)) {
            // The value is turned into a string and then parsed, so numeric and text values both
            // work; for example, a Long 2 becomes 2.0.
            mImageSizeRatio =  Double.parseDouble(String.valueOf(customBannerInfo.get(RATIO_KEY)));
        }
    }
}
