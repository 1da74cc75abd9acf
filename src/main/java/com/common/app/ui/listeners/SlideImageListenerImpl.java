/*
 * Supplies carousel slides from an array of image URLs. Each position's URL is loaded into the
 * slide's ImageView through GlideUtil, with no_product_image as the fallback drawable.
 */
package com.common.app.ui.listeners;

import android.content.Context;
import android.widget.ImageView;

import com.common.app.R;
import com.common.app.utils.GlideUtil;
import com.priletor.common.utils.ObjectUtil;
import com.synnapps.carouselview.ImageListener;

public class SlideImageListenerImpl implements ImageListener {
    private Context mContext = null;
    private String[] mImages = null;

    public SlideImageListenerImpl(Context context, String[] images) {
        mContext = context;
        mImages = images;
    }

    @Override
    public void setImageForPosition(int position, ImageView imageView) {
        // Nothing is loaded when ObjectUtil reports the context or the array as empty, so the
        // ImageView is left as the carousel gave it.
        if (ObjectUtil.isAnyEmpty(mContext, mImages)) return;
        // One fixed URL is loaded with GlideUtil's default scale handling. Every other URL is
        // loaded with FIT_CENTER.
        if ("https://firebasestorage.googleapis.com/v0/b/shop.example/o/common%2Fplaceholder%2Fno_image.png?alt=media&token=YOUR_STORAGE_TOKEN".equals(mImages[position]))
            GlideUtil.load(mContext, mImages[position], imageView, R.drawable.no_product_image);
        else
            GlideUtil.load(mContext, mImages[position], imageView, R.drawable.no_product_image, ImageView.ScaleType.FIT_CENTER);
    }
}
