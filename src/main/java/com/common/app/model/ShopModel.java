/*
 * Copies a Storefront shop into plain string fields once, in the constructor, and the getters only
 * read them back afterwards. Each nested part that the shop lacks (payment settings, currency,
 * country, privacy policy, terms of service) leaves its field null instead of failing.
 */
package com.common.app.model;

import com.shopify.buy3.Storefront;

/**
 * The shop's settings that the app shows, in plain fields so that it can be kept as JSON.
 */
public class ShopModel implements Modelable {
    private String name;
    private String description;
    private String currencyCode;
    private String countryCode;
    private String privacyPolicyUrl;
    private String termsOfServiceUrl;

    /**
     * Name and description are read directly from the shop. The other four fields are set only
     * behind null checks, so a shop without payment settings or policies yields an object whose
     * matching getters return null.
     */
    public ShopModel(Storefront.Shop shop) {
        name = shop.getName();
        description = shop.getDescription();
        Storefront.PaymentSettings paymentSettings = shop.getPaymentSettings();
        if (paymentSettings != null) {
            if (paymentSettings.getCurrencyCode() != null) {
                // The currency and country are Storefront enums, so their text form is what gets
                // stored and later returned by the getters.
                currencyCode = paymentSettings.getCurrencyCode().toString();
            }
            if (paymentSettings.getCountryCode() != null) {
                countryCode = paymentSettings.getCountryCode().toString();
            }
        }
        if (shop.getPrivacyPolicy() != null) {
            privacyPolicyUrl = shop.getPrivacyPolicy().getUrl();
        }
        if (shop.getTermsOfService() != null) {
            termsOfServiceUrl = shop.getTermsOfService().getUrl();
        }
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    public String getTermsOfServiceUrl() {
        return termsOfServiceUrl;
    }
}
