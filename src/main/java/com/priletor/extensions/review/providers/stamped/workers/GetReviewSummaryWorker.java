/*
 * Posts the JSON summary request built by StampedApp.getReviewSummary and reads the rating and
 * count of the first badge in the reply. Those values are cached in ReviewAppManager under
 * productShopifyId and also returned as output Data. Any parse problem yields empty output rather
 * than job failure.
 */
package com.priletor.extensions.review.providers.stamped.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.priletor.common.utils.NLogger;
import com.priletor.extensions.review.ReviewAppManager;
import com.priletor.extensions.review.ReviewAppType;
import com.priletor.extensions.review.models.CReviewSummary;
import com.priletor.extensions.util.ApiWorkerUtil;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetReviewSummaryWorker extends Worker {

    private ReviewAppType mReviewType;

    public GetReviewSummaryWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * RequestBody.create with a media type that names no charset encodes postData as UTF-8.
     */
    private Request buildRequest(String url, String postData) {
        return new Request.Builder()
                .url(url)
                .post(RequestBody.create(MediaType.parse("application/json"), postData))
                .build();
    }

    @NonNull
    @Override
    public Result doWork() {
        Data inputData = getInputData();

        String url = inputData.getString("url");
        String postData = ApiWorkerUtil.getInputValue(inputData, "post_data");
        String productShopifyId = inputData.getString("product_shopify_id");

        Request request = buildRequest(url, postData);
        try (Response response = ApiWorkerUtil.getClient().newCall(request).execute()) {
            String responseData = response.body().string();
            // Success is reported whenever a body is read; buildResult decides whether the output
            // carries values.
            return Result.success(buildResult(responseData, productShopifyId));
        } catch (IOException e) {
            NLogger.e(e);
            return Result.failure();
        }
    }

    public Data buildResult(String responseData, String productShopifyId) {
        if (responseData == null) {
            return new Data.Builder().build();
        }

        try {
            NLogger.d(responseData);
            // The reply must be a JSON array. An empty array, a non-array body or a missing key
            // throws and ends in the catch, which returns empty Data. Only one product ID is sent,
            // so element 0 is its badge.
            JSONArray data = new JSONArray(responseData);
            JSONObject badge = data.getJSONObject(0);

            // The double is narrowed to float for CReviewSummary and the output, so 4.6 becomes
            // 4.6f.
            float averageRating = (float) badge.getDouble("rating");
            int totalReviews = badge.getInt("count");

            ReviewAppManager.putReviewSummary(productShopifyId, CReviewSummary.newInstance(averageRating, totalReviews));

            return new Data.Builder()
                    .putFloat("rating", averageRating)
                    .putInt("count", totalReviews)
                    .build();

        } catch (Exception ex) {
            NLogger.e(ex);
        }
        return new Data.Builder().build();
    }
}
