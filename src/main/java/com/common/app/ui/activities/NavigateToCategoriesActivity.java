/*
 * Shows the catalog's collections as a one-column divided list and pages more of them in as the
 * user scrolls. The list starts from the collections DataManagerHelper already holds, and only
 * when that list is empty does the activity ask DataManager for the first page, with itself as
 * callback. The cursor of the last loaded collection, kept in lastCursor, links the first load to
 * later pages: each load-more request sends it, and each successful response refreshes the list
 * and the cursor. Results arrive through callbacks, and most view updates inside them are posted
 * with runOnUiThread.
 */
package com.common.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;

import com.common.app.R;
import com.common.app.managers.DataManager;
import com.common.app.managers.DataManagerHelper;
import com.common.app.managers.interfaces.BaseCallback;
import com.common.app.model.CollectionModel;
import com.common.app.ui.adapters.NavigateToCategoryAdapter;
import com.common.app.utils.DrawableUtil;
import com.common.app.utils.ToastFactory;
import com.common.app.widget.LoadMoreRecyclerView;
import com.priletor.common.utils.NLogger;
import com.priletor.common.utils.ObjectUtil;

import java.util.ArrayList;

public class NavigateToCategoriesActivity extends BaseActivity implements BaseCallback {
    private LoadMoreRecyclerView mRecyclerView;
    NavigateToCategoryAdapter navAdapter;
    /**
     * Collections shown by the adapter; onCreate replaces the constructor's empty list with the
     * helper's cached list and hands that list to the adapter.
     */
    private ArrayList<CollectionModel> mSortedCollections;
    /**
     * Cursor of the last loaded collection; while it is null, onLoad requests nothing.
     */
    private String lastCursor = null;

    public NavigateToCategoriesActivity() {
        mSortedCollections = new ArrayList<>();
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, NavigateToCategoriesActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        super.setContentView(R.layout.activity_navigate_to_categories);
        super.setCustomUpActionBar(R.id.toolbar, getTitle("title", R.string.catalog));
        showLoadingView();

        mRecyclerView = findViewById(R.id.categoriesRecycleView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 1));

        DividerItemDecoration divider = new DividerItemDecoration(mRecyclerView.getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(DrawableUtil.drawable(this, R.drawable.custom_devider));
        mRecyclerView.addItemDecoration(divider);

        // Start from the collections already cached, so a return visit shows them without a
        // request.
        mSortedCollections = DataManagerHelper.getInstance().getSortedCollections();
        this.navAdapter = new NavigateToCategoryAdapter(this, mSortedCollections);
        mRecyclerView.setAdapter(navAdapter);
        // An empty cache means nothing is loaded yet, so the first page is fetched with a null
        // cursor and the loading view stays up until onResponse or onFailure. Otherwise the cached
        // list is shown at once.
        if (mSortedCollections.size() == 0){
            DataManager.getInstance().collections(lastCursor, this);
        } else {
            hideLoadingView();
            // Paging resumes after the last cached item. For example, with 3 cached collections
            // the cursor comes from the one at index 2.
            lastCursor = mSortedCollections.get(mSortedCollections.size() - 1).getCollectionCursor();
            navAdapter.notifyDataSetChanged();
        }

        mRecyclerView.setOnLoadListener(new LoadMoreRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                // With nothing loaded there is no cursor to page from, so the list is only
                // redrawn.
                if (ObjectUtil.isEmpty(mSortedCollections)) {
                    navAdapter.notifyDataSetChanged();
                    return;
                }

                // Both a known cursor and the helper's next-page flag are needed; if either is
                // missing, the scroll does nothing.
                if (lastCursor != null && DataManagerHelper.getInstance().hasSortedCollectionNextPage()) {
                    runOnUiThread(()-> showLoadingView());
                    // Marks the list as loading; each callback below clears the flag again.
                    mRecyclerView.setLoading(true);
                    // Re-read the cursor from the current last item, so the request continues
                    // after what is shown.
                    lastCursor = mSortedCollections.get(mSortedCollections.size() - 1).getCollectionCursor();
                    DataManager.getInstance().collections(lastCursor, new BaseCallback() {
                        @Override
                        public void onResponse(int responseCode) {
                            runOnUiThread(()-> {
                                hideLoadingView();
                                mRecyclerView.setLoading(false);
                                mSortedCollections = DataManager.getInstance().getSortedCollections();
                                if (!ObjectUtil.isEmpty(mSortedCollections)) {
                                    navAdapter.notifyDataSetChanged();
                                }
                            });
                        }

                        @Override
                        public void onFailure(String errorMessage) {
                            runOnUiThread(()-> {
                                hideLoadingView();
                                mRecyclerView.setLoading(false);
                                ToastFactory.error(mContext, errorMessage);
                            });
                        }
                    });
                }
            }
        });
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

    /**
     * Callback for the first-page request made from onCreate.
     */
    @Override
    public void onResponse(int responseCode) {
        // Only a 200 response updates the list. Any other code only hides the loading view.
        if (responseCode == 200) {
            runOnUiThread(()-> {
                hideLoadingView();
                NLogger.d("여기불러요, 여기요");
                // Re-read the list and, when it has items, take the last one's cursor so onLoad
                // can page from there. An empty result leaves lastCursor unchanged.
                mSortedCollections = DataManagerHelper.getInstance().getSortedCollections();
                if (mSortedCollections.size() > 0) {
                    lastCursor = mSortedCollections.get(mSortedCollections.size() - 1).getCollectionCursor();
                }
                navAdapter.notifyDataSetChanged();
                mRecyclerView.setLoading(false);
            });
        } else {
            hideLoadingViewAsync();
        }
    }

    /**
     * A failed first-page request hides the loading view and shows the message as an error toast.
     */
    @Override
    public void onFailure(String errorMessage) {
        hideLoadingViewAsync();
        ToastFactory.error(mContext, errorMessage);
    }
}
