/*
 * Countdown banner block that wraps at most one CountDownBannerBlockInfo built from info. Getters
 * for text, action and dates return null when no info was present, while the state flags read the
 * first entry directly. The started and expired flags are fixed when the block is built, so they
 * reflect the clock at construction time, not at display time.
 */
package com.common.app.ui.block.model;

import com.priletor.common.utils.ObjectUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

public class CountDownBannerBlock extends BasicBlock {
    private ArrayList<CountDownBannerBlockInfo> mBlockInfos = new ArrayList<>();

    public CountDownBannerBlock(final Map<String, Object> countDownBlockInfo) {
        super(countDownBlockInfo);
        mHeight = 200;
        if(mInfo != null) {
            mBlockInfos.add(new CountDownBannerBlockInfo(mInfo));
        }
    }


    public String getBannerImageUrl() {
        if(ObjectUtil.isEmpty(mBlockInfos)) {
            return null;
        } else {
            return mBlockInfos.get(0).mImagesUrl;
        }
    }

    public String getActionValue() {
        if(ObjectUtil.isEmpty(mBlockInfos)) {
            return null;
        } else {
            return mBlockInfos.get(0).mActionValue;
        }
    }

    public String getActionType() {
        if(ObjectUtil.isEmpty(mBlockInfos)) {
            return null;
        } else {
            return mBlockInfos.get(0).mActionType;
        }
    }

    /**
     * Returns 1 when there is no info, 0 when the info has no image_url entry, and otherwise the
     * parsed ratio or its 0.75 default.
     */
    public double getBannerRatio() {
        if(ObjectUtil.isEmpty(mBlockInfos)) {
            return 1;
        } else {
            if(hasImage()) {
                return mBlockInfos.get(0).mImageSizeRatio;
            } else {
                return 0;
            }
        }
    }

    /**
     * Unlike the other getters, these three read entry 0 without an emptiness check, so they
     * require that the block had an info map.
     */
    public boolean isExpired () {
        return mBlockInfos.get(0).expired;
    }
    public boolean isStarted () {
        return mBlockInfos.get(0).started;
    }

    public boolean hasImage() {
        return mBlockInfos.get(0).hasImage;
    }


    public String getEventTitle() {
        if(ObjectUtil.isEmpty(mBlockInfos)) {
            return null;
        } else {
            return mBlockInfos.get(0).mEventTitle;
        }

    }

    public Date getEventEndDate() {
        if(ObjectUtil.isEmpty(mBlockInfos)) {
            return null;
        } else {
            return mBlockInfos.get(0).mEventFinish;
        }

    }

    public Date getEventStartDate() {
        if(ObjectUtil.isEmpty(mBlockInfos)) {
            return null;
        } else {
            return mBlockInfos.get(0).mEventStart;
        }

    }
}
