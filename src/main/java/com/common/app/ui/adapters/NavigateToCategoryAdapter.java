/*
 * Lists collections as rows with a title and a rounded image, and a tap opens the tapped
 * collection. The image comes from the first available of three sources: the collection's own
 * image, the main image of its first preview product, or a blank logo. Item ids are derived from
 * collection IDs, and the adapter reports them as stable.
 */
package com.common.app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.common.app.R;
import com.common.app.model.CollectionModel;
import com.common.app.model.ProductModel;
import com.common.app.ui.activities.OpenViewHelper;
import com.common.app.utils.CommonUtils;
import com.common.app.utils.GlideUtil;
import com.priletor.common.utils.ObjectUtil;

import java.util.ArrayList;

public class NavigateToCategoryAdapter extends RecyclerView.Adapter<NavigateToCategoryAdapter.SingleItemRowHolder> {

    private ArrayList<CollectionModel> collections;
    private Context mContext;

    public class SingleItemRowHolder extends RecyclerView.ViewHolder {
        protected TextView categoryName;
        protected ImageView categoryImage;

        SingleItemRowHolder(View view) {
            super(view);
            categoryName = view.findViewById(R.id.categoryName);
            categoryImage = view.findViewById(R.id.categoryImageView);
        }

        void bind(CollectionModel collection) {
            itemView.setOnClickListener(v-> {
                String collectionId = collection.getID().toString();
                OpenViewHelper.openCollection(mContext, collectionId, true, false);
            });

            categoryName.setText(collection.getTitle());
            // Clipping to the outline keeps the image drawing inside the view's outline.
            categoryImage.setClipToOutline(true);

            // The corner radius is read from an integer resource on each bind and passed to both
            // rounded loads below.
            int cornerRadius = mContext.getResources().getInteger(R.integer.item_corner_radius);

            // A collection image takes priority; preview products are consulted only when it is
            // null.
            if (collection.getImage() != null) {
                GlideUtil.loadRoundedShape(mContext, collection.getImage(), categoryImage, R.drawable.blank_logo, cornerRadius);
            } else {
                ArrayList<ProductModel> previewProducts = collection.getPreviewProducts();
                if (ObjectUtil.isEmpty(previewProducts)) {
                    // 미리보기 상품이 없는 Collection은 기본 이미지를 보여준다
                    // A load still pending from the row's earlier bind is cancelled first.
                    GlideUtil.clear(mContext, categoryImage);
                    categoryImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.blank_logo));
                } else {
                    // 첫번째 미리보기 상품이미지를 적용
                    ProductModel previewProduct = previewProducts.get(0);
                    // A loading or failing image falls back to blank_logo, the same drawable used
                    // when there are no previews.
                    GlideUtil.loadRoundedShape(mContext, previewProduct.getMainImage(), categoryImage, R.drawable.blank_logo, cornerRadius);
                }
            }
        }
    }

    public NavigateToCategoryAdapter(Context context, ArrayList<CollectionModel> collections) {
        this.collections = collections;
        this.mContext = context;
        setHasStableIds(true);
    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.category_single_item_layout, null);
        return new SingleItemRowHolder(v);
    }

    @Override
    public void onBindViewHolder(SingleItemRowHolder holder, int position) {
        holder.bind(collections.get(position));
    }

    @Override
    public int getItemCount() {
        // Unlike the other counts here, there is no null check, so the collection list must not be
        // null.
        return collections.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the collection ID string, which keeps ids stable across data reloads.
        return CommonUtils.getUniqueId(collections.get(position).getID().toString());
    }
}
