/*
 * Shows the wish list as a paged product grid. onCreate must find the recycler and placeholder
 * views before loadSetupAfterCollectionIsReady, which reads the first page at offset 0 into the
 * `wishes` list and builds the adapter over it. Scrolling to the end calls onLoad, which appends
 * the next page using the current item count as its offset. Two broadcast receivers reload the
 * first page into that same list: one for wish refresh, registered in onStart, and one for price
 * refresh, registered in onCreate only when wholesale is enabled. Both are unregistered in
 * onDestroy.
 */
package com.common.app.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.common.app.Integrations.WishIntegration;
import com.common.app.R;
import com.common.app.model.ProductModel;
import com.common.app.repository.SettingIntegrationManager;
import com.common.app.ui.adapters.CollectionItemAdapter;
import com.common.app.utils.EmptyViewHolderUtil;
import com.common.app.utils.NotificationCenter;
import com.common.app.views.GridSpacingItemDecoration;
import com.common.app.widget.LoadMoreRecyclerView;
import com.priletor.common.utils.ObjectUtil;

import java.util.ArrayList;

public class WishListActivity extends BaseActivity {

    /**
     * Filled by EmptyViewHolderUtil when there are no wishes; otherwise hidden.
     */
    private View mEmptyPlaceHolder;
    private LoadMoreRecyclerView mRecyclerView;
    private CollectionItemAdapter collectionItemAdapter;
    private LinearLayout sortFilterArea;

    /**
     * Handed to the adapter at setup; later updates clear or append to this same list and then
     * call notifyDataSetChanged, rather than assigning a new list.
     */
    private ArrayList<ProductModel> wishes = null;
    /**
     * Replaces everything with the first page at offset 0, so pages loaded by scrolling are
     * dropped until the user scrolls again.
     */
    private BroadcastReceiver wishRefreshHandler = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            wishes.clear();
            wishes.addAll(WishIntegration.getInstance().readWishForWishList(0));
            collectionItemAdapter.notifyDataSetChanged();
            setEmptyViewHolder();
        }
    };
    /**
     * Stays null unless wholesale support was on during onCreate; the unregister step relies on
     * this null check.
     */
    private BroadcastReceiver priceRefreshHandler;

    public static Intent newIntent(Context context) {
        return new Intent(context, WishListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        super.setContentView(R.layout.activity_collection_items);

        mRecyclerView = findViewById(R.id.collection_items_recycle_view);
        mEmptyPlaceHolder = findViewById(R.id.empty_placeholder);

        // Must run after the two findViewById calls, because setup uses both views.
        loadSetupAfterCollectionIsReady();

        addWholeSaleObserverIfNecessaryOnCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the removal in onDestroy, not onStop, so refreshes also arrive while the
        // screen is stopped.
        NotificationCenter.addWishNEEDREFRESHObserver(mContext, wishRefreshHandler);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        NotificationCenter.removeWishNEEDREFRESHObserver(mContext, wishRefreshHandler);
        removeWholeSaleObserverIfNecessaryOnDestroy();
        super.onDestroy();
    }

    /**
     * Hides the placeholder when wishes has items; otherwise shows the NO_WISH empty view in it.
     */
    private void setEmptyViewHolder() {
        if (!ObjectUtil.isEmpty(wishes)) {
            mEmptyPlaceHolder.setVisibility(View.GONE);
        } else {
            EmptyViewHolderUtil.showEmptyHolderView(this, mEmptyPlaceHolder, EmptyViewHolderUtil.EmptyViewType.NO_WISH);
        }
    }

    /**
     * Sets the toolbar title, loads the first page, binds the adapter and configures the grid and
     * the paging listener.
     */
    protected void loadSetupAfterCollectionIsReady() {

        super.setCustomUpActionBar(R.id.toolbar, getTitle("title", R.string.lbl_wishlist));
        wishes = WishIntegration.getInstance().readWishForWishList(0);
        collectionItemAdapter = new CollectionItemAdapter(mContext, wishes);
        setEmptyViewHolder();

        // The same column count goes to the layout manager and to the spacing decoration, so the
        // gaps line up with the columns.
        int column = getResources().getInteger(R.integer.collection_item_count);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, column));
        int spacing = (int) mContext.getResources().getDimension(R.dimen.grid_item_divider_space);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(column, spacing, true));
        mRecyclerView.setAdapter(collectionItemAdapter);
        mRecyclerView.setOnLoadListener(new LoadMoreRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                // With nothing loaded there is no offset to page from, so it only refreshes the
                // adapter.
                if (ObjectUtil.isEmpty(wishes)) {
                    collectionItemAdapter.notifyDataSetChanged();
                } else {
                    if (WishIntegration.getInstance().hasMoreWishList(wishes.size())) {
                        // The offset is the current count: with 20 items loaded it passes 20.
                        ArrayList<ProductModel> newItems = WishIntegration.getInstance().readWishForWishList(wishes.size());
                        // An empty page ends paging for this call without notifying the adapter.
                        if (ObjectUtil.isEmpty(newItems)) {
                            return;
                        } else {
                            wishes.addAll(newItems);
                            collectionItemAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });

        // The shared collection layout has a sort/filter bar, which the wish list does not use.
        sortFilterArea = findViewById(R.id.sortFilterArea);
        sortFilterArea.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each return to the foreground, so cart changes made on other screens reach the
        // cart menu item.
        super.updateCartMenuItem();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the search/cart menu display.
        super.createOptionMenuItems(R.menu.search_cart_menu, menu);
        return true;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    // whole sale
    private void addWholeSaleObserverIfNecessaryOnCreate() {
        // The setting is read once, at creation.
        boolean supportWholeSale = SettingIntegrationManager.newInstance().isSupportWholesale();
        if (supportWholeSale) {
            // Same reload as wishRefreshHandler: first page, adapter refresh, placeholder update.
            priceRefreshHandler = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    wishes.clear();
                    wishes.addAll(WishIntegration.getInstance().readWishForWishList(0));
                    collectionItemAdapter.notifyDataSetChanged();
                    setEmptyViewHolder();
                }
            };
            NotificationCenter.addPriceRefresher(mContext, priceRefreshHandler);
        }
    }

    /**
     * Unregisters the receiver only when onCreate registered it, whatever the setting is now.
     */
    private void removeWholeSaleObserverIfNecessaryOnDestroy() {
        if (priceRefreshHandler != null) {
            NotificationCenter.removePriceRefresherObserver(mContext, priceRefreshHandler);
        }
    }
}
