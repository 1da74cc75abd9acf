/*
 * Maps the top level of one review-page response; Gson fills it and GetReviewCollectionWorker
 * turns it into a CReviewCollection.
 */
package com.priletor.extensions.review.providers.stamped.models;

import java.util.List;

/**
 * Missing keys leave the fields at null, 0 or 0.0.
 */
public class Reviews {
    /**
     * The echoed page number becomes the collection's current page and, by default, its next page
     * too.
     */
    private int page;
    /**
     * Null when the key is missing, and empty on a page past the end; both give a collection with
     * no reviews.
     */
    private List<ReviewItem> data;
    private String lang;
    private String shop;
    private String template;
    private int elementId;
    /**
     * Copied as the collection's total; the other totals and ratings stay only on this object.
     */
    private int total;
    private int totalAll;
    private int totalAllWithNPS;
    private double rating;
    private int ratingAll;

    public void setPage(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    public void setData(List<ReviewItem> data) {
        this.data = data;
    }

    public List<ReviewItem> getData() {
        return data;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getLang() {
        return lang;
    }

    public void setShop(String shop) {
        this.shop = shop;
    }

    public String getShop() {
        return shop;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public String getTemplate() {
        return template;
    }

    public void setElementId(int elementId) {
        this.elementId = elementId;
    }

    public int getElementId() {
        return elementId;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    public void setTotalAll(int totalAll) {
        this.totalAll = totalAll;
    }

    public int getTotalAll() {
        return totalAll;
    }

    public void setTotalAllWithNPS(int totalAllWithNPS) {
        this.totalAllWithNPS = totalAllWithNPS;
    }

    public int getTotalAllWithNPS() {
        return totalAllWithNPS;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public double getRating() {
        return rating;
    }

    public void setRatingAll(int ratingAll) {
        this.ratingAll = ratingAll;
    }

    public int getRatingAll() {
        return ratingAll;
    }

}
