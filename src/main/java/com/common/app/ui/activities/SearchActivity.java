/*
 * DataManagerHelper owns the searched product list, and the adapter is given that same list, so
 * notifyDataSetChanged shows whatever a search added. Submitting a query clears the list and calls
 * search(null) for the first page. The recycler's load listener calls search again with the last
 * product's cursor while another page exists. showResults runs after each response and chooses
 * between the results and the empty placeholder.
 */
package com.common.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.common.app.analytics.FireBaseAnalyticsLogger;
import com.common.app.databinding.ActivitySearchBinding;
import com.common.app.managers.DataManager;
import com.common.app.managers.DataManagerHelper;
import com.common.app.managers.interfaces.BaseCallback;
import com.common.app.model.ProductModel;
import com.common.app.ui.ViewBindingFactory;
import com.common.app.ui.adapters.SearchAdapter;
import com.common.app.ui.listeners.SearchViewListenerImpl;
import com.common.app.utils.EmptyViewHolderUtil;
import com.common.app.utils.ToastFactory;
import com.common.app.utils.ViewUtil;
import com.ferfalk.simplesearchview.SimpleSearchView;
import com.priletor.common.utils.KeyboardUtil;
import com.priletor.common.utils.ObjectUtil;

import java.util.ArrayList;

/**
 * Searches the shop's products by text. Results are kept in DataManagerHelper's searched list,
 * which the adapter shows directly; scrolling to the end loads the next page from the last
 * result's cursor. Closing the search field closes the screen.
 */
public class SearchActivity extends BaseActivity {

    private ActivitySearchBinding mViewBinding;
    private SearchAdapter mSearchAdapter;
    /**
     * The trimmed, last submitted query. Paging reuses it, so later pages belong to the same
     * search.
     */
    private String mQuery;

    public static Intent newIntent(Context context) {
        return new Intent(context, SearchActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = ViewBindingFactory.getActivitySearchBinding(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Clearing before the adapter receives the list keeps earlier results from showing when
        // the screen opens.
        DataManagerHelper.getInstance().clearSearchedProductList();
        mSearchAdapter = new SearchAdapter(mContext);
        // The adapter gets the helper's list here only once; afterwards the screen just notifies
        // it of changes.
        mSearchAdapter.setProducts(DataManagerHelper.getInstance().getSearchedProductList());
        ViewUtil.initRecyclerView(mViewBinding.recyclerView, new GridLayoutManager(mContext, 1));
        mViewBinding.recyclerView.setAdapter(mSearchAdapter);
        mViewBinding.recyclerView.setOnLoadListener(() -> {
            DataManagerHelper helper = DataManagerHelper.getInstance();
            ArrayList<ProductModel> products = helper.getSearchedProductList();
            // No request is made with no results yet or on the last page. With 20 results and
            // another page, the 20th product's cursor starts the next page.
            if (ObjectUtil.isEmpty(products) || !helper.isHasNextSearchProductPage()) {
                return;
            }
            // Marks the list as loading; showResults or the failure callback clears the mark.
            mViewBinding.recyclerView.setLoading(true);
            search(products.get(products.size() - 1).getLastCursor());
        });

        mViewBinding.searchView.setOnSearchViewListener(new SearchViewListenerImpl(this));
        mViewBinding.searchView.setOnQueryTextListener(new SimpleSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // A query of only spaces, such as "   ", is rejected like an empty one and the
                // submit is not consumed.
                if (ObjectUtil.isEmpty(query) || ObjectUtil.isEmpty(query.trim())) {
                    return false;
                }
                KeyboardUtil.hideSoftInput(SearchActivity.this);
                mQuery = query.trim();
                FireBaseAnalyticsLogger.getInstance(mContext).logSearchEvent(mQuery);
                // A new search starts from an empty list and the first page.
                DataManagerHelper.getInstance().clearSearchedProductList();
                mSearchAdapter.notifyDataSetChanged();
                search(null);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        // Opens the search field at once, so the screen starts ready for typing.
        mViewBinding.searchView.showSearch();
    }

    private void search(String cursor) {
        showLoadingView();
        // A null cursor asks for the first page. Results go into DataManagerHelper's list, which
        // showResults then displays.
        DataManager.getInstance().searchProduct(mQuery, cursor, new BaseCallback() {
            @Override
            public void onResponse(int responseCode) {
                runOnUiThread(() -> showResults());
            }

            @Override
            public void onFailure(String message) {
                runOnUiThread(() -> {
                    hideLoadingView();
                    mViewBinding.recyclerView.setLoading(false);
                    ToastFactory.error(mContext, message);
                });
            }
        });
    }

    private void showResults() {
        hideLoadingView();
        mViewBinding.recyclerView.setLoading(false);
        mSearchAdapter.notifyDataSetChanged();
        // An empty list after a search shows the no-products placeholder in place of the recycler.
        // Otherwise the placeholder is hidden and the recycler shown again.
        if (ObjectUtil.isEmpty(DataManagerHelper.getInstance().getSearchedProductList())) {
            EmptyViewHolderUtil.showEmptyHolderView(this, mViewBinding.emptyPlaceholder.getRoot(),
                    EmptyViewHolderUtil.EmptyViewType.NO_PRODUCTS, mViewBinding.recyclerView);
        } else {
            mViewBinding.emptyPlaceholder.getRoot().setVisibility(View.GONE);
            mViewBinding.recyclerView.setVisibility(View.VISIBLE);
        }
    }
}
