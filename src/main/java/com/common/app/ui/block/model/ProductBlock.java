/*
 * Block for one product. The constructor reads the product id and a marketing title from info, and
 * the full product model is attached later with setProductInfo. Before that, the title and price
 * getters return null and getImage returns a fixed fallback image address.
 */
package com.common.app.ui.block.model;

import com.common.app.model.SingleProductModel;
import com.priletor.common.utils.ObjectUtil;

import java.math.BigDecimal;
import java.util.Map;

import static com.common.app.ui.block.model.BlockModelConstants.PRODUCT_ID_KEY;
import static com.common.app.ui.block.model.BlockModelConstants.TITLE_KEY;

public class ProductBlock extends BasicBlock {

    public SingleProductModel mSingleProductInfo;
    String mProductMarketingTitle;
    String mProductId;

    public ProductBlock(Map<String, Object> blockInfo) {
        super(blockInfo);
        mHeight = 360;
        // Info is used without a null check, so this block needs an info map.
        mProductId = (String)mInfo.get(PRODUCT_ID_KEY);
        mProductMarketingTitle = (String)mInfo.get(TITLE_KEY);
    }

    public void setProductInfo(SingleProductModel productInfo) {
        mSingleProductInfo = productInfo;
    }

    public String getMarketingTitle() {
        return mProductMarketingTitle;
    }

    public String getProductId() {
        return mProductId;
    }

    public String getProductTitle() {
        if(ObjectUtil.isNotNull(mSingleProductInfo)) {
            return mSingleProductInfo.getTitle();
        }
        return  null;
    }

    public String getImage() {
        if(ObjectUtil.isNotNull(mSingleProductInfo)) {
            // Uses the first image, so an attached product must have at least one.
            return mSingleProductInfo.getImages()[0];
        } else {
            return "https://firebasestorage.googleapis.com/v0/b/sample-store.example/o/common%2Fplaceholder%2Fno_image.png?alt=media&token=STORAGE_TOKEN_PLACEHOLDER";
        }
    }

    public BigDecimal getProductPrice() {
        if(ObjectUtil.isNotNull(mSingleProductInfo)) {
            // Both price getters read the first variant, so an attached product needs at least one
            // variant.
            return mSingleProductInfo.getVariants().get(0).getPrice();
        }
        return null;
    }

    public BigDecimal getProductOldPrice() {
        if(ObjectUtil.isNotNull(mSingleProductInfo)) {
            return mSingleProductInfo.getVariants().get(0).getOldPrice();
        }
        return null;
    }
}
