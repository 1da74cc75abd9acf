/*
 * Sends customer account requests through the shop GraphQL client held by the base class. Each
 * outcome becomes one callback call: onResponse with HTTP_OK on success, or onFailure with a
 * message. Each method first checks that the client exists and reports "graph client is null" if
 * not. It then hands the client manager an anonymous callback that inspects the response. The
 * base-class helpers post both kinds of result to the main thread. getUserDetails reads the access
 * token from CurrentUser and, on success, gives the fetched customer back to CurrentUser before
 * reporting.
 */
package com.common.app.managers;

import com.common.app.managers.interfaces.BaseCallback;
import com.common.app.managers.interfaces.GraphMutationCallBack;
import com.common.app.managers.interfaces.GraphQueryCallBack;
import com.common.app.model.CurrentUser;
import com.priletor.common.utils.NLogger;
import com.priletor.common.utils.ObjectUtil;
import com.shopify.buy3.GraphError;
import com.shopify.buy3.GraphResponse;
import com.shopify.buy3.Storefront;

import java.net.HttpURLConnection;

/**
 * Account manager for account related requests: sign up, password reset
 * and user details.
 */
public class AccountManager
extends AbsManager {

    /**
     * Registers a customer. The callback gets HTTP_OK only when the response has no errors, the
     * create payload exists and the payload lists no user errors.
     */
    public void signup(String email, String password, String firstName, String lastName, boolean acceptsMarketing, BaseCallback callback){
        // When the client is missing, the check has already posted the failure, so returning is
        // all that is left.
        if (!isGraphClientEnable(callback)) {
            return;
        }
        mClientManager.register(firstName, lastName, email, password, acceptsMarketing, new GraphMutationCallBack() {
            @Override
            public void onResponse(GraphResponse<Storefront.Mutation> response) {
                // Top-level GraphQL errors win over everything else. Only the first one's message
                // is sent, prefixed with "Response: ".
                if(response.getHasErrors()) {
                    callOnFailure(callback,
                            "Response: " + response.getErrors().get(0).message());
                }else if(response.getData() != null && response.getData().getCustomerCreate() != null) {
                    Storefront.CustomerCreatePayload customerCreatePayload =
                            response.getData().getCustomerCreate();

                    // User errors come back inside returned data, so they are checked
                    // before success is reported. Only the first message is passed on.
                    if(ObjectUtil.isNotEmpty(
                            customerCreatePayload.getUserErrors())) {
                        callOnFailure(callback,
                                customerCreatePayload.getUserErrors().get(0).getMessage());
                        return;
                    }

                    callOnResponse(callback,
                            HttpURLConnection.HTTP_OK);
                } else {
                    // Reached when the response has no errors but its data or customer-create
                    // payload is null.
                    callOnFailure(callback,
                            "Error creating user");
                }
            }

            @Override
            public void onFailure(GraphError error) {
                // Errors with no response at all arrive here, and their localized message is
                // passed on.
                callOnFailure(callback,
                        error.getLocalizedMessage());
            }
        });
    }

    /**
     * Method to request a password reset for the customer.
     * @param callback Callback to set response {@code HttpURLConnection.HTTP_OK}
     *                 when the request succeeds.
     */
    public void resetPassword(String email, final BaseCallback callback)
    {
        // Same check and message as isGraphClientEnable, written inline.
        if (mClientManager == null) {
            callOnFailure(callback, "graph client is null");
            return;
        }

        mClientManager.resetUserPassword(email, new GraphMutationCallBack() {
            @Override
            public void onResponse(final GraphResponse<Storefront.Mutation> response) {
                // Unlike signup, the first error message goes to the callback without a prefix.
                if (response.getHasErrors()) {
                    callOnFailure(callback, response.getErrors().get(0).message());
                    return;
                }

                // A response without errors can still lack data; this reports that case before the
                // payload is read.
                if(response.getData() == null)
                {
                    callOnFailure(callback, "Data is null");
                    return;
                }

                Storefront.CustomerRecoverPayload customerRecoverPayload =
                        response.getData().getCustomerRecover();

                // User errors are checked before success is reported, and only the first
                // message is sent.
                if (ObjectUtil.isNotEmpty(
                        customerRecoverPayload.getUserErrors())) {
                    callOnFailure(callback,
                            customerRecoverPayload.getUserErrors().get(0).getMessage());
                    return;
                }

                callOnResponse(callback, HttpURLConnection.HTTP_OK);
            }

            @Override
            public void onFailure(GraphError error) {
                callOnFailure(callback, error.getLocalizedMessage());
            }
        });
    }

    public void getUserDetails (final BaseCallback callback) {
        if (!isGraphClientEnable(callback)) {
            return;
        }
        // The token is read from CurrentUser when the request is made.
        mClientManager.getUserDetails(CurrentUser.getInstance().getAccessToken(), new GraphQueryCallBack() {
            @Override
            public void onResponse(GraphResponse<Storefront.QueryRoot> response) {
                if(response.getHasErrors()) {
                    callOnFailure(callback,
                            response.getErrors().get(0).message());
                } else {
                    if(response.getData() != null && response.getData().getCustomer() != null) {
                        // The customer is handed to CurrentUser before success is posted, so that
                        // call has already run by the time the callback does.
                        CurrentUser.getInstance(response.getData().getCustomer());
                        callOnResponse(callback,
                                HttpURLConnection.HTTP_OK);
                    } else {
                        callOnFailure(callback,
                                "Error retrieving user details");
                    }
                }
            }

            @Override
            public void onFailure(GraphError error) {
                // Uses getMessage rather than the localized message the other methods send, and
                // logs the error after posting the failure.
                callOnFailure(callback, error.getMessage());
                NLogger.e(error);
            }
        });
    }
}
