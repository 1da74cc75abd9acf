/*
 * Binds RootMenu rows into a RecyclerView. Each row shows the menu name, shows an arrow only when
 * submenus exist, and shows a rounded image from the first source that has one. Taps go to the
 * context when it implements OnDrawerMenuClickListener. The image tries, in order, the menu's own
 * URL, the cached image for its id, the first submenu's URL, and the cached image for the first
 * submenu's id. Rows rebind after the activity's notifyDataSetChanged once new images are cached.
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

public class RootMenuAdapter extends RecyclerView.Adapter<RootMenuAdapter.SingleItemRowHolder> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private ArrayList<RootMenu> rootMenus=null;
    private OnDrawerMenuClickListener mCallback = null;


    public RootMenuAdapter(Context context, ArrayList<RootMenu> rootMenus) {
        this.mContext=context;
        this.rootMenus = rootMenus;
        // Only a context that implements OnDrawerMenuClickListener becomes the tap target. The
        // bind lambdas use mCallback directly.
        if (mContext instanceof OnDrawerMenuClickListener)
            mCallback = (OnDrawerMenuClickListener) mContext;
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public void onBindViewHolder(final SingleItemRowHolder holder, final int position) {
        RootMenu rootMenu = rootMenus.get(position);
        holder.bind(rootMenu);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the row count is zero until data is given.
        return rootMenus == null ? 0 : rootMenus.size();
    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so layout_ attributes on the item root are not resolved
        // against the RecyclerView.
        View itemView = mLayoutInflater.inflate(R.layout.category_single_item_layout, null);
        SingleItemRowHolder singleItemRowHolder = new SingleItemRowHolder(itemView);
        return singleItemRowHolder;
    }


    public class SingleItemRowHolder extends RecyclerView.ViewHolder {
        protected TextView mCategoryName;
        protected ImageView mCategoryImageView;
        protected ImageView mArrowImageView;


        SingleItemRowHolder(View itemView) {
            super(itemView);
            mCategoryName = (TextView) itemView.findViewById(R.id.categoryName);
            mCategoryImageView = (ImageView) itemView.findViewById(R.id.categoryImageView);
            mArrowImageView = (ImageView) itemView.findViewById(R.id.categoryRightArrow);
        }

        /**
         * Runs on every rebind, so the name, arrow, image and click listener are all reset each
         * time and a recycled row keeps none of its old state.
         */
        void bind(RootMenu rootMenu) {
            mCategoryName.setText(rootMenu.getName());
            ArrayList<SubMenu> submenu =rootMenu.getSubmenu();

            //If At least 1 subcategory of this parent category exists, then show arrow
            if (ObjectUtil.isNotEmpty(submenu)) {
                mArrowImageView.setVisibility(View.VISIBLE);
                //Go to sub categories activity
                itemView.setOnClickListener(v -> mCallback.onSubmenuClicked(submenu,rootMenu.name));
            } else {
                //No subcategory exists then hide right arrow icon
                mArrowImageView.setVisibility(View.INVISIBLE);
                // A row with no submenus is treated as a collection, and its id goes to
                // onCollectionClicked.
                itemView.setOnClickListener(v -> mCallback.onCollectionClicked(rootMenu.getId()));
            }

            //Load Category Image
            int corners = mContext.getResources().getInteger(R.integer.item_corner_radius);
            // The corner radius is read from item_corner_radius on every bind and passed to each
            // loadRoundedShape call below.
            mCategoryImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // A reused row first drops the previous row's picture and any load still pending for
            // it, so a menu with no image to load shows blank_logo.
            GlideUtil.clear(mContext, mCategoryImageView);
            mCategoryImageView.setImageResource(R.drawable.blank_logo);
            // The menu's own URL wins over every cached or submenu image.
            if(ObjectUtil.isNotEmpty(rootMenu.menu_imageUrl)) {
                GlideUtil.loadRoundedShape(mContext, rootMenu.menu_imageUrl, mCategoryImageView, R.drawable.blank_logo, corners);
            }else{
                MenuCollectionManager menuCollectionManager = MenuCollectionManager.getInstance();
                // The cached image may be null until the fetch finishes, and the submenu's image is
                // tried meanwhile. notifyDataSetChanged then rebinds the row with the cached URL.
                String rootMenuImage = ObjectUtil.isNotNull(rootMenu.id) ? menuCollectionManager.getOptimalMenuImageForCollectionId(rootMenu.id) : null;
                if(ObjectUtil.isNotEmpty(rootMenuImage)){
                    GlideUtil.loadRoundedShape(mContext, rootMenuImage, mCategoryImageView, R.drawable.blank_logo, corners);
                }else{
                    //서브카테고리가 있을때
                    //제일 첫번짹꺼의 이미지를 가져온다.
                    if(ObjectUtil.isNotEmpty(submenu)){
                        // Only the first submenu is used as the picture source. For example, with
                        // submenus [s1, s2] and no URL on s1, the row falls back to s1's cached
                        // image, never to s2's.
                        SubMenu submenuItem = submenu.get(0);

                        String imageUrl = submenuItem.getImageUrl();
                        //서브카테고리에 이미지가 있을때.
                        if(ObjectUtil.isNotEmpty(imageUrl)){
                            GlideUtil.loadRoundedShape(mContext, imageUrl, mCategoryImageView, R.drawable.blank_logo, corners);
                        }else{
                            //서브카테고리에 아이디가 있을때
                            String submenuItemId = submenuItem.getId();
                            if(ObjectUtil.isNotNull(submenuItemId)) {
                                // This is the id RootMenuActivity requests for a row without its
                                // own id, so the fetched image shows here after the rebind.
                                String newImage =  menuCollectionManager.getOptimalMenuImageForCollectionId(submenuItemId);
                                GlideUtil.loadRoundedShape(mContext, newImage, mCategoryImageView, R.drawable.blank_logo, corners);
                            }

                        }
                    }
                }


            }


        }
    }

}
