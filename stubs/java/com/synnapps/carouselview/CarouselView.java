// Stand-in for the unserved library com.synnapps:carouselview: a paging view built on the served
// ViewPager, with a dot indicator and automatic paging until stopCarousel is called.
package com.synnapps.carouselview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class CarouselView extends FrameLayout {
    /**
     * The slide interval is fixed here, whereas the library lets it be changed through
     * setSlideInterval or its slideInterval XML attribute.
     */
    private static final long SLIDE_INTERVAL_MS = 3500;

    private final ViewPager mPager;
    private final LinearLayout mIndicator;
    private int mPageCount;
    private boolean mPlaying = true;
    private ImageListener mImageListener;
    private ViewListener mViewListener;
    private ImageClickListener mImageClickListener;

    private final Runnable mSlide = new Runnable() {
        @Override
        public void run() {
            if (mPageCount > 1) {
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mPageCount, true);
            }
            schedule();
        }
    };

    public CarouselView(Context context) {
        this(context, null);
    }

    public CarouselView(Context context, AttributeSet attrs) {
        // Only FrameLayout sees attrs: this stub ignores the library's own XML attributes, such as
        // fillColor, pageColor, radius, autoPlay and indicatorGravity, which the library reads and
        // applies. It always draws white dots and plays until stopCarousel is called.
        super(context, attrs);
        mPager = new ViewPager(context);
        mPager.setAdapter(new Pages());
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mIndicator = new LinearLayout(context);
        mIndicator.setOrientation(LinearLayout.HORIZONTAL);
        int pad = dp(8);
        mIndicator.setPadding(pad, pad, pad, pad);
        addView(mIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));
    }

    public void setPageCount(int pageCount) {
        mPageCount = Math.max(0, pageCount);
        refresh();
        mIndicator.removeAllViews();
        if (mPageCount > 1) {
            for (int i = 0; i < mPageCount; i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(8), dp(8));
                lp.setMargins(dp(4), 0, dp(4), 0);
                mIndicator.addView(dot, lp);
            }
        }
        updateIndicator();
        schedule();
    }

    public void setImageListener(ImageListener imageListener) {
        mImageListener = imageListener;
        refresh();
    }

    public void setViewListener(ViewListener viewListener) {
        mViewListener = viewListener;
        refresh();
    }

    public void setImageClickListener(ImageClickListener imageClickListener) {
        mImageClickListener = imageClickListener;
    }

    public void setIndicatorGravity(int gravity) {
        LayoutParams lp = (LayoutParams) mIndicator.getLayoutParams();
        lp.gravity = gravity;
        mIndicator.setLayoutParams(lp);
    }

    public void setCurrentItem(int item) {
        mPager.setCurrentItem(item);
    }

    public void stopCarousel() {
        mPlaying = false;
        removeCallbacks(mSlide);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mSlide);
        super.onDetachedFromWindow();
    }

    private void schedule() {
        removeCallbacks(mSlide);
        if (mPlaying && mPageCount > 1 && isAttachedToWindow()) {
            postDelayed(mSlide, SLIDE_INTERVAL_MS);
        }
    }

    private void refresh() {
        PagerAdapter adapter = mPager.getAdapter();
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    private void updateIndicator() {
        int current = mPager.getCurrentItem();
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == current ? Color.WHITE : 0x66FFFFFF);
            dot.setStroke(1, 0x88000000);
            mIndicator.getChildAt(i).setBackground(dot);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return mPageCount;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            View page = null;
            if (mViewListener != null) {
                page = mViewListener.setViewForPosition(position);
            }
            if (page == null) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (mImageListener != null) {
                    mImageListener.setImageForPosition(position, imageView);
                }
                page = imageView;
            }
            page.setOnClickListener(v -> {
                if (mImageClickListener != null) mImageClickListener.onClick(position);
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
