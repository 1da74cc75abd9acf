/*
 * Runs as a WorkManager job that turns the Data entries from StampedApp.createReview into a form
 * POST. It reports only success or failure and returns no output Data.
 */
package com.priletor.extensions.review.providers.stamped.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.priletor.common.utils.NLogger;
import com.priletor.common.utils.ObjectUtil;
import com.priletor.extensions.util.ApiWorkerUtil;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts a new review as a URL-encoded form. The job succeeds when the response has a 2xx status
 * and a non-empty body.
 */
public class CreateReviewWorker extends Worker {

    /**
     * Turns a missing or empty input into an empty string, so each of the seven form fields is
     * always added, blank if absent.
     */
    private String getReceivedValue(Data inputData, String key) {
        String value = inputData.getString(key);
        if (ObjectUtil.isEmpty(value)) {
            value = "";
        }
        return value;
    }

    public CreateReviewWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        String url = ApiWorkerUtil.getInputValue(getInputData(), "url");

        Data inputData = getInputData();
        RequestBody formBody = new FormBody.Builder()
                .add("productId", getReceivedValue(inputData, "productId"))
                .add("author", getReceivedValue(inputData, "author"))
                .add("email", getReceivedValue(inputData, "email"))
                .add("reviewRating", getReceivedValue(inputData, "reviewRating"))
                .add("reviewTitle", getReceivedValue(inputData, "reviewTitle"))
                .add("reviewMessage", getReceivedValue(inputData, "reviewMessage"))
                .add("productName", getReceivedValue(inputData, "productName"))
                .build();

        Request request = new Request.Builder()
                .header("Content-Type", "application/x-www-form-urlencoded")
                .url(url)
                .post(formBody).build();
        // try-with-resources closes the response, and body().string() reads the whole body before
        // the checks.
        try (Response response = ApiWorkerUtil.getClient().newCall(request).execute()) {
            String responseData = response.body().string();

            // An error status, or an empty body even with a 2xx status, is a failure.
            if (!response.isSuccessful() || ObjectUtil.isEmpty(responseData)) {
                return Result.failure();
            }

            return Result.success();

        } catch (IOException e) {
            NLogger.e(e);
            return Result.failure();
        }
    }

}
