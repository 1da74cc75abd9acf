/*
 * Promo code block that reads the code and its title from info and returns them with empty-string
 * fallbacks.
 */
package com.common.app.ui.block.model;

import com.priletor.common.utils.ObjectUtil;

import java.util.Map;

import static com.common.app.ui.block.model.BlockModelConstants.PROMO_CODE_KEY;
import static com.common.app.ui.block.model.BlockModelConstants.PROMO_TITLE_KEY;

public class PromoCodeBlock extends BasicBlock {

    public String mPromoCode;
    public String mPromoTitle;

    public PromoCodeBlock(Map<String, Object> blockInfo) {
        super(blockInfo);
        mHeight = 60;
        // Info is required here; missing keys only leave the fields null.
        mPromoCode = (String)mInfo.get(PROMO_CODE_KEY);
        mPromoTitle = (String)mInfo.get(PROMO_TITLE_KEY);
    }

    public String getPromoCode() {
        // Null becomes an empty string, so callers can bind the result without checking for null.
        if (ObjectUtil.isNotNull(mPromoCode)) {
            return mPromoCode;
        } else {
            return "";
        }
    }

    public String getPromoTitle() {
        if (ObjectUtil.isNotNull(mPromoTitle)) {
            return mPromoTitle;
        } else {
            return "";
        }
    }
}
