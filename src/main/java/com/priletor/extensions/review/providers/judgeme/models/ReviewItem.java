package com.priletor.extensions.review.providers.judgeme.models;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one JudgeMe review.
 */
public class ReviewItem {
    private String title;
    private String body;
    private int rating;
    /**
     * ISO 8601 with an offset, eg: 2021-03-14T09:30:00-05:00
     */
    @SerializedName("created_at")
    private String createdAt;
    /**
     * moderation state; "ok" once the review may be shown
     */
    private String curated;
    private Reviewer reviewer;

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public int getRating() {
        return rating;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCurated() {
        return curated;
    }

    public Reviewer getReviewer() {
        return reviewer;
    }

    public static class Reviewer {
        private String name;

        public String getName() {
            return name;
        }
    }
}
