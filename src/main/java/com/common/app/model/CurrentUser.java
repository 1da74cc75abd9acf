package com.common.app.model;

import com.common.app.managers.DataManagerHelper;
import com.shopify.buy3.Storefront;
import com.shopify.graphql.support.ID;

import java.util.ArrayList;

/**
 * The signed-in customer. The access token, its expiry, the email and the display name are kept
 * in DataManagerHelper's local user store, so a sign-in lasts across starts until the token
 * expires or the user logs out. The addresses are kept in memory only.
 */
public class CurrentUser {
    private static CurrentUser sInstance;

    private String mEmail;
    private String mDisplayName;
    private Storefront.MailingAddress mDefaultAddress;
    private ArrayList<Storefront.MailingAddress> mAddresses = new ArrayList<>();

    private CurrentUser() {
        DataManagerHelper helper = DataManagerHelper.getInstance();
        mEmail = helper.getUserLocalEmail();
        mDisplayName = helper.getUserLocalName();
    }

    public static synchronized CurrentUser getInstance() {
        if (sInstance == null) {
            sInstance = new CurrentUser();
        }
        return sInstance;
    }

    /**
     * Keeps a new access token and its expiry.
     */
    public static CurrentUser getInstance(Storefront.CustomerAccessToken accessToken) {
        CurrentUser user = getInstance();
        DataManagerHelper helper = DataManagerHelper.getInstance();
        helper.saveLocalUserInfo("token", accessToken.getAccessToken());
        helper.saveLocalUserInfo("expiration", accessToken.getExpiresAt().getMillis());
        return user;
    }

    /**
     * Takes the customer's details from a customer query.
     */
    public static CurrentUser getInstance(Storefront.Customer customer) {
        CurrentUser user = getInstance();
        user.mEmail = customer.getEmail();
        user.mDisplayName = customer.getDisplayName();
        DataManagerHelper helper = DataManagerHelper.getInstance();
        helper.saveLocalUserInfo("user_email", user.mEmail);
        helper.saveLocalUserInfo("user_name", user.mDisplayName);
        if (customer.getAddresses() != null) {
            user.setAddresses(customer.getAddresses());
        }
        if (customer.getDefaultAddress() != null) {
            user.mDefaultAddress = customer.getDefaultAddress();
        }
        return user;
    }

    /**
     * The stored token while it is valid, else an empty string (never null).
     */
    public String getAccessToken() {
        String token = DataManagerHelper.getInstance().getUserLocalAccessToken();
        return token == null ? "" : token;
    }

    public boolean isAuthenticated() {
        return !getAccessToken().isEmpty();
    }

    public synchronized void logout() {
        mEmail = null;
        mDisplayName = null;
        mDefaultAddress = null;
        mAddresses.clear();
        DataManagerHelper.getInstance().resetUserLocalInfo();
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public ArrayList<Storefront.MailingAddress> getAddresses() {
        return mAddresses;
    }

    public Storefront.MailingAddress getDefaultAddress() {
        return mDefaultAddress;
    }

    public void setDefaultAddress(Storefront.MailingAddress address) {
        mDefaultAddress = address;
    }

    public void addAddress(Storefront.MailingAddress address) {
        mAddresses.add(address);
    }

    /**
     * Replaces the address with the given id; an unknown id adds it.
     */
    public void updateAddress(String id, Storefront.MailingAddress address) {
        for (int i = 0; i < mAddresses.size(); i++) {
            if (ID.equals(new ID(id), mAddresses.get(i).getId())) {
                mAddresses.set(i, address);
                return;
            }
        }
        mAddresses.add(address);
    }

    public void setAddresses(Storefront.MailingAddressConnection addresses) {
        mAddresses.clear();
        for (Storefront.MailingAddressEdge edge : addresses.getEdges()) {
            mAddresses.add(edge.getNode());
        }
    }
}
