/*
 * Keeps a process-wide cache of collection id to image URL and fills it from Shopify for menu rows
 * that lack images. gatherCollectionImageForMenu removes duplicate ids, converts them to GraphQL
 * IDs, asks DataManager for images, merges any returned map into the cache and reports to the
 * callback. Adapters read the cache again when their rows rebind.
 */
package com.common.app.ui.menu;

import com.common.app.managers.DataManager;
import com.priletor.common.utils.NLogger;
import com.priletor.common.utils.ObjectUtil;
import com.shopify.graphql.support.ID;
import com.shopify.graphql.support.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

public class MenuCollectionManager {
    private static final MenuCollectionManager INSTANCE = new MenuCollectionManager();
    HashMap<String, String> customCollectionImagePerId = new HashMap<>();


    public MenuCollectionManager() {
    }

    public static MenuCollectionManager getInstance() {
        return INSTANCE;
    }


    /**
     * Keeps the first image stored for an id: a later call for an id that already holds a non-null
     * URL is ignored.
     */
    void handleOptimalMenuImages(String collectionId, String collectionImage) {
        if (ObjectUtil.isNotNull(this.customCollectionImagePerId.get(collectionId))) {
            return;
        }
        this.customCollectionImagePerId.put(collectionId, collectionImage);

    }

    /**
     * Unlike handleOptimalMenuImages, putAll overwrites existing entries, so server images replace
     * any earlier ones.
     */
    public void makeCombinedMenuImages(HashMap<String, String> serverImage) {
        this.customCollectionImagePerId.putAll(serverImage);

    }

    public String getOptimalMenuImageForCollectionId(String collecionId) {
        return this.customCollectionImagePerId.get(collecionId);
    }


    /**
     * Shopify에서 Menu에 필요한 이미지들을 모아서 한번에 원하는 hashmap에 담는다.
     */
    public void gatherCollectionImageForMenu(ArrayList<String> collectionIds, MenuImageStatusShopifyCallback callback) {
        //중복값 제거
        collectionIds = makeUniqueArray(collectionIds);

        //String Id로 저장된 Array를 Id형식의 Array로 변환해준다.
        ArrayList<ID> newIDList = makeIDArrayFromStringArray(collectionIds);
        NLogger.d("[OPTIMAL MENU] 실제 collection가져오는 수 " + newIDList.size());
        // When no ids remain after deduplication, no request is made and the callback gets false
        // at once.
        if (newIDList.size() > 0)
            DataManager.getInstance().getCollectionProductForMenu(newIDList, new OnShopifyMenuCallback() {
                @Override
                public void onShopifyMenuCollectionLoadResponse(@Nullable HashMap<String, String> menuImages) {
                    if (callback == null) return;
                    if (menuImages == null) {
                        callback.onCombinedMenuCollectionImagesDataChanged(false);
                        return;
                    }
                    // A non-null but empty map leaves the cache unchanged and does not call the
                    // callback.
                    if (menuImages.size() > 0) {
                        MenuCollectionManager.this.makeCombinedMenuImages(menuImages);
                        callback.onCombinedMenuCollectionImagesDataChanged(true);
                    }

                }
            });
        else {
            callback.onCombinedMenuCollectionImagesDataChanged(false);
        }

    }


    public ArrayList<ID> makeIDArrayFromStringArray(ArrayList<String> ids) {
        ArrayList<ID> newIds = new ArrayList<ID>();
        for (String item : ids) {
            ID id = new ID(item);
            newIds.add(id);
        }
        return newIds;
    }


    /**
     * Removes duplicates in place while keeping first-seen order, e.g. [a, b, a, c] becomes [a, b,
     * c]. The same list object is returned, so the caller's list changes too.
     */
    public <T> ArrayList<T> makeUniqueArray(ArrayList<T> collect) {
        Set<T> set = new LinkedHashSet<>();
        set.addAll(collect);

        collect.clear();
        collect.addAll(set);

        return collect;
    }


}
