package com.priletor.extensions.review.models;

import java.util.Locale;

/**
 * Average rating and number of reviews of one product.
 */
public class CReviewSummary extends AbsCReviewModel {

    private float rating;
    private int count;

    public static CReviewSummary newInstance(float rating, int count) {
        CReviewSummary summary = new CReviewSummary();
        summary.rating = rating;
        summary.count = count;
        return summary;
    }

    /**
     * @return the average in half-star steps, for the stars
     */
    public float getRating() {
        return getCalculatedRatingValue(rating);
    }

    /**
     * @return the average itself with one decimal, eg: "4.3"
     */
    public String getFormattedRating() {
        return String.format(Locale.US, "%.1f", rating);
    }

    public int getCount() {
        return count;
    }
}
