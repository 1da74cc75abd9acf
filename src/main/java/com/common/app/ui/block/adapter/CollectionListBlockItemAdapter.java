/*
 * Shows collections as circular thumbnails with titles, limited to a preview count.
 * onBindViewHolder passes each collection and its position to ItemViewHolder.bind. bind picks the
 * picture in a fixed order: first the collection's own image, then the first preview product's
 * main image. When neither gives a usable URL, the circle is filled with the app's primary colour
 * and the title's first letter is shown on top, and bind returns without starting a Glide load.
 * Every path sets the click handler first, so a tap always opens the collection by its ID.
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class CollectionListBlockItemAdapter extends RecyclerView.Adapter<CollectionListBlockItemAdapter.ItemViewHolder> {

    private Context mContext;
    private ArrayList<SingleCollectionModel> mCollectionModels;
    /**
     * Upper bound on rows shown, applied in getItemCount and also checked in bind.
     */
    private static final int MAX_PREVIEW_ITEM_COUNT = 10;

    CollectionListBlockItemAdapter(Context context, ArrayList<SingleCollectionModel> collectionModels) {
        mContext = context;
        mCollectionModels = collectionModels;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(final ViewGroup parent, final int position) {
        // Collection-list layout with a circular image, a title and a separate initial-letter
        // view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.block_collection_list_item, null);
        ItemViewHolder viewHolder = new ItemViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        holder.bind(mCollectionModels.get(position), position);
    }

    @Override
    public int getItemCount() {
        if (ObjectUtil.isNull(mCollectionModels)) {
            return 0;
        }
        // Caps the rows at MAX_PREVIEW_ITEM_COUNT: a list of 25 shows 10, and a list of 4 shows 4.
        return Math.min(MAX_PREVIEW_ITEM_COUNT, mCollectionModels.size());
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * CircleImageView clips to a circle, so both a loaded image and the colour fill appear
         * round.
         */
        protected CircleImageView image;
        protected TextView title;
        protected TextView initialTitle;

        ItemViewHolder(View view) {
            super(view);

            image = view.findViewById(R.id.block_collection_list_item_image);
            title = view.findViewById(R.id.block_collection_list_item_title);
            initialTitle = view.findViewById(R.id.block_collection_list_item_title_initial);
        }

        void bind(final SingleCollectionModel model, final int position) {
            // Set before any branch so the tap works even when bind returns early in the fallback
            // paths.
            itemView.setOnClickListener(view -> {
                OpenViewHelper.openCollection(mContext, model.getID());
            });
            if (position > MAX_PREVIEW_ITEM_COUNT) {
                this.title.setVisibility(View.GONE);
                this.image.setVisibility(View.GONE);
            } else {
                this.title.setVisibility(View.VISIBLE);
                this.image.setVisibility(View.VISIBLE);
                String titleText = model.getTitle();
                String image = model.getImage();
                final String imgUrl;
                this.title.setText(titleText);

                // The collection's own image wins; INVISIBLE hides the initial but keeps its space
                // in the layout.
                if (ObjectUtil.isNotNull(image)) {
                    imgUrl = model.getImage();
                    initialTitle.setVisibility(View.INVISIBLE);
                } else {
                    if (ObjectUtil.isNotEmpty(model.getPreviewProducts())) {
                        // Used only when the first preview product has a main image that
                        // ObjectUtil reports as non-empty.
                        if (ObjectUtil.isNotEmpty(model.getPreviewProducts().get(0).getMainImage())) {
                            imgUrl = model.getPreviewProducts().get(0).getMainImage();
                            initialTitle.setVisibility(View.INVISIBLE);
                        } else {
                            // Falls back to the collection image value read above, so the check
                            // below decides whether to show the letter.
                            imgUrl = image;
                        }
                        // No usable image (missing or the placeholder): show the title's initial instead
                        if (imgUrl == null || imgUrl.equals("https://firebasestorage.googleapis.com/v0/b/sample-store.example/o/common%2Fplaceholder%2Fno_image.png?alt=media&token=YOUR_TOKEN_HERE")) {
                            // Initial is the first character of the upper-cased title, e.g.
                            // "shoes" gives "S", so the title must have at least one character.
                            initialTitle.setVisibility(View.VISIBLE);
                            initialTitle.setText(titleText.toUpperCase().substring(0, 1));

                            // The primary colour fills the circle behind the letter; returning
                            // skips the Glide load at the end.
                            this.image.setImageDrawable(new ColorDrawable(CommonUtils.getPrimaryColor()));
                            return;
                        }
                    } else {
                        // With no preview products at all, the same letter-on-colour fallback is
                        // used.
                        initialTitle.setVisibility(View.VISIBLE);
                        initialTitle.setText(titleText.toUpperCase().substring(0, 1));

                        this.image.setImageDrawable(new ColorDrawable(CommonUtils.getPrimaryColor()));
                        return;
                    }
                }

                // Reached only with a chosen URL (the collection image or the first preview
                // product's main image), which is loaded center-cropped into the circle.
                GlideUtil.load(mContext, imgUrl, this.image, ImageView.ScaleType.CENTER_CROP);
            }
        }
    }
}
