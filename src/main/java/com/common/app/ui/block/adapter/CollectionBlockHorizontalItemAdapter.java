/*
 * Shows products as fixed-width cards in a horizontal RecyclerView row. The constructor reads the
 * quick-add and portrait settings once and turns them into an image aspect ratio through
 * AdapterUtil. It also reads from an integer resource how many cards should share the row.
 * onCreateViewHolder applies both values to every card it inflates, so a settings change only
 * takes effect in a new adapter. onBindViewHolder hands the product at the position to
 * ItemViewHolder.bind, which fills the title, first image, sold-out label and first variant's
 * price, and makes a tap open that product.
 */
package com.common.app.ui.block.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.common.app.R;
import com.common.app.model.ProductModel;
import com.common.app.repository.SettingIntegrationManager;
import com.common.app.ui.activities.OpenViewHelper;
import com.common.app.ui.adapters.AdapterUtil;
import com.common.app.utils.CommonUtils;
import com.common.app.utils.GlideUtil;
import com.common.app.utils.ViewUtil;
import com.tejasb.aspectrespectingimageview.AspectRespectingImageView;

import java.util.ArrayList;

public class CollectionBlockHorizontalItemAdapter extends RecyclerView.Adapter<CollectionBlockHorizontalItemAdapter.ItemViewHolder> {

    private Context mContext;
    private ArrayList<ProductModel> mProductModels;
    private boolean isSupportQuickAdd, isSupportPortrait;
    /**
     * Computed once from the two setting flags in the constructor; every card created later reuses
     * this same ratio.
     */
    private float mImageViewRatioValue;
    /**
     * Number of cards meant to share the row width, handed to AdapterUtil.setItemViewLayoutParam
     * for each new card.
     */
    private int mItemCount;

    public CollectionBlockHorizontalItemAdapter(Context context, ArrayList<ProductModel> productModels) {
        mContext = context;
        mProductModels = productModels;

        SettingIntegrationManager settingIntegrationManager = SettingIntegrationManager.newInstance();
        isSupportQuickAdd = settingIntegrationManager.isSupportQuickAdd();
        isSupportPortrait = settingIntegrationManager.isSupportPortrait();

        mImageViewRatioValue = AdapterUtil.getProductImageViewRatio(mContext, isSupportPortrait, isSupportQuickAdd);

        // Read from resources rather than measured from the screen, so the width split never
        // depends on the RecyclerView's size.
        mItemCount = mContext.getResources().getInteger(R.integer.horizontal_item_count);
    }

    @Override
    public CollectionBlockHorizontalItemAdapter.ItemViewHolder onCreateViewHolder(final ViewGroup parent, final int position) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.listview_collection_item, null);

        // The view was inflated with a null root, so its layout params are set here by AdapterUtil
        // from mItemCount before RecyclerView attaches it.
        AdapterUtil.setItemViewLayoutParam(mContext, view, mItemCount);

        AspectRespectingImageView aspectRespectingImageView = view.findViewById(R.id.item_imageview);
        // Set only at creation; bind never touches the ratio, so recycled cards keep the same
        // shape.
        aspectRespectingImageView.setAspectRatio(mImageViewRatioValue);

        CollectionBlockHorizontalItemAdapter.ItemViewHolder viewHolder = new CollectionBlockHorizontalItemAdapter.ItemViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CollectionBlockHorizontalItemAdapter.ItemViewHolder holder, final int position) {
        holder.bind(mProductModels.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the row shows no cards instead of throwing.
        return (null == mProductModels ? 0 : mProductModels.size());
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {

        protected TextView productTitle;
        protected ImageView image;
        protected TextView soldoutLabel;
        protected TextView mPriceView;

        ItemViewHolder(View view) {
            super(view);

            productTitle = view.findViewById(R.id.item_title);
            image = view.findViewById(R.id.item_imageview);
            mPriceView = view.findViewById(R.id.item_price);
            soldoutLabel = view.findViewById(R.id.item_soldout_textview);
        }

        void bind(final ProductModel model) {
            // Made visible again on every bind because holders are reused across positions.
            image.setVisibility(View.VISIBLE);

            String productTitleText = model.getTitle();

            productTitle.setText(productTitleText);
            // Only the first image is used; it is loaded with the no-product drawable passed
            // alongside it.
            String imageUrl = model.getImages()[0];

            GlideUtil.load(mContext, imageUrl, image, R.drawable.no_product_image);

            Boolean isSoldOut = CommonUtils.isSoldOut(model);

            ViewUtil.setSoldOutView(soldoutLabel, isSoldOut, TextView.GONE);
            // The price shown always comes from the first variant.
            ViewUtil.setPriceView(model.getVariants().get(0), mPriceView);

            // Replaced on each bind so a tap opens the product this holder currently shows, not
            // one captured by an earlier bind.
            itemView.setOnClickListener(view -> {
                OpenViewHelper.openProduct(mContext, model.getID());
            });

        }
    }
}
