package com.priletor.extensions.review.listeners;

/**
 * listener for when the review work is finished processing
 */
public interface OnReviewCreatedListener {

    /**
     * receive callback whether reviews was able to be submitted or not
     *
     * @param success true if reviews was submitted
     */
    void onReviewCreated(boolean success);
}
