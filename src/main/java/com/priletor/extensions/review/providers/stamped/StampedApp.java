/*
 * Adapts the review-provider interface to the service's HTTP endpoints by packing each call into a
 * one-time WorkManager job and handing the job's progress to an observer. Each public method
 * builds a URL from the inherited key and shop fields, passes it and any payload to a worker as
 * input Data, and enqueues the job. It then observes the job's WorkInfo LiveData by the request
 * ID, so the matching observer can forward the result to the listener. The HTTP work runs in the
 * workers, and these methods return at once.
 */
package com.priletor.extensions.review.providers.stamped;

import androidx.lifecycle.LifecycleOwner;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.gson.Gson;
import com.priletor.extensions.review.listeners.OnReviewCollectionListener;
import com.priletor.extensions.review.listeners.OnReviewCreatedListener;
import com.priletor.extensions.review.listeners.OnReviewSummaryListener;
import com.priletor.extensions.review.observers.CreateReviewObserver;
import com.priletor.extensions.review.observers.GetReviewCollectionObserver;
import com.priletor.extensions.review.observers.GetReviewSummaryObserver;
import com.priletor.extensions.review.providers.ReviewApp;
import com.priletor.extensions.review.providers.stamped.models.ProductId;
import com.priletor.extensions.review.providers.stamped.models.ReviewSummaryRequest;
import com.priletor.extensions.review.providers.stamped.workers.CreateReviewWorker;
import com.priletor.extensions.review.providers.stamped.workers.GetReviewCollectionWorker;
import com.priletor.extensions.review.providers.stamped.workers.GetReviewSummaryWorker;

import java.util.ArrayList;
import java.util.List;

public class StampedApp extends ReviewApp {

    /**
     * Reviews requested per page. GetReviewCollectionWorker advances the next page number only
     * when a page returns exactly this many items.
     */
    public static final int PAGE_ITEM_SIZE = 20;

    /**
     * Wraps the single ID in a list because the summary request takes a list of product IDs.
     * GetReviewSummaryWorker reads only the first badge of the reply, and with one ID sent that
     * badge is this product's.
     */
    private List<ProductId> getProductIds(String productShopifyId) {
        List<ProductId> productIds = new ArrayList<>();
        productIds.add(new ProductId(productShopifyId));
        return productIds;
    }

    @Override
    public void getReviewSummary(LifecycleOwner owner, String productShopifyId, OnReviewSummaryListener listener) {
        // The summary endpoint takes a POST with a JSON body rather than query parameters, so the
        // key and shop URL travel inside that body.
        String url = "https://stamped.io/api/widget/badges?isIncludeBreakdown=false&isincludehtml=false";

        ReviewSummaryRequest reviewSummaryRequest = new ReviewSummaryRequest();
        reviewSummaryRequest.setApiKey(this.mApiKey);
        reviewSummaryRequest.setStoreUrl(this.mShopUrl);
        reviewSummaryRequest.setProductIds(getProductIds(productShopifyId));

        // productShopifyId is passed on its own so the worker can file the parsed summary under
        // this ID.
        OneTimeWorkRequest workRequest = buildOneTimeWorkRequest(GetReviewSummaryWorker.class,
                new Data.Builder()
                .putString("url", url)
                .putString("product_shopify_id", productShopifyId)
                .putString("post_data", new Gson().toJson(reviewSummaryRequest))
                .build());
        WorkManager.getInstance(mContext).enqueue(workRequest);

        // LiveData.observe ties the observer to owner's lifecycle: updates arrive only while owner
        // is at least started, and the observer is removed once owner is destroyed, so a job
        // finishing after that is not seen.
        WorkManager.getInstance(mContext).getWorkInfoByIdLiveData(workRequest.getId())
                .observe(owner, new GetReviewSummaryObserver(listener));
    }

    @Override
    public void getReviews(LifecycleOwner owner, String productShopifyId, int page, OnReviewCollectionListener listener) {

        // The query carries the requested page, a page size of PAGE_ITEM_SIZE and the shop
        // credentials, concatenated as given.
        String url = "https://stamped.io/api/widget/reviews"
                + "?productId=" + productShopifyId
                + "&page=" + page
                + "&take=" + PAGE_ITEM_SIZE
                + "&minRating=" + "1"
                + "&storeUrl=" + mShopUrl
                + "&apiKey=" + mApiKey;

        OneTimeWorkRequest workRequest = buildOneTimeWorkRequest(GetReviewCollectionWorker.class,
                new Data.Builder().putString("url", url).build()
        );
        WorkManager.getInstance(mContext).enqueue(workRequest);

        WorkManager.getInstance(mContext).getWorkInfoByIdLiveData(workRequest.getId())
                .observe(owner, new GetReviewCollectionObserver(listener));
    }

    @Override
    public void createReview(LifecycleOwner owner, String productShopifyId, int rating, String displayName, String email, String title, String description, String productName, OnReviewCreatedListener listener) {

        // Creation authenticates with the API key and the inherited shop hash in the query. The
        // review fields go to the worker as separate Data entries and become form fields there.
        String url = "https://stamped.io/api/reviews3"
                + "?apiKey=" + mApiKey
                + "&sId=" + mShopHash;

        // Every value is a string because CreateReviewWorker sends each one as a form field under
        // the same key, so a rating of 5 becomes "5".
        OneTimeWorkRequest workRequest = buildOneTimeWorkRequest(
                CreateReviewWorker.class,
                new Data.Builder()
                        .putString("url", url)
                        .putString("productId", productShopifyId)
                        .putString("author", displayName)
                        .putString("email", email)
                        .putString("reviewRating", String.valueOf(rating))
                        .putString("reviewTitle", title)
                        .putString("reviewMessage", description)
                        .putString("productName", productName)
                        .build()
        );
        WorkManager.getInstance(mContext).enqueue(workRequest);
        WorkManager.getInstance(mContext).getWorkInfoByIdLiveData(workRequest.getId()).observe(owner,
                new CreateReviewObserver(listener)
        );
    }

}
