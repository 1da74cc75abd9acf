/*
 * Lists the signed-in customer's orders and sends a guest to the login screen first. onCreate
 * wires the adapter to the orders list, then either loads at once or starts LoginActivity for a
 * result. When that result arrives, load runs again and closes the screen if the user is still not
 * authenticated. load fetches the orders with the stored access token and no cursor, then copies
 * the helper's order list into orders, redraws, and shows or hides the empty placeholder.
 */
package com.common.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.common.app.R;
import com.common.app.databinding.ActivityOrderHistoryBinding;
import com.common.app.managers.DataManager;
import com.common.app.managers.DataManagerHelper;
import com.common.app.managers.interfaces.BaseCallback;
import com.common.app.model.CurrentUser;
import com.common.app.model.OrderModel;
import com.common.app.ui.ViewBindingFactory;
import com.common.app.ui.adapters.OrderHistoryAdapter;
import com.common.app.utils.EmptyViewHolderUtil;
import com.common.app.utils.ViewUtil;
import com.priletor.common.utils.ObjectUtil;

import java.util.ArrayList;

public class OrderHistoryActivity extends BaseActivity {
    private ActivityOrderHistoryBinding mViewBinding;
    private OrderHistoryAdapter mOrderHistoryAdapter;

    /**
     * Request code that identifies the login result in onActivityResult.
     */
    protected final int LOGIN_REQUEST_FOR_ORDER_HISTORY = 1;
    /**
     * Handed to the adapter in onCreate; load clears and refills this same object instead of
     * assigning a new list.
     */
    private ArrayList<OrderModel> orders = new ArrayList<>();

    public static Intent newIntent(Context context){
        return new Intent(context,OrderHistoryActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = ViewBindingFactory.getActivityOrderHistoryBinding(this);

        ViewUtil.initRecyclerView(mViewBinding.recycleView, new GridLayoutManager(mContext,1));

        mOrderHistoryAdapter = new OrderHistoryAdapter(mContext,orders);
        mViewBinding.recycleView.setAdapter(mOrderHistoryAdapter);

        mViewBinding.recycleView.setOnLoadListener(() -> {
            if (ObjectUtil.isEmpty(orders)) {
                mOrderHistoryAdapter.notifyDataSetChanged();
            } else {
                // Sets the loading state only when the order count is an exact multiple of
                // DataManager.QUERY_LIMIT_ORDER_COUNT. With a limit of 10, 20 orders set it and 15
                // do not.
                if (orders.size() % DataManager.QUERY_LIMIT_ORDER_COUNT == 0) {
                    mViewBinding.recycleView.setLoading(true);
                }
            }
        });

        if (CurrentUser.getInstance().isAuthenticated()) {
            load();
        } else {
            Intent intent = LoginActivity.newIntent(mContext);
            intent.putExtra("SOURCE", true);
            startActivityForResult(intent, LOGIN_REQUEST_FOR_ORDER_HISTORY);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        super.updateCartMenuItem();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.createOptionMenuItems(R.menu.search_cart_menu, menu);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, because load itself finishes the activity when login did not
        // leave the user authenticated.
        if (requestCode == LOGIN_REQUEST_FOR_ORDER_HISTORY) {
            load();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void load() {
        if (!CurrentUser.getInstance().isAuthenticated()) {
            finish();
            return;
        }
        showLoadingView();
        DataManagerHelper dataManagerHelper = DataManagerHelper.getInstance();
        String accessToken = dataManagerHelper.getUserLocalAccessToken();
        // The cursor stays null and the list is cleared before refilling, so each load replaces
        // the orders instead of appending to them.
        String cursor = null;
        DataManager.getInstance().getCustomerOrders(accessToken, cursor, false, new BaseCallback() {
            @Override
            public void onResponse(int responseCode) {
                runOnUiThread(() -> {
                    hideLoadingView();
                    ArrayList<OrderModel> customerOrders = dataManagerHelper.getCustomerOrders();
                    orders.clear();
                    orders.addAll(customerOrders);
                    mOrderHistoryAdapter.notifyDataSetChanged();
                    setEmptyViewHolder();
                });
            }

            @Override
            public void onFailure(String errorMessage) {
                runOnUiThread(()-> {
                    // A failed request only hides the loading view; the list and the placeholder
                    // keep their previous state.
                    hideLoadingView();
                });
            }
        });
    }

    /**
     * Called after each successful load. It hides the placeholder when orders exist and otherwise
     * shows the no-orders placeholder.
     */
    private void setEmptyViewHolder() {
        if (!ObjectUtil.isEmpty(orders)) {
            mViewBinding.emptyPlaceholder.getRoot().setVisibility(View.GONE);
        } else {
            EmptyViewHolderUtil.showEmptyHolderView(
                    this, mViewBinding.emptyPlaceholder.getRoot(),
                    EmptyViewHolderUtil.EmptyViewType.NO_ORDERS);
        }
    }

}
