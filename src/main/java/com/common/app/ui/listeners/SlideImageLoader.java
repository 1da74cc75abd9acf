/*
 * Loads each PhotoViewer page by URL through GlideUtil, fitted centred over the viewer's
 * background color, and hides that page's progress bar.
 */
package com.common.app.ui.listeners;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.common.app.R;
import com.common.app.utils.GlideUtil;
import com.sha.photoviewer.listener.ImageLoader;

public class SlideImageLoader implements ImageLoader {

    private Context mContext = null;

    public SlideImageLoader(Context context) {
        mContext = context;
    }

    @Override
    public void load(String imageUrl, ImageView imageView, int position, ProgressBar progressBar) {
        GlideUtil.load(mContext, imageUrl, imageView, ImageView.ScaleType.FIT_CENTER, R.color.colorBackgroundImageViewer);
        // The bar is hidden as soon as the load is requested, not when the image finishes.
        progressBar.setVisibility(View.GONE);
    }
}
