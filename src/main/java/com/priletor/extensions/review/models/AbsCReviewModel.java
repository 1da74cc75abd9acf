package com.priletor.extensions.review.models;

public abstract class AbsCReviewModel {

    /**
     * rounds the raw value up to the next 0.5 rating step
     * <p>
     * eg: raw value = 4.3 -> return 4.5
     * <p>
     * eg: raw value = 4.5 -> return 4.5
     *
     * @param rawValue take any value from 0 to 5
     * @return will return value from 0 to 5 in steps of 0.5
     */
    protected float getCalculatedRatingValue(float rawValue) {

        // Each branch uses a strict >, so exact half steps stay put (4.0 -> 4.0) while 4.01 ->
        // 4.5. Values above 5 give 5. Zero, negatives and NaN give 0.
        if (rawValue > 4.5f) {
            return 5.0f;
        } else if (rawValue > 4.0f) {
            return 4.5f;
        } else if (rawValue > 3.5f) {
            return 4.0f;
        } else if (rawValue > 3.0f) {
            return 3.5f;
        } else if (rawValue > 2.5f) {
            return 3.0f;
        } else if (rawValue > 2.0f) {
            return 2.5f;
        } else if (rawValue > 1.5f) {
            return 2.0f;
        } else if (rawValue > 1.0f) {
            return 1.5f;
        } else if (rawValue > 0.0f) {
            return 1.0f;
        } else {
            return 0.0f;
        }
    }
}
