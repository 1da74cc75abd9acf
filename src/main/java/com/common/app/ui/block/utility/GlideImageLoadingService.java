package com.common.app.ui.block.utility;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import ss.com.bannerslider.ImageLoadingService;

/**
 * Loads banner slider images through Glide. Registered once with Slider.init at app start.
 */
public class GlideImageLoadingService implements ImageLoadingService {
    private final Context mContext;

    public GlideImageLoadingService(Context context) {
        mContext = context;
    }

    @Override
    public void loadImage(String url, ImageView imageView) {
        Glide.with(mContext).load(url).into(imageView);
    }
}
