/*
 * Shows the reviews for one product. onCreate reads the id, rating and count from the launching
 * intent, looks the product up in DataManager's cache and then in searched results, and finishes
 * with a warning toast if the id or the product is missing. It then fills the heading, wires the
 * write card to open ReviewWriteFragment and starts paged loading from ReviewAppManager under the
 * Shopify product id. Each page request goes through loadReviews, which raises the page counter
 * and sets isLoading, and is answered in OnReviewCollectionListerImpl, which builds the adapter on
 * the first non-empty page and appends later pages.
 */
package com.common.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.common.app.R;
import com.common.app.analytics.AnalyticsHelper;
import com.common.app.databinding.ActivityProductReviewBinding;
import com.common.app.managers.DataManager;
import com.common.app.managers.DataManagerHelper;
import com.common.app.model.ProductModel;
import com.common.app.ui.ViewBindingFactory;
import com.common.app.ui.adapters.ReviewItemAdapter;
import com.common.app.ui.fragments.ReviewWriteFragment;
import com.common.app.utils.CommonUtils;
import com.common.app.utils.GlideUtil;
import com.common.app.utils.ToastFactory;
import com.common.app.utils.ViewUtil;
import com.priletor.common.utils.ObjectUtil;
import com.priletor.extensions.review.ReviewAppManager;
import com.priletor.extensions.review.listeners.OnReviewCollectionListener;
import com.priletor.extensions.review.models.CReview;
import com.priletor.extensions.review.models.CReviewCollection;

import java.util.List;

public class ProductReviewActivity extends BaseActivity {

    private ProductModel mProduct;
    /**
     * One listener instance answers every page request, so all responses update the same
     * pagination fields.
     */
    private OnReviewCollectionListener mReviewCollectionListener = new OnReviewCollectionListerImpl();
    private ActivityProductReviewBinding mViewBinding;
    private List<CReview> mReviews;
    private ReviewItemAdapter mReviewAdapter;
    private String mProductId;
    private String mShopifyProductId;
    // Review pagination variables.
    boolean isLoading = false;
    /**
     * Starts at 0 so the first loadReviews asks for page 1; each response then overwrites it with
     * the page number the collection reports.
     */
    private int mReviewPage = 0;
    /**
     * Set from each response; onLoadMore asks for more only while this is true.
     */
    private boolean hasNextPage = false;

    /**
     * Rating and count are shown in the heading as passed in; they are not recomputed from the
     * loaded reviews.
     */
    public static Intent newIntent(Context context, String productId,
                                   float rating, int reviewCount) {
        Intent intent = new Intent(context, ProductReviewActivity.class);
        intent.putExtra("product_id", productId);
        intent.putExtra("rating_value", rating);
        intent.putExtra("rating_count", reviewCount);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding =
                ViewBindingFactory.getActivityProductReviewBinding(this);
        Intent intent = getIntent();
        mProductId = intent.getStringExtra("product_id");
        // Missing extras default to 0, so the heading then shows zero stars, "0.0" and a count of
        // 0.
        float rating = intent.getFloatExtra("rating_value", 0);
        int reviewCount = intent.getIntExtra("rating_count", 0);
        // Ensure the intent is healthy.
        if (ObjectUtil.isEmpty(mProductId)) {
            ToastFactory.warn(mContext, R.string.error_default);
            finish();
            return;
        }
        // Products not held in DataManager's main cache are looked up among searched products
        // before giving up.
        mProduct = DataManager.getInstance().getProductByID(mProductId);
        if (mProduct == null) {
            mProduct = DataManagerHelper.getInstance()
                    .getSearchedProductById(mProductId);
        }
        if (mProduct == null) {
            ToastFactory.warn(mContext, R.string.msg_product_deleted);
            finish();
            return;
        }
        ViewUtil.initRecyclerView(mViewBinding.reviewRecyclerView,
                new GridLayoutManager(mContext, 1));
        // Basic product info.
        String productTitle = mProduct.getTitle();
        // Heading views.
        mViewBinding.productName.setText(productTitle);
        mViewBinding.ratingStarview.setRating(rating);
        // String.valueOf of a float keeps one decimal for whole values, e.g. 4f becomes "4.0" and
        // 4.5f becomes "4.5".
        mViewBinding.ratingText.setText(String.valueOf(rating));
        mViewBinding.countTextview.setText(
                getString(R.string.lbl_review_all, reviewCount));
        // Write cardview.
        mViewBinding.writeCardview.setCardBackgroundColor(
                CommonUtils.getButtonColor());
        mViewBinding.writeCardview.setOnClickListener(v -> {
            ReviewWriteFragment.newInstance(mProductId,
                    mProduct.getTitle()).show(getSupportFragmentManager(),
                    "review_write");
        });
        setProductImage(mProduct);
        AnalyticsHelper.logViewItemReviews(mContext, productTitle);
        //Loading reviews for the Shopify product id.
        mShopifyProductId = DataManager.getShopifyProductIdByGraphId(mProductId);
        loadReviews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        super.updateCartMenuItem();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.createOptionMenuItems(R.menu.cart_menu, menu);
        return true;
    }

    /**
     * Sets isLoading before the request so onLoadMore cannot start a second request; the flag is
     * cleared in the listener's finally block. Example: after page 1 reports another page, the
     * next call asks for page 2.
     */
    private void loadReviews() {
        isLoading = true;
        showLoadingView();
        mReviewPage = mReviewPage + 1;
        ReviewAppManager.getInstance().getReviews(this, mShopifyProductId,
                mReviewPage, mReviewCollectionListener);
    }

    private void setProductImage(ProductModel productModel) {
        // A null or empty image array shows the local no-image drawable and skips the network
        // load.
        if (ObjectUtil.isEmpty(productModel.getImages())) {
            mViewBinding.productImageview.setImageResource(
                    R.drawable.no_product_image);
            return;
        }
        String imageUrl = productModel.getImages()[0];
        //Show the imageview as the center of parent when the image is default
        //placeholder.
        if (imageUrl
                .equals("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/common%2Fplaceholder%2Fno_image.png?alt=media&token=YOUR_DOWNLOAD_TOKEN")) {
            // An exact string match on this fixed URL keeps that image centred without enlarging
            // it, while every other URL is scaled to fit the view.
            mViewBinding.productImageview.setScaleType(
                    ImageView.ScaleType.CENTER_INSIDE);
        } else {
            mViewBinding.productImageview.setScaleType(
                    ImageView.ScaleType.FIT_CENTER);
        }
        // The corner radius comes from an integer resource and is passed to GlideUtil for rounded
        // corners.
        int cornerRadius = mContext.getResources().getInteger(
                R.integer.item_corner_radius);
        GlideUtil.loadRoundedShape(mContext, imageUrl,
                mViewBinding.productImageview, cornerRadius);
    }

    class OnLoadMoreListenerImpl implements
            ReviewItemAdapter.OnLoadMoreListener {

        /**
         * Does nothing until the first non-empty page is stored, while a request is in flight, or
         * after the last response reported no further page.
         */
        @Override
        public void onLoadMore() {
            //Ensure that this is not first time loading.
            if (ObjectUtil.isEmpty(mReviews) ||
                    isLoading ||
                    !hasNextPage) {
                return;
            }
            loadReviews();
        }
    }

    class OnReviewCollectionListerImpl implements
            OnReviewCollectionListener {

        @Override
        public void onReviewCollectionReceived(CReviewCollection collection) {
            // The finally block clears the loading flag and hides the loading view, including on
            // the null and empty paths, unless the next page has been asked for.
            boolean loadingNextPage = false;
            try {
                // A null collection ends pagination; the finally block still clears isLoading and
                // hides the loader.
                if (collection == null) {
                    hasNextPage = false;
                    return;
                }
                // The counter follows the page the server reports, so the next loadReviews asks
                // for the page after it.
                mReviewPage = collection.getPageNumber();
                hasNextPage = collection.hasNextPage();
                List<CReview> reviews = collection.getReviews();
                if (ObjectUtil.isEmpty(reviews)) {
                    // An empty page that reports more pages triggers the next request at once,
                    // e.g. an empty page 2 leads to a request for page 3; loadingNextPage keeps
                    // the finally block from clearing isLoading and the loader, which now belong
                    // to that new request.
                    if (hasNextPage) {
                        loadReviews();
                        loadingNextPage = true;
                    }
                    return;
                }
                // If it is first time loading reviews.
                if (ObjectUtil.isEmpty(mReviews)) {
                    // The first non-empty page becomes mReviews and is handed to a new adapter
                    // along with the load-more listener.
                    mReviews = reviews;
                    mReviewAdapter = new ReviewItemAdapter(mContext,
                            mReviews, new OnLoadMoreListenerImpl());
                    mViewBinding.reviewRecyclerView.setAdapter(mReviewAdapter);
                    return;
                }
                // If this is the second or more time requesting reviews.
                mReviews.addAll(reviews);
                mReviewAdapter.notifyDataSetChanged();
            } finally {
                // This runs on every return path above, so the loading state is reset exactly once
                // for each response unless another page was requested.
                if (!loadingNextPage) {
                    isLoading = false;
                    hideLoadingView();
                }
            }
        }
    }
}
