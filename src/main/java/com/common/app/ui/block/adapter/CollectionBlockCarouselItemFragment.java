/*
 * Builds one page of a scaled carousel in a ViewPager. newInstance stores the position, scale,
 * title and image URL as fragment arguments. onCreate measures the screen, and onCreateView uses
 * that width to size the content, choosing a portrait or regular layout from the settings. The
 * root CarouselLinearLayout receives the starting scale, and the pager adapter later changes it
 * while the user scrolls.
 */
package com.common.app.ui.block.adapter;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.common.app.R;
import com.common.app.repository.SettingIntegrationManager;
import com.common.app.ui.activities.FeaturedActivity;
import com.common.app.ui.block.utility.CarouselLinearLayout;
import com.common.app.utils.GlideUtil;

public class CollectionBlockCarouselItemFragment extends Fragment {
    private static final String PRODUCT_IMAGE = "product_image";
    private static final String PRODUCT_TITLE = "product_title";
    private static final String POSITON = "position";
    private static final String SCALE = "scale";
    private static final String DRAWABLE_RESOURE = "resource";

    private int screenHeight;
    private int screenWidth;
    /**
     * Values go through the arguments Bundle rather than fields, so they survive a fragment being
     * recreated by the FragmentManager.
     */
    public static Fragment newInstance(FeaturedActivity context, int pos, float scale, String texts, String image) {
        Bundle b = new Bundle();
        b.putString(PRODUCT_IMAGE, image);
        b.putString(PRODUCT_TITLE, texts);
        b.putInt(POSITON, pos);
        b.putFloat(SCALE, scale);

        CollectionBlockCarouselItemFragment f = new CollectionBlockCarouselItemFragment();
        f.setArguments(b);

        return f;
    }

    /**
     * Fragments need a public no-argument constructor so that the system can recreate them. Use
     * newInstance to supply the arguments.
     */
    public CollectionBlockCarouselItemFragment() {

    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before onCreateView, so screenWidth is set by the time the layout params are
        // built. It needs an attached Activity.
        getWidthAndHeight();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // With no container there is nowhere to attach the page, so no view is created.
        if (container == null) {
            return null;
        }
        final int pos = this.getArguments().getInt(POSITON);
        final float scale = this.getArguments().getFloat(SCALE);

        SettingIntegrationManager integrationManager = SettingIntegrationManager.newInstance();
        boolean isSupportPortrait = integrationManager.isSupportPortrait();
        LinearLayout l;
        if(isSupportPortrait) {
            l = (LinearLayout) inflater.inflate(R.layout.block_collection_carousel_item_fragment_portrait, container, false);
        } else {
            l = (LinearLayout) inflater.inflate(R.layout.block_collection_carousel_item_fragment, container, false);
        }

        CarouselLinearLayout root = l.findViewById(R.id.block_collection_carousel_item_fragment_root_container);
        TextView text = l
                .findViewById(R.id.block_collection_carousel_item_fragment_title);

        ImageView productImage = (ImageView) l
                .findViewById(R.id.block_collection_carousel_item_fragment_image);

        TextView priceView = l
                .findViewById(R.id.block_collection_carousel_item_fragment_price);

        TextView soldoutLabel = l
                .findViewById(R.id.block_collection_carousel_item_sold_out);

        final String productTitle = this.getArguments().getString(PRODUCT_TITLE);
        final String image = this.getArguments().getString(PRODUCT_IMAGE);

        text.setText(productTitle);

        // The title, image and price each get a square of half the screen width. On a 1080 px
        // screen that is 540 by 540. One params object is shared by all three views.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(screenWidth / 2, screenWidth / 2);
        text.setLayoutParams(param);
        productImage.setLayoutParams(param);
        priceView.setLayoutParams(param);

        // The no_product_image drawable is passed along with the URL for GlideUtil to use as its
        // fallback.
        GlideUtil.load(getContext(), image, productImage, R.drawable.no_product_image);

        productImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The root is the view that getRootView in the pager adapter finds by its ID to rescale
        // during scrolls.
        root.setScaleBoth(scale);

        return l;
    }

    private void getWidthAndHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;
    }
}
