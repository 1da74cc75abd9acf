/*
 * Slideshow block. Each map in the info slideshow list becomes a SlideShowBlockInfo, and the
 * index-based getters return that slide's image and action. The slide count sets which indices are
 * valid, and the size ratio is read separately from info with a 0.75 default.
 */
package com.common.app.ui.block.model;

import com.priletor.common.utils.ObjectUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import static com.common.app.ui.block.model.BlockModelConstants.SLIDESHOW_INFO_KEY;
import static com.common.app.ui.block.model.BlockModelConstants.SLIDESHOW_SIZE_RATIO_KEY;

public class SlideShowBlock extends BasicBlock {

    ArrayList<SlideShowBlockInfo> mSlideShowInfoList = new ArrayList<> ();
    double mSlideShowSizeRatio = 0.75;

    public SlideShowBlock(Map<String, Object> block) {
        super(block);
        mHeight = 200;
        if(mInfo != null) {
            // Once info exists, the slideshow list must be present because it is iterated
            // directly; each element must be a string map.
            final ArrayList slideShowList = (ArrayList) mInfo.get(SLIDESHOW_INFO_KEY);
            for (final Iterator iter = slideShowList.iterator(); iter.hasNext(); ) {
                final Map<String, String> slideShowInfo = (Map<String, String>)iter.next();
                mSlideShowInfoList.add(new SlideShowBlockInfo(slideShowInfo));
            }
        }
        // Calling toString and then parsing accepts numeric or text ratios, for example 0.5625
        // stored as a number or as text.
        if(mInfo != null && mInfo.containsKey(SLIDESHOW_SIZE_RATIO_KEY)) {
            mSlideShowSizeRatio = Double.parseDouble(mInfo.get(SLIDESHOW_SIZE_RATIO_KEY).toString());
        }
    }

    /**
     * Returns null for an empty slideshow, but on a non-empty one any index outside 0 to count
     * minus 1 throws IndexOutOfBoundsException.
     */
    public String getSlideShowImage(int index) {
          if(ObjectUtil.isEmpty(mSlideShowInfoList)) {
              return null;
          } else {
              return mSlideShowInfoList.get(index).mImageUrl;
          }
    }

    public String getActionValue(int index) {
          if(ObjectUtil.isEmpty(mSlideShowInfoList)) {
              return null;
          } else {
              return mSlideShowInfoList.get(index).mActionValue;
          }
    }

    public String getActionType(int index) {
          if(ObjectUtil.isEmpty(mSlideShowInfoList)) {
              return null;
          } else {
              return mSlideShowInfoList.get(index).mActionType;
          }
    }

    public double getSlideShowRatio() {
        return mSlideShowSizeRatio;
    }

    /**
     * Callers should bound their indices by this count before using the index-based getters.
     */
    public int getSlideShowCount() {
        if(ObjectUtil.isEmpty(mSlideShowInfoList)) {
            return 0;
        } else {
            return mSlideShowInfoList.size();
        }
    }
}
