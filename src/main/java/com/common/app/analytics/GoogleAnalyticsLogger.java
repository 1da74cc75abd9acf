/*
 * Sends Google Analytics event hits through one shared Tracker; each hit uses the app's display
 * name as category, a fixed action name, and a string map of item or order fields plus an android
 * platform tag. getInstance rebinds the application context and rereads the integration settings
 * on each call, while the GoogleAnalytics object and Tracker are static and created once. Each
 * public method returns without sending unless isAvailable reports tracking enabled and a tracker
 * present. It then adds item ID and name as given, and adds price, currency, quantity or value
 * only when non-null, non-empty or positive, before handing the map to log.
 */
package com.common.app.analytics;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.common.app.repository.SettingIntegrationManager;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.priletor.common.utils.ObjectUtil;

import java.math.BigDecimal;
import java.util.HashMap;

public class GoogleAnalyticsLogger {
    private static GoogleAnalyticsLogger mInstance;

    /**
     * Updated on every getInstance call while tracking is enabled, but the tracker below keeps the
     * ID it was first created with.
     */
    private String mTrackingId = "";
    /**
     * Reread from settings on each getInstance call, so disabling tracking stops logging even
     * though the tracker stays alive.
     */
    private boolean isTrackingEnabled = false;
    private Context mContext;

    /**
     * Static so it survives across getInstance calls and is created only once per process.
     */
    private static GoogleAnalytics customerAnalytics;
    /**
     * Created once with the first tracking ID seen while tracking is enabled; later ID changes do
     * not replace it.
     */
    private static Tracker customerTracker;

    public static GoogleAnalyticsLogger getInstance(Context oContext) {
        if (mInstance == null) {
            mInstance = new GoogleAnalyticsLogger();
        }
        // Context is replaced before initAnalytics because GoogleAnalytics.getInstance needs it on
        // first use.
        mInstance.mContext = oContext.getApplicationContext();
        mInstance.initAnalytics();
        return mInstance;
    }

    private GoogleAnalyticsLogger() {
    }

    private void initAnalytics() {
        if (customerAnalytics == null) {
            customerAnalytics = GoogleAnalytics.getInstance(mContext); // singleton
        }

        SettingIntegrationManager settingIntegrationManager = SettingIntegrationManager.newInstance();
        isTrackingEnabled = settingIntegrationManager.isSupportGoogleAnalytics();

        // The tracker is created only while tracking is enabled, so it stays null until settings
        // turn tracking on.
        if (isTrackingEnabled) {
            mTrackingId = settingIntegrationManager.getGoogleAnalyticsTrackingId();
            if (customerTracker == null) {
                customerTracker = customerAnalytics.newTracker(mTrackingId); // singleton
            }
        }
    }

    public boolean isAvailable() {
        // Both conditions are needed: the flag can be true before a tracker exists, and false
        // after one was made.
        return isTrackingEnabled && customerTracker != null;
    }

    private String getAppName(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // A zero labelRes means the label is a literal string rather than a resource.
        int stringId = applicationInfo.labelRes;
        return stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(stringId);
    }

    private void log(String action, HashMap<String, String> dimension) {
        // A null or empty map is replaced so the platform entry can always be added.
        if (ObjectUtil.isEmpty(dimension)) {
            dimension = new HashMap<>();
        }
        // Writes into the caller's map; every public caller passes a freshly built one or null.
        dimension.put(PARAM_PLATFORM, "android");

        // Category is the app label, action is the event constant, and every map entry is sent as
        // a hit parameter.
        customerTracker.send(new HitBuilders.EventBuilder()
                .setCategory(getAppName(mContext))
                .setAction(action)
                .setAll(dimension)
                .build());
    }

    /**
     * 상품 (analytics)
     */
    public void addItemListViewEvent(String itemId, String name) {
        // Item ID and name are added even when null; only availability is checked.
        if (!isAvailable())
            return;

        HashMap<String, String> params = new HashMap<>();
        params.put(PARAM_ITEM_ID, itemId);
        params.put(PARAM_ITEM_NAME, name);

        log(ACTION_VIEW_ITEM_LIST, params);
    }

    /**
     * item detail 펼칠 때 (들어갈 때) - 결재, 구매 아님.
     */
    public void addItemViewEvent(String itemId, String name, String currency, BigDecimal price, int quantity) {
        if (!isAvailable())
            return;

        HashMap<String, String> params = new HashMap<>();
        params.put(PARAM_ITEM_ID, itemId);
        params.put(PARAM_ITEM_NAME, name);
        // Price is stored as its double string, for example 19.90 becomes "19.9".
        if (price != null) {
            params.put(PARAM_PRICE, String.valueOf(price.doubleValue()));
        }
        if (ObjectUtil.isNotEmpty(currency)) {
            params.put(PARAM_CURRENCY, currency);
        }
        // Zero or negative quantities are left out rather than sent.
        if (quantity > 0) {
            params.put(PARAM_QUANTITY, String.valueOf(quantity));
        }

        log(ACTION_VIEW_ITEM, params);
    }

    /**
     * Cart에 추가하기
     */
    public void addItemToCartEvent(String itemId, String name, String currency, BigDecimal price, int quantity) {
        // Same optional-field rules as addItemViewEvent: a null price, empty currency or
        // non-positive quantity is omitted.
        if (!isAvailable())
            return;

        HashMap<String, String> params = new HashMap<>();
        params.put(PARAM_ITEM_ID, itemId);
        params.put(PARAM_ITEM_NAME, name);
        if (price != null) {
            params.put(PARAM_PRICE, String.valueOf(price.doubleValue()));
        }
        if (ObjectUtil.isNotEmpty(currency)) {
            params.put(PARAM_CURRENCY, currency);
        }
        if (quantity > 0) {
            params.put(PARAM_QUANTITY, String.valueOf(quantity));
        }

        log(ACTION_ADD_TO_CART, params);
    }

    /**
     * Wishlist에 추가하기
     */
    public void addItemToWishListEvent(String itemId, String name, String currency, BigDecimal price) {
        // No quantity is recorded for wishlist additions.
        if (!isAvailable())
            return;

        HashMap<String, String> params = new HashMap<>();
        params.put(PARAM_ITEM_ID, itemId);
        params.put(PARAM_ITEM_NAME, name);
        if (ObjectUtil.isNotEmpty(currency)) {
            params.put(PARAM_CURRENCY, currency);
        }
        if (price != null) {
            params.put(PARAM_PRICE, String.valueOf(price.doubleValue()));
        }

        log(ACTION_ADD_TO_WISHLIST, params);
    }

    /**
     * 결제, Checkout / Start, 낮은 funnel
     */
    public void addBeginCheckoutEvent(String currency, double totalValue) {
        if (!isAvailable())
            return;

        HashMap<String, String> params = new HashMap<>();
        if (ObjectUtil.isNotEmpty(currency)) {
            params.put(PARAM_CURRENCY, currency);
        }
        // A total of 12.5 is sent as "12.5"; 0 or less omits the value key.
        if (totalValue > 0) {
            params.put(PARAM_VALUE, String.valueOf(totalValue));
        }

        log(ACTION_BEGIN_CHECKOUT, params);
    }

    /**
     * Purchase / Complete, 상품 EVENT 사용
     */
    public void addPurchaseEvent(String currency, double totalValue) {
        // Same fields and rules as addBeginCheckoutEvent, under the purchase action.
        if (!isAvailable())
            return;

        HashMap<String, String> params = new HashMap<>();
        if (ObjectUtil.isNotEmpty(currency)) {
            params.put(PARAM_CURRENCY, currency);
        }
        if (totalValue > 0) {
            params.put(PARAM_VALUE, String.valueOf(totalValue));
        }

        log(ACTION_PURCHASE, params);
    }

    /**
     * 회원 관리
     */
    public void addSignUpEvent() {
        if (!isAvailable())
            return;

        // Passing null lets log create the map, so the hit carries only the platform entry.
        log(ACTION_SIGN_UP, null);
    }

    public void addLogInEvent() {
        if (!isAvailable())
            return;

        // Same as sign-up: no fields beyond platform.
        log(ACTION_LOGIN, null);
    }

    // Event actions and parameter keys

    private static final String ACTION_SIGN_UP = "sign_up";
    private static final String ACTION_LOGIN = "login";

    private static final String ACTION_VIEW_ITEM_LIST = "view_item_list";
    private static final String ACTION_VIEW_ITEM = "view_item";
    private static final String ACTION_ADD_TO_CART = "add_to_cart";

    private static final String ACTION_BEGIN_CHECKOUT = "begin_checkout";
    private static final String ACTION_PURCHASE = "purchase";

    private static final String PARAM_PLATFORM = "platform";
    private static final String PARAM_ITEM_ID = "item_id";
    private static final String PARAM_ITEM_NAME = "item_name";
    private static final String PARAM_CURRENCY = "currency";
    private static final String PARAM_VALUE = "value";
    private static final String PARAM_PRICE = "price";
    private static final String PARAM_QUANTITY = "quantity";

    private static final String ACTION_ADD_TO_WISHLIST = "add_to_wishlist";

}
