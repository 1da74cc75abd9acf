/*
 * Opens a full-screen PhotoViewer over a product's images when a carousel slide is tapped. The
 * viewer starts at the tapped slide and loads each photo through SlideImageLoader.
 */
package com.common.app.ui.listeners;

import android.content.Context;

import com.common.app.Integrations.WishIntegration;
import com.common.app.R;
import com.common.app.model.ProductModel;
import com.common.app.repository.SettingIntegrationManager;
import com.sha.photoviewer.PhotoViewer;
import com.synnapps.carouselview.ImageClickListener;

public class SlideImageClickListenerImpl implements ImageClickListener {
    private Context mContext = null;
    private ProductModel mProductModel = null;

    public SlideImageClickListenerImpl(Context context, ProductModel productModel) {
        mContext = context;
        mProductModel = productModel;
    }

    @Override
    public void onClick(int i) {
        // The carousel index i goes straight to startAtIndex, so carousel slides and getImages()
        // must be in the same order.
        PhotoViewer.build(mContext, mProductModel.getImages(), new SlideImageLoader(mContext))
                .startAtIndex(i)
                .setPhotoMargin(mContext, R.dimen.photo_viewer_item_margin)
                .setBackgroundColorRes(R.color.colorBackgroundImageViewer)
                .setCanSwipeToDismiss(true)
                .show();

        //If wishlist is enabled
        if (SettingIntegrationManager.newInstance().isSupportWishList()) {
            WishIntegration.getInstance().wishOrRemove(mProductModel);
        }

    }


}
