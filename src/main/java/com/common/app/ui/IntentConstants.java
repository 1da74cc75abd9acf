/*
 * Holds shared string keys naming a product id, rating value and rating count.
 */
package com.common.app.ui;

public class IntentConstants {
    public static final String PRODUCT_ID = "product_id";
    public static final String RATING_VALUE = "rating_value";
    public static final String RATING_COUNT = "rating_count";
}
