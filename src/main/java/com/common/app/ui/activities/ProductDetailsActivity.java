/*
 * Shows one product: onCreate takes the product id from saved state when the activity is
 * recreated, otherwise from the launching intent, then shows a loading view and asks DataManager
 * to load that product with this activity as the callback. Both callback methods switch to the UI
 * thread and hide the loader. A successful load builds a one-page pager around a ProductFragment,
 * while any other result shows a not-found placeholder. Between onStart and onStop a login
 * observer is registered with NotificationCenter, and the receiver built when wholesale is
 * supported opens the login screen.
 */
package com.common.app.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.common.app.R;
import com.common.app.analytics.AnalyticsHelper;
import com.common.app.managers.DataManager;
import com.common.app.model.ProductModel;
import com.common.app.repository.SettingIntegrationManager;
import com.common.app.ui.adapters.ProductPagerAdapter;
import com.common.app.ui.block.callback.BaseMultiCallback;
import com.common.app.ui.fragments.ProductFragment;
import com.common.app.utils.EmptyViewHolderUtil;
import com.common.app.utils.NotificationCenter;
import com.google.android.material.tabs.TabLayout;
import com.shopify.graphql.support.ID;

public class ProductDetailsActivity extends BaseActivity implements
		BaseMultiCallback {

	private static final String PRODUCT_ID = "productId";
	private Bundle mBundle;
	private String mProductId;
	private TabLayout mTabLayout;
	private ViewPager mViewPager;
	private ProductModel mProductModel;
	private View mEmptyView;
	private BroadcastReceiver loginHandler;
	private boolean isDeepLink;

	/**
	 * The id is stored under the same key that onSaveInstanceState uses, so onCreate reads both
	 * sources with one key; the deep-link flag only decides whether an analytics event is logged
	 * after loading.
	 */
	public static Intent newIntent(Context context, String productId,
								   boolean isDeepLink) {
		Intent intent = new Intent(context, ProductDetailsActivity.class);
		intent.putExtra(PRODUCT_ID, productId);
		intent.putExtra("deepLink", isDeepLink);
		return intent;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// onCreate prefers this saved value over the intent extra, so a recreated activity reloads
		// the same product.
		outState.putString(PRODUCT_ID, mProductId);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.single_product_layout);

		super.setCustomUpActionBar(R.id.toolbar, " ");
		mBundle = getIntent().getExtras();
		if (savedInstanceState != null) {
			mProductId = savedInstanceState.getString(PRODUCT_ID);
		} else {
			mProductId = getIntent().getStringExtra(PRODUCT_ID);
		}
		isDeepLink = getIntent().getBooleanExtra("deepLink", false);
		mViewPager = findViewById(R.id.product_viewpager);
		mTabLayout = findViewById(R.id.product_tablayout);
		mTabLayout.setupWithViewPager(mViewPager);

		mEmptyView = findViewById(R.id.empty_placeholder);
		showLoadingView();
		// The id string is wrapped in a GraphQL ID; the outcome comes back through
		// onMultiRequestResponse or onMultiRequestFailure, which post their work to the UI thread.
		DataManager.getInstance().loadProduct(new ID(mProductId), this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		addPriceRefreshNotificationIfNecessaryOnStart();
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
	protected void onStop() {
		super.onStop();
		removePriceRefreshNotificationIfNecessaryOnStop();
	}

	@Override
	public void onBackPressed() {
		// When this is the only activity in its task, back starts the featured screen instead of
		// closing the last screen.
		if (isTaskRoot()) {
			startActivity(FeaturedActivity.newIntent(mContext));
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * The change callback is empty, so paging does nothing extra; the single page gets the whole
	 * launch-intent extras bundle as its arguments, including the product id and deep-link flag.
	 */
	public void setUpViewPager(ViewPager viewPager, Bundle bundle) {
		ProductPagerAdapter adapter;
		adapter = new ProductPagerAdapter(getSupportFragmentManager(),
				new ProductPagerAdapter.OnFragmentChangedToggleFloatingActionButton() {
					@Override
					public void onFragmentChanged(Fragment fragment) {
					}
				});
		ProductFragment productListFragment = new ProductFragment();
		productListFragment.setArguments(bundle);
		adapter.addFragment(productListFragment, "Product");
		viewPager.setAdapter(adapter);
	}

	@Override
	public void onMultiRequestResponse(int responseCode, boolean isFromCache) {
		// The result can arrive off the main thread, and views are changed here, so the work runs
		// through runOnUiThread.
		runOnUiThread(() -> {
			hideLoadingView();
			if (responseCode == BaseMultiCallback.RESULT_OK) {
				// After the load the model is read back from DataManager by id; here it only
				// supplies the title for the deep-link analytics event.
				mProductModel = DataManager.getInstance().getProductByID(
						mProductId);
				if (isDeepLink) {
					AnalyticsHelper
							.logOpenDeepLink(mContext, mProductModel.getTitle(),
									mProductId, "product");
				}
				setUpViewPager(mViewPager, mBundle);
			} else {
				// Any code other than RESULT_OK shows the same not-found placeholder as a request
				// failure.
				EmptyViewHolderUtil.showEmptyHolderView(
						ProductDetailsActivity.this, mEmptyView,
						EmptyViewHolderUtil.EmptyViewType.NOT_FOUND_PRODUCT);
			}
		});
	}

	@Override
	public void onMultiRequestFailure(String message) {
		runOnUiThread(() -> {
			hideLoadingView();
			EmptyViewHolderUtil.showEmptyHolderView(
					ProductDetailsActivity.this, mEmptyView,
					EmptyViewHolderUtil.EmptyViewType.NOT_FOUND_PRODUCT);
		});
	}

	private void addPriceRefreshNotificationIfNecessaryOnStart() {
		if (SettingIntegrationManager.newInstance().isSupportWholesale()) {
			// A new receiver is built on every start; when wholesale is not supported,
			// loginHandler keeps its earlier value, which is null on the first start.
			loginHandler = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					Intent loginIntent = new Intent(ProductDetailsActivity.this,
							LoginActivity.class);
					startActivity(loginIntent);
				}
			};
		}
		NotificationCenter.addLoginObserver(mContext, loginHandler);
	}

	private void removePriceRefreshNotificationIfNecessaryOnStop() {
		// Removes the instance that onStart registered, so both methods must keep referring to the
		// same field.
		NotificationCenter.removeLoginObserver(mContext, loginHandler);
	}
}
