/*
 * Static facade that turns app models and cart state into analytics events. Model-based events go
 * to FireBaseAnalyticsLogger and, when SettingIntegrationManager enables Google Analytics, also to
 * GoogleAnalyticsLogger. Those methods first pass isEventLoggable, then read ids, titles, prices
 * and the shop currency from DataManager inside a try block that only logs failures. Checkout,
 * sign-up and log-in events go only to Google Analytics and depend only on its setting. The
 * remaining methods forward their arguments to Firebase without any check.
 */
package com.common.app.analytics;

import android.content.Context;

import com.common.app.managers.DataManager;
import com.common.app.managers.DataManagerHelper;
import com.common.app.model.CollectionModel;
import com.common.app.model.Modelable;
import com.common.app.model.ProductModel;
import com.common.app.repository.SettingIntegrationManager;
import com.priletor.common.utils.NLogger;
import com.priletor.common.utils.ObjectUtil;

import java.math.BigDecimal;

public class AnalyticsHelper {

    /**
     * True only when analytics is supported and none of the given objects is null. For example,
     * logAddItemToCartEvent(ctx, product, null, 2) logs nothing. Fields such as a null getID() are
     * not checked here; they throw inside the caller's try block and are only logged.
     */
    private static boolean isEventLoggable(Object... objects) {
        return DataManagerHelper.getInstance().isAnalyticsSupported()
                && !ObjectUtil.isAnyNull(objects);
    }

    public static void logViewModelEvent(Context context, Modelable model) {

        if (!isEventLoggable(model)) {
            return;
        }

        FireBaseAnalyticsLogger fireBaseAnalyticsLogger =
                FireBaseAnalyticsLogger.getInstance(context);

        try {
            // Models that are neither products nor collections produce no event.
            if (model instanceof ProductModel) {
                ProductModel productModel = (ProductModel) model;
                String productId = productModel.getID().toString();
                String productTitle = productModel.getTitle();
                String currency = DataManager.getInstance().getShopCurrency();
                BigDecimal productPrice = productModel.getPrice();

                fireBaseAnalyticsLogger.addItemViewEvent(productId, productTitle,
                        currency, productPrice);

                if (SettingIntegrationManager.newInstance().isSupportGoogleAnalytics()) {
                    GoogleAnalyticsLogger googleAnalyticsLogger =
                            GoogleAnalyticsLogger.getInstance(context);

                    // The view event always reports a quantity of 1 to Google Analytics.
                    googleAnalyticsLogger.addItemViewEvent(
                            productId,
                            productTitle,
                            currency,
                            productPrice,
                            1);
                }

            } else if (model instanceof CollectionModel) {

                CollectionModel collectionModel = (CollectionModel) model;
                String collectionId = collectionModel.getID().toString();
                String collectionTitle = collectionModel.getTitle();

                fireBaseAnalyticsLogger.addItemListViewEvent(
                        collectionId,
                        collectionTitle
                );

                if (SettingIntegrationManager.newInstance().isSupportGoogleAnalytics()) {
                    GoogleAnalyticsLogger googleAnalyticsLogger =
                            GoogleAnalyticsLogger.getInstance(context);

                    googleAnalyticsLogger.addItemListViewEvent(
                            collectionId,
                            collectionTitle
                    );
                }
            }
        } catch (Exception ex) {
            NLogger.e(ex);
        }

    }

    /**
     * The price comes from the variant, not the product. Firebase receives product and variant ids
     * and titles, while Google Analytics gets the variant id and title in the item slots.
     */
    public static void logAddItemToCartEvent(Context context, ProductModel productModel,
                                             ProductModel.ProductVariantModel variantModel,
                                             int quantity) {

        if (!isEventLoggable(productModel, variantModel)) {
            return;
        }

        try {
            String productId = productModel.getID().toString();
            String productTitle = productModel.getTitle();
            String variantId = variantModel.getID().toString();
            String variantTitle = variantModel.getTitle();
            BigDecimal variantPrice = variantModel.getPrice();

            String currency = DataManager.getInstance().getShopCurrency();

            FireBaseAnalyticsLogger.getInstance(context).addItemToCartEvent(
                    productId,
                    productTitle,
                    currency,
                    variantPrice,
                    quantity,
                    variantId,
                    variantTitle
            );

            if (SettingIntegrationManager.newInstance().isSupportGoogleAnalytics()) {
                GoogleAnalyticsLogger.getInstance(context).addItemToCartEvent(
                        variantId,
                        variantTitle,
                        currency,
                        variantPrice,
                        quantity
                );
            }
        } catch (Exception exception) {
            NLogger.e(exception);
        }
    }

    /**
     * Product id and title come from the variant itself, and the change is sent through the same
     * addItemToCartEvent calls with the given quantity.
     */
    public static void logChangeItemOnCartEvent(Context context,
                                                ProductModel.ProductVariantModel variantModel,
                                                int quantity) {

        if (!isEventLoggable(variantModel)) {
            return;
        }

        try {
            String currency = DataManager.getInstance().getShopCurrency();

            String productId = variantModel.getProductID();
            String productTitle = variantModel.getProductTitle();
            String variantId = variantModel.getID().toString();
            String variantTitle = variantModel.getTitle();
            BigDecimal variantPrice = variantModel.getPrice();

            FireBaseAnalyticsLogger.getInstance(context).addItemToCartEvent(
                    productId,
                    productTitle,
                    currency,
                    variantPrice,
                    quantity,
                    variantId,
                    variantTitle
            );

            if (SettingIntegrationManager.newInstance().isSupportGoogleAnalytics()) {
                GoogleAnalyticsLogger.getInstance(context).addItemToCartEvent(
                        variantId,
                        variantTitle,
                        currency,
                        variantPrice,
                        quantity
                );
            }
        } catch (Exception exception) {
            NLogger.e(exception);
        }
    }

    /**
     * Uses the product's own price and the shop currency, as the view event does.
     */
    public static void logAddItemToWishListEvent(Context context, ProductModel productModel) {

        if (!isEventLoggable(productModel)) {
            return;
        }

        try {
            String productId = productModel.getID().toString();
            String productTitle = productModel.getTitle();

            BigDecimal productPrice = productModel.getPrice();
            String currency = DataManager.getInstance().getShopCurrency();

            FireBaseAnalyticsLogger.getInstance(context).addItemToWishListEvent(
                    productId,
                    productTitle,
                    currency,
                    productPrice
            );

            if (SettingIntegrationManager.newInstance().isSupportGoogleAnalytics()) {
                GoogleAnalyticsLogger.getInstance(context).addItemToWishListEvent(
                        productId,
                        productTitle,
                        currency,
                        productPrice
                );
            }

        } catch (Exception exception) {
            NLogger.e(exception);
        }
    }

    /**
     * Sent to Google Analytics only. It is gated by that setting alone and does not consult
     * isAnalyticsSupported. The total is the DataManager product price as a double.
     */
    public static void logBeginCheckout(Context context) {
        if (!SettingIntegrationManager.newInstance().isSupportGoogleAnalytics()) {
            return;
        }

        try {
            String currency = DataManager.getInstance().getShopCurrency();
            double cartTotal = DataManager.getInstance().getProductsPrice();

            GoogleAnalyticsLogger.getInstance(context).addBeginCheckoutEvent(
                    currency,
                    cartTotal
            );

        } catch (Exception exception) {
            NLogger.e(exception);
        }

    }

    /**
     * Firebase is called with no setting check. When Google Analytics is enabled, both receive the
     * same currency and total.
     */
    public static void logPurchase(Context context) {
        try {
            String currency = DataManager.getInstance().getShopCurrency();
            double cartTotal = DataManager.getInstance().getProductsPrice();

            FireBaseAnalyticsLogger.getInstance(context).addPurchaseEvent(
                    currency,
                    cartTotal
            );

            if (SettingIntegrationManager.newInstance().isSupportGoogleAnalytics()) {
                GoogleAnalyticsLogger.getInstance(context).addPurchaseEvent(
                        currency,
                        cartTotal
                );
            }

        } catch (Exception exception) {
            NLogger.e(exception);
        }

    }

    /**
     * Gated only by the Google Analytics setting, with no try block, so an exception from the
     * logger reaches the caller; logLogIn below works the same way.
     */
    public static void logSignUp(Context context) {
        if (!SettingIntegrationManager.newInstance().isSupportGoogleAnalytics()) {
            return;
        }

        GoogleAnalyticsLogger.getInstance(context).addSignUpEvent();
    }

    public static void logLogIn(Context context) {
        if (!SettingIntegrationManager.newInstance().isSupportGoogleAnalytics()) {
            return;
        }

        GoogleAnalyticsLogger.getInstance(context).addLogInEvent();
    }

    /**
     * From here on each method forwards its arguments to Firebase as given, with no
     * analytics-support or null check.
     */
    public static void logShowFailedWebClientDialog(Context context, String url) {
        FireBaseAnalyticsLogger.getInstance(context).addShowFailedWebClientDialogEvent(url);
    }

    public static void logCheckingCommitVisibleIsCalledBeforePageFinished(Context context,
                                                                          boolean render) {
        FireBaseAnalyticsLogger.getInstance(context).addCheckingCommitVisibleIsCalledBeforePageFinishedEvent(render);
    }

    public static void logViewItemReviews(Context context, String productId) {
        FireBaseAnalyticsLogger.getInstance(context).addViewItemReview(productId);
    }

    public static void logWriteReview(Context context,
                                      String productId,
                                      int rating) {
        FireBaseAnalyticsLogger.getInstance(context).addWriteReviewEvent(productId, rating);
    }

    public static void logOpenDeepLink(Context context,
                                       String deepLink,
                                       String content,
                                       String contentId
    ) {
        FireBaseAnalyticsLogger.getInstance(context).addOpenDeepLinkEvent(deepLink,
                content, contentId);
    }

    public static void logViewNotification(Context context) {
        FireBaseAnalyticsLogger.getInstance(context).addViewNotificationEvent();
    }

    /**
     * The four strings are passed through in the same order.
     */
    public static void logClickNotification(Context context,
                                            String title,
                                            String content,
                                            String contentId,
                                            String actionTaken) {
        FireBaseAnalyticsLogger.getInstance(context).addClickNotificationEvent(
                title, content, contentId, actionTaken
        );
    }
    
}
