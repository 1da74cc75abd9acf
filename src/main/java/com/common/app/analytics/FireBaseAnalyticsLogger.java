/*
 * Sends shopping and app-usage events to Firebase Analytics and, when the Facebook app integration
 * setting is on, also sends view, search, cart-add, wishlist and purchase events to the Facebook
 * app-events logger. One shared instance is returned by getInstance, which rebinds both loggers to
 * the application context on every call, so callers should obtain it through getInstance before
 * logging. Most methods build a Bundle carrying the shop domain and an android platform tag,
 * convert GraphQL IDs to plain IDs through getShopifyProductIDFromGraphQLID, and log one Firebase
 * event. Only the variant overload of logRemoveItemOnCartEvent checks analytics support and null
 * arguments first.
 */
package com.common.app.analytics;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;

import com.common.app.managers.DataManager;
import com.common.app.managers.DataManagerHelper;
import com.common.app.managers.GraphClientManager;
import com.common.app.model.ProductModel;
import com.common.app.repository.SettingIntegrationManager;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.priletor.common.utils.NLogger;
import com.priletor.common.utils.ObjectUtil;

import java.math.BigDecimal;
import java.util.Currency;

public class FireBaseAnalyticsLogger {

    /**
     * Lazily created shared instance; creation is not synchronized.
     */
    private static FireBaseAnalyticsLogger mInstance;

    /**
     * Always the application context, so the static instance never holds an Activity.
     */
    private Context mContext;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Set only if the Facebook integration flag is on when initAnalytics runs; each logging method
     * rechecks the flag at call time before using it.
     */
    private AppEventsLogger mFacebookAnalytics;
    /**
     * Sent as the Facebook content type on view, search, cart and wishlist events.
     */
    private String contentType = "product";

    public static FireBaseAnalyticsLogger getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new FireBaseAnalyticsLogger();
        }
        // Runs on every call, not just the first, so a later call picks up a changed integration
        // setting and a fresh Firebase handle.
        mInstance.initAnalytics(context);
        return mInstance;
    }

    private FireBaseAnalyticsLogger() {
    }

    private void initAnalytics(Context context) {
        // Taking the application context keeps the caller's Activity or Service from being
        // retained by the singleton.
        mContext = context.getApplicationContext();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);

        // When the flag is off, mFacebookAnalytics keeps whatever value an earlier call gave it,
        // or stays null.
        if (SettingIntegrationManager.newInstance().isSupportFacebookAppIntegration()) {
            mFacebookAnalytics = AppEventsLogger.newLogger(mContext);
        }
    }

    /**
     * True only when analytics is supported and none of the given arguments is null; a null
     * varargs array itself also counts as containing a null.
     */
    private boolean isEnableLogEvent(Object... args) {
        return DataManagerHelper.getInstance().isAnalyticsSupported()
                && !ObjectUtil.isAnyNull(args);
    }

    /**
     * item만 넣는 특정경우에 사용.
     */
    public void logRemoveItemOnCartEvent(String productTitle, String productID, ProductModel.ProductVariantModel variant, int qty) {
        // Skips silently when analytics is off or any of title, ID or variant is null, so the
        // variant getters below are not reached with a null variant.
        if (!isEnableLogEvent(productTitle, productID, variant))
            return;

        try {
            // Delegates to the six-argument overload, which reads the shop currency itself; the
            // variant supplies price, ID and title.
            logRemoveItemOnCartEvent(productTitle,
                    productID,
                    variant.getPrice(),
                    qty,
                    variant.getID().toString(),
                    variant.getTitle());
        } catch (Exception e) {
            // Any failure while building or logging the event is logged and swallowed so cart
            // removal never fails because of analytics.
            NLogger.e(e);
        }
    }

    /**
     * item detail 펼칠 때 (들어갈 때) - 결재, 구매 아님. 상품 EVENT 사용
     */
    public void addItemViewEvent(String graphItemID, String title, String shopCurrency, BigDecimal price) {
        // Converts a Base64 GraphQL ID to its last path segment, or keeps the input if it cannot
        // be decoded.
        String shopifyProductID = getShopifyProductIDFromGraphQLID(graphItemID);

        Bundle params = new Bundle();
        params.putString("shop_url", GraphClientManager.SHOP_DOMAIN);
        params.putString("platform", "android");

        params.putString(FirebaseAnalytics.Param.ITEM_ID, shopifyProductID);
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, title);
        params.putString(FirebaseAnalytics.Param.CURRENCY, shopCurrency);
        // price must be non-null; it is sent as a double, so very precise decimal prices may lose
        // digits.
        params.putDouble(FirebaseAnalytics.Param.PRICE, price.doubleValue());

        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);

        if (SettingIntegrationManager.newInstance().isSupportFacebookAppIntegration()) {
            Bundle fbParams = new Bundle();
            fbParams.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, contentType);
            fbParams.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, shopifyProductID);
            fbParams.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, shopCurrency);
            // The price is passed as the Facebook value-to-sum, separate from the parameter
            // bundle.
            mFacebookAnalytics.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, price.doubleValue(), fbParams);
        }
    }

    /**
     * 상품 목록(카테고리) 볼 때
     */
    public void addItemListViewEvent(String graphCategoryID, String title) {
        // The category's GraphQL ID goes through the same decoding as product IDs.
        String shopifyCategory_ID = getShopifyProductIDFromGraphQLID(graphCategoryID);

        Bundle params = new Bundle();
        params.putString("shop_url", GraphClientManager.SHOP_DOMAIN);
        params.putString("platform", "android");

        params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, shopifyCategory_ID);
        // Puts the title argument under the custom key category_id.
        params.putString("category_id", title);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST, params);
    }

    /**
     * detail search 로 들어갔을 떄실행시킬 함수.
     */
    public void logSearchEvent(String query) {
        Bundle params = new Bundle();
        params.putString("shop_url", GraphClientManager.SHOP_DOMAIN);
        params.putString("platform", "android");
        params.putString(FirebaseAnalytics.Param.SEARCH_TERM, query);

        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SEARCH, params);
        // Firebase logs the search first; Facebook receives the same query plus the shared content
        // type.
        if (SettingIntegrationManager.newInstance().isSupportFacebookAppIntegration()) {
            Bundle fbParams = new Bundle();
            fbParams.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, contentType);
            fbParams.putString(AppEventsConstants.EVENT_PARAM_SEARCH_STRING, query);
            mFacebookAnalytics.logEvent(AppEventsConstants.EVENT_NAME_SEARCHED, fbParams);
        }
    }

    /**
     *  Cart에 추가하기, 상품 EVENT 사용
     */
    void addItemToCartEvent(String graphItemID, String title, String shopCurrency,
                            BigDecimal price, int quantity,
                            String graphItemVariantId, String variantTitle) {
        // Product and variant IDs are decoded independently; a null variant ID yields a null
        // variant_id entry.
        String shopifyProductID = getShopifyProductIDFromGraphQLID(graphItemID);
        String shopifyVariantID = getShopifyProductIDFromGraphQLID(graphItemVariantId);

        // 상품 ID(*),상품명(*),통화(*),상품가격(*),수량,상품변형ID(옵션),상품변형명(옵션)
        Bundle params = new Bundle();
        params.putString("shop_url", GraphClientManager.SHOP_DOMAIN);
        params.putString("platform", "android");

        params.putString(FirebaseAnalytics.Param.ITEM_ID, shopifyProductID);
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, title);
        params.putString(FirebaseAnalytics.Param.CURRENCY, shopCurrency);
        params.putDouble(FirebaseAnalytics.Param.PRICE, price.doubleValue());
        params.putInt(FirebaseAnalytics.Param.QUANTITY, quantity);
        params.putString("variant_id", shopifyVariantID);
        params.putString("variant_title", variantTitle);

        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, params);
        // Only price and currency go to Facebook; quantity and variant details are sent to
        // Firebase only.
        if (SettingIntegrationManager.newInstance().isSupportFacebookAppIntegration()) {
            Bundle fbParams = new Bundle();
            fbParams.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, contentType);
            fbParams.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, shopifyProductID);
            fbParams.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, shopCurrency);
            mFacebookAnalytics.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART, price.doubleValue(), fbParams);
        }
    }

    /**
     *   Cart에 삭제하기, 상품 EVENT 사용
     */
    public void logRemoveItemOnCartEvent(String itemName, String graphItemID, BigDecimal price, int qty, String graphItemVariantId, String variantTitle) {
        // Currency comes from DataManager rather than from the caller, unlike the add-to-cart
        // event.
        String shopCurrency = DataManager.getInstance().getShopCurrency();
        String shopifyProductID = getShopifyProductIDFromGraphQLID(graphItemID);
        String shopifyVariantID = getShopifyProductIDFromGraphQLID(graphItemVariantId);

        // 상품 ID(*),상품명(*),통화(*),상품가격(*),수량,상품변형ID(옵션),상품변형명(옵션)
        Bundle params = new Bundle();

        params.putString("shop_url", GraphClientManager.SHOP_DOMAIN);
        params.putString("platform", "android");

        params.putString(FirebaseAnalytics.Param.ITEM_ID, shopifyProductID);
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
        params.putString(FirebaseAnalytics.Param.CURRENCY, shopCurrency);
        params.putDouble(FirebaseAnalytics.Param.PRICE, price.doubleValue());
        params.putInt(FirebaseAnalytics.Param.QUANTITY, qty);
        params.putString("variant_id", shopifyVariantID);
        params.putString("variant_title", variantTitle);

        // No Facebook event is sent for removals.
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.REMOVE_FROM_CART, params);
    }

    /**
     * Purchase / Complete, 상품 EVENT 사용
     */
    public void addPurchaseEvent(String shopCurrency, double productsTotal) {
        // Currency and value are added only when usable, so a purchase with no currency or a
        // non-positive total is still logged without them.
        Bundle params = new Bundle();
        params.putString("shop_url", GraphClientManager.SHOP_DOMAIN);
        params.putString("platform", "android");
        if (ObjectUtil.isNotEmpty(shopCurrency)) {
            params.putString(FirebaseAnalytics.Param.CURRENCY, shopCurrency);
        }
        // A total of 0 or less omits the value key entirely.
        if (productsTotal > 0) {
            params.putDouble(FirebaseAnalytics.Param.VALUE, productsTotal);
        }

        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, params);

        // Marks the current user as paid for Firebase audience segmentation after every purchase
        // event.
        mFirebaseAnalytics.setUserProperty("user_type", "paid");

        // Currency.getInstance throws on a null or empty code, so Facebook is skipped without one.
        if (SettingIntegrationManager.newInstance().isSupportFacebookAppIntegration()
                && ObjectUtil.isNotEmpty(shopCurrency)) {
            // Facebook gets the products price from DataManager, not the productsTotal argument.
            double orderTotal = DataManager.getInstance().getProductsPrice();
            mFacebookAnalytics.logPurchase(BigDecimal.valueOf(orderTotal), Currency.getInstance(shopCurrency));
        }
    }

    public String getShopifyProductIDFromGraphQLID(String id) {
        try {
            // Throws IllegalArgumentException on invalid Base64, and a null id makes the decode
            // throw as well; both land in the catch below.
            byte[] data = Base64.decode(id, Base64.DEFAULT);
            Uri uri = Uri.parse(new String(data));
            // Returns null when the parsed URI has no path segments, rather than falling back to
            // the input.
            return uri.getLastPathSegment();
        } catch (Exception e) {
            // not a Base64 GraphQL ID; use it as is
        }
        // Reached only when decoding or parsing threw, so a plain numeric ID passes through
        // unchanged.
        return id;
    }

    public void addItemToWishListEvent(String graphItemID, String title, String shopCurrency, BigDecimal price) {
        String shopifyProductID = getShopifyProductIDFromGraphQLID(graphItemID);

        Bundle params = new Bundle();

        params.putString("shop_url", GraphClientManager.SHOP_DOMAIN);
        params.putString("platform", "android");

        params.putString(FirebaseAnalytics.Param.ITEM_ID, shopifyProductID);
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, title);
        params.putString(FirebaseAnalytics.Param.CURRENCY, shopCurrency);
        params.putDouble(FirebaseAnalytics.Param.PRICE, price.doubleValue());

        // Same fields as the item view event, logged under the wishlist event name.
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_WISHLIST, params);

        if (SettingIntegrationManager.newInstance().isSupportFacebookAppIntegration()) {
            Bundle fbParams = new Bundle();
            fbParams.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, contentType);
            fbParams.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, shopifyProductID);
            fbParams.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, shopCurrency);
            mFacebookAnalytics.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_WISHLIST, price.doubleValue(), fbParams);
        }
    }

    /**
     * Logs the given name and number as a custom limit_monitoring event; the number is sent as a
     * string, for example 300 becomes "300".
     */
    public void logApiDeprecation(String name, int number) {
        Bundle params = new Bundle();
        params.putString("shop_url", GraphClientManager.SHOP_DOMAIN);
        params.putString("action_type", name);
        params.putString("action_value", String.valueOf(number));
        mFirebaseAnalytics.logEvent("limit_monitoring", params);


        NLogger.i("WOW - api input 이 250개 넘었어요" );
    }

    public void addViewItemReview(String itemName) {

        Bundle params = new Bundle();
        params.putString("shop_url", GraphClientManager.SHOP_DOMAIN);
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
        params.putString("platform", "android");

        mFirebaseAnalytics.logEvent("view_item_review", params);

    }

    public void addWriteReviewEvent(String itemName, int reviewRating){
        Bundle params = new Bundle();
        params.putString("shop_url", GraphClientManager.SHOP_DOMAIN);
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
        params.putString("platform", "android");
        params.putInt("review_rating", reviewRating);


        mFirebaseAnalytics.logEvent("write_a_review", params);

    }

    public void addOpenDeepLinkEvent(String itemName, String openId, String openType){
        Bundle params = new Bundle();
        params.putString("shop_url", GraphClientManager.SHOP_DOMAIN);
        params.putString("platform", "android");
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
        // openType is sent twice, under the standard content-type key and the custom open_type
        // key.
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, openType);
        params.putString("open_id", openId);
        params.putString("open_type", openType);

        mFirebaseAnalytics.logEvent("open_deeplinking", params);
    }

    public void addViewNotificationEvent(){
        Bundle params = new Bundle();
        params.putString("shop_url", GraphClientManager.SHOP_DOMAIN);
        params.putString("platform", "android");

        // Carries only the shop domain and platform; no notification details are attached.
        mFirebaseAnalytics.logEvent("view_notification", params);
    }

    public void addClickNotificationEvent(String itemName, String type, String id, String targetType){
        Bundle params = new Bundle();
        params.putString("shop_url", GraphClientManager.SHOP_DOMAIN);
        params.putString("platform", "android");
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
        // type fills the standard content-type key while targetType goes under a separate custom
        // key.
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, type);
        params.putString("target_id", id);
        params.putString("target_type", targetType);

        mFirebaseAnalytics.logEvent("click_notification", params);

    }

    /**
     * Unlike the other events, this and the next event carry no shop or platform fields.
     */
    public void addShowFailedWebClientDialogEvent(String errorCode) {
        Bundle params = new Bundle();
        params.putString("error_code", errorCode);

        mFirebaseAnalytics.logEvent("show_failed_webclient_dialog", params);
    }

    public void addCheckingCommitVisibleIsCalledBeforePageFinishedEvent(boolean isCalled) {
        Bundle params = new Bundle();
        // Records whether the flag was set when the check ran, as a boolean parameter.
        params.putBoolean("is_called", isCalled);

        mFirebaseAnalytics.logEvent("is_committ_visible_called", params);
    }
}
