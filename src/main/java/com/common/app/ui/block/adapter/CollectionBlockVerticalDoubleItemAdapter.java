/*
 * Shows products as cards in a vertical two-column product block, using the same card layout as
 * the horizontal row but without fixing card widths. The constructor reads the quick-add and
 * portrait settings once and converts them into one image aspect ratio through AdapterUtil.
 * onCreateViewHolder stamps that ratio onto each new card's AspectRespectingImageView, so every
 * card in the list has the same image shape. onBindViewHolder passes the product at the position
 * to SingleItemRowHolder.bind. bind sets the title, first image, sold-out label and first
 * variant's price, and makes a tap open the product by ID.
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

public class CollectionBlockVerticalDoubleItemAdapter extends RecyclerView.Adapter<CollectionBlockVerticalDoubleItemAdapter.SingleItemRowHolder> {

    private Context mContext;
    private ArrayList<ProductModel> productModels;
    private boolean isSupportQuickAdd, isSupportPortrait;
    /**
     * Derived once in the constructor and shared by every card this adapter creates.
     */
    private float mImageViewRatioValue;

    /**
     * Package-private, so only classes in this package can build the adapter.
     */
    CollectionBlockVerticalDoubleItemAdapter(Context context, ArrayList<ProductModel> productModels) {
        mContext = context;
        this.productModels = productModels;

        SettingIntegrationManager settingIntegrationManager = SettingIntegrationManager.newInstance();
        isSupportQuickAdd = settingIntegrationManager.isSupportQuickAdd();
        isSupportPortrait = settingIntegrationManager.isSupportPortrait();

        mImageViewRatioValue = AdapterUtil.getProductImageViewRatio(mContext, isSupportPortrait, isSupportQuickAdd);
    }

    @Override
    public CollectionBlockVerticalDoubleItemAdapter.SingleItemRowHolder onCreateViewHolder(final ViewGroup parent, final int position) {

        // Inflated with no parent and no width rule from this adapter, so sizing is left to the
        // layout and the RecyclerView's layout manager.
        View view = LayoutInflater.from(mContext).inflate(R.layout.listview_collection_item, null);
        AspectRespectingImageView aspectRespectingImageView = view.findViewById(R.id.item_imageview);
        // Applied once per created view; binding does not change it, so a recycled card keeps its
        // shape.
        aspectRespectingImageView.setAspectRatio(mImageViewRatioValue);

        CollectionBlockVerticalDoubleItemAdapter.SingleItemRowHolder viewHolder = new CollectionBlockVerticalDoubleItemAdapter.SingleItemRowHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CollectionBlockVerticalDoubleItemAdapter.SingleItemRowHolder holder, final int position) {
        holder.bind(productModels.get(position));
    }

    @Override
    public int getItemCount() {
        // Null list treated as zero items, so an unset block shows nothing.
        return (null == productModels ? 0 : productModels.size());
    }


    public class SingleItemRowHolder extends RecyclerView.ViewHolder {
        protected TextView mProductTitle;
        protected ImageView mProductImageView;
        protected TextView mSoldoutLabelView;
        protected TextView mPriceTextView;

        SingleItemRowHolder(View view) {
            super(view);

            mProductTitle = view.findViewById(R.id.item_title);
            mProductImageView = view.findViewById(R.id.item_imageview);
            mPriceTextView = view.findViewById(R.id.item_price);
            mSoldoutLabelView = view.findViewById(R.id.item_soldout_textview);
        }

        void bind(final ProductModel productModel) {
            String productTitleText = productModel.getTitle();
            // Computed before any view is touched, so bind reads everything from the model first
            // and then writes the views.
            boolean isSoldOut = CommonUtils.isSoldOut(productModel);
            // Only element 0 of the image array is displayed.
            String imageUrl = productModel.getImages()[0];

            mProductTitle.setText(productTitleText);
            // Reset to visible on each bind because the holder may be reused from another
            // position.
            mProductImageView.setVisibility(View.VISIBLE);

            GlideUtil.load(mContext, imageUrl, mProductImageView, R.drawable.no_product_image);

            ViewUtil.setSoldOutView(mSoldoutLabelView, isSoldOut, TextView.GONE);

            // Price always comes from the first variant of the product.
            ViewUtil.setPriceView(productModel.getVariants().get(0), mPriceTextView);

            // Re-set on every bind so the click follows the product now shown in this recycled
            // holder.
            itemView.setOnClickListener(view -> {
                OpenViewHelper.openProduct(mContext, productModel.getID());
            });
        }
    }
}
