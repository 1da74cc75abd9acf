package com.priletor.extensions.util;

import androidx.work.Data;

import java.util.Arrays;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Shared pieces of the review workers: one HTTP client and the reading of their input.
 */
public class ApiWorkerUtil {

    /**
     * Hosts of the review services. When the system property "review.api.base" holds a base URL
     * (eg: http://127.0.0.1:8080), requests to these hosts go to it instead, path and query kept.
     */
    private static final List<String> REVIEW_HOSTS = Arrays.asList("judge.me", "stamped.io");
    public static final String BASE_URL_PROPERTY = "review.api.base";

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(chain -> {
                Request request = chain.request();
                HttpUrl base = HttpUrl.parse(System.getProperty(BASE_URL_PROPERTY, ""));
                if (base != null && REVIEW_HOSTS.contains(request.url().host())) {
                    HttpUrl url = request.url().newBuilder()
                            .scheme(base.scheme())
                            .host(base.host())
                            .port(base.port())
                            .build();
                    request = request.newBuilder().url(url).build();
                }
                return chain.proceed(request);
            })
            .build();

    public static OkHttpClient getClient() {
        return client;
    }

    public static String getInputValue(Data data, String key) {
        return data.getString(key);
    }
}
