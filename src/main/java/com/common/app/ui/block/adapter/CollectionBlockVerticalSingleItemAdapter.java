/*
 * Shows products as cards in a single-column vertical block. The constructor reads the quick-add
 * and portrait flags once and derives a single image aspect ratio through AdapterUtil.
 * onCreateViewHolder applies that ratio to every inflated card. onBindViewHolder passes the
 * product at the position to ItemViewHolder.bind. bind differs from the other product block
 * adapters in one way: before loading the first image it checks whether the image array is empty,
 * and if so it calls GlideUtil.setEmptyImage instead. It then fills the sold-out label and the
 * first variant's price, and makes a tap open the product.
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
import com.priletor.common.views.CustomCompatTextView;
import com.priletor.common.utils.ObjectUtil;
import com.tejasb.aspectrespectingimageview.AspectRespectingImageView;

import java.util.ArrayList;

public class CollectionBlockVerticalSingleItemAdapter extends RecyclerView.Adapter<CollectionBlockVerticalSingleItemAdapter.ItemViewHolder> {

    private ArrayList<ProductModel> productModels;
    private Context mContext;
    private boolean isSupportQuickAdd, isSupportPortrait;
    /**
     * One ratio for all cards, fixed when the adapter is built from the settings read in the
     * constructor.
     */
    private float mImageViewRatioValue;

    public CollectionBlockVerticalSingleItemAdapter(Context context, ArrayList<ProductModel> productModels) {
        this.productModels = productModels;
        mContext = context;

        SettingIntegrationManager settingIntegrationManager = SettingIntegrationManager.newInstance();
        isSupportQuickAdd = settingIntegrationManager.isSupportQuickAdd();
        isSupportPortrait = settingIntegrationManager.isSupportPortrait();
        // Settings are read once here, so a later change needs a new adapter to show up.
        mImageViewRatioValue = AdapterUtil.getProductImageViewRatio(mContext, isSupportPortrait, isSupportQuickAdd);
    }

    @Override
    public CollectionBlockVerticalSingleItemAdapter.ItemViewHolder onCreateViewHolder(final ViewGroup parent, final int position) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.listview_collection_item, null);

        AspectRespectingImageView aspectRespectingImageView = view.findViewById(R.id.item_imageview);
        // Set at creation only; bind never changes the ratio, so reused cards keep the same shape.
        aspectRespectingImageView.setAspectRatio(mImageViewRatioValue);

        CollectionBlockVerticalSingleItemAdapter.ItemViewHolder viewHolder = new CollectionBlockVerticalSingleItemAdapter.ItemViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CollectionBlockVerticalSingleItemAdapter.ItemViewHolder holder, final int position) {
        holder.bind(productModels.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list yields zero items, so the block renders empty instead of failing.
        return (null == productModels ? 0 : productModels.size());
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {

        protected TextView productTitle;
        protected TextView label;
        protected ImageView productImage;
        /**
         * Typed as CustomCompatTextView; ViewUtil.setSoldOutView still receives it as the sold-out
         * label view.
         */
        protected CustomCompatTextView soldoutLabel;
        protected TextView mPriceView;

        ItemViewHolder(View view) {
            super(view);

            productTitle = view.findViewById(R.id.item_title);
            productImage = view.findViewById(R.id.item_imageview);
            mPriceView = view.findViewById(R.id.item_price);
            label = view.findViewById(R.id.label);
            soldoutLabel = view.findViewById(R.id.item_soldout_textview);
        }

        void bind(final ProductModel productModel) {
            String productTitleText = productModel.getTitle();
            String[] imageUrls = productModel.getImages();

            productTitle.setText(productTitleText);

            // Checked before indexing, so an image array that ObjectUtil reports as empty never
            // reaches imageUrls[0]; that case gets GlideUtil's empty image instead of a load.
            if (ObjectUtil.isEmpty(imageUrls)) {
                GlideUtil.setEmptyImage(productImage);
            } else {
                // Loaded without a drawable argument, unlike the other product adapters, which
                // pass the no-product drawable.
                GlideUtil.load(mContext, imageUrls[0], productImage);
            }

            // Computed per bind, so a recycled card reflects the current product's stock state.
            Boolean isSoldOut = CommonUtils.isSoldOut(productModel);

            ViewUtil.setSoldOutView(soldoutLabel, isSoldOut, TextView.GONE);

            // Price always comes from the first variant of the product.
            ViewUtil.setPriceView(productModel.getVariants().get(0), mPriceView);

            // Replaced on each bind so a tap opens the product this recycled holder is now
            // showing.
            itemView.setOnClickListener(view -> {
                OpenViewHelper.openProduct(mContext, productModel.getID());
            });
        }
    }
}
