package com.priletor.extensions.review.providers.judgeme.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of one page from the JudgeMe reviews endpoint.
 */
public class Reviews {
    @SerializedName("current_page")
    private int currentPage;
    private List<ReviewItem> reviews;

    public int getCurrentPage() {
        return currentPage;
    }

    public List<ReviewItem> getReviews() {
        return reviews;
    }
}
