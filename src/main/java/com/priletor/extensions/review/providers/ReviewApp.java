package com.priletor.extensions.review.providers;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;

import com.priletor.extensions.review.listeners.OnReviewCollectionListener;
import com.priletor.extensions.review.listeners.OnReviewCreatedListener;
import com.priletor.extensions.review.listeners.OnReviewSummaryListener;

/**
 * <p>Represents a generic review app.</p>
 *
 */
public abstract class ReviewApp {
    /**
     * Subclasses read these fields directly while building requests, so they must be set before
     * any request method is called. Java string concatenation turns a null field into the text
     * "null".
     */
    protected String mApiKey;
    protected String mShopUrl;
    protected String mShopHash;
    /**
     * Subclasses pass this to WorkManager.getInstance, so it must be set before any request method
     * is called.
     */
    protected Context mContext;

    /**
     * Retrieves the app context.
     * @return the app context
     */
    public Context getContext(){
        return mContext;
    }

    /**
     * Sets the app context.
     * @param context the context
     */
    public void setContext(Context context){
        this.mContext = context;
    }

    public void setApiKey(String apiKey){
        this.mApiKey = apiKey;
    }

    public void setShopUrl(String shopUrl){
        this.mShopUrl = shopUrl;
    }

    public void setShopHash(String shopHash){
        this.mShopHash = shopHash;
    }

    /**
     * Retrieves the review summary.
     * @param owner the owner of the work manager lifecycle
     * @param productExternalId the product id from the external provider
     * @param listener the listener to notify for the review summary
     */
    public abstract void getReviewSummary(LifecycleOwner owner, String productExternalId, OnReviewSummaryListener listener);

    /**
     * Retrieves the reviews of the product based on the paged number and listener notifier.
     * @param owner the owner of the work manager lifecycle
     * @param productExternalId the external provider product id
     * @param pageNumber the page number
     * @param listener the listener to notify for the results
     */
    public abstract void getReviews(LifecycleOwner owner,String productExternalId, int pageNumber, OnReviewCollectionListener listener);

    /**
     * Create a product review.
     * @param owner the owner of the work manager lifecycle
     * @param productExternalId the external provider product id
     * @param  rating a rating score.
     * @param name the reviewer's name.
     * @param email the reviewer's email
     * @param subject the title of the review
     * @param message the message of the review
     * @param productName the name of the reviewed product
     * @param listener the listener to notify for the result
     */
    public abstract void createReview(LifecycleOwner owner, String productExternalId, int rating,
                                      String name, String  email, String subject, String  message, String productName, OnReviewCreatedListener listener);

    /**
     * Preparing constraints for the worker
     */
    private Constraints getConstraints(){
        Constraints.Builder builder = new Constraints.Builder();
        // Work waits in the queue until a network connection exists rather than running and
        // failing while offline.
        builder.setRequiredNetworkType(NetworkType.CONNECTED);
        return builder.build();
    }

    /**
     * Generates a OneTimeWorkRequest, built in the class threadClass, with an input set to Data, and having requirements set in the
     * getConstraints() method.
     *
     * @param threadClass the worker class that will be used
     * @param data Data passed to the worker class
     * @return A one time work request.
     */
    protected OneTimeWorkRequest buildOneTimeWorkRequest(Class threadClass, Data data){
        // Each call builds a request with a fresh ID, which subclasses use to observe the state of
        // that one request.
        return new OneTimeWorkRequest.Builder(threadClass)
                .setInputData(data)
                .setConstraints(getConstraints())
                .build();
    }
}
