/*
 * Fetches a product's review badge and extracts the average rating and review count from its HTML.
 * It caches them in ReviewAppManager under the product id and returns them as rating and count in
 * the job output.
 */
package com.priletor.extensions.review.providers.judgeme.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.priletor.common.utils.NLogger;
import com.priletor.extensions.review.ReviewAppManager;
import com.priletor.extensions.review.models.CReviewSummary;
import com.priletor.extensions.util.ApiWorkerUtil;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * <p>Retrieves the review summary.
 **/
public class GetReviewSummaryWorker extends Worker {
    public GetReviewSummaryWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    private Request buildRequest(String url){
        return new Request.Builder()
                .url(url)
                .get()
                .build();
    }

    @NonNull
    @Override
    public Result doWork() {
        Data data = getInputData();
        String url = data.getString("url");
        String productShopId = data.getString("product_shopify_id");
        Request request = buildRequest(url);
        try (Response response = ApiWorkerUtil.getClient().newCall(request).execute()) {
            // The job reports success even when parsing fails, since buildResult then returns
            // empty Data; observers must treat missing rating and count keys as no summary.
            return Result.success(buildResult(response.body().string(), productShopId));
        } catch (IOException e) {
            NLogger.e(e);
        }
        return Result.failure();
    }

    /**
     * Parses the rating and review count from the badge HTML of the response.
     * @param json the json response from the endpoint call.
     * @param productShopId the product id the summary is stored under
     */
    public Data buildResult(String json, String productShopId){
        if(json == null){
            return  new Data.Builder().build();
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            // The response is JSON whose badge field holds an HTML fragment, which Jsoup parses so
            // the first element with the badge class can be read.
            String badge = jsonObject.getString("badge");

            Document doc = Jsoup.parse(badge);
            Element element = doc.getElementsByClass("jdgm-prev-badge").get(0);
            // Both values come from data attributes on that element; a missing attribute gives an
            // empty string, which makes the number parsing throw.
            float rating = Float.parseFloat(element.attr("data-average-rating"));
            int numberOfReviews = Integer.parseInt(element.attr("data-number-of-reviews"));
            ReviewAppManager.putReviewSummary(productShopId,  CReviewSummary.newInstance(rating, numberOfReviews));
            return new Data.Builder()
                    .putFloat("rating", rating)
                    .putInt("count", numberOfReviews)
                    .build();
        }catch (Exception e){
            // Any failure, such as a missing badge key, no matching element at index 0, or an
            // unparsable number, is logged, and the summary cache is left untouched.
            NLogger.e(e);
        }
        return  new Data.Builder().build();
    }
}
