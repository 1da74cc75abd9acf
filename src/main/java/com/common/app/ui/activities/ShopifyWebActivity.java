package com.common.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.common.app.analytics.AnalyticsHelper;
import com.common.app.managers.DataManager;
import com.priletor.common.utils.ObjectUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The shop's own web pages: the checkout page from the cart, and order status pages ("history").
 * The customer's access token, under "customer_checkout_token" or "customer_token", goes along
 * with the request. When the checkout reaches its thank-you page the order is logged, the local
 * checkout and cart are cleared, and RESULT_OK tells the cart that the checkout is completed.
 */
public class ShopifyWebActivity extends SimpleWebActivity {

    private static final String CUSTOMER_ACCESS_TOKEN_HEADER = "X-Shopify-Customer-Access-Token";
    private boolean isCheckoutCompleted = false;

    public static Intent newIntent(Context context) {
        return new Intent(context, ShopifyWebActivity.class);
    }

    @Override
    protected void loadUrl(WebView webView, String url) {
        String token = getIntent().getStringExtra("customer_checkout_token");
        if (ObjectUtil.isEmpty(token)) {
            token = getIntent().getStringExtra("customer_token");
        }
        if (ObjectUtil.isEmpty(token)) {
            webView.loadUrl(url);
            return;
        }
        Map<String, String> headers = new HashMap<>();
        headers.put(CUSTOMER_ACCESS_TOKEN_HEADER, token);
        webView.loadUrl(url, headers);
    }

    @Override
    protected void onPageStarted(String url) {
        if (isCheckoutCompleted || getIntent().getBooleanExtra("history", false)
                || url == null || !url.contains("thank_you")) {
            return;
        }
        isCheckoutCompleted = true;
        // Logged before the reset, which empties the cart that the purchase total is read from.
        AnalyticsHelper.logPurchase(mContext);
        DataManager.getInstance().resetCheckout();
        setResult(RESULT_OK);
    }
}
