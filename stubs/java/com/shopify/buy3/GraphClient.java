/*
 * Stand-in for the buy3 client's GraphClient (the client is not served here): it sends the app's
 * queries and mutations to the stand-in shop (StorefrontShop) of its shop domain, with its
 * storefront access token.
 */
package com.shopify.buy3;

import android.content.Context;

public final class GraphClient {
    private final String shopDomain;
    private final String accessToken;

    private GraphClient(String shopDomain, String accessToken) {
        this.shopDomain = shopDomain;
        this.accessToken = accessToken;
    }

    public static Builder builder(Context context) {
        return new Builder();
    }

    public GraphCall<Storefront.QueryRoot> queryGraph(Storefront.QueryRootQuery query) {
        return new GraphCall<>(shopDomain, accessToken, query.toString(), Storefront.QueryRoot::new);
    }

    public GraphCall<Storefront.Mutation> mutateGraph(Storefront.MutationQuery query) {
        return new GraphCall<>(shopDomain, accessToken, query.toString(), Storefront.Mutation::new);
    }

    public static final class Builder {
        private String shopDomain;
        private String accessToken;

        public Builder shopDomain(String shopDomain) {
            this.shopDomain = shopDomain;
            return this;
        }

        public Builder accessToken(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        public GraphClient build() {
            if (shopDomain == null || accessToken == null) {
                throw new IllegalStateException("shopDomain and accessToken are required");
            }
            return new GraphClient(shopDomain, accessToken);
        }
    }
}
