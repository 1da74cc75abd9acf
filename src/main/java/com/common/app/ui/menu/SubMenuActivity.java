/*
 * Shows the submenus passed in the subMenus extra under a title looked up with the rootMenuName
 * key. Tapping a row opens a collection screen once that collection's products load with status
 * 200. Like RootMenuActivity, it requests images for rows that lack them through
 * MenuCollectionManager and refreshes the adapter on the UI thread when the fetch reports success.
 */
package com.common.app.ui.menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;

import com.common.app.R;
import com.common.app.managers.DataManager;
import com.common.app.managers.interfaces.BaseCallback;
import com.common.app.ui.activities.BaseActivity;
import com.common.app.ui.activities.CollectionItemsActivity;
import com.common.app.utils.DrawableUtil;
import com.common.app.utils.ToastFactory;
import com.common.app.widget.LoadMoreRecyclerView;
import com.priletor.common.utils.NLogger;
import com.priletor.common.utils.ObjectUtil;

import java.util.ArrayList;

public class SubMenuActivity extends BaseActivity implements OnDrawerMenuClickListener, MenuImageStatusShopifyCallback {

    private ArrayList<SubMenu> mSubMenuItems;
    private LoadMoreRecyclerView mRecyclerView;
    private SubMenuAdapter mSubMenuAdapter;
    private String rootMenuName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigate_to_categories);
        // getTitle gets the rootMenuName extra key that RootMenuActivity sets, plus
        // lbl_placeholder.
        super.setCustomUpActionBar(R.id.toolbar, getTitle("rootMenuName", R.string.lbl_placeholder));


        mRecyclerView = (LoadMoreRecyclerView) findViewById(R.id.categoriesRecycleView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 1));
        // Single-column grid with a vertical-orientation divider drawn from custom_devider between
        // rows.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mRecyclerView.getContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(DrawableUtil.drawable(mContext, R.drawable.custom_devider));
        mRecyclerView.addItemDecoration(itemDecoration);

        // The list arrives as a serializable extra and must be non-null, since
        // getOptimalCollectionImages iterates it directly.
        this.mSubMenuItems = (ArrayList<SubMenu>) getIntent().getSerializableExtra("subMenus");
        this.rootMenuName = getIntent().getStringExtra("rootMenuName");

        this.mSubMenuAdapter = new SubMenuAdapter(this, mSubMenuItems);
        mRecyclerView.setAdapter(mSubMenuAdapter);

        mRecyclerView.setLoading(false);

        // Called after the adapter is attached, so rows bind once with the images already known
        // and again when new ones arrive.
        this.getOptimalCollectionImages();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //Update Cart Item
        super.updateCartMenuItem();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //Initialize menu items in toolbar
        super.createOptionMenuItems(R.menu.search_cart_menu, menu);
        return true;
    }

    @Override
    public void onCollectionClicked(String collectionId) {
        showLoadingViewAsync();
        // Same flow as RootMenuActivity: products load first, and only a 200 opens
        // CollectionItemsActivity. Here the activity is started directly with a collectionId
        // extra, and other statuses go to onFailure.
        DataManager.getInstance().products(collectionId, null, false, new BaseCallback() {
            @Override
            public void onResponse(int statusCode) {
                hideLoadingViewAsync();
                if (statusCode == 200) {
                    Intent intent = new Intent(SubMenuActivity.this, CollectionItemsActivity.class);
                    intent.putExtra("collectionId", collectionId);
                    SubMenuActivity.this.startActivity(intent);
                } else {
                    // onFailure hides the loading view and shows this text as an error toast.
                    onFailure("An unknown error occurred");
                }
            }

            @Override
            public void onFailure(String message) {
                SubMenuActivity.this.hideLoadingViewAsync();
                ToastFactory.error(mContext, message);
            }
        });
    }

    @Override
    public void onSubmenuClicked(ArrayList<SubMenu> subMenuItems, String rootMenuName) {

    }



    /**
     * Only sub menus with no image URL and an id not yet cached are requested. An empty result
     * still reaches gatherCollectionImageForMenu, which reports false.
     */
    public void getOptimalCollectionImages() {
        ArrayList<String> needsImageCollectionList = new ArrayList<>();

        MenuCollectionManager menuCollectionManager = MenuCollectionManager.getInstance();

        //여기에서 SubMenuItem에서 썸네일이 없는것만 쏙 빼내서 가져오는 부분이 된다.
        for (SubMenu subMenu : mSubMenuItems) {

            //서브메뉴의 콜렉션 썸네일이 없는 부분의 경우.
            //해당부분을 쏙 빼내는 부분이 된다.
            if (ObjectUtil.isEmpty(subMenu.getImageUrl())) {

                // An empty-string URL counts as missing here, just like null, so those submenus
                // are fetched too.
                String collectionId = subMenu.getId();

                if (ObjectUtil.isNotNull(collectionId) && ObjectUtil.isNull(menuCollectionManager.getOptimalMenuImageForCollectionId(collectionId))) {
                    NLogger.d("[OP 새로가져오는 이미지 콜렉션 : " + subMenu.getName());
                    needsImageCollectionList.add(collectionId);
                }
            }
        }
        // Duplicate ids among the submenus are removed inside the manager before any request.
        menuCollectionManager.gatherCollectionImageForMenu(needsImageCollectionList,this);
    }

    @Override
    public void onCombinedMenuCollectionImagesDataChanged(boolean status) {
        if (status) {
            // Posted to the UI thread because adapter notifications must happen there. A false
            // status leaves the rows as they were bound.
            runOnUiThread(() -> mSubMenuAdapter.notifyDataSetChanged());


        }
    }
}
