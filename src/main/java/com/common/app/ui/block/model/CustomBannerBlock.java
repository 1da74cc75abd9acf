/*
 * Single-image banner block. When info exists it builds one CustomBannerBlockInfo, and each getter
 * reads that first entry or returns a fallback when info was absent.
 */
package com.common.app.ui.block.model;

import com.priletor.common.utils.ObjectUtil;

import java.util.ArrayList;
import java.util.Map;

public class CustomBannerBlock extends BasicBlock {
    ArrayList<CustomBannerBlockInfo> mBlockInfos = new ArrayList<>();

    public CustomBannerBlock(final Map<String, Object> bannerBlockInfo) {
        super(bannerBlockInfo);
        mHeight = 200;
        if(mInfo != null) {
                    CustomBannerBlockInfo blockInfo = new CustomBannerBlockInfo(mInfo);
                 mBlockInfos.add(blockInfo);
        }
    }

    /**
     * Returns null both when there is no info and when the info lacks image_url.
     */
    public String getBannerImage() {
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
     * Returns 1 without info; with info, the value is the parsed ratio or the 0.75 default from
     * CustomBannerBlockInfo.
     */
    public double getBannerRatio() {
        if(ObjectUtil.isEmpty(mBlockInfos)) {
            return 1;
        } else {
            return mBlockInfos.get(0).mImageSizeRatio;
        }
    }
}
