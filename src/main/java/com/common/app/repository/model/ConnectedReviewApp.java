/*
 * Holds one review app connection: its name, key and connected flag map to the JSON fields
 * app_name, app_key and connected, while shopUrl and shopHash are plain properties set through
 * their setters.
 */
package com.common.app.repository.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConnectedReviewApp {
    @Expose
    @SerializedName("app_name")
    private String name;

    @Expose
    @SerializedName("app_key")
    private String apiKey;

    private String shopUrl;

    private String shopHash;

    @Expose
    @SerializedName("connected")
    private boolean connected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getShopUrl() {
        return shopUrl;
    }

    public void setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
    }

    public String getShopHash() {
        return shopHash;
    }

    public void setShopHash(String shopHash) {
        this.shopHash = shopHash;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }
}
