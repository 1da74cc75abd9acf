package com.priletor.extensions.review.providers.judgeme.models;

/**
 * Gson body of the JudgeMe review creation request. Field names are the JSON keys.
 */
public class CreateReviewRequest {
    /**
     * the product's external (shop) id
     */
    private long id;
    private String name;
    private String email;
    private String title;
    private String body;
    private String platform;
    private int rating;
    private String url;

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
