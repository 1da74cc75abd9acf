// Stand-in for the unserved library com.sha:photoviewer: a full-screen dialog that pages through
// the given photos on the served ViewPager, opens at the chosen one, loads each through the given
// loader, and closes on back or, when allowed, on a vertical swipe.
package com.sha.photoviewer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sha.photoviewer.listener.ImageLoader;

public class PhotoViewer {
    private final Context mContext;
    private final String[] mImages;
    private final ImageLoader mImageLoader;
    private int mStartIndex;
    private int mPhotoMargin;
    private int mBackgroundColor = Color.BLACK;
    private boolean mCanSwipeToDismiss;

    private PhotoViewer(Context context, String[] images, ImageLoader imageLoader) {
        mContext = context;
        mImages = images == null ? new String[0] : images;
        mImageLoader = imageLoader;
    }

    public static PhotoViewer build(Context context, String[] images, ImageLoader imageLoader) {
        return new PhotoViewer(context, images, imageLoader);
    }

    public PhotoViewer startAtIndex(int index) {
        mStartIndex = index;
        return this;
    }

    public PhotoViewer setPhotoMargin(Context context, int dimenRes) {
        mPhotoMargin = context.getResources().getDimensionPixelSize(dimenRes);
        return this;
    }

    public PhotoViewer setBackgroundColorRes(int colorRes) {
        mBackgroundColor = ContextCompat.getColor(mContext, colorRes);
        return this;
    }

    public PhotoViewer setCanSwipeToDismiss(boolean canSwipeToDismiss) {
        mCanSwipeToDismiss = canSwipeToDismiss;
        return this;
    }

    public Dialog show() {
        final Dialog dialog = new Dialog(mContext, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        final GestureDetector swipe = new GestureDetector(mContext,
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDown(MotionEvent e) {
                        return true;
                    }

                    @Override
                    public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                        if (mCanSwipeToDismiss && Math.abs(vy) > Math.abs(vx)) {
                            dialog.dismiss();
                            return true;
                        }
                        return false;
                    }
                });

        ViewPager pager = new ViewPager(mContext);
        pager.setBackgroundColor(mBackgroundColor);
        pager.setPageMargin(mPhotoMargin);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImages.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                FrameLayout page = new FrameLayout(mContext);
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                page.addView(imageView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                ProgressBar progressBar = new ProgressBar(mContext);
                page.addView(progressBar, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.CENTER));
                page.setOnTouchListener((v, event) -> swipe.onTouchEvent(event));
                container.addView(page);
                mImageLoader.load(mImages[position], imageView, position, progressBar);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(mStartIndex, false);

        dialog.setContentView(pager);
        dialog.show();
        return dialog;
    }
}
