/*
 * Shows related products as a horizontal strip of cards, each with its first image, title,
 * first-variant price and a sold-out label. The constructor reads the quick-add and portrait
 * settings once and derives from them the image aspect ratio and the number of cards per screen.
 * onCreateViewHolder sizes each card with those values, and ItemViewHolder.bind fills it from a
 * ProductModel. Tapping a card opens that product by its ID.
 */
package com.common.app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.common.app.R;
import com.common.app.model.ProductModel;
import com.common.app.repository.SettingIntegrationManager;
import com.common.app.ui.activities.OpenViewHelper;
import com.common.app.utils.CommonUtils;
import com.common.app.utils.GlideUtil;
import com.common.app.utils.ViewUtil;
import com.tejasb.aspectrespectingimageview.AspectRespectingImageView;

import java.util.ArrayList;

public class RelatedProductsItemAdapter extends RecyclerView.Adapter<RelatedProductsItemAdapter.ItemViewHolder> {

    private Context mContext;
    private ArrayList<ProductModel> productModels;
    private boolean isSupportPortrait;
    private boolean isSupportQuickAdd;
    private float mImageViewRatioValue;
    private int mItemCount;

    public RelatedProductsItemAdapter(Context context, ArrayList<ProductModel> productModels) {
        mContext = context;
        this.productModels = productModels;

        // The settings are read only here, so the ratio and item count stay fixed for the life of
        // the adapter.
        SettingIntegrationManager manager = SettingIntegrationManager.newInstance();
        isSupportQuickAdd = manager.isSupportQuickAdd();
        isSupportPortrait = manager.isSupportPortrait();
        mImageViewRatioValue = AdapterUtil.getProductImageViewRatio(mContext, isSupportPortrait, isSupportQuickAdd);
        mItemCount = mContext.getResources().getInteger(R.integer.horizontal_item_count);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is inflated without a parent, so its layout params come from AdapterUtil on the
        // next line.
        View view = LayoutInflater.from(mContext).inflate(R.layout.listview_collection_item, null);
        AdapterUtil.setItemViewLayoutParam(mContext, view, mItemCount);

        AspectRespectingImageView aspectRespectingImageView = view.findViewById(R.id.item_imageview);
        // The item_imageview found here is the same view the holder later stores as
        // mItemImageView, so every bound image keeps this ratio.
        aspectRespectingImageView.setAspectRatio(mImageViewRatioValue);

        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        holder.bind(productModels.get(position));
    }

    @Override
    public int getItemCount() {
        return productModels.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        protected ImageView mItemImageView;
        protected TextView mProductTitle;
        protected TextView mSoldoutView;
        protected TextView mPriceView;

        ItemViewHolder(View itemView) {
            super(itemView);
            mItemImageView = itemView.findViewById(R.id.item_imageview);
            mProductTitle = itemView.findViewById(R.id.item_title);
            mPriceView = itemView.findViewById(R.id.item_price);
            mSoldoutView = itemView.findViewById(R.id.item_soldout_textview);
        }

        void bind(ProductModel productModel) {
            // A recycled holder may still show the previous product's price, so the price text is
            // cleared before rebinding.
            mItemImageView.setVisibility(View.GONE);
            mPriceView.setText("");

            mItemImageView.setVisibility(View.VISIBLE);
            mProductTitle.setText(productModel.getTitle());

            // Only the first image is used. A product with no images gets the FIT_CENTER
            // placeholder drawable instead of a Glide load.
            if (productModel.getImages().length > 0) {
                String imageUrl = productModel.getImages()[0];
                ViewUtil.setImageScaleType(mItemImageView, imageUrl);
                GlideUtil.load(mContext, imageUrl, mItemImageView);

            } else {
                mItemImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                mItemImageView.setImageResource(R.drawable.no_product_image);
            }

            ViewUtil.setSoldOutView(mSoldoutView, CommonUtils.isSoldOut(productModel), View.GONE);
            // The price comes from the first variant, so each product needs at least one variant.
            ViewUtil.setPriceView(productModel.getVariants().get(0), mPriceView);

            itemView.setOnClickListener(view -> {
                OpenViewHelper.openProduct(mContext, productModel.getID());
            });
        }
    }
}
