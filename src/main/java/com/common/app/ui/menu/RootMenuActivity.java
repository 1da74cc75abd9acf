/*
 * Shows the top-level menu list passed in the root_menu extra and routes row taps. A row with
 * submenus opens SubMenuActivity with them. A row without submenus loads that collection's
 * products and opens the collection screen on success. After building the list, it asks
 * MenuCollectionManager for images of rows that have none; when the fetch reports success, it
 * refreshes the adapter on the UI thread so rows rebind with the cached URLs.
 */
package com.common.app.ui.menu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import androidx.recyclerview.widget.GridLayoutManager;

import com.common.app.R;
import com.common.app.managers.DataManager;
import com.common.app.managers.interfaces.BaseCallback;
import com.common.app.ui.activities.BaseActivity;
import com.common.app.ui.activities.CollectionItemsActivity;
import com.common.app.utils.ToastFactory;
import com.common.app.utils.ViewUtil;
import com.common.app.widget.LoadMoreRecyclerView;
import com.priletor.common.utils.ObjectUtil;

import java.util.ArrayList;

public class RootMenuActivity extends BaseActivity implements OnDrawerMenuClickListener, MenuImageStatusShopifyCallback {

    private LoadMoreRecyclerView mRecyclerView = null;
    private RootMenuAdapter mMenuAdapter;
    private ArrayList<RootMenu> mRootMenuItems = null;

    public static Intent newIntent(Context context) {
        return new Intent(context, RootMenuActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_navigate_to_categories);
        super.setCustomUpActionBar(R.id.toolbar, getTitle("title", R.string.lbl_placeholder));

        mRecyclerView = (LoadMoreRecyclerView) findViewById(R.id.categoriesRecycleView);
        ViewUtil.initRecyclerView(mRecyclerView, new GridLayoutManager(mContext, 1), null, ViewUtil.createDividerItemDecoration(mContext, R.drawable.custom_devider));

        // The list must arrive as a serializable ArrayList of RootMenu under root_menu. The same
        // list object is handed to the adapter.
        this.mRootMenuItems = (ArrayList<RootMenu>) getIntent().getSerializableExtra("root_menu");
        this.mMenuAdapter = new RootMenuAdapter(mContext, mRootMenuItems);
        mRecyclerView.setAdapter(mMenuAdapter);

        mRecyclerView.setLoading(false);
        // Runs after the adapter is set, so rows first bind with whatever images are already
        // cached and bind again when the fetch reports back.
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
        super.showLoadingViewAsync();
        // The collection screen opens only after DataManager answers 200. Any other status goes
        // through onFailure with a fixed message, which hides the loading view and shows an error
        // toast.
        DataManager.getInstance().products(collectionId, null, false, new BaseCallback() {
            @Override
            public void onResponse(int statusCode) {
                RootMenuActivity.this.hideLoadingViewAsync();
                //Check if request is successfully or not
                if (statusCode == 200) {
                    //Open Collection Items Screen
                    CollectionItemsActivity.open(mContext, collectionId, false);
                } else {
                    onFailure("An unknown error occurred");
                }
            }

            @Override
            public void onFailure(String message) {
                RootMenuActivity.this.hideLoadingViewAsync();
                ToastFactory.error(mContext, message);
            }
        });
    }

    @Override
    public void onSubmenuClicked(ArrayList<SubMenu> subMenuItems, String rootMenuName) {
        Intent intent = new Intent(this, SubMenuActivity.class);
        // The keys subMenus and rootMenuName must match what SubMenuActivity reads in onCreate.
        intent.putExtra("subMenus", subMenuItems);
        intent.putExtra("rootMenuName", rootMenuName);
        startActivity(intent);
    }


    /**
     * Collects at most one id per row without an image URL: the row's own id when it has one,
     * otherwise the first submenu's id. Ids already cached are skipped. For example, a row with a
     * null id and submenus [s1, s2] requests s1 only. The list may end up empty.
     */
    public void getOptimalCollectionImages() {
        ArrayList<String> needsImageCollectionList = new ArrayList<>();

        MenuCollectionManager menuCollectionManager = MenuCollectionManager.getInstance();

        for (RootMenu rootMenu : mRootMenuItems) {


            //이미지가 존재하지 않을때만 할 수 있도록.
            if (ObjectUtil.isNull(rootMenu.menu_imageUrl)) {

                //root menu에 Id가 있을때 --> submenu가 없는 경우가 된다.
                // 여기에서는 root이미지가 수성될 수 있는 부분을 체크하는 부분이 된다.
                String collectionId = rootMenu.getId();
                if (ObjectUtil.isNotNull(collectionId)) {
                    //로컬에 이미지가 없을때만 그 수를 놔준다.
                    if (ObjectUtil.isNull(menuCollectionManager.getOptimalMenuImageForCollectionId(collectionId))) {
                        needsImageCollectionList.add(collectionId);
                    }
                } else {
                    //root menu의 submenu가 존재할때 --> submenu가 존재하기에
                    //썸네일 없이 값을 갖고 있는 이미지
                    //submenu의 첫번째 값을 가져오게 된다.
                    if (ObjectUtil.isNotEmpty(rootMenu.submenu)) {
                        String submenuId = rootMenu.submenu.get(0).getId();
                        if (ObjectUtil.isNotNull(submenuId)) {
                            if (ObjectUtil.isNull(menuCollectionManager.getOptimalMenuImageForCollectionId(submenuId))) {
                                needsImageCollectionList.add(submenuId);
                            }

                        }

                    }

                }
            }
        }
        // This activity is the callback. Duplicate ids across rows are removed inside
        // gatherCollectionImageForMenu.
        menuCollectionManager.gatherCollectionImageForMenu(needsImageCollectionList,this);
    }

    @Override
    public void onCombinedMenuCollectionImagesDataChanged(boolean status) {
        if (status) {
            // The refresh is posted to the UI thread because RecyclerView adapters must be
            // notified there. A false status leaves the list unchanged.
            runOnUiThread(() -> mMenuAdapter.notifyDataSetChanged());


        }
    }
}
