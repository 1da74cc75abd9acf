package com.priletor.extensions.review.listeners;

import com.priletor.extensions.review.models.CReviewCollection;

/**
 * this listener to retrieve the raw collection
 */
public interface OnReviewCollectionListener {
    /**
     * collection is null when the work info is null, the work failed, or no stored data was found.
     */
    void onReviewCollectionReceived(CReviewCollection collection);
}
