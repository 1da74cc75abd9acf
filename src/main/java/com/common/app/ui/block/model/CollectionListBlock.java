/*
 * Block listing several collections. The id list is taken from info as it is, and the collection
 * models fetched for those ids are appended one by one through addCollectionInfo.
 */
package com.common.app.ui.block.model;

import com.common.app.model.SingleCollectionModel;
import com.priletor.common.utils.ObjectUtil;

import java.util.ArrayList;
import java.util.Map;

import static com.common.app.ui.block.model.BlockModelConstants.COLLECTION_IDS_KEY;

public class CollectionListBlock extends BasicBlock {

    ArrayList<String> mCollectionIds ;
    ArrayList<SingleCollectionModel> mCollectionInfos = new ArrayList<>();

    public CollectionListBlock(Map<String, Object> blockInfo) {
        super(blockInfo);
        mHeight = 124;
        // The list object from the map is stored by reference, so it is the same list the source
        // map holds; a missing key leaves it null.
        mCollectionIds = (ArrayList<String>)mInfo.get(COLLECTION_IDS_KEY);
    }

    public ArrayList<String> getCollectionIds() {
       if(ObjectUtil.isNotNull(mCollectionIds)) {
            return mCollectionIds;
       } else {
           return null;
       }
    }

    /**
     * Null models are skipped, so the collections list can hold fewer entries than there are ids.
     */
    public void addCollectionInfo(SingleCollectionModel singleInfo) {
        if(ObjectUtil.isNotNull(singleInfo)) {
            mCollectionInfos.add(singleInfo);
        }
    }

    public ArrayList<SingleCollectionModel> getCollections() {
        if(ObjectUtil.isNotNull(mCollectionInfos)) {
            return mCollectionInfos;
        } else {
            return null;
        }
    }
}
