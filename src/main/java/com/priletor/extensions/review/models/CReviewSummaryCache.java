/*
 * Wraps a review summary together with the millisecond time at which newInstance created it;
 * either part can later be replaced through the setters.
 */
package com.priletor.extensions.review.models;

public class CReviewSummaryCache extends AbsCReviewModel {

    private CReviewSummary item;
    /**
     * Milliseconds since the epoch, from System.currentTimeMillis at creation unless overwritten
     * by setTimestamp.
     */
    private long timestamp;

    public static CReviewSummaryCache newInstance(CReviewSummary data) {

        CReviewSummaryCache item = new CReviewSummaryCache();
        item.item = data;
        item.timestamp = System.currentTimeMillis();

        return item;
    }

    public CReviewSummary getItem() {
        return item;
    }

    public void setItem(CReviewSummary item) {
        this.item = item;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
