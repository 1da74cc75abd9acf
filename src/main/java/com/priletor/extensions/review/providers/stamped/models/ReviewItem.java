/*
 * Holds one review as the review-list JSON describes it, filled by Gson through the enclosing
 * Reviews object. Field names must match the JSON keys, since Gson maps them by name: a key with
 * no field is ignored, and a field with no key keeps its Java default.
 */
package com.priletor.extensions.review.providers.stamped.models;

/**
 * Gson builds instances with the implicit no-argument constructor and writes fields directly, so
 * parsing does not go through these setters and getters.
 */
public class ReviewItem {
    private int id;
    private String author;
    private String reviewTitle;
    private String reviewMessage;
    /**
     * A value that cannot be read as an int, such as a non-numeric string, makes Gson throw while
     * parsing the whole page.
     */
    private int reviewRating;
    /**
     * Kept as the raw text the service sends; nothing here parses it, and
     * GetReviewCollectionWorker copies it verbatim into the review's date.
     */
    private String reviewDate;
    /**
     * Declared as a single String, so a JSON array or object under this key makes parsing fail.
     */
    private String reviewUserPhotos;
    private int reviewVerifiedType;
    /**
     * A String, matching the string ID that StampedApp puts in the request URL.
     */
    private String productId;
    private String productName;
    private String productUrl;
    private String productImageUrl;
    private String productImageLargeUrl;
    private String productImageThumbnailUrl;
    private String avatar;
    private String location;
    /**
     * Missing vote counts read as 0, indistinguishable from a real zero.
     */
    private int reviewVotesUp;
    private int reviewVotesDown;
    private String dateCreated;
    private int reviewType;
    private String widgetType;
    /**
     * A missing key leaves this false.
     */
    private boolean featured;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAuthor() {
        return author;
    }

    public void setReviewTitle(String reviewTitle) {
        this.reviewTitle = reviewTitle;
    }

    public String getReviewTitle() {
        return reviewTitle;
    }

    public void setReviewMessage(String reviewMessage) {
        this.reviewMessage = reviewMessage;
    }

    public String getReviewMessage() {
        return reviewMessage;
    }

    public void setReviewRating(int reviewRating) {
        this.reviewRating = reviewRating;
    }

    public int getReviewRating() {
        return reviewRating;
    }

    public void setReviewDate(String reviewDate) {
        this.reviewDate = reviewDate;
    }

    public String getReviewDate() {
        return reviewDate;
    }

    public void setReviewUserPhotos(String reviewUserPhotos) {
        this.reviewUserPhotos = reviewUserPhotos;
    }

    public String getReviewUserPhotos() {
        return reviewUserPhotos;
    }

    public void setReviewVerifiedType(int reviewVerifiedType) {
        this.reviewVerifiedType = reviewVerifiedType;
    }

    public int getReviewVerifiedType() {
        return reviewVerifiedType;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public void setProductImageUrl(String productImageUrl) {
        this.productImageUrl = productImageUrl;
    }

    public String getProductImageUrl() {
        return productImageUrl;
    }

    public void setProductImageLargeUrl(String productImageLargeUrl) {
        this.productImageLargeUrl = productImageLargeUrl;
    }

    public String getProductImageLargeUrl() {
        return productImageLargeUrl;
    }

    public void setProductImageThumbnailUrl(String productImageThumbnailUrl) {
        this.productImageThumbnailUrl = productImageThumbnailUrl;
    }

    public String getProductImageThumbnailUrl() {
        return productImageThumbnailUrl;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLocation() {
        return location;
    }

    public void setReviewVotesUp(int reviewVotesUp) {
        this.reviewVotesUp = reviewVotesUp;
    }

    public int getReviewVotesUp() {
        return reviewVotesUp;
    }

    public void setReviewVotesDown(int reviewVotesDown) {
        this.reviewVotesDown = reviewVotesDown;
    }

    public int getReviewVotesDown() {
        return reviewVotesDown;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public void setReviewType(int reviewType) {
        this.reviewType = reviewType;
    }

    public int getReviewType() {
        return reviewType;
    }

    public void setWidgetType(String widgetType) {
        this.widgetType = widgetType;
    }

    public String getWidgetType() {
        return widgetType;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    /**
     * Gson matches by field name, so the get prefix on this boolean accessor has no effect on
     * parsing.
     */
    public boolean getFeatured() {
        return featured;
    }

}
