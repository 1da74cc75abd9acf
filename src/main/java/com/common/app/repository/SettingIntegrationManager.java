/*
 * Copies the settings in a Firestore document's mobile_remote_config map into a
 * SettingIntegrationRepository, one setter per setting, and serves them back through getters. The
 * getters show remote values only after setData has run; until then they return whatever the
 * repository already holds. Each flag falls back to a fixed default when its field is absent. A
 * document without the map resets the stored settings through setDefaultValues. The review
 * integration is stored as a Gson JSON string of ConnectedReviewApp and is parsed again on every
 * read. Many getters near the end return constants and never touch the repository.
 */
package com.common.app.repository;

import android.content.Context;
import android.widget.ImageView;

import com.common.app.PrileTorApp;
import com.common.app.R;
import com.common.app.managers.DataManagerHelper;
import com.common.app.repository.local.SettingDefaultConstant;
import com.common.app.repository.local.SettingIntegrationRepository;
import com.common.app.repository.model.ConnectedReviewApp;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldPath;
import com.google.gson.Gson;
import com.priletor.common.utils.NLogger;
import com.priletor.common.utils.ObjectUtil;

public class SettingIntegrationManager extends AbsManager {

    private Context mAppContext;
    private SettingIntegrationRepository mRepository;

    public static SettingIntegrationManager newInstance() {
        return new SettingIntegrationManager();
    }

    private SettingIntegrationManager() {
        this.mAppContext = PrileTorApp.getAppContext();
        this.mRepository = SettingIntegrationRepository.newInstance(this.mAppContext);
    }


    /**
     * Top-level field holding the nested config map; the other keys below are path segments inside
     * it.
     */
    static final String MOBILE_REMOTE_CONFIG = "mobile_remote_config";
    static final String FORCED_ICON_WHITE_MODE = "forced_icon_white_mode";
    static final String IMAGE_SCALE_FILLED = "image_scale_filled";
    static final String SUPPORT_MULTI_PAGE = "support_multi_page";
    static final String SUPPORT_ORDER_NOTE = "support_order_note";
    static final String SUPPORT_DISCOUNT_CODE = "support_discount_code";
    static final String MINIMUM_ORDER_PRICE = "minimum_order_price";
    static final String DISCOUNT_CODE_HINT = "discount_code_hint";
    static final String INTEGRATION_GOOGLE_ANALYTICS = "integration_google_analytics";
    /**
     * Used by both the Google Analytics and the review sub-maps as the name of their connected
     * flag.
     */
    static final String APP_CONNECTED = "connected";

    /**
     * The review sub-map; its presence alone decides whether a review app is stored at all.
     */
    static final String INTEGRATION_REVIEW = "integration_review";
    static final String APP_NAME = "app_name";
    static final String APP_STORE_HASH = "store_hash";
    static final String APP_KEY = "app_key";
    static final String SUPPORT_NOTIFICATION_CENTER = "support_notification_center";
    static final String NOTIFICATION_RECENT_DAYS = "notification_recent_days";
    static final String SUPPORT_RELATED_PRODUCTS = "support_related_product";
    static final String SUPPORT_QUICK_ADD = "support_quick_add";
    static final String SUPPORT_PORTRAIT = "support_portrait";

    /**
     * Writes the fallback for each setting. Notification center is the only flag that defaults to
     * true, and the minimum order price and the recent-days count come from
     * SettingDefaultConstant. The chain relies on each repository setter returning an object that
     * offers the next setter.
     */
    private void setDefaultValues() {
        this.mRepository.setIconWhiteMode(false)
                .setImageScaleFilled(false)
                .setSupportMultiPage(false)
                .setSupportPortrait(false)
                .setSupportOrderNote(false)
                .setSupportQuickAdd(false)
                .setSupportDiscountCode(false)
                .setMinimumOrderPrice(SettingDefaultConstant.MININUM_ORDER_PRICE)
                .setDiscountCodeHint(null)
                .setGoogleAnalyticsTrackingId(null)
                .setConnectedReviewAppString(null)
                .setSupportRelatedProducts(false)
                .setSupportNotificationCenter(true)
                .setNotificationRecentDays(SettingDefaultConstant.NOTIFICATION_RECENT_DAYS)
        ;
    }

    @Override
    public void setData(DocumentSnapshot documentSnapshot) {
        // A null or non-existent snapshot leaves the stored settings untouched, unlike a document
        // that exists but lacks the config map.
        if (documentSnapshot == null) {
            return;
        }
        if (!documentSnapshot.exists()) {
            return;
        }
        // An existing document without the map counts as having no remote config, so the stored
        // settings are reset to their defaults.
        if (!documentSnapshot.contains(MOBILE_REMOTE_CONFIG)) {
            setDefaultValues();
            return;
        }
        Boolean tempIconWhiteMode;
        // Each flag follows the same pattern: read the nested path as Boolean, replace null with
        // false, then store it, so an absent field overwrites any earlier value.
        tempIconWhiteMode = documentSnapshot.get(FieldPath.of(MOBILE_REMOTE_CONFIG, FORCED_ICON_WHITE_MODE), Boolean.class);
        tempIconWhiteMode = (ObjectUtil.isNull(tempIconWhiteMode)) ? false : tempIconWhiteMode;
        this.mRepository.setIconWhiteMode(tempIconWhiteMode);

        Boolean tempScaleFilled;
        tempScaleFilled = documentSnapshot.get(FieldPath.of(MOBILE_REMOTE_CONFIG, IMAGE_SCALE_FILLED), Boolean.class);
        tempScaleFilled = (ObjectUtil.isNull(tempScaleFilled)) ? false : tempScaleFilled;
        this.mRepository.setImageScaleFilled(tempScaleFilled);

        Boolean tempMultiPage;
        tempMultiPage = documentSnapshot.get(FieldPath.of(MOBILE_REMOTE_CONFIG, SUPPORT_MULTI_PAGE), Boolean.class);
        tempMultiPage = (ObjectUtil.isNull(tempMultiPage)) ? false : tempMultiPage;
        this.mRepository.setSupportMultiPage(tempMultiPage);

        Boolean tempPortrait;
        tempPortrait = documentSnapshot.get(FieldPath.of(MOBILE_REMOTE_CONFIG, SUPPORT_PORTRAIT), Boolean.class);
        tempPortrait = (ObjectUtil.isNull(tempPortrait)) ? false : tempPortrait;
        this.mRepository.setSupportPortrait(tempPortrait);

        Boolean tempOrderNote;
        tempOrderNote = documentSnapshot.get(FieldPath.of(MOBILE_REMOTE_CONFIG, SUPPORT_ORDER_NOTE), Boolean.class);
        tempOrderNote = (ObjectUtil.isNull(tempOrderNote)) ? false : tempOrderNote;
        this.mRepository.setSupportOrderNote(tempOrderNote);

        Boolean tempQuickAdd;
        tempQuickAdd = documentSnapshot.get(FieldPath.of(MOBILE_REMOTE_CONFIG, SUPPORT_QUICK_ADD), Boolean.class);
        tempQuickAdd = (ObjectUtil.isNull(tempQuickAdd)) ? false : tempQuickAdd;
        this.mRepository.setSupportQuickAdd(tempQuickAdd);

        Boolean tempDiscountCode;
        tempDiscountCode = documentSnapshot.get(FieldPath.of(MOBILE_REMOTE_CONFIG, SUPPORT_DISCOUNT_CODE), Boolean.class);
        tempDiscountCode = (ObjectUtil.isNull(tempDiscountCode)) ? false : tempDiscountCode;
        this.mRepository.setSupportDiscountCode(tempDiscountCode);

        String tempDiscountHint = null;
        // tempDiscountCode cannot be null here, because the line above replaced null with false.
        // The hint is read only when discount codes are enabled; otherwise null is stored, which
        // clears any earlier hint.
        if (tempDiscountCode) {
            tempDiscountHint = documentSnapshot.get(FieldPath.of(MOBILE_REMOTE_CONFIG, DISCOUNT_CODE_HINT), String.class);
        }
        this.mRepository.setDiscountCodeHint(tempDiscountHint);

        Boolean tempSupportNotification;
        tempSupportNotification = documentSnapshot.get(FieldPath.of(MOBILE_REMOTE_CONFIG, SUPPORT_NOTIFICATION_CENTER), Boolean.class);
        // Unlike the other flags, a missing notification center flag defaults to true, which
        // matches setDefaultValues.
        tempSupportNotification = (ObjectUtil.isNull(tempSupportNotification)) ? true : tempSupportNotification;
        this.mRepository.setSupportNotificationCenter(tempSupportNotification);

        Integer tempNotificationDays;
        // A missing value falls back to SettingDefaultConstant.NOTIFICATION_RECENT_DAYS, the same
        // default that setDefaultValues writes.
        tempNotificationDays = documentSnapshot.get(FieldPath.of(MOBILE_REMOTE_CONFIG, NOTIFICATION_RECENT_DAYS), Integer.class);
        tempNotificationDays = (ObjectUtil.isNull(tempNotificationDays)) ? SettingDefaultConstant.NOTIFICATION_RECENT_DAYS : tempNotificationDays;
        this.mRepository.setNotificationRecentDays(tempNotificationDays);

        Integer tempMinimumOrderPrice;
        // A missing price falls back to SettingDefaultConstant.MININUM_ORDER_PRICE, the same value
        // that setDefaultValues uses.
        tempMinimumOrderPrice = documentSnapshot.get(FieldPath.of(MOBILE_REMOTE_CONFIG, MINIMUM_ORDER_PRICE), Integer.class);
        tempMinimumOrderPrice = (ObjectUtil.isNull(tempMinimumOrderPrice)) ? SettingDefaultConstant.MININUM_ORDER_PRICE : tempMinimumOrderPrice;
        this.mRepository.setMinimumOrderPrice(tempMinimumOrderPrice);

        Boolean connectedGoogleAnalytics;
        // This connected flag sits one level deeper, inside the analytics sub-map. The tracking id
        // is stored only when the flag is true; false or absent stores null.
        // isSupportGoogleAnalytics depends only on whether this stored id is empty.
        connectedGoogleAnalytics = documentSnapshot.get(FieldPath.of(MOBILE_REMOTE_CONFIG, INTEGRATION_GOOGLE_ANALYTICS, APP_CONNECTED), Boolean.class);
        if (ObjectUtil.isNotNull(connectedGoogleAnalytics)) {
            if (connectedGoogleAnalytics) {
                // If the flag is true but tracking_id is absent, get returns null, so null is
                // stored here as well.
                String tempTrackingId = documentSnapshot.get(FieldPath.of(MOBILE_REMOTE_CONFIG, INTEGRATION_GOOGLE_ANALYTICS, "tracking_id"), String.class);
                this.mRepository.setGoogleAnalyticsTrackingId(tempTrackingId);
            } else {
                this.mRepository.setGoogleAnalyticsTrackingId(null);
            }
        } else {
            this.mRepository.setGoogleAnalyticsTrackingId(null);
        }
        String appName, appKey, shopHash;
        Boolean connectedReviewApp = null;
        // contains checks only that the review sub-map exists. Any of its fields may still be
        // missing, and a missing field then stays null on the object.
        if (documentSnapshot.contains(FieldPath.of(MOBILE_REMOTE_CONFIG, INTEGRATION_REVIEW))) {
            appName = documentSnapshot.get(FieldPath.of(MOBILE_REMOTE_CONFIG, INTEGRATION_REVIEW, APP_NAME), String.class);
            appKey = documentSnapshot.get(FieldPath.of(MOBILE_REMOTE_CONFIG, INTEGRATION_REVIEW, APP_KEY), String.class);
            connectedReviewApp = documentSnapshot.get(FieldPath.of(MOBILE_REMOTE_CONFIG, INTEGRATION_REVIEW, APP_CONNECTED), Boolean.class);
            shopHash = documentSnapshot.get(FieldPath.of(MOBILE_REMOTE_CONFIG, INTEGRATION_REVIEW, APP_STORE_HASH), String.class);

            // The shop URL does not come from the remote config; it is chosen locally, from the
            // admin preview state or from a string resource.
            ConnectedReviewApp app = new ConnectedReviewApp();
            app.setName(appName);
            app.setApiKey(appKey);

            // In admin mode the previewed shop is used instead of the bundled store URL
            if (DataManagerHelper.getInstance().isAdminMode()) {
                app.setShopUrl(DataManagerHelper.getInstance().getShopUrlForPreview());
            } else {
                app.setShopUrl(mAppContext.getString(R.string.shopify_store_url_value));
            }

            app.setShopHash(shopHash);
            // A missing connected field counts as not connected, so isReviewAppConnected returns
            // false for that app.
            app.setConnected(connectedReviewApp != null ? connectedReviewApp.booleanValue() : false);
            // Serialized so the repository holds one string; getConnectedReviewApp parses it back.
            String jsonString = new Gson().toJson(app);
            this.mRepository.setConnectedReviewAppString(jsonString);
        } else {
            // Without the sub-map, any earlier review app is cleared, and getConnectedReviewApp
            // then finds no stored string.
            this.mRepository.setConnectedReviewAppString(null);
        }

        Boolean tempRelated;
        // Read last, after the review block; as with the other flags, an absent field means false.
        tempRelated = documentSnapshot.get(FieldPath.of(MOBILE_REMOTE_CONFIG, SUPPORT_RELATED_PRODUCTS), Boolean.class);
        tempRelated = (ObjectUtil.isNull(tempRelated)) ? false : tempRelated;
        this.mRepository.setSupportRelatedProducts(tempRelated);

    }

    /**
     * This getter and the pass-through getters below return the value last written by setData or
     * setDefaultValues; before either has run, the repository alone decides the result.
     */
    public boolean isSupportPortrait() {
        return this.mRepository.isSupportPortrait();
    }

    public boolean isSupportMultiPage() {
        return this.mRepository.isSupportMultiPage();
    }

    public boolean isSupportRelatedProducts() {
        return this.mRepository.isSupportRelatedProducts();
    }

    public boolean isSupportQuickAdd() {
        return this.mRepository.isSupportQuickAdd();
    }

    public String getDiscountCodeHint() {
        return this.mRepository.getDiscountCodeHint();
    }

    /**
     * True when a non-empty tracking id is stored, which setData does only when the analytics
     * connected flag is true and tracking_id is present.
     */
    public boolean isSupportGoogleAnalytics() {
        return !ObjectUtil.isEmpty(this.mRepository.getGoogleAnalyticsTrackingId());
    }

    public boolean isSupportOrderNote() {
        return this.mRepository.isSupportOrderNote();
    }

    public boolean isSupportNotificationCenter() {
        return this.mRepository.isSupportNotificationCenter();
    }

    public int getNotificationRecentDays() {
        return this.mRepository.getNotificationRecentDays();
    }


    /**
     * Parses the stored JSON on each call; no stored app, or JSON that fails to parse, gives
     * false.
     */
    public boolean isReviewAppConnected() {
        ConnectedReviewApp connectedReviewApp = getConnectedReviewApp();
        if (ObjectUtil.isNull(connectedReviewApp)) {
            return false;
        }
        return connectedReviewApp.isConnected();
    }

    public String getGoogleAnalyticsTrackingId() {
        return this.mRepository.getGoogleAnalyticsTrackingId();
    }

    /**
     * Returns a new object on each call, and this method never writes changes to it back to the
     * repository. A parse failure is logged and turned into null instead of being thrown.
     */
    public ConnectedReviewApp getConnectedReviewApp() {
        String json = this.mRepository.getConnectedReviewAppString();
        if (ObjectUtil.isEmpty(json)) {
            return null;
        }
        try {
            ConnectedReviewApp app = new Gson().fromJson(json, ConnectedReviewApp.class);
            return app;
        } catch (Exception e) {
            NLogger.e(e);
            return null;
        }
    }

    public boolean isWhiteIconMode() {
        return this.mRepository.isIconWhiteMode();
    }

    /**
     * Filled mode crops the image so it covers its view; otherwise the whole image is fitted
     * inside the view.
     */
    public ImageView.ScaleType getImageScaleType() {
        if (this.mRepository.isImageScaleFilled()) {
            return ImageView.ScaleType.CENTER_CROP;
        }
        return ImageView.ScaleType.FIT_CENTER;
    }

    /**
     * From here on, every getter except getMinimumOrderPrice and isSupportDiscountCode returns a
     * fixed value and ignores the remote config.
     */
    public boolean isSupportSorting() {
        return true;
    }

    public boolean isCustomAccountAccess() {
        return false;
    }


    public boolean isSupportIntercom() {
        return false;
    }

    public boolean isSupportAppKillInBackground() {
        return false;
    }

    public boolean isSupportCartReminderIntegration() {
        return true;
    }

    public boolean isSupportFacebookAppIntegration() {
        return false;
    }

    /**
     * Reflects support_discount_code from the last setData, or false after setDefaultValues.
     */
    public boolean isSupportDiscountCode() {
        return this.mRepository.isSupportDiscountCode();
    }

    /**
     * Returns the remote value, or SettingDefaultConstant.MININUM_ORDER_PRICE when the field or
     * the whole map is missing.
     */
    public int getMinimumOrderPrice() {
        return this.mRepository.getMinimumOrderPrice();
    }

    public boolean shouldShowPreorderCase() {
        return false;
    }

    public boolean isSupportWholesale() {
        return false;
    }

    public boolean shouldShowIntercomInMain() {
        return false;
    }

    public boolean shouldShowIntercomInMainAlways() {
        return false;
    }

    public boolean isFixedLangauge() {
        return false;
    }

    public String getIntercomAPIKey() {
        return "YOUR_INTERCOM_API_KEY";
    }

    public String getIntercomClientId() {
        return "YOUR_INTERCOM_APP_ID";
    }

    public String getCustomAccountPageUrl() {
        return "https://www.store-sample.example/sample";
    }


    public boolean isSupportLightImageMode() {
        return false;
    }

    /**
     * Fixed at true whatever the document holds, like isSupportSorting and
     * isSupportCartReminderIntegration.
     */
    public boolean isSupportWishList() {
        return true;
    }
}
