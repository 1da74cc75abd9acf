/*
 * Shows a list of SubMenu entries in a RecyclerView, one row each with a name and a rounded image,
 * and reports row taps to the hosting context as a collection id. The constructor keeps the
 * context as the click listener only when it implements OnDrawerMenuClickListener. Each bind reads
 * the id, name and image URL from the SubMenu. When the entry has no URL, it asks
 * MenuCollectionManager for an image by id. The URL then goes to GlideUtil.loadRoundedShape with
 * blank_logo as the error image.
 */
package com.common.app.ui.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.common.app.R;
import com.common.app.utils.GlideUtil;
import com.priletor.common.utils.ObjectUtil;

import java.util.ArrayList;

public class SubMenuAdapter extends RecyclerView.Adapter<SubMenuAdapter.ItemViewHolder> {
    private OnDrawerMenuClickListener mCallback = null;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Held by reference as passed in; a null list yields zero rows through getItemCount.
     */
    private ArrayList<SubMenu> mSubMenus;

    public SubMenuAdapter(Context context, ArrayList<SubMenu> subMenus) {
        mContext = context;
        mSubMenus = subMenus;

        // Only a context that implements the listener receives taps; for any other context
        // mCallback stays null.
        if (context instanceof OnDrawerMenuClickListener) {
            mCallback = (OnDrawerMenuClickListener) context;
        }

        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent; the RecyclerView attaches the returned view itself.
        View view = mLayoutInflater.inflate(R.layout.category_single_item_layout, null);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder viewHolder, int position) {
        viewHolder.bind(mSubMenus.get(position));
    }

    @Override
    public int getItemCount() {
        return (mSubMenus == null ? 0 : mSubMenus.size());
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView mCategoryName;
        private ImageView mCategoryImageView;
        private ImageView mArrowImageView;

        ItemViewHolder(View itemView) {
            super(itemView);
            mCategoryName = itemView.findViewById(R.id.categoryName);
            mCategoryImageView = itemView.findViewById(R.id.categoryImageView);
            mArrowImageView = itemView.findViewById(R.id.categoryRightArrow);
            // Hidden once when the holder is created and never shown by bind, so recycled rows
            // also stay without an arrow.
            mArrowImageView.setVisibility(View.GONE);
        }

        void bind(SubMenu subMenu) {
            final String collectionId = subMenu.getId();
            String menuImageUrl = subMenu.getImageUrl();

            // Each bind replaces the listener, so a recycled row always reports the id of the
            // entry it currently shows.
            itemView.setOnClickListener(v -> mCallback.onCollectionClicked(collectionId));
            mCategoryName.setText(subMenu.getName());
            // A dp value; loadRoundedShape turns it into pixels with dpToPx.
            int radius = mContext.getResources().getInteger(R.integer.item_corner_radius);
            mCategoryImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The fallback runs only when the entry's URL is empty and it has an id; an entry with
            // a URL keeps it even if the id is null.
            if (ObjectUtil.isEmpty(menuImageUrl) && ObjectUtil.isNotNull(collectionId))
                menuImageUrl = MenuCollectionManager.getInstance().getOptimalMenuImageForCollectionId(collectionId);

            // If the URL is still empty, loadRoundedShape sets blank_logo straight away without a
            // request, under the CENTER_CROP set above.
            GlideUtil.loadRoundedShape(mContext, menuImageUrl, mCategoryImageView,R.drawable.blank_logo, radius);
        }
    }
}
