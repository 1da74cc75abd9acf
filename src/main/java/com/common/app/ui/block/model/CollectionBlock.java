/*
 * Block showing a single collection. The constructor reads the collection id, display type and
 * optional item count from info and derives a height from them. The collection's model is attached
 * later through setCollectionInfo. Until then, the title and image getters return empty strings
 * and getSingleCollectionModel returns null.
 */
package com.common.app.ui.block.model;

import com.common.app.model.SingleCollectionModel;
import com.priletor.common.utils.ObjectUtil;

import java.util.Map;

import static com.common.app.ui.block.model.BlockModelConstants.COLLECTION_DISPLAY_TYPE_CAROUSEL_KEY;
import static com.common.app.ui.block.model.BlockModelConstants.COLLECTION_DISPLAY_TYPE_HORIZONTAL_KEY;
import static com.common.app.ui.block.model.BlockModelConstants.COLLECTION_DISPLAY_TYPE_KEY;
import static com.common.app.ui.block.model.BlockModelConstants.COLLECTION_DISPLAY_TYPE_VERTICAL_KEY;
import static com.common.app.ui.block.model.BlockModelConstants.COLLECTION_ID_KEY;
import static com.common.app.ui.block.model.BlockModelConstants.COLLECTION_ITEM_COUNT_KEY;

public class CollectionBlock extends BasicBlock {

    SingleCollectionModel mSingleCollectonInfo;
    String mDisplayType;
    /**
     * -1 marks an absent item count; both the height logic and isVerticalDoubleRowType depend on
     * this sentinel.
     */
    long mItemCount = -1;
    String mCollectionId;

    public CollectionBlock(Map<String, Object> blockInfo) {
        super(blockInfo);
        mHeight = 271;
        // Unlike the banner blocks, info is dereferenced here without a null check, so this block
        // needs an info map.
        mCollectionId = (String)mInfo.get(COLLECTION_ID_KEY);
        mDisplayType= (String )mInfo.get(COLLECTION_DISPLAY_TYPE_KEY);
        mSingleCollectonInfo =  null;
        if(mInfo.containsKey(COLLECTION_ITEM_COUNT_KEY)) {
            mItemCount = (long) mInfo.get(COLLECTION_ITEM_COUNT_KEY);
        }

        //set height
        if(mDisplayType.equalsIgnoreCase(COLLECTION_DISPLAY_TYPE_VERTICAL_KEY)) {
            // Example: vertical with item_count 4 gives 550, with item_count 6 gives 303, and with
            // no count gives 295.
            if(mItemCount > -1) {
                //2x2 type
                 if(mItemCount == 4) {
                    mHeight = 550;
                 } else {
                     mHeight = 303;
                 }
            } else {
                mHeight = 295;
            }

        } else if(mDisplayType.equalsIgnoreCase(COLLECTION_DISPLAY_TYPE_HORIZONTAL_KEY)) {
                      mHeight = 273;
        } else if(mDisplayType.equalsIgnoreCase(COLLECTION_DISPLAY_TYPE_CAROUSEL_KEY)) {
            mHeight = 422;
        }
    }

    public String getTitle() {
          if(ObjectUtil.isNotNull(mSingleCollectonInfo)) {
            return mSingleCollectonInfo.getTitle();
          } else {
              return "";
          }
    }

    public String getId() {
        return mCollectionId;
    }

    public void setCollectionInfo(SingleCollectionModel singleInfo) {
        mSingleCollectonInfo = singleInfo;
    }

    public String getDisplayType() {
        return mDisplayType;
    }

    /**
     * True for a count of 4 whatever the display type, and false when the count is absent (-1).
     */
    public boolean isVerticalDoubleRowType() {
        return mItemCount==4;
    }

    public String getCollectionTitle() {
        if(ObjectUtil.isNotNull(mSingleCollectonInfo)) {
            return mSingleCollectonInfo.getTitle();

        } else {
            return "";
        }
    }

    public String getCollectionImage() {
        if(ObjectUtil.isNotNull(mSingleCollectonInfo)) {
            return mSingleCollectonInfo.getImage();

        } else {
            return "";
        }
    }

    /**
     * Requires the attached model to have at least one preview product with at least one image,
     * since index 0 of each is used.
     */
    public String getFirstProductImageUrl() {
        if(ObjectUtil.isNotNull(mSingleCollectonInfo)) {
            return mSingleCollectonInfo.getPreviewProducts().get(0).getImages()[0];
        } else {
             return "";
        }
    }

    public SingleCollectionModel getSingleCollectionModel() {
        if(ObjectUtil.isNotNull(mSingleCollectonInfo)) {
            return mSingleCollectonInfo;

        } else {
            return null;
        }
    }
}
