/*
 * Holds the fallback values SettingIntegrationRepository returns when a remote setting has never
 * been stored; every feature switch is off except the notification center.
 */
package com.common.app.repository.local;

public class SettingDefaultConstant {
    public static final boolean IS_ICON_WHITE_MODE = false;
    public static final boolean IS_IMAGE_SCALE_FILLED = false;
    public static final boolean IS_SUPPORT_MULTI_PAGE = false;
    public static final boolean IS_SUPPORT_PORTRAIT = false;
    public static final boolean IS_SUPPORT_ORDER_NOTE = false;
    public static final boolean IS_SUPPORT_QUICK_ADD = false;
    public static final boolean IS_SUPPORT_DISCOUNT_CODE = false;
    public static final int MININUM_ORDER_PRICE = 0;
    public static final boolean IS_SUPPORT_RELATED_PRODUCTS = false;

    public static final boolean IS_SUPPORT_NOTIFICATION_CENTER = true;
    /**
     * Number of days, used as the getNotificationRecentDays default.
     */
    public static final int NOTIFICATION_RECENT_DAYS = 30;
}
