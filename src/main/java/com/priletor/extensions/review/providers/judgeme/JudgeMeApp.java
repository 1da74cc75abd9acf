/*
 * Turns each review call into a one-shot background job. Each method builds a request URL (and,
 * for creation, a JSON body) from the stored API key, shop URL and product id, and packs it into
 * WorkManager input Data. It then enqueues the job through the base class, which requires a
 * connected network, and observes that job's status LiveData so a per-call observer can pass the
 * outcome to the caller's listener. The key and shop URL must be set before any call because they
 * are read when the URL is built; unset fields are concatenated as the text "null". The context
 * must be set too, since each call gets WorkManager from it.
 */
package com.priletor.extensions.review.providers.judgeme;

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
import com.priletor.extensions.review.providers.judgeme.models.CreateReviewRequest;
import com.priletor.extensions.review.providers.judgeme.workers.CreateReviewWorker;
import com.priletor.extensions.review.providers.judgeme.workers.GetReviewCollectionWorker;
import com.priletor.extensions.review.providers.judgeme.workers.GetReviewSummaryWorker;

/**
 * <p>Represents the JudgeMe review app implementation.
 **/
public class JudgeMeApp extends ReviewApp{
    /**
     * Reviews requested per page; GetReviewCollectionWorker compares the returned item count with
     * this value to decide whether a next page may exist.
     */
    public static final int PAGE_ITEM_SIZE = 10;
    public static final String API_REVIEW_SUMMARY_ENDPOINT = "https://judge.me/api/v1/widgets/preview_badge";
    public static final String API_REVIEW_COLLECTION_ENDPOINT = "https://judge.me/api/v1/reviews";
    public static final String API_PRODUCT_SHOW_ENDPOINT = "https://judge.me/api/v1/products/:";
    public static final String API_REVIEW_CREATE_ENDPOINT = "https://judge.me/api/v1/reviews";

    @Override
    public void getReviewSummary(LifecycleOwner owner, String productExternalId, OnReviewSummaryListener listener) {
        String url = API_REVIEW_SUMMARY_ENDPOINT +
                "?api_token=" + mApiKey +
                "&shop_domain=" + mShopUrl +
                "&external_id=" + productExternalId;

        // The raw external id travels alongside the URL so the worker can cache the parsed summary
        // under that id.
        Data data = new Data.Builder().putString("url", url).putString("product_shopify_id",productExternalId).build();
        OneTimeWorkRequest workRequest = buildOneTimeWorkRequest(GetReviewSummaryWorker.class, data);
        WorkManager.getInstance(this.mContext).enqueue(workRequest);
        // The observer is bound to the owner's lifecycle, so the listener hears about the job only
        // while the owner is active and is dropped once it is destroyed; the job itself still
        // runs.
        WorkManager.getInstance(this.mContext).getWorkInfoByIdLiveData(workRequest.getId()).observe(owner,new GetReviewSummaryObserver(listener));
    }

    @Override
    public void getReviews(LifecycleOwner owner,String productExternalId, int pageNumber, OnReviewCollectionListener listener) {
        String reviewUrl = API_REVIEW_COLLECTION_ENDPOINT +
                "?page=" + pageNumber +
                "&per_page=" + PAGE_ITEM_SIZE +
                "&shop_domain=" + this.mShopUrl +
                "&api_token=" + this.mApiKey;

        // This second URL lets the worker resolve the provider's internal product id from the
        // external id before fetching reviews; reviewUrl has no product filter yet.
        String productUrl = API_PRODUCT_SHOW_ENDPOINT +
                "?external_id=" + productExternalId +
                "&shop_domain=" + this.mShopUrl +
                "&api_token=" + this.mApiKey;
        Data data = new Data.Builder()
                .putString("url", reviewUrl)
                .putString("product_url", productUrl)
                .build();

        OneTimeWorkRequest workRequest = buildOneTimeWorkRequest(GetReviewCollectionWorker.class, data);
        WorkManager.getInstance(this.mContext).enqueue(workRequest);
        WorkManager.getInstance(this.mContext).getWorkInfoByIdLiveData(workRequest.getId()).observe(owner,new GetReviewCollectionObserver(listener));
    }

    @Override
    public void createReview(LifecycleOwner owner, String productExternalId, int rating, String name, String email, String subject, String message, String productName,OnReviewCreatedListener listener) {
        CreateReviewRequest createReviewRequest = new CreateReviewRequest();
        // The external id must be numeric: a value such as "abc" makes Long.parseLong throw
        // NumberFormatException here, before any job is enqueued.
        createReviewRequest.setId(Long.parseLong(productExternalId));
        createReviewRequest.setName(name);
        createReviewRequest.setEmail(email);
        createReviewRequest.setTitle(subject);
        createReviewRequest.setBody(message);
        createReviewRequest.setPlatform("shopify");
        createReviewRequest.setRating(rating);
        createReviewRequest.setUrl(mShopUrl);

        // Gson serializes the request object, and the JSON text goes into the input Data as
        // post_data for CreateReviewWorker to post.
        String jsonData = new Gson().toJson(createReviewRequest);
        Data data = new Data.Builder()
                .putString("url", API_REVIEW_CREATE_ENDPOINT)
                .putString("post_data", jsonData)
                .build();

        OneTimeWorkRequest workRequest = buildOneTimeWorkRequest(CreateReviewWorker.class, data);
        WorkManager.getInstance(this.mContext).enqueue(workRequest);
        WorkManager.getInstance(this.mContext).getWorkInfoByIdLiveData(workRequest.getId()).observe(owner,new CreateReviewObserver(listener));
    }
}
