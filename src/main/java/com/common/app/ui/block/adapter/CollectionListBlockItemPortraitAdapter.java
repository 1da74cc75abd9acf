/*
 * Shows collections as portrait tiles with titles, capped at a preview count. onBindViewHolder
 * passes each collection and its position to SingleItemRowHolder.bind. bind chooses the tile image
 * in order: the collection's own image, then the first preview product's main image. If there are
 * no preview products, or the chosen URL is null or equals the fixed URL tested in bind, the tile
 * is filled with the app's primary colour and bind returns before any Glide load. Unlike the
 * circular list adapter, these fallback paths set no text in the initial-letter view. The click
 * handler is set before any branch, so a tap always opens the collection.
 */
package com.common.app.ui.block.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.common.app.R;
import com.common.app.model.ProductModel;
import com.common.app.model.SingleCollectionModel;
import com.common.app.ui.activities.OpenViewHelper;
import com.common.app.utils.CommonUtils;
import com.common.app.utils.GlideUtil;
import com.priletor.common.utils.ObjectUtil;

import java.util.ArrayList;

public class CollectionListBlockItemPortraitAdapter extends RecyclerView.Adapter<CollectionListBlockItemPortraitAdapter.SingleItemRowHolder> {

    private Context mContext;
    private ArrayList<SingleCollectionModel> mSingleCollectionModels;
    /**
     * Static and not final, so the value is shared by every instance; getItemCount and bind both
     * read it.
     */
    private static int numberOfPreviewItems = 10;

    CollectionListBlockItemPortraitAdapter(Context context, ArrayList<SingleCollectionModel> singleCollectionModels) {
        mContext = context;
        mSingleCollectionModels = singleCollectionModels;
    }

    @Override
    public CollectionListBlockItemPortraitAdapter.SingleItemRowHolder onCreateViewHolder(final ViewGroup parent, final int position) {
        // Portrait tile layout; it holds the same image, title and initial-letter view IDs as the
        // circular list item.
        View v = LayoutInflater.from(mContext).inflate(R.layout.block_collection_list_item_portrait, null);
        CollectionListBlockItemPortraitAdapter.SingleItemRowHolder viewHolder = new CollectionListBlockItemPortraitAdapter.SingleItemRowHolder(v);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CollectionListBlockItemPortraitAdapter.SingleItemRowHolder holder, final int position) {
        holder.bind(mSingleCollectionModels.get(position), position);
    }

    @Override
    public int getItemCount() {
        if (ObjectUtil.isNull(mSingleCollectionModels)) {
            return 0;
        }
        // Picks the smaller of the cap and the list size: 12 collections show 10, and 3 show 3.
        return (numberOfPreviewItems < mSingleCollectionModels.size() ? numberOfPreviewItems : mSingleCollectionModels.size());
    }


    public class SingleItemRowHolder extends RecyclerView.ViewHolder {

        protected ImageView image;
        /**
         * Starts as null, then is assigned from the layout in the constructor.
         */
        protected TextView title = null;
        protected TextView initialTitle = null;

        SingleItemRowHolder(View v) {
            super(v);

            image = v.findViewById(R.id.block_collection_list_item_image);
            title = v.findViewById(R.id.block_collection_list_item_title);
            initialTitle = v.findViewById(R.id.block_collection_list_item_title_initial);
        }

        void bind(final SingleCollectionModel model, final int position) {
            // Set first so the tile opens its collection even when bind returns early in a
            // fallback.
            itemView.setOnClickListener(view -> {
                OpenViewHelper.openCollection(mContext, model.getID());
            });
            if (position > numberOfPreviewItems) {
                this.title.setVisibility(View.GONE);
                this.image.setVisibility(View.GONE);
            } else {
                this.title.setVisibility(View.VISIBLE);
                this.image.setVisibility(View.VISIBLE);

                this.title.setText(model.getTitle());

                final String imgUrl;

                // A collection image that ObjectUtil reports as non-null is used directly, and the
                // initial view is hidden while keeping its space.
                if (ObjectUtil.isNotNull(model.getImage())) {
                    imgUrl = model.getImage();
                    initialTitle.setVisibility(View.INVISIBLE);
                } else {

                    // True when the preview product list is missing or empty per ObjectUtil; the
                    // tile then gets only the primary-colour fill and no load.
                    if (!ObjectUtil.isNotEmpty(model.getPreviewProducts())) {
                        this.image.setImageDrawable(new ColorDrawable(CommonUtils.getPrimaryColor()));
                        return;
                    }

                    // The first preview product supplies the image only when its main image is
                    // reported as non-empty.
                    if (ObjectUtil.isNotEmpty(model.getPreviewProducts().get(0).getMainImage())) {
                        imgUrl = model.getPreviewProducts().get(0).getMainImage();
                        initialTitle.setVisibility(View.INVISIBLE);
                    } else {
                        // Falls back to the collection image, so a null here leads to the colour
                        // fill below.
                        imgUrl = model.getImage();
                    }

                    // No usable image (missing or the placeholder): fill with the primary color
                    if (imgUrl == null || imgUrl.equals("https://firebasestorage.googleapis.com/v0/b/sample-store.example/o/common%2Fplaceholder%2Fno_image.png?alt=media&token=YOUR_TOKEN_HERE")) {
                        this.image.setImageDrawable(new ColorDrawable(CommonUtils.getPrimaryColor()));
                        return;
                    }
                }

                // Reached only with a chosen URL, which is loaded center-cropped to fill the
                // portrait tile.
                GlideUtil.load(mContext, imgUrl, this.image, ImageView.ScaleType.CENTER_CROP);
            }
        }
    }
}
