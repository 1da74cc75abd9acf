/*
 * Backs a ListView of cart rows. Each row is bound from a CartItemWrapper by the inner Holder,
 * which is cached on the row view as its tag. Rows start from the constructor's list, but every
 * notifyDataSetChanged replaces that list with the cart currently held by DataManagerHelper. Row
 * buttons add or remove the variant through DataManagerHelper, call OnCartItemsChangeListener and
 * log analytics. Row taps go to OnCartItemClickListener with the row position. canCheckout allows
 * checkout only for a non-empty cart with no null entries.
 */
package com.common.app.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.common.app.R;
import com.common.app.analytics.AnalyticsHelper;
import com.common.app.analytics.FireBaseAnalyticsLogger;
import com.common.app.managers.DataManager;
import com.common.app.managers.DataManagerHelper;
import com.common.app.model.CartModel;
import com.common.app.model.ProductModel;
import com.common.app.utils.CommonUtils;
import com.common.app.utils.GlideUtil;
import com.common.app.utils.ToastFactory;
import com.common.app.utils.ViewUtil;
import com.priletor.common.views.CustomCompatTextView;
import com.priletor.common.utils.ObjectUtil;
import com.priletor.common.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.Map;

/**
 * Adapter for cart list items
 */
public class CartListAdapter extends ArrayAdapter {

    private Context mContext;
    /**
     * May be null; getCount then reports zero rows.
     */
    private ArrayList<CartModel.CartItemWrapper> mItems;
    /**
     * Captured once in the constructor from the context's display.
     */
    private DisplayMetrics mDm;
    private OnCartItemsChangeListener mCartItemsChangeListener;
    private OnCartItemClickListener mCartItemClickListener;

    public CartListAdapter(Context context, int resource,
                           ArrayList<CartModel.CartItemWrapper> items,
                           OnCartItemClickListener listener, OnCartItemsChangeListener onCartItemsChange) {
        // The superclass gets no list; row count and items come from the overrides below, which
        // read mItems.
        super(context, resource);
        this.mContext = context;
        this.mDm = ScreenUtil.initDisplayMetrics(context);
        this.mItems = items;
        this.mCartItemClickListener = listener;
        this.mCartItemsChangeListener = onCartItemsChange;
    }

    @Override
    public int getCount() {
        return mItems != null ? mItems.size() : 0;
    }

    @Override
    public CartModel.CartItemWrapper getItem(int i) {
        // No bounds check; the ListView only asks for positions below getCount.
        return mItems.get(i);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Rows are inflated only when there is no view to recycle. Storing the Holder as the tag
        // lets reused rows skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.cart_list_item_layout, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // Set again on every bind, because a recycled view can now sit at a different position;
        // the lambda captures this call's position.
        convertView.setOnClickListener(v -> {
            if (mCartItemClickListener != null) {
                mCartItemClickListener.onItemClicked(position);
            }
        });

        CartModel.CartItemWrapper item = mItems.get(position);

        holder.setData(item);
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        // Rereads the cart before notifying, so the list reflects the current cart rather than the
        // list passed to the constructor.
        mItems = DataManagerHelper.getInstance().getCartProducts();
        super.notifyDataSetChanged();
    }

    /**
     * Returns false and shows a warning either for an empty cart or as soon as a null entry is
     * found; otherwise returns true.
     */
    public boolean canCheckout() {
        if (getCount() == 0) {
            ToastFactory.warn(mContext, R.string.msg_empty_cart);
            return false;
        }
        // A null entry is the same case Holder draws as unavailable, and a single one blocks
        // checkout.
        for (CartModel.CartItemWrapper item : mItems) {
            if (ObjectUtil.isNull(item)) {
                ToastFactory.warn(mContext, "Please remove unavailable items!");
                return false;
            }
        }
        return true;
    }


    /**
     * Holds a row's child views, looked up once per inflated row.
     */
    private class Holder {

        private static final String TAG = "Holder";

        private ImageView mImage = null;
        private ImageView.ScaleType mImageScaleType = null;
        private TextView mTitle = null;
        private LinearLayout mOptionsContainer = null;
        private ImageView mRemoveBtn = null;
        private TextView mPriceView = null;
        private TextView mItemUnAvailableLabel = null;

        private AppCompatImageView mMinusButton = null;
        private AppCompatImageView mPlusButton = null;
        private CustomCompatTextView mQuantity = null;

        Holder(View convertView) {
            mImage = (ImageView) convertView.findViewById(R.id.productImage);
            // The layout's scale type, put back when a row that showed the placeholder is reused.
            mImageScaleType = mImage.getScaleType();
            mTitle = (TextView) convertView.findViewById(R.id.item_title);
            mOptionsContainer = (LinearLayout) convertView.findViewById(R.id.productOptionsContainer);

            mRemoveBtn = (ImageView) convertView.findViewById(R.id.remove_button);
            mPriceView = (TextView) convertView.findViewById(R.id.productPrice);
            mItemUnAvailableLabel = (TextView) convertView.findViewById(R.id.cart_item_sold_out_label);

            mMinusButton = (AppCompatImageView) convertView.findViewById(R.id.cart_item_count_minus_button);
            mPlusButton = (AppCompatImageView) convertView.findViewById(R.id.cart_item_count_plus_button);
            mQuantity = (CustomCompatTextView) convertView.findViewById(R.id.cart_item_count_view);
        }

        void setData(CartModel.CartItemWrapper item) {
            int columnWidth = mDm.widthPixels / 3;

            // A null entry is treated as unavailable and drawn with the no-image picture and a red
            // title; having no variant, it has no title text, price or options.
            boolean itemIsInValid = ObjectUtil.isNull(item);

            // Reused rows still hold the previous item's option views, so they must be cleared
            // before new ones are added.
            mOptionsContainer.removeAllViews();

            ProductModel.ProductVariantModel variant = itemIsInValid ? null : item.getProductVariant();
            String itemTitle = itemIsInValid ? null : variant.getProductTitle();
            String itemId = itemIsInValid ? null : variant.getProductID();

            if (!itemIsInValid) {
                int cornerRadius = mContext.getResources().getInteger(R.integer.item_corner_radius);
                // With an image URL, the layout's scale type is restored. Without one, the
                // placeholder URL is loaded with CENTER_INSIDE.
                if (ObjectUtil.isNotEmpty(variant.getImage())) {
                    mImage.setScaleType(mImageScaleType);
                    GlideUtil.loadRoundedShape(mContext, variant.getImage(), mImage, cornerRadius);
                } else {
                    mImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    GlideUtil.loadRoundedShape(mContext,
                            DataManager.NO_IMAGE_PLACEHOLDER_URL,
                            mImage, cornerRadius);
                }

                mTitle.setText(itemTitle);
                mQuantity.setText(String.valueOf(item.qty));

                ViewUtil.setPriceView(variant, mPriceView);

                // INVISIBLE rather than GONE keeps the label's space, so rows keep the same layout
                // whether or not the item is sold out.
                if (variant.isAvailableForSale()) {
                    mItemUnAvailableLabel.setVisibility(View.INVISIBLE);
                } else {
                    mItemUnAvailableLabel.setVisibility(View.VISIBLE);
                }

                // Each option becomes one "name: value" view, for example "Size: M"; options whose
                // value is "Default Title" get no view.
                for (Map.Entry<String, String> entry : variant.getSelectableOptions().entrySet()) {
                    if (entry.getValue().equals("Default Title")) {
                        continue;
                    }
                    String keyName = entry.getKey();
                    String keyValue = entry.getValue();
                    String key = keyName + ": " + keyValue;
                    LinearLayout optionView = CommonUtils.createItemOptionView(key, mContext);
                    mOptionsContainer.addView(optionView);
                }

            } else {
                // Uses a local drawable instead of loading through GlideUtil.
                mImage.setImageResource(R.drawable.no_product_image);
                mTitle.setTextColor(Color.RED);
                mTitle.setText(itemTitle);

                ViewUtil.setPriceView(variant, mPriceView);

                if (ObjectUtil.isNotNull(variant)) {
                    for (Map.Entry<String, String> entry : variant.getSelectableOptions().entrySet()) {
                        if (entry.getValue().equals("Default Title")) {
                            continue;
                        }
                        String keyName = entry.getKey();
                        String keyValue = entry.getValue();
                        String key = keyName + ": " + keyValue;
                        LinearLayout optionView = CommonUtils.createUnAvailableItemOptionView(key, mContext);
                        mOptionsContainer.addView(optionView);
                    }
                }
            }


            // The remove and minus buttons make the same calls: removeFromCart with this row's
            // variant, the change listener, and a removal logged with quantity 1.
            mRemoveBtn.setOnClickListener(v -> {
                DataManagerHelper.getInstance().removeFromCart(variant);
                if (mCartItemsChangeListener != null) {
                    mCartItemsChangeListener.onCartItemsChanged();
                }
                FireBaseAnalyticsLogger.getInstance(mContext).logRemoveItemOnCartEvent(itemTitle, itemId, variant, 1);
            });

            mMinusButton.setOnClickListener(v -> {
                DataManagerHelper.getInstance().removeFromCart(variant);
                if (mCartItemsChangeListener != null) {
                    mCartItemsChangeListener.onCartItemsChanged();
                }
                FireBaseAnalyticsLogger.getInstance(mContext).logRemoveItemOnCartEvent(itemTitle, itemId, variant, 1);
            });

            // Adds this row's variant, calls the change listener and logs a change of 1. None of
            // these handlers calls notifyDataSetChanged, so refreshing the rows is left to the
            // listener.
            mPlusButton.setOnClickListener(v -> {
                DataManagerHelper.getInstance().addToCart(variant);
                if (mCartItemsChangeListener != null) {
                    mCartItemsChangeListener.onCartItemsChanged();
                }
                AnalyticsHelper.logChangeItemOnCartEvent(mContext, variant, 1);
            });

        }
    }

    /**
     * Receives the tapped row's position in the adapter's current list.
     */
    public interface OnCartItemClickListener {
        void onItemClicked(int position);
    }

    /**
     * Called after each add or remove made from a row's buttons.
     */
    public interface OnCartItemsChangeListener {
        void onCartItemsChanged();
    }
}
