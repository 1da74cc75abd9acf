/*
 * Holds the map key strings that the block model classes use to read their info maps, grouped by
 * block kind. The fields are package-private, so only classes in this package can refer to them.
 */
package com.common.app.ui.block.model;

public class BlockModelConstants
{
    // slide show info
    static final String SLIDESHOW_INFO_KEY ="slideshow_info";
    static final String IMAGE_URL_KEY = "image_url";
    /**
     * Same string as RATIO_KEY, so slideshow and banner blocks read their ratio from an entry with
     * the same name.
     */
    static final String SLIDESHOW_SIZE_RATIO_KEY = "ratio";
    static final String ACTION_TYPE_KEY = "action_type";
    static final String ACTION_VALUE_KEY = "action_value";

    // custom banner info
    static final String RATIO_KEY = "ratio";

    // count down banner
    static final String EVENT_TITLE_KEY = "event_title";
    static final String EVENT_START_KEY = "event_start";
    static final String EVENT_FINISH_KEY = "event_finish";

    // collection banner info
    static final  String COLLECTION_BANNER_INFO_KEY = "collection_banner_info";

    // collection item info
    static final String COLLECTION_DISPLAY_TYPE_KEY = "display_type";
    /**
     * CollectionBlock compares these values case-insensitively against the display_type entry to
     * pick a height.
     */
    static final String COLLECTION_DISPLAY_TYPE_VERTICAL_KEY = "vertical";
    static final String COLLECTION_DISPLAY_TYPE_HORIZONTAL_KEY = "horizontal";
    static final String COLLECTION_DISPLAY_TYPE_CAROUSEL_KEY = "carousel";

    /**
     * Optional. When present, CollectionBlock reads it as a long, and a value of 4 selects the
     * two-row vertical height.
     */
    static final String COLLECTION_ITEM_COUNT_KEY = "item_count";
    static final String COLLECTION_ID_KEY = "collection_id";

    // collection list item
    static final String COLLECTION_IDS_KEY = "collection_ids";

    // title
    static final String TITLE_KEY = "title";
    // promo code block
    static final String PROMO_CODE_KEY = "promo_code";
    static final String PROMO_TITLE_KEY = "promo_title";

    // product block
    static final String PRODUCT_ID_KEY = "product_id";

}
