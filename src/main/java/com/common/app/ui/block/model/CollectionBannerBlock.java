/*
 * Banner block holding several collection banners parsed from the info list, plus collection
 * models attached later. The constructor turns each map in the banner info list into a
 * CollectionBannerBlockInfo. getCollectionIds exposes their ids so a caller can fetch collection
 * data and pass each result back through addCollectionInfo.
 */
package com.common.app.ui.block.model;

import com.common.app.model.SingleCollectionModel;
import com.priletor.common.utils.ObjectUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import static com.common.app.ui.block.model.BlockModelConstants.COLLECTION_BANNER_INFO_KEY;

public class CollectionBannerBlock extends BasicBlock {

    ArrayList<CollectionBannerBlockInfo> mBannerInfoList = new ArrayList<>();
    ArrayList<SingleCollectionModel> mCollectionInfos = new ArrayList<>();

    public CollectionBannerBlock(Map<String, Object> block) {
        super(block);
        mHeight = 250;
        if(mInfo != null) {
            // Once info exists, this list entry must be present because it is iterated directly,
            // and each element must be a map of strings.
            final ArrayList collectionList = (ArrayList) mInfo.get(COLLECTION_BANNER_INFO_KEY);
            for (final Iterator iter = collectionList.iterator(); iter.hasNext(); ) {
                final Map<String, String> collInfo = (Map<String, String>)iter.next();
                mBannerInfoList.add(new CollectionBannerBlockInfo(collInfo));
            }
        }
    }

    public int getCount() {
        return mBannerInfoList.size();
    }

    public CollectionBannerBlockInfo getBannerInfo(int index) {
        return mBannerInfoList.get(index);
    }

    /**
     * Ids come out in the same order as the banners; a banner without an id entry contributes
     * null.
     */
    public ArrayList<String> getCollectionIds() {
        final ArrayList<String> idList = new ArrayList<>();
       for(final CollectionBannerBlockInfo collectionInfo: mBannerInfoList) {
          idList.add(collectionInfo.mCollectionId);
       }

       return idList;
    }

    /**
     * Null models are dropped, so getCollectionInfos can be shorter than getCount, and its indices
     * need not line up with the banners.
     */
    public void addCollectionInfo(SingleCollectionModel collectionInfo) {
        if(ObjectUtil.isNotNull(collectionInfo)) {
            mCollectionInfos.add(collectionInfo);
        }
    }

    public ArrayList<SingleCollectionModel> getCollectionInfos(){
        return mCollectionInfos;
    }
}
