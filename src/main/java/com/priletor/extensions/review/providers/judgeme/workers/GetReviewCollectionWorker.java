/*
 * Fetches one page of product reviews in two steps. It first resolves the provider's internal
 * product id from the product URL and caches that id in a process-wide map, then requests the
 * review page filtered by it. The JSON page becomes a CReviewCollection that keeps only reviews
 * curated as "ok" and carries the current and next page numbers. An empty page is returned inline,
 * while a non-empty one is saved in WorkerStorage and only its key is returned.
 */
package com.priletor.extensions.review.providers.judgeme.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;
import com.priletor.common.utils.NLogger;
import com.priletor.common.utils.ObjectUtil;
import com.priletor.extensions.review.models.CReview;
import com.priletor.extensions.review.models.CReviewCollection;
import com.priletor.extensions.review.providers.judgeme.JudgeMeApp;
import com.priletor.extensions.review.providers.judgeme.models.ReviewItem;
import com.priletor.extensions.review.providers.judgeme.models.Reviews;
import com.priletor.extensions.util.ApiWorkerUtil;
import com.priletor.extensions.util.WorkerStorage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>Retrieves reviews collection.
 **/
public class GetReviewCollectionWorker extends Worker {
    /**
     * The map is static, so it outlives each worker and is shared by concurrent jobs in the
     * process. It is keyed by the full product URL, which includes shop domain and token, so a
     * changed key or shop triggers a fresh lookup.
     */
    static Map<String, String> productIdMap = new ConcurrentHashMap<>();

    public GetReviewCollectionWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Data data = getInputData();
        String productApiUrl = data.getString("product_url");
        String reviewUrl = data.getString("url");
        String productId = productIdMap.get(productApiUrl);
        try {
            // On a cache hit, the product lookup is skipped and the worker goes straight to the
            // reviews request.
            if(ObjectUtil.isNotEmpty(productId)){
                String urlWithProdId = reviewUrl+"&product_id="+productId;
                Request request = new Request.Builder()
                        .url(urlWithProdId)
                        .get()
                        .build();

                try (Response response = ApiWorkerUtil.getClient().newCall(request).execute()) {
                    return Result.success(buildResult(response.body().string()));
                }
            }else {
                //get product
                Request request = new Request.Builder()
                        .url(productApiUrl)
                        .get()
                        .build();

                try (Response response = ApiWorkerUtil.getClient().newCall(request).execute()) {
                    String productIdFromRespone = getProductId(response.body().string());
                    if(ObjectUtil.isNotEmpty(productIdFromRespone)){
                        // The id is cached only after a non-empty value was parsed, so a failed
                        // lookup is retried by the next job.
                        productIdMap.put(productApiUrl, productIdFromRespone);
                        String urlWithProdId = reviewUrl+"&product_id="+productIdFromRespone;
                        Request reviewRequest = new Request.Builder()
                                .url(urlWithProdId)
                                .get()
                                .build();

                        try (Response responseReview = ApiWorkerUtil.getClient().newCall(reviewRequest).execute()) {
                            return Result.success( buildResult(responseReview.body().string()));
                        }
                    }
                    // Reached when the product response yields no usable id, for example a missing
                    // product object or a malformed body.
                    return Result.failure();
                }
            }
        } catch (IOException e) {
            NLogger.e(e);
            return Result.failure();
        }
    }

    private String getProductId(String response){
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject prodJson = jsonObject.getJSONObject("product");
            // The id is read as an int and turned into text to append as product_id.
            return String.valueOf(prodJson.getInt("id"));
        } catch (JSONException e) {
            NLogger.e(e);
        }
        return null;
    }

    private Reviews getModel(String response) {
        return new Gson().fromJson(response, Reviews.class);
    }

    public Data buildResult(String response){
        // An empty body, or one Gson maps to null, gives empty output Data carrying neither
        // response_data nor response_data_id.
        if(ObjectUtil.isEmpty(response)){
            return new Data.Builder().build();
        }

        Reviews reviews = getModel(response);
        if(reviews == null){
            return new Data.Builder().build();
        }
        CReviewCollection createdReviews = new CReviewCollection();
        createdReviews.setPageNumber(reviews.getCurrentPage());
        // The next page defaults to the current page, and equality tells the consumer there is no
        // further page. Example: page 2 with 10 items gives next 3, while page 2 with 7 items
        // gives next 2.
        createdReviews.setNextPageNumber(reviews.getCurrentPage());
        List<ReviewItem> reviewItems = reviews.getReviews();
        // a full page suggests there may be a next page
        if(reviewItems !=null && reviewItems.size() == JudgeMeApp.PAGE_ITEM_SIZE){
            createdReviews.setNextPageNumber(reviews.getCurrentPage()+1);
        }
        // With no items, the small collection goes directly into the output under response_data
        // instead of through WorkerStorage.
        if(ObjectUtil.isEmpty(reviewItems)){
            return new Data.Builder().putString("response_data", CReviewCollection.toJson(createdReviews)).build();
        }
        List<CReview> rstReviewCollection  = new ArrayList<>();
        for (ReviewItem reviewItem : reviewItems) {
            // Only reviews whose curated value equals "ok", ignoring case, are kept. A page of 10
            // items with 3 kept still reports a next page, because the count test ran on the
            // unfiltered list.
            if("ok".equalsIgnoreCase(reviewItem.getCurated())){
                CReview cReview = new CReview();
                cReview.setTitle(reviewItem.getTitle());
                cReview.setMessage(reviewItem.getBody());
                if(reviewItem.getReviewer() != null){
                    cReview.setAuthor(reviewItem.getReviewer().getName());
                }
                cReview.setRating(reviewItem.getRating());
                cReview.setDate(reviewItem.getCreatedAt());

                rstReviewCollection.add(cReview);
            }
        }
        createdReviews.setReviews(rstReviewCollection);
        // A random UUID keys the stored JSON, so results from parallel jobs do not collide; the
        // output Data carries only that key, and observers read the collection back from
        // WorkerStorage.
        String id = UUID.randomUUID().toString();
        WorkerStorage.getInstance().saveValue(id, CReviewCollection.toJson(createdReviews));
        return new Data.Builder().putString("response_data_id", id).build();
    }
}
