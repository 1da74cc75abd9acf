/*
 * Shows a grid of one collection's products, using the collection already held by DataManager when
 * it has preview products and otherwise loading it from the server first. Once the collection is
 * present, loadSetupAfterCollectionIsReady fills the grid and wires paging, which fetches more
 * items from the last product's cursor. It also wires a sort dialog that empties the list and
 * reloads it in the chosen order. The products list is shared by the adapter, the paging listener
 * and the sort reload, so each change to it is followed by notifyDataSetChanged on the UI thread.
 * Quick add loads a product's variants, then either adds a variant straight to the cart or opens
 * an option dialog whose callback adds the chosen variant.
 */
package com.common.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.GridLayoutManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.common.app.PrileTorApp;
import com.common.app.R;
import com.common.app.analytics.AnalyticsHelper;
import com.common.app.managers.DataManager;
import com.common.app.managers.DataManagerHelper;
import com.common.app.managers.interfaces.OnQueryProductsListener;
import com.common.app.managers.interfaces.QuickAddInterface;
import com.common.app.model.CollectionModel;
import com.common.app.model.ProductModel;
import com.common.app.model.SelectedOptions;
import com.common.app.repository.SettingIntegrationManager;
import com.common.app.ui.adapters.CollectionItemAdapter;
import com.common.app.ui.block.callback.BaseMultiCallback;
import com.common.app.utils.CommonUtils;
import com.common.app.utils.DialogUtil;
import com.common.app.utils.EmptyViewHolderUtil;
import com.common.app.utils.ToastFactory;
import com.common.app.views.GridSpacingItemDecoration;
import com.common.app.widget.LoadMoreRecyclerView;
import com.priletor.common.utils.NLogger;
import com.priletor.common.utils.ObjectUtil;
import com.shopify.graphql.support.ID;

import java.util.ArrayList;
import java.util.Map;

public class CollectionItemsActivity extends BaseActivity implements QuickAddInterface, QuickAddOptionDialog
		.QuickAddOptionDialogListener{

	/**
	 * Handed to the adapter by reference and changed in place with addAll and clear, never
	 * replaced, so the adapter sees every change once it is notified.
	 */
	private ArrayList<ProductModel>  products = new ArrayList<>();
	private CollectionModel mCurrentCollection;
	private LoadMoreRecyclerView mRecyclerView;
	private CollectionItemAdapter collectionItemAdapter;
	private ID collectionId;
	private View mEmptyPlaceHolder;
	private LinearLayout mSortFilterContainerView;
	private AppCompatButton mSortButton;

	/**
	 * Shared by the paging listener and the sort reload, so pages loaded after a re-sort keep the
	 * order chosen in the dialog.
	 */
	private CommonUtils.CoollectionSortType currentSortingKey = CommonUtils.CoollectionSortType.collectionDefault;

	private SelectedOptions selectedOptions;
	private boolean isDeepLink;

	/**
	 * The extra keys "collectionId" and "deepLink" must match the ones onCreate reads back.
	 */
	public static void open(Context context, String collectionId,boolean isDeepLink) {
		Intent intent = new Intent(context, CollectionItemsActivity.class);
		intent.putExtra("collectionId", collectionId);
		intent.putExtra("deepLink", isDeepLink);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_collection_items);
		this.mSortFilterContainerView = findViewById(R.id.sortFilterArea);
		this.mSortButton = findViewById(R.id.sortByBtn);
		this.mRecyclerView = findViewById(R.id.collection_items_recycle_view);
		this.mEmptyPlaceHolder = findViewById(R.id.empty_placeholder);

		String id = getIntent().getStringExtra("collectionId");
		isDeepLink = getIntent().getBooleanExtra("deepLink", false);
		NLogger.d("received collection id: " + id);
		this.collectionId = new ID(id);
		this.mCurrentCollection = DataManager.getInstance().getCollectionByID(id);
		selectedOptions = new SelectedOptions();

		// Both the collection and its preview products must be present; a cached collection with
		// no previews still goes to the server.
		if (ObjectUtil.isNotEmpty(mCurrentCollection)  && ObjectUtil.isNotEmpty(this.mCurrentCollection.getPreviewProducts())) {
			loadSetupAfterCollectionIsReady();

		} else { // Data is not available, so we need to load this from server
			ArrayList<ID> idArrayList = new ArrayList<>();
			idArrayList.add(new ID(collectionId.toString()));
			showLoadingView();
			// The callback carries no data: loadSetupAfterCollectionIsReady reads the loaded
			// collection back from DataManager. The UI work is posted with runOnUiThread.
			DataManager.getInstance().load_collections(false, idArrayList, new BaseMultiCallback() {
				@Override
				public void onMultiRequestResponse(int status, boolean success) {

					runOnUiThread(() -> {
						hideLoadingView();
						loadSetupAfterCollectionIsReady();
						// Runs after setup so the placeholder reflects the products just added.
						setEmptyViewHolder();
					});

				}

				@Override
				public void onMultiRequestFailure(String errMsg) {

					runOnUiThread(() -> {
						hideLoadingView();
						setEmptyViewHolder();
					});
				}
			});
		}
	}

	/**
	 * Shows the no-products placeholder, passing the sort and filter container, when the list is
	 * empty; otherwise hides the placeholder.
	 */
	private void setEmptyViewHolder() {
		if (ObjectUtil.isEmpty(products)) {
			EmptyViewHolderUtil.showEmptyHolderView(this, mEmptyPlaceHolder,
					EmptyViewHolderUtil.EmptyViewType.NO_PRODUCTS, mSortFilterContainerView);
		} else {
			mEmptyPlaceHolder.setVisibility(View.GONE);
		}
	}

	protected void loadSetupAfterCollectionIsReady() {
		// Looked up again because after a server load the value stored in onCreate may still be
		// null.
		this.mCurrentCollection = DataManager.getInstance().getCollectionByID(collectionId.toString());
		if (isDeepLink && ObjectUtil.isNotEmpty(mCurrentCollection)) {
			String productName = mCurrentCollection.getTitle();
			String item_id = mCurrentCollection.getID().toString();
			AnalyticsHelper.logOpenDeepLink(mContext, productName, item_id, "collection");
		}

		AnalyticsHelper.logViewModelEvent(mContext, this.mCurrentCollection);

		// Returning here leaves the adapter unset and the grid, paging and sort button unwired, so
		// only the blank title and the placeholder are shown.
		if (ObjectUtil.isEmpty((this.mCurrentCollection))) {
			// Data not yet loaded fail gracefully
			setCustomUpActionBar(R.id.toolbar, "");
			setEmptyViewHolder();
			return;
		}

		setCustomUpActionBar(R.id.toolbar, mCurrentCollection.getTitle());

		products.addAll(mCurrentCollection.getPreviewProducts());
		collectionItemAdapter = new CollectionItemAdapter(mContext, products);

		// The same span count goes to the layout manager and the spacing decoration so the gaps
		// line up with the columns.
		int spanCount = getResources().getInteger(R.integer.collection_item_count);
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, spanCount));
		int spacing = (int) mContext.getResources().getDimension(R.dimen.grid_item_divider_space);
		mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, true));
		mRecyclerView.setAdapter(collectionItemAdapter);
		mRecyclerView.setOnLoadListener(new LoadMoreRecyclerView.OnLoadListener() {
			@Override
			public void onLoad() {
				// Check if there are any more product to load.
				// If there are, use the last cursor and call the graphQL to load more items

				if (ObjectUtil.isEmpty(CollectionItemsActivity.this.products)) {
					// An empty list only refreshes the adapter and sends no request.
					CollectionItemsActivity.this.collectionItemAdapter.notifyDataSetChanged();

				} else if (CollectionItemsActivity.this.products.get(CollectionItemsActivity.this
						.products.size() - 1).getHasNextPage()) {

					// Paging goes on only while the last product reports another page. For
					// example, with 20 products loaded and the 20th saying it has a next page, the
					// request starts from that product's cursor and the results are appended after
					// it.
					runOnUiThread(() -> showLoadingView());
					// Loading stays set until the answer or the failure clears it.
					mRecyclerView.setLoading(true);

					DataManager.getInstance().productsWithSort(currentSortingKey, collectionId.toString(),
							CollectionItemsActivity.this.products.get(CollectionItemsActivity.this.products
									.size() - 1).getLastCursor(), true, new OnQueryProductsListener() {

								@Override
								public void onResponse(int status, ArrayList<ProductModel> models) {
									runOnUiThread(() -> {
										hideLoadingView();
										mRecyclerView.setLoading(false);

										// An empty page only clears the loading state and leaves
										// the list as it is.
										if (ObjectUtil.isNotEmpty(models)) {
											CollectionItemsActivity.this.products.addAll(models);
											CollectionItemsActivity.this.collectionItemAdapter.notifyDataSetChanged();
										}
									});
								}

								@Override
								public void onFailure(String errorMsg) {
									runOnUiThread(() -> {
										hideLoadingView();
										mRecyclerView.setLoading(false);
										ToastFactory.error(mContext, errorMsg);
									});
								}
							});
				}
			}
		});

		// The sort controls appear only when the settings report sorting support; otherwise the
		// whole sort and filter area is hidden.
		if (SettingIntegrationManager.newInstance().isSupportSorting()) {
			mSortFilterContainerView.setVisibility(View.VISIBLE);
			mSortButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					// The dialog index maps back through values()[which], so the order of the
					// sort_options array must match the order of the enum constants. For example,
					// picking the third entry gives which = 2 and values()[2].
					int intialSelection = currentSortingKey.equals(CommonUtils.CoollectionSortType.collectionDefault) ? 0 :
							currentSortingKey.ordinal();
					DialogUtil.showDialog(new MaterialDialog.Builder(mContext)
							.title(R.string.lbl_sort_by_title)
							.canceledOnTouchOutside(true)
							.items(R.array.sort_options)
							.itemsCallbackSingleChoice(intialSelection, new MaterialDialog.ListCallbackSingleChoice() {
								@Override
								public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
									loadItemsAfterSortKey(CommonUtils.CoollectionSortType.values
											()[which]);
									return true;
								}
							}).build());
				}
			});
		} else {
			mSortFilterContainerView.setVisibility(View.GONE);
		}
	}

	/**
	 * Empties the list and notifies the adapter before the request, so the old order disappears at
	 * once. It passes null where paging passes the last product's cursor.
	 */
	private void loadItemsAfterSortKey(CommonUtils.CoollectionSortType currentSortingKey) {
		this.currentSortingKey = currentSortingKey;

		// Kept set until the response or the failure clears it.
		mRecyclerView.setLoading(true);
		showLoadingView();
		products.clear();
		collectionItemAdapter.notifyDataSetChanged();
		DataManager.getInstance().productsWithSort(this.currentSortingKey, collectionId.toString(), null
				, true, new OnQueryProductsListener() {

					@Override
					public void onResponse(int status, ArrayList<ProductModel> models) {
						runOnUiThread(() -> {
							hideLoadingView();
							mRecyclerView.setLoading(false);

							// An empty answer leaves the grid empty, and the placeholder is not
							// shown again here.
							if (!ObjectUtil.isEmpty(models)) {
								CollectionItemsActivity.this.products.addAll(models);
								collectionItemAdapter.notifyDataSetChanged();
							}

						});

					}

					@Override
					public void onFailure(String errorMsg) {
						runOnUiThread(() -> {
							hideLoadingView();
							mRecyclerView.setLoading(false);
							ToastFactory.error(mContext, errorMsg);
						});
					}
				});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes the cart menu item each time the screen returns, since the cart can change
		// while it is hidden.
		super.updateCartMenuItem();
	}

	// -----------------------------
	// OPTION MENU
	// -----------------------------
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.createOptionMenuItems(R.menu.search_cart_menu, menu);
		return true;
	}


	@Override
	public void onBackPressed() {
		// When this activity is the root of its task, back opens FeaturedActivity instead of
		// leaving the task.
		if (isTaskRoot()) {
			FeaturedActivity.open(mContext);

		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void quickAddToCart(ProductModel product) {
		showLoadingViewAsync();
		// The callback carries no product: it is read back from DataManager by id. This uses the
		// Async loading helpers, and quickAddToCartThisVariant posts its own UI work.
		DataManager.getInstance().load_product_as_light(product.getID(), new BaseMultiCallback() {
			@Override
			public void onMultiRequestResponse(int status, boolean success) {
				hideLoadingViewAsync();
				ProductModel productModel = DataManager.getInstance().getProductByID(product.getID()
						.toString());
				// The first variant is the one added when no option choice is needed; this line
				// expects at least one variant.
				ProductModel.ProductVariantModel selVariant = productModel.getVariants().get(0);

				if (needToShowOptionForSelection(productModel)) {
					// The product id is put into this activity's intent, and the whole extras
					// bundle becomes the dialog's arguments, so the dialog also receives
					// collectionId and deepLink.
					getIntent().putExtra("productId", productModel.getID().toString());
					Bundle bundle = getIntent().getExtras();
					QuickAddOptionDialog dialogFragment = new QuickAddOptionDialog();
					dialogFragment.setArguments(bundle);
					dialogFragment.show(getSupportFragmentManager(), "quickAddDialog");

				} else {  //No need to select Variant so just add into the cart
					quickAddToCartThisVariant(product, selVariant);
				}
			}

			@Override
			public void onMultiRequestFailure(String errMsg) {
				hideLoadingViewAsync();
			}
		});
	}

	/**
	 * Adds the variant, logs a quantity of 1, then shows the toast and refreshes the cart menu on
	 * the UI thread, since it can be called from a load callback.
	 */
	public void quickAddToCartThisVariant(ProductModel selProduct, ProductModel.ProductVariantModel variant) {
		DataManagerHelper.getInstance().addToCart(variant);

		AnalyticsHelper.logAddItemToCartEvent(this, selProduct, variant, 1);

		runOnUiThread(() -> {
			ToastFactory.showquick(mContext,PrileTorApp.getAppContext().getString(R.string.msg_added));
			updateCartMenuItem(); // Cart is changed so update
		});
	}

	@Override
	public void onCloseButtonClicked() {

	}
	@Override
	public void onAddToCartButtonClicked(ProductModel selProduct, ProductModel.ProductVariantModel variant) {
		quickAddToCartThisVariant(selProduct, variant);
	}

	/**
	 * Checks the first variant that is available for sale, or the first variant when none is. It
	 * returns true if any of that variant's options has a value other than "Default Title",
	 * compared ignoring case. For example, {Title: Default Title} gives false, while {Size: M}
	 * gives true.
	 */
	public boolean needToShowOptionForSelection(ProductModel productModel) {
		boolean optionToDisplay = false;

		ProductModel.ProductVariantModel variant = null;
		for (ProductModel.ProductVariantModel model : productModel.getVariants()) {
			//First check if there is any in stock variant or not
			if (model.isAvailableForSale()) {
				variant = model;
				break;
			}
		}

		//if variant = null here which means out of stock then use 0th index
		if (ObjectUtil.isNull(variant)) {
			variant = productModel.getVariants().get(0);
		}

		// The loop does not stop at the first real option; a single non-default value is enough to
		// make the result true.
		for (Map.Entry<String, String> entry : variant.getSelectableOptions().entrySet()) {
			//Default Title is not a variant option.
			if (entry.getValue().equalsIgnoreCase("Default Title")) {
				continue;
			}
			optionToDisplay = true;
		}

		return optionToDisplay;
	}
}
