package com.priletor.extensions.review.models;

import com.google.gson.Gson;

import java.util.List;

/**
 * One page of reviews, the same for every provider. Workers hand it to the observer as JSON.
 */
public class CReviewCollection {

    private int pageNumber;
    private int nextPageNumber;
    private int total;
    private List<CReview> reviews;

    public static String toJson(CReviewCollection collection) {
        return new Gson().toJson(collection);
    }

    public static CReviewCollection toInstance(String json) {
        return new Gson().fromJson(json, CReviewCollection.class);
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setNextPageNumber(int nextPageNumber) {
        this.nextPageNumber = nextPageNumber;
    }

    /**
     * The workers leave the next page equal to the current one on the last page.
     */
    public boolean hasNextPage() {
        return nextPageNumber > pageNumber;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<CReview> getReviews() {
        return reviews;
    }

    public void setReviews(List<CReview> reviews) {
        this.reviews = reviews;
    }
}
