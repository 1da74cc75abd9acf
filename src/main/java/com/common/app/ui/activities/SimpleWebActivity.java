/*
 * Shows either a web page or the about page, and onCreate picks which by whether the "url" extra
 * is empty. For a page, onCreate sets up the WebView, installs WebClient and hands the url to the
 * overridable loadUrl. WebClient shows the loading view at each page start and hides it on finish
 * or on a main-frame error. It also forwards each start to the overridable onPageStarted, so a
 * subclass can react to navigation. mViewBinding stays null on the about page, and onBackPressed
 * checks for that before using the WebView.
 */
package com.common.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.common.app.analytics.AnalyticsHelper;
import com.common.app.databinding.ActivityAboutBinding;
import com.common.app.databinding.ActivityWebBinding;
import com.common.app.managers.DataManager;
import com.common.app.utils.EmptyViewHolderUtil;
import com.priletor.common.utils.ObjectUtil;

/**
 * Shows the web page under the "url" extra (custom pages, social links, block links) on
 * activity_web. Without a url it is the about page: the shop's name and description on
 * activity_about. The "title" extra names the screen.
 */
public class SimpleWebActivity extends BaseActivity {

    /**
     * Set only on the web layout path; the about path leaves it null.
     */
    protected ActivityWebBinding mViewBinding;

    public static Intent newIntent(Context context) {
        return new Intent(context, SimpleWebActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        // An empty or missing url takes the about path and returns early, so none of the WebView
        // setup below runs.
        if (ObjectUtil.isEmpty(url)) {
            ActivityAboutBinding aboutBinding = ActivityAboutBinding.inflate(getLayoutInflater());
            setContentView(aboutBinding.getRoot());
            setCustomUpActionBar(aboutBinding.toolbar.getRoot(), title);
            aboutBinding.shopTitle.setText(DataManager.getInstance().getShopName());
            aboutBinding.shopDescription.setText(DataManager.getInstance().getShopDescription());
            return;
        }

        mViewBinding = ActivityWebBinding.inflate(getLayoutInflater());
        setContentView(mViewBinding.getRoot());
        setCustomUpActionBar(mViewBinding.toolbar.getRoot(), title);
        // The error placeholder starts hidden; onReceivedError shows it when a main-frame load
        // fails.
        mViewBinding.activityWebEmptyPlaceholder.getRoot().setVisibility(View.GONE);

        WebView webView = mViewBinding.activityWebWebview;
        // JavaScript and DOM storage are turned on before the first load, so the first page
        // already runs with them.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // The client is installed before loading, so the first page's start and finish already
        // reach WebClient and the loading view.
        webView.setWebViewClient(new WebClient());
        // Goes through the overridable loadUrl rather than calling the WebView directly, so a
        // subclass can change how the request is made, for example by adding headers.
        loadUrl(webView, url);
    }

    /**
     * Default load with no extra headers; an override gets the same WebView and url that onCreate
     * would pass here.
     */
    protected void loadUrl(WebView webView, String url) {
        webView.loadUrl(url);
    }

    /**
     * Called as each page starts loading.
     */
    protected void onPageStarted(String url) {
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history before it leaves the screen.
        if (mViewBinding != null && mViewBinding.activityWebWebview.canGoBack()) {
            mViewBinding.activityWebWebview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    class WebClient extends WebViewClient {

        /**
         * Reset at each page start and set once the page's content first becomes visible;
         * onPageFinished reports whether that happened before the finish.
         */
        private boolean isCommitVisibleCalled = false;

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Cleared here so that a value left over from the previous page does not carry into
            // this one.
            isCommitVisibleCalled = false;
            showLoadingView();
            // The subclass hook runs after the loading view is shown, once for every page start
            // that the WebView reports.
            SimpleWebActivity.this.onPageStarted(url);
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
            isCommitVisibleCalled = true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            hideLoadingView();
            // Logs whether commit-visible came before the finish for this page, using the flag
            // reset in onPageStarted.
            AnalyticsHelper.logCheckingCommitVisibleIsCalledBeforePageFinished(mContext, isCommitVisibleCalled);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only a failed page, not one of its resources, replaces the view with the placeholder.
            if (!request.isForMainFrame()) {
                return;
            }
            hideLoadingView();
            AnalyticsHelper.logShowFailedWebClientDialog(mContext, request.getUrl().toString());
            // Shows the NO_PAGE placeholder in place of the WebView.
            EmptyViewHolderUtil.showEmptyHolderView(SimpleWebActivity.this,
                    mViewBinding.activityWebEmptyPlaceholder.getRoot(),
                    EmptyViewHolderUtil.EmptyViewType.NO_PAGE, mViewBinding.activityWebWebview);
        }
    }
}
