/*
 * Parses one countdown banner's image, action, ratio, title and event window from a map. Start and
 * finish Firebase Timestamps are converted to Dates and compared with the current time once, in
 * the constructor, to set started and expired.
 */
package com.common.app.ui.block.model;

import com.google.firebase.Timestamp;

import java.util.Date;
import java.util.Map;

import static com.common.app.ui.block.model.BlockModelConstants.ACTION_TYPE_KEY;
import static com.common.app.ui.block.model.BlockModelConstants.ACTION_VALUE_KEY;
import static com.common.app.ui.block.model.BlockModelConstants.EVENT_FINISH_KEY;
import static com.common.app.ui.block.model.BlockModelConstants.EVENT_START_KEY;
import static com.common.app.ui.block.model.BlockModelConstants.EVENT_TITLE_KEY;
import static com.common.app.ui.block.model.BlockModelConstants.IMAGE_URL_KEY;
import static com.common.app.ui.block.model.BlockModelConstants.RATIO_KEY;

class CountDownBannerBlockInfo {
    String mImagesUrl;
    double mImageSizeRatio = 0.75;
    String mActionType;
    String mActionValue;
    Date mEventStart;
    Date mEventFinish;
    String mEventTitle;
    /**
     * Defaults: without a start entry the event counts as started, and without a finish entry it
     * never counts as expired.
     */
    boolean expired = false;
    boolean started = true;
    /**
     * Cleared only when the image_url key is absent; a key that is present with a null value still
     * counts as an image.
     */
    boolean hasImage = true;
    public CountDownBannerBlockInfo(Map<String, Object> countDownInfo) {
         if(countDownInfo.containsKey(IMAGE_URL_KEY)){
             mImagesUrl = (String) countDownInfo.get(IMAGE_URL_KEY);
        } else {
             hasImage = false;
         }

         // Action type and value are taken only when both keys exist; otherwise both stay null.
         if(countDownInfo.containsKey(ACTION_TYPE_KEY) && countDownInfo.containsKey(ACTION_VALUE_KEY)){
             mActionType = (String) countDownInfo.get(ACTION_TYPE_KEY);
             mActionValue = (String) countDownInfo.get(ACTION_VALUE_KEY);
        }

        if(countDownInfo.containsKey(RATIO_KEY)) {
            // Converting through String.valueOf accepts a number or numeric text, so 0.5 and "0.5"
            // both give 0.5; non-numeric text throws NumberFormatException.
            mImageSizeRatio =  Double.parseDouble(String.valueOf(countDownInfo.get(RATIO_KEY)));
        }

        if(countDownInfo.containsKey(EVENT_TITLE_KEY)) {
            mEventTitle = countDownInfo.get(EVENT_TITLE_KEY).toString();
        }

        if(countDownInfo.containsKey(EVENT_START_KEY)) {
            mEventStart = ((Timestamp)countDownInfo.get(EVENT_START_KEY)).toDate();
            Date today = new Date();

            // A start time at or before now counts as started; a start one second in the future
            // gives started false.
            if((mEventStart.getTime() - today.getTime()) <=0 ) {
                 started = true;
             }
             else {
                 started = false;
             }
        }

        if(countDownInfo.containsKey(EVENT_FINISH_KEY)) {
            mEventFinish = ((Timestamp)countDownInfo.get(EVENT_FINISH_KEY)).toDate();
            Date today = new Date();

            // A finish strictly after now means not expired; a finish exactly equal to now already
            // counts as expired.
            if((mEventFinish.getTime() - today.getTime()) > 0 ) {
                expired = false;
            }
            else {
                expired = true;
            }
        }
    }
}
