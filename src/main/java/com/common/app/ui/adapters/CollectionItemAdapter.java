/*
 * Shows a grid or list of products, each row carrying the first product image, the title, a
 * sold-out label, the price of the first variant and, in some screens, a quick-add button. The
 * constructor reads the quick-add and portrait settings once and turns them into an image aspect
 * ratio that every newly inflated row receives. bind fills a recycled row from one ProductModel
 * and sends row taps to the product page. The quick-add button appears only when the hosting
 * context is CollectionItemsActivity and the setting is on. Its add-to-cart tap goes to the
 * context, which is kept as the callback only when it implements QuickAddInterface.
 */
package com.common.app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.common.app.R;
import com.common.app.managers.interfaces.QuickAddInterface;
import com.common.app.model.ProductModel;
import com.common.app.repository.SettingIntegrationManager;
import com.common.app.ui.activities.CollectionItemsActivity;
import com.common.app.ui.activities.OpenViewHelper;
import com.common.app.utils.CommonUtils;
import com.common.app.utils.GlideUtil;
import com.common.app.utils.ViewUtil;
import com.priletor.common.utils.ObjectUtil;
import com.tejasb.aspectrespectingimageview.AspectRespectingImageView;

import java.util.ArrayList;

public class CollectionItemAdapter extends RecyclerView.Adapter<CollectionItemAdapter.ItemViewHolder> {

    private float mImageViewRatioValue;
    private ArrayList<ProductModel> mProductModels;
    private Context mContext;

    private QuickAddInterface mQuickAddCallback;
    private boolean isSupportQuickAdd;
    private boolean isSupportPortrait;

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        protected ImageView mItemImageView;
        protected TextView mItemTitleView;
        protected TextView mSoldoutView;
        protected TextView mPriceView;
        protected CardView mQuickAddCardView;
        protected TextView mQuickAddTextView;

        ItemViewHolder(View view) {
            super(view);
            mItemTitleView = view.findViewById(R.id.item_title);
            mItemImageView = view.findViewById(R.id.item_imageview);
            mPriceView = view.findViewById(R.id.item_price);
            mSoldoutView = view.findViewById(R.id.item_soldout_textview);
            mQuickAddCardView = view.findViewById(R.id.quick_add_button_container);
            mQuickAddTextView = view.findViewById(R.id.quick_add_textview);
        }

        void bind(ProductModel productModel) {
            mItemImageView.setVisibility(View.GONE);
            mPriceView.setText("");

            mItemImageView.setVisibility(View.VISIBLE);

            mItemTitleView.setText(productModel.getTitle());
            String [] productImages = productModel.getImages();

            // A product with no images gets the empty placeholder; otherwise only the first image
            // is loaded, and later images are ignored.
            if (ObjectUtil.isEmpty(productImages)) {
                GlideUtil.setEmptyImage(mItemImageView);
            } else {
                GlideUtil.load(mContext, productImages[0], mItemImageView);
            }

            ViewUtil.setSoldOutView(mSoldoutView, CommonUtils.isSoldOut(productModel), View.GONE);
            // The price always comes from the first variant, so every product bound here needs at
            // least one variant or get(0) throws.
            ViewUtil.setPriceView(productModel.getVariants().get(0), mPriceView);
            itemView.setOnClickListener(view -> OpenViewHelper.openProduct(mContext, productModel.getID().toString()));

            // start show ui
            if ( !isShowQuickAddUI()) {
                // Rows that do not show quick add hide the card and end binding here, so the code
                // below runs only for quick-add rows.
                mQuickAddCardView.setVisibility( View.GONE);
                return;
            }

            mQuickAddCardView.setVisibility( View.VISIBLE);
            mQuickAddTextView.setText( R.string.lbl_quick_add);

            // An available product gets the configured button colour and adds to the cart through
            // the callback. An unavailable one turns grey, reads as sold out, and a tap opens the
            // product page instead.
            if ( productModel.isAvailableForSale()) {
                mQuickAddCardView.setCardBackgroundColor( CommonUtils.getButtonColor());
                mQuickAddCardView.setOnClickListener( view -> mQuickAddCallback.quickAddToCart(productModel));
            } else {
                mQuickAddCardView.setCardBackgroundColor( ContextCompat.getColor( mContext, R.color.grey_500));
                mQuickAddTextView.setText( R.string.lbl_soldout);
                mQuickAddCardView.setOnClickListener( view -> OpenViewHelper.openProduct( mContext, productModel.getID().toString()));
            }
        }
    }


    /**
     * The context serves for inflation, image loading, navigation, the quick-add check and, when
     * it implements QuickAddInterface, as the add-to-cart callback.
     */
    public CollectionItemAdapter(Context context, ArrayList<ProductModel> productModels) {
        mContext = context;
        mProductModels = productModels;
        if (context instanceof QuickAddInterface) {
            mQuickAddCallback = (QuickAddInterface) context;
        }

        SettingIntegrationManager settingIntegrationManager = SettingIntegrationManager.newInstance();
        isSupportQuickAdd = settingIntegrationManager.isSupportQuickAdd();
        isSupportPortrait = settingIntegrationManager.isSupportPortrait();

        // The ratio depends on both settings and is computed once here rather than per row.
        mImageViewRatioValue = AdapterUtil.getProductImageViewRatio(mContext, isSupportPortrait, isSupportQuickAdd);

        setHasStableIds(true);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View layoutView = LayoutInflater.from(mContext).inflate(R.layout.listview_collection_item, null);
        AspectRespectingImageView v = layoutView.findViewById(R.id.item_imageview);
        // The ratio is the same for every row, so it is set when the row is created rather than on
        // each bind.
        v.setAspectRatio(mImageViewRatioValue);

        return new ItemViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int i) {
        holder.bind(mProductModels.get(i));
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return (this.mProductModels == null) ? 0 : this.mProductModels.size();
    }

    @Override
    public long getItemId(int position) {
        // Stable ids are derived from the product ID string, so the same product listed twice
        // yields the same id.
        return CommonUtils.getUniqueId(mProductModels.get(position).getID().toString());
    }

    // 현재 QuickAdd 기능은 컬름목록에서만 작용된다.
    private boolean isShowQuickAddUI()  {
        return mContext instanceof CollectionItemsActivity && isSupportQuickAdd;
    }
}
