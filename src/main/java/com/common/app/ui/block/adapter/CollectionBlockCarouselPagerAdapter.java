/*
 * Supplies carousel fragments to a ViewPager and scales them as the user scrolls. getCount reports
 * numberOfViewPager times LOOP pages (3 × 10 = 30). getItem maps each page index onto the first
 * three products, and only page FIRST_PAGE starts at full scale. As a scroll moves, onPageScrolled
 * finds the current and next pages' root layouts through their FragmentManager tags and blends
 * their scales between SMALL_SCALE and BIG_SCALE.
 */
package com.common.app.ui.block.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.common.app.R;
import com.common.app.model.ProductModel;
import com.common.app.ui.activities.FeaturedActivity;
import com.common.app.ui.block.utility.CarouselLinearLayout;
import com.priletor.common.utils.NLogger;

import java.util.ArrayList;

public class CollectionBlockCarouselPagerAdapter extends FragmentPagerAdapter implements
        ViewPager.OnPageChangeListener {
    private ViewPager pager;
    public FeaturedActivity context;
    private float scale;
    public static  int numberOfViewPager = 3;
    public static int LOOP = 10;// Number of loop for view pager
    /**
     * FIRST_PAGE equals numberOfViewPager, so page 3 is the one created at full size.
     */
    public static int FIRST_PAGE = numberOfViewPager;
    public static final float BIG_SCALE = 1.0f;

    public static final float SMALL_SCALE = 0.7f;
    public static final float DIFF_SCALE = BIG_SCALE - SMALL_SCALE;

    private FragmentManager fragmentManager;
    private ArrayList<ProductModel> products;

    public CollectionBlockCarouselPagerAdapter(FeaturedActivity context,
                                               FragmentManager fm, ArrayList<ProductModel> products, ViewPager pager) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed and the
        // neighbouring pages stay started.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        fragmentManager = fm;
        this.context = context;
        this.products = products;
        this.pager = pager;
    }

    @Override
    public Fragment getItem(int position) {
        try {
            if (position == FIRST_PAGE) {
                scale = BIG_SCALE;
            } else {
                scale = SMALL_SCALE;
            }
            // The index wraps modulo 3: page 7 shows product 1. The list therefore needs at least
            // three products.
            position = position % numberOfViewPager;
        } catch (Exception e) {
            NLogger.e(e);

        }
        return CollectionBlockCarouselItemFragment.newInstance(context, position, scale,
                products.get(position).getTitle(), products.get(position).getMainImage());
    }

    @Override
    public int getCount() {
        int count = 0;
        try {
            count = numberOfViewPager * LOOP;
        } catch (Exception e) {
            NLogger.e(e);
        }
        return count;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // For positionOffset 0.5, the current page scales to 1.0 − 0.3 × 0.5 = 0.85 and the next
        // page grows to 0.7 + 0.3 × 0.5 = 0.85, so the two meet at the halfway point.
        if (positionOffset >= 0f && positionOffset <= 1f) {
            try {
                CarouselLinearLayout cur = getRootView(position);
                CarouselLinearLayout next = getRootView(position + 1);
                cur.setScaleBoth(BIG_SCALE - DIFF_SCALE * positionOffset);
                next.setScaleBoth(SMALL_SCALE + DIFF_SCALE * positionOffset);
            } catch (Exception e) {
                NLogger.e(e);

            }
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private CarouselLinearLayout getRootView(int position) {
        return (CarouselLinearLayout) fragmentManager
                .findFragmentByTag(this.getFragmentTag(position)).getView()
                .findViewById(R.id.block_collection_carousel_item_fragment_root_container);

    }

    // Tag under which FragmentPagerAdapter registers its page fragments
    private String getFragmentTag(int position) {
        // The page position here is the unwrapped pager index (0–29), not the product index. It
        // matches the tag because item IDs default to the position.
        return "android:switcher:" + this.pager.getId() + ":" + position;
    }
}
