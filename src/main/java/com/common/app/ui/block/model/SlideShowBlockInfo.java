/*
 * Holds one slide's image address and action pair read from a string map, leaving fields null when
 * their keys are missing.
 */
package com.common.app.ui.block.model;

import java.util.Map;

import static com.common.app.ui.block.model.BlockModelConstants.ACTION_TYPE_KEY;
import static com.common.app.ui.block.model.BlockModelConstants.ACTION_VALUE_KEY;
import static com.common.app.ui.block.model.BlockModelConstants.IMAGE_URL_KEY;

class SlideShowBlockInfo{
    String mImageUrl;
    String mActionType;
    String mActionValue;

    public SlideShowBlockInfo(Map<String, String> slideShowInfo) {
        if(slideShowInfo.containsKey(IMAGE_URL_KEY)){
             mImageUrl = slideShowInfo.get(IMAGE_URL_KEY);
        }

        // Type and value are set only as a pair, so a slide with just one of them gets neither.
        if(slideShowInfo.containsKey(ACTION_TYPE_KEY) && slideShowInfo.containsKey(ACTION_VALUE_KEY)){
              mActionType = slideShowInfo.get(ACTION_TYPE_KEY );
              mActionValue = slideShowInfo.get(ACTION_VALUE_KEY);
        }

    }
}
