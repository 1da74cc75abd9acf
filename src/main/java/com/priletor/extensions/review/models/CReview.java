/*
 * Holds one review's title, message, author, rating and date. The date is kept as text, not a
 * parsed time, and each field is read and written only through its getter and setter.
 */
package com.priletor.extensions.review.models;

/**
 * One review, the same for every provider.
 */
public class CReview extends AbsCReviewModel {

    private String title;
    private String message;
    private String author;
    /**
     * A whole number, unlike the fractional average that CReviewSummary holds.
     */
    private int rating;
    private String date;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
