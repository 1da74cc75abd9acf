/*
 * Stand-in for the buy3 client's GraphCall (the client is not served here): one request to the
 * shop, run on the client's background thread; the callback is called on that thread.
 */
package com.shopify.buy3;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.shopify.graphql.support.AbstractResponse;
import com.shopify.graphql.support.SchemaViolationError;
import com.shopify.graphql.support.TopLevelResponse;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class GraphCall<T extends AbstractResponse<T>> {

    public interface Callback<T extends AbstractResponse<T>> {
        void onResponse(GraphResponse<T> response);

        void onFailure(GraphError error);
    }

    interface Parser<T> {
        T parse(JsonObject data) throws SchemaViolationError;
    }

    /**
     * Every call in this stub runs on one shared daemon thread, so requests go one after another;
     * the buy3 client enqueues them on OkHttp, which can run several at once.
     */
    private static final ExecutorService DISPATCHER = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "GraphClient Dispatcher");
        thread.setDaemon(true);
        return thread;
    });

    private final String shopDomain;
    private final String accessToken;
    private final String query;
    private final Parser<T> parser;

    GraphCall(String shopDomain, String accessToken, String query, Parser<T> parser) {
        this.shopDomain = shopDomain;
        this.accessToken = accessToken;
        this.query = query;
        this.parser = parser;
    }

    public void enqueue(Callback<T> callback) {
        DISPATCHER.execute(() -> {
            GraphResponse<T> response;
            try {
                response = execute();
            } catch (GraphError error) {
                callback.onFailure(error);
                return;
            }
            callback.onResponse(response);
        });
    }

    private GraphResponse<T> execute() throws GraphError {
        String body = StorefrontShop.post(shopDomain, accessToken, query);
        try {
            TopLevelResponse response = new TopLevelResponse(JsonParser.parseString(body).getAsJsonObject());
            T data = response.getData() == null ? null : parser.parse(response.getData());
            return new GraphResponse<>(data, response.getErrors());
        } catch (Exception e) {
            throw new GraphError("Failed to parse GraphQL response", e);
        }
    }
}
