/*
 * Routes product-review requests to one provider chosen in initialize: summaries, paged review
 * lists and new reviews. It also keeps a static per-product cache of review summaries that expire
 * five minutes after their stored timestamp. Callers share the single instance and must call
 * initialize first. Until a provider is set, each request logs an error and answers its listener
 * with null or false. Summary requests check the cache before asking the provider.
 */
package com.priletor.extensions.review;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.priletor.common.utils.NLogger;
import com.priletor.common.utils.ObjectUtil;
import com.priletor.extensions.ExtensionException;
import com.priletor.extensions.review.listeners.OnReviewCollectionListener;
import com.priletor.extensions.review.listeners.OnReviewCreatedListener;
import com.priletor.extensions.review.listeners.OnReviewSummaryListener;
import com.priletor.extensions.review.models.CReviewSummary;
import com.priletor.extensions.review.models.CReviewSummaryCache;
import com.priletor.extensions.review.providers.ReviewApp;
import com.priletor.extensions.review.providers.judgeme.JudgeMeApp;
import com.priletor.extensions.review.providers.stamped.StampedApp;
import com.priletor.extensions.util.WorkerStorage;

import java.util.HashMap;

public class ReviewAppManager {

    /**
     * Keyed by product id. Each entry carries a timestamp, which getReviewSummary compares with
     * the current time to expire it.
     */
    private static HashMap<String, CReviewSummaryCache> mSummaryHashMap = new HashMap<>();

    public static void putReviewSummary(String productId, CReviewSummary reviewSummary) {
        // Nothing is stored when either argument counts as empty to ObjectUtil. A repeat put for
        // the same product replaces the earlier entry.
        if (ObjectUtil.isAnyEmpty(productId, reviewSummary)) {
            return;
        }
        mSummaryHashMap.put(productId, CReviewSummaryCache.newInstance(reviewSummary));
    }

    private static final long leaseDuration = 5 * 60 * 1000; // 5 minutes
    public static CReviewSummary getReviewSummary(String productId) {
        CReviewSummaryCache item = mSummaryHashMap.get(productId);

        if(item == null) {
            return null;
        }

        long cachedTime = item.getTimestamp();
        long elapsed = System.currentTimeMillis() - cachedTime;
        // Example: an entry stamped at 1,000,000 ms and read at 1,200,000 ms has 200,000 ms
        // elapsed, under the 300,000 ms lease, so it is returned. Read at 1,300,000 ms, exactly
        // 300,000 ms have elapsed, so it is dropped.
        if(elapsed < leaseDuration) {
            return item.getItem();
        }
        // Expired entries are removed only here, on the first read after expiry; entries that are
        // never read again stay in the map.
        mSummaryHashMap.remove(productId);
        return null;
    }

    /**
     * Created eagerly when the class loads; the private constructor keeps this the only instance.
     */
    private static ReviewAppManager instance = new ReviewAppManager();

    public static ReviewAppManager getInstance() {
        return instance;
    }

    private ReviewApp mReviewApp;

    private ReviewAppManager() { }

    public void initialize(Context ctx, String appName, String apiKey, String shopURL, String shopHash) throws ExtensionException {

        ReviewAppType appType;

        // Matching ignores case, so "Judge.Me" selects JUDGEME. Any other name throws before the
        // provider or storage is touched.
        if("stamped.io".equalsIgnoreCase(appName)) {
            appType = ReviewAppType.STAMPED;
        } else if("judge.me".equalsIgnoreCase(appName)) {
            appType = ReviewAppType.JUDGEME;
        } else {
            throw new ExtensionException("Can't find app type with appName");
        }

        initialize(ctx, appType, apiKey, shopURL, shopHash);
    }

    public void initialize(Context ctx, ReviewAppType appType, String apiKey, String shopURL, String shopHash) {
        // Calling initialize again replaces the provider. A null type sets no new provider, leaves
        // any earlier one in place and still initialises WorkerStorage.
        if(appType == ReviewAppType.JUDGEME) {
            mReviewApp = new JudgeMeApp();
        } else if(appType == ReviewAppType.STAMPED) {
            mReviewApp = new StampedApp();
        }

        // Init worker storage
        WorkerStorage.init(ctx.getApplicationContext());

        // The provider receives the application context rather than ctx, so a long-lived provider
        // does not keep a passed-in Activity alive.
        if(mReviewApp != null) {
            mReviewApp.setContext(ctx.getApplicationContext());
            mReviewApp.setApiKey(apiKey);
            mReviewApp.setShopUrl(shopURL);
            mReviewApp.setShopHash(shopHash);
        }
    }

    public boolean isAppInitialized() {
        return mReviewApp != null;
    }

    public void getReviewSummary(LifecycleOwner owner, String productId, OnReviewSummaryListener listener) {
        if(mReviewApp != null) {
            // This calls the static cache lookup, which may evict an expired entry. On a hit the
            // listener is called at once and the provider is never asked.
            CReviewSummary productReview = getReviewSummary(productId);
            if (productReview != null) {
                listener.onReviewSummaryReceived(productReview);
            } else {
                // On a miss the provider answers the listener itself; this method does not put
                // that result into the cache.
                mReviewApp.getReviewSummary(owner, productId, listener);
            }
        } else {
            NLogger.e(new ExtensionException("app is not initialized"));
            if(listener != null) {
                listener.onReviewSummaryReceived(null);
            }
        }
    }

    public void getReviews(LifecycleOwner owner, String productId, int page, OnReviewCollectionListener listener) {
        if(mReviewApp != null) {
            // Review pages are never cached; every call goes to the provider with its page number.
            mReviewApp.getReviews(owner, productId, page, listener);
        } else {
            NLogger.e(new ExtensionException("app is not initialized"));
            if(listener != null) {
                listener.onReviewCollectionReceived(null);
            }
        }
    }

    public void createReview(LifecycleOwner owner, String productId, int rating, String name, String email, String title, String message, String productName, OnReviewCreatedListener listener) {

        if (mReviewApp != null) {
            mReviewApp.createReview(owner, productId, rating, name, email, title, message, productName, listener);
        } else {
            NLogger.e(new ExtensionException("app is not initialized"));
            if(listener != null) {
                // Before initialize, creating a review reports false instead of null.
                listener.onReviewCreated(false);
            }
        }
    }

    /**
     * Returns the provider's context, which initialize sets from the application context, or null
     * while no provider is set.
     */
    public Context getContext() {
        if(mReviewApp != null) {
            return mReviewApp.getContext();
        }
        return null;
    }

}
