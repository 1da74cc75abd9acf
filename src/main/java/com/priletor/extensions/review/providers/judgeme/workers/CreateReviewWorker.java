/*
 * Posts a prepared JSON review body to the URL given in the job input and reports only success or
 * failure, with no output data.
 */
package com.priletor.extensions.review.providers.judgeme.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.priletor.common.utils.NLogger;
import com.priletor.common.utils.ObjectUtil;
import com.priletor.extensions.util.ApiWorkerUtil;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * <p>Creates a review .
 **/
public class CreateReviewWorker extends Worker {
    public CreateReviewWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Sends postData as the request body with an application/json media type.
     */
    private Request buildRequest(String url, String postData){
        return new Request.Builder()
                .url(url)
                .post(RequestBody.create(MediaType.parse("application/json"), postData))
                .build();
    }

    @NonNull
    @Override
    public Result doWork() {
        Data data = getInputData();
        String url = data.getString("url");
        String postData = ApiWorkerUtil.getInputValue(data,"post_data");
        Request request = buildRequest(url,postData);
        // The call runs synchronously, which is allowed because Worker.doWork already runs on a
        // background thread.
        try (Response response = ApiWorkerUtil.getClient().newCall(request).execute()) {
            // Success needs a 2xx status and a non-empty body. The body is read inside
            // try-with-resources, so the response is closed on both paths.
            return  !response.isSuccessful() || ObjectUtil.isEmpty(response.body().string())?
                    Result.failure() : Result.success() ;
        } catch (IOException e) {
            // A network or read error is logged and falls through to the failure result below.
            NLogger.e(e);
        }
        return Result.failure();
    }
}
