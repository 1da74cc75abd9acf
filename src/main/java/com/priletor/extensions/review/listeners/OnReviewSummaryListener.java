package com.priletor.extensions.review.listeners;

import com.priletor.extensions.review.models.CReviewSummary;

/**
 * this listener to retrieve the summary
 */
public interface OnReviewSummaryListener {
    /**
     * summary is null only when the work info is null or the work failed.
     */
    void onReviewSummaryReceived(CReviewSummary summary);
}
