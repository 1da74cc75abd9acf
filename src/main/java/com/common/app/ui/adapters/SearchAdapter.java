/*
 * Shows search results as rows with title, rounded image, price and sold-out label. The list
 * starts empty. setProducts swaps in a caller's list, and clear empties whatever list is stored,
 * both followed by a full refresh. Tapping a row registers the product with DataManagerHelper and
 * then opens it by its ID.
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
import com.common.app.managers.DataManagerHelper;
import com.common.app.model.ProductModel;
import com.common.app.ui.activities.OpenViewHelper;
import com.common.app.utils.CommonUtils;
import com.common.app.utils.GlideUtil;
import com.common.app.utils.ViewUtil;

import java.util.ArrayList;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchViewHolder> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private ArrayList<ProductModel> searchedProducts;

    public SearchAdapter(Context context) {
        mContext = context;
        // Starting with an empty list lets getItemCount return zero before any search has run.
        searchedProducts = new ArrayList<>();
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public SearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.search_item, null, false);
        return new SearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchViewHolder holder, int position) {
        holder.bind(searchedProducts.get(position));
    }

    @Override
    public int getItemCount() {
        return searchedProducts == null ? 0 : searchedProducts.size();
    }

    /**
     * This returns the stored list itself, so changes a caller makes to it show up only after a
     * notify call.
     */
    public ArrayList<ProductModel> getProducts() {
        return searchedProducts;
    }

    public void setProducts(ArrayList<ProductModel> searchedProducts) {
        // The caller's list is kept by reference, not copied, and notifyDataSetChanged rebinds
        // every visible row.
        this.searchedProducts = searchedProducts;
        notifyDataSetChanged();
    }

    /**
     * Empties the list in place, so a list handed to setProducts is emptied for its caller as
     * well. A null list stored by setProducts is left as it is.
     */
    public void clear() {
        if (searchedProducts != null) {
            searchedProducts.clear();
        }
        notifyDataSetChanged();
    }

    public class SearchViewHolder extends RecyclerView.ViewHolder {

        protected ImageView itemImage;
        protected TextView mPriceView;
        protected TextView soldoutLabel;
        protected TextView productTitle;

        public SearchViewHolder(@NonNull View itemView) {
            super(itemView);
            productTitle = itemView.findViewById(R.id.search_item_title_tv);
            itemImage = itemView.findViewById(R.id.search_item_product_iv);
            mPriceView = itemView.findViewById(R.id.search_item_product_price_tv);
            soldoutLabel = itemView.findViewById(R.id.search_item_sold_out_tv);
        }

        public void bind(ProductModel productModel) {
            productTitle.setText(productModel.getTitle());

            ViewUtil.setImageScaleType(itemImage, productModel.getImages()[0], ImageView.ScaleType.FIT_CENTER);

            ViewUtil.setPriceView(productModel, mPriceView);

            ViewUtil.setSoldOutView(soldoutLabel, CommonUtils.isSoldOut(productModel));

            // The corner radius is a resource integer passed to GlideUtil as pixels, read again on
            // each bind.
            int roundingPx = mContext.getResources().getInteger(R.integer.item_corner_radius);
            GlideUtil.loadRoundedShape(mContext, productModel.getImages()[0], itemImage, roundingPx);

            itemView.setOnClickListener(view -> {
                // The ID is converted to a string once, and the same string is used both for the
                // DataManagerHelper registration and for opening the product.
                String productId = productModel.getID().toString();
                DataManagerHelper.getInstance().createProductsListByProductId(productId, productModel);
                OpenViewHelper.openProduct(mContext, productId);
            });
        }
    }
}
