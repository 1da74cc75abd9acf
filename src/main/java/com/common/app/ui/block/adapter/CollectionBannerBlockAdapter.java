/*
 * Feeds collection images to a banner slider. Each time a slide is bound, the adapter first
 * reports its position to the optional SliderCallback and then shows the collection's image if it
 * has one.
 */
package com.common.app.ui.block.adapter;

import android.content.Context;

import com.common.app.model.SingleCollectionModel;
import com.common.app.ui.block.callback.SliderCallback;
import com.priletor.common.utils.ObjectUtil;

import java.util.ArrayList;

import ss.com.bannerslider.adapters.SliderAdapter;
import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

public class CollectionBannerBlockAdapter extends SliderAdapter {

    private ArrayList<SingleCollectionModel> itemsList= new ArrayList<>();
    private SliderCallback mCallback = null;



    CollectionBannerBlockAdapter(Context context, ArrayList<SingleCollectionModel> items, SliderCallback callback) {
        // The caller's list replaces the empty default, so the given list must not be null for
        // getItemCount to work.
        this.itemsList = items;
        mCallback = callback;
    }

    @Override
    public int getItemCount() {
        return itemsList.size();
    }

    @Override
    public void onBindImageSlide(int position, ImageSlideViewHolder imageSlideViewHolder) {
        if (mCallback != null) {
            mCallback.onSliderChanged(position);
        }

        SingleCollectionModel model = itemsList.get(position);

        // When the image is empty, bindImageSlide is skipped, and a reused holder keeps whatever
        // it last showed.
        if (ObjectUtil.isNotEmpty(model.getImage())) {
            imageSlideViewHolder.bindImageSlide(model.getImage());
        }

    }
}
