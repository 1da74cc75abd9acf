/*
 * Stores remote-configuration values in the private SharedPreferences file named by REPO_NAME:
 * feature switches, a minimum order price, a notification look-back window in days, and several
 * strings. Each setting pairs a key constant with a getter and a chaining setter. When a key has
 * never been written, the getters fall back to the matching SettingDefaultConstant value, or to
 * null for the strings. All setters share the single editor made in the base constructor and call
 * apply(), so each write lands in memory at once and reaches disk in the background.
 */
package com.common.app.repository.local;

import android.content.Context;

import androidx.annotation.NonNull;

public class SettingIntegrationRepository extends SharedPreferenceRepository {
    private static final String REPO_NAME = "mobile_remote_config";

    public static SettingIntegrationRepository newInstance(Context context) {
        return new SettingIntegrationRepository(context);
    }

    private SettingIntegrationRepository(Context context) {
        super(context, REPO_NAME);
    }

    /**
     * Key names are package-private, so other classes in this package can read or clear the same
     * entries directly through SharedPreferences.
     */
    static final String KEY_ICON_WHITE_MODE = "KEY_ICON_WHITE_MODE";

    public boolean isIconWhiteMode() {
        // Without a stored value this returns false, taken from SettingDefaultConstant; changing
        // the constant changes behaviour only for installs that never received a value.
        return mSharedPreference.getBoolean(KEY_ICON_WHITE_MODE, SettingDefaultConstant.IS_ICON_WHITE_MODE);
    }

    public SettingIntegrationRepository setIconWhiteMode(boolean isIconWhiteMode) {
        // apply() returns nothing, so the method returns this to let calls chain, e.g.
        // repo.setIconWhiteMode(true).setImageScaleFilled(false); each call still commits on its
        // own.
        mEditor.putBoolean(KEY_ICON_WHITE_MODE, isIconWhiteMode).apply();
        return this;
    }

    static final String KEY_IMAGE_SCALE_FILLED = "KEY_IMAGE_SCALE_FILLED";

    public boolean isImageScaleFilled() {
        return mSharedPreference.getBoolean(KEY_IMAGE_SCALE_FILLED, SettingDefaultConstant.IS_IMAGE_SCALE_FILLED);
    }

    public SettingIntegrationRepository setImageScaleFilled(boolean isImageScaleFilled) {
        mEditor.putBoolean(KEY_IMAGE_SCALE_FILLED, isImageScaleFilled).apply();
        return this;
    }

    static final String KEY_SUPPORT_MULTI_PAGE = "KEY_SUPPORT_MULTI_PAGE";

    public boolean isSupportMultiPage() {
        return mSharedPreference.getBoolean(KEY_SUPPORT_MULTI_PAGE, SettingDefaultConstant.IS_SUPPORT_MULTI_PAGE);
    }

    public SettingIntegrationRepository setSupportMultiPage(boolean isMultiPage) {
        mEditor.putBoolean(KEY_SUPPORT_MULTI_PAGE, isMultiPage).apply();
        return this;
    }

    static final String KEY_SUPPORT_PORTRAIT = "KEY_SUPPORT_PORTRAIT";

    public boolean isSupportPortrait() {
        return mSharedPreference.getBoolean(KEY_SUPPORT_PORTRAIT, SettingDefaultConstant.IS_SUPPORT_PORTRAIT);
    }

    public SettingIntegrationRepository setSupportPortrait(boolean isPortrait) {
        mEditor.putBoolean(KEY_SUPPORT_PORTRAIT, isPortrait).apply();
        return this;
    }

    static final String KEY_SUPPORT_ORDER_NOTE = "KEY_SUPPORT_ORDER_NOTE";

    public boolean isSupportOrderNote() {
        return mSharedPreference.getBoolean(KEY_SUPPORT_ORDER_NOTE, SettingDefaultConstant.IS_SUPPORT_ORDER_NOTE);
    }

    public SettingIntegrationRepository setSupportOrderNote(boolean isSupportOrderNote) {
        mEditor.putBoolean(KEY_SUPPORT_ORDER_NOTE, isSupportOrderNote).apply();
        return this;
    }

    /**
     * The setter for this key sits further down, after the discount code hint methods.
     */
    static final String KEY_SUPPORT_QUICK_ADD = "KEY_SUPPORT_QUICK_ADD";

    public boolean isSupportQuickAdd() {
        return mSharedPreference.getBoolean(KEY_SUPPORT_QUICK_ADD, SettingDefaultConstant.IS_SUPPORT_QUICK_ADD);
    }

    static final String KEY_SUPPORT_DISCOUNT_CODE = "KEY_SUPPORT_DISCOUNT_CODE";

    public boolean isSupportDiscountCode() {
        return mSharedPreference.getBoolean(KEY_SUPPORT_DISCOUNT_CODE, SettingDefaultConstant.IS_SUPPORT_DISCOUNT_CODE);
    }

    public SettingIntegrationRepository setSupportDiscountCode(boolean isSupportDiscountCode) {
        mEditor.putBoolean(KEY_SUPPORT_DISCOUNT_CODE, isSupportDiscountCode).apply();
        return this;
    }

    static final String KEY_DISCOUNT_CODE_HINT = "KEY_DISCOUNT_CODE_HINT";

    public String getDiscountCodeHint() {
        // Returns null, not an empty string, when no hint has been stored.
        return mSharedPreference.getString(KEY_DISCOUNT_CODE_HINT, null);
    }

    public SettingIntegrationRepository setDiscountCodeHint(@NonNull final String hint) {
        mEditor.putString(KEY_DISCOUNT_CODE_HINT, hint).apply();
        return this;
    }

    public SettingIntegrationRepository setSupportQuickAdd(boolean isSupportQuickAdd) {
        mEditor.putBoolean(KEY_SUPPORT_QUICK_ADD, isSupportQuickAdd).apply();
        return this;
    }

    static final String KEY_GA_TRACKING_ID = "KEY_GA_TRACKING_ID";

    public String getGoogleAnalyticsTrackingId() {
        // Stored strings come back unchanged; null means nothing was ever saved under this key.
        return mSharedPreference.getString(KEY_GA_TRACKING_ID, null);
    }

    public SettingIntegrationRepository setGoogleAnalyticsTrackingId(@NonNull final String trackingId) {
        mEditor.putString(KEY_GA_TRACKING_ID, trackingId).apply();
        return this;
    }

    static final String KEY_INTEGRATION_REVIEW = "KEY_INTEGRATION_REVIEW";

    public String getConnectedReviewAppString() {
        return mSharedPreference.getString(KEY_INTEGRATION_REVIEW, null);
    }

    public SettingIntegrationRepository setConnectedReviewAppString(@NonNull final String reviewApp) {
        mEditor.putString(KEY_INTEGRATION_REVIEW, reviewApp).apply();
        return this;
    }

    static final String KEY_MINIMUM_ORDER_PRICE = "KEY_MINIMUM_ORDER_PRICE";

    public int getMinimumOrderPrice() {
        // Reads an int with default 0 from SettingDefaultConstant.MININUM_ORDER_PRICE; if the key
        // was ever stored as another type, getInt throws ClassCastException.
        return mSharedPreference.getInt(KEY_MINIMUM_ORDER_PRICE, SettingDefaultConstant.MININUM_ORDER_PRICE);
    }

    public SettingIntegrationRepository setMinimumOrderPrice(int minimumOrderPrice) {
        mEditor.putInt(KEY_MINIMUM_ORDER_PRICE, minimumOrderPrice).apply();
        return this;
    }

    static final String KEY_SUPPORT_RELATED_PRODUCTS = "KEY_SUPPORT_RELATED_PRODUCTS";

    public boolean isSupportRelatedProducts() {
        return mSharedPreference.getBoolean(KEY_SUPPORT_RELATED_PRODUCTS, SettingDefaultConstant.IS_SUPPORT_RELATED_PRODUCTS);
    }

    public SettingIntegrationRepository setSupportRelatedProducts(boolean isSupportRelatedProducts) {
        mEditor.putBoolean(KEY_SUPPORT_RELATED_PRODUCTS, isSupportRelatedProducts).apply();
        return this;
    }

    static final String KEY_SUPPORT_NOTIFICATION_CENTER = "KEY_SUPPORT_NOTIFICATION_CENTER";

    public boolean isSupportNotificationCenter() {
        // This is the only switch here that defaults to true, so the notification center stays on
        // until a false value is stored.
        return mSharedPreference.getBoolean(KEY_SUPPORT_NOTIFICATION_CENTER, SettingDefaultConstant.IS_SUPPORT_NOTIFICATION_CENTER);
    }

    public SettingIntegrationRepository setSupportNotificationCenter(boolean isSupportNotificationCenter) {
        mEditor.putBoolean(KEY_SUPPORT_NOTIFICATION_CENTER, isSupportNotificationCenter).apply();
        return this;
    }

    static final String KEY_NOTIFICATION_RECENT_DAYS = "KEY_NOTIFICATION_RECENT_DAYS";

    public int getNotificationRecentDays() {
        // Falls back to 30 days; no range check is made, so zero or negative values are returned
        // exactly as stored.
        return mSharedPreference.getInt(KEY_NOTIFICATION_RECENT_DAYS, SettingDefaultConstant.NOTIFICATION_RECENT_DAYS);
    }

    public SettingIntegrationRepository setNotificationRecentDays(int notificationRecentDays) {
        mEditor.putInt(KEY_NOTIFICATION_RECENT_DAYS, notificationRecentDays).apply();
        return this;
    }
}
