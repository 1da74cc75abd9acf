/*
 * Fetches one page of reviews with a GET, parses it with Gson into Reviews and reshapes it into
 * the app-wide CReviewCollection JSON. A non-empty page is stored in WorkerStorage under a random
 * UUID, and only that key is returned. An empty page returns its JSON inline, so a reader of the
 * output must check both response_data_id and response_data.
 */
package com.priletor.extensions.review.providers.stamped.workers;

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
import com.priletor.extensions.review.providers.stamped.StampedApp;
import com.priletor.extensions.review.providers.stamped.models.ReviewItem;
import com.priletor.extensions.review.providers.stamped.models.Reviews;
import com.priletor.extensions.util.ApiWorkerUtil;
import com.priletor.extensions.util.WorkerStorage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.Request;
import okhttp3.Response;

public class GetReviewCollectionWorker extends Worker {

    public GetReviewCollectionWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        String url = getInputData().getString("url");
        Request request = new Request.Builder().url(url).get().build();
        // Any body that arrives, whatever its status, goes to buildResult and the job reports
        // success; only an IOException yields failure.
        try (Response response = ApiWorkerUtil.getClient().newCall(request).execute()) {
            String responseData = response.body().string();
            return Result.success(buildResult(responseData));
        } catch (IOException e) {
            NLogger.e(e);
            return Result.failure();
        }
    }

    private Reviews getModel(String responseData) {
        Gson gson = new Gson();
        return gson.fromJson(responseData, Reviews.class);
    }

    public Data buildResult(String responseData) {
        // An empty body, or one that Gson parses to null, gives empty output Data, which still
        // counts as success.
        if (ObjectUtil.isEmpty(responseData)) {
            return new Data.Builder().build();
        }
        Reviews reviews = getModel(responseData);
        if (reviews == null) {
            return new Data.Builder().build();
        }

        /* Initialize review collection object */
        CReviewCollection reviewCollection = new CReviewCollection();
        reviewCollection.setPageNumber(reviews.getPage());
        // The next page starts equal to the current page, so a short page signals that no further
        // page exists. Page 2 with 7 items keeps next at 2, while 20 items make it 3.
        reviewCollection.setNextPageNumber(reviews.getPage());
        reviewCollection.setTotal(reviews.getTotal());

        List<ReviewItem> reviewItems = reviews.getData();

        // A final page holding exactly StampedApp.PAGE_ITEM_SIZE items still reports a next page,
        // which then comes back empty.
        if (ObjectUtil.isNotEmpty(reviewItems) && reviewItems.size() == StampedApp.PAGE_ITEM_SIZE) {
            reviewCollection.setNextPageNumber(reviews.getPage() + 1);
        }

        // A page with no items skips storage and returns the small JSON inline, with no reviews
        // set.
        if (ObjectUtil.isEmpty(reviewItems)) {
            return new Data.Builder()
                    .putString("response_data", CReviewCollection.toJson(reviewCollection))
                    .build();
        }

        List<CReview> reviewList = new ArrayList<>();
        for (ReviewItem model : reviewItems) {
            CReview review = new CReview();
            review.setTitle(model.getReviewTitle());
            review.setMessage(model.getReviewMessage());
            review.setAuthor(model.getAuthor());
            review.setRating(model.getReviewRating());
            review.setDate(model.getReviewDate());
            reviewList.add(review);
        }
        reviewCollection.setReviews(reviewList);

        // WorkManager caps the size of output Data, so the full list goes to WorkerStorage and
        // only a random key travels in the result.
        String responseDataId = UUID.randomUUID().toString();
        WorkerStorage.getInstance().saveValue(responseDataId, CReviewCollection.toJson(reviewCollection));

        return new Data.Builder()
                .putString("response_data_id", responseDataId)
                .build();
    }
}
