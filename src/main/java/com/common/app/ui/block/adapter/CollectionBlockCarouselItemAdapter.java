/*
 * Shows at most six products as fixed-size carousel cards. When the adapter is attached, it takes
 * the card width as 60% of the display width and the height as 1.35 times that. onCreateViewHolder
 * applies this size to each inflated card. ItemViewHolder.bind sets the scale type, loads the
 * rounded first image, and fills the title, price, sold-out label and tap-to-open action.
 */
package com.common.app.ui.block.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.common.app.R;
import com.common.app.model.ProductModel;
import com.common.app.repository.SettingIntegrationManager;
import com.common.app.ui.activities.OpenViewHelper;
import com.common.app.utils.CommonUtils;
import com.common.app.utils.GlideUtil;
import com.common.app.utils.ViewUtil;
import com.priletor.common.utils.ObjectUtil;

import java.util.ArrayList;

public class CollectionBlockCarouselItemAdapter extends RecyclerView.Adapter<CollectionBlockCarouselItemAdapter.ItemViewHolder> {
    private Context mContext;

    private ArrayList<ProductModel> mProductModels;

    private int itemWidth;
    private int itemHeight;

    public CollectionBlockCarouselItemAdapter(Context context, ArrayList<ProductModel> productModels) {
        mContext = context;
        mProductModels = productModels;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        Point size = new Point();
        ((Activity)mContext).getWindowManager().getDefaultDisplay().getSize(size);
        // For a display 1080 px wide, the width is round(648.0) = 648 and the height is
        // round(874.8) = 875.
        itemWidth = Math.round(size.x * 0.6f);
        itemHeight = Math.round(itemWidth * 1.35f);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.block_collection_carousel_item, parent, false);
        // These fixed pixel params replace whatever the layout inflated with the parent declared,
        // so every card has the same size.
        view.setLayoutParams(new ViewGroup.LayoutParams(
                itemWidth,
                itemHeight));

        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        holder.bind(mProductModels.get(position));
    }

    @Override
    public int getItemCount() {
        if (ObjectUtil.isEmpty(mProductModels)) {
            return 0;
        }

        // With ten products, only the first six are shown; fewer than six are shown in full.
        if (mProductModels.size() > 6) {
            return 6;
        }

        return mProductModels.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView itemImage;
        private TextView itemTitle;
        private TextView mPriceView;
        private AppCompatTextView soldoutLabel;

        public ItemViewHolder(View view) {
            super(view);
            itemImage = view.findViewById(R.id.block_collection_carousel_item_image);
            itemTitle = view.findViewById(R.id.block_collection_carousel_item_title);
            mPriceView = view.findViewById(R.id.block_collection_carousel_item_new_price);
            soldoutLabel = view.findViewById(R.id.block_collection_carousel_item_sold_out);
        }

        public void bind(ProductModel product) {
            // Placeholder image for products without a picture
            if (product.getImages()[0].equals("https://storage.example/common/placeholder/no_image.png?alt=media&token=TOKEN_PLACEHOLDER")) {
                itemImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            } else {
                // Real product images use the scale type from the settings, and the placeholder is
                // centred inside without cropping.
                ImageView.ScaleType imageScaleType = SettingIntegrationManager.newInstance().getImageScaleType();
                itemImage.setScaleType(imageScaleType);
            }

            int roundingPx = mContext.getResources().getInteger(R.integer.item_corner_radius);
            GlideUtil.loadRoundedShape(mContext, product.getImages()[0], itemImage, roundingPx);

            itemTitle.setText(product.getTitle());
            itemView.setOnClickListener(view -> {
                OpenViewHelper.openProduct(mContext, product.getID());
            });

            ViewUtil.setPriceView(product, mPriceView);
            ViewUtil.setSoldOutView(soldoutLabel, CommonUtils.isSoldOut(product), View.GONE);
        }
    }
}
