package com.common.app.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.common.app.managers.interfaces.BaseCallback;
import com.priletor.common.utils.ObjectUtil;

import java.util.Observable;

/**
 * Base manager class.
 *
 * This class holds the graph client manager and posts responses and failures
 * to callbacks on the main thread.
 */
public class AbsManager extends Observable {

    /**
     * Graph client manager used to perform the Shopify requests.
     */
    protected GraphClientManager mClientManager;

    /**
     * Method is to check and return whether graph client manager is initialized before use.
     * @return True if initialized, or False otherwise.
     */
    public boolean isGraphClientManagerInitialized()
    {
        return mClientManager != null;
    }

    /**
     * Method to create the client manager.
     * @param context Context for the client manager.
     */
    public void setClientManager(Context context) {
        // Replaces any existing client manager.
        mClientManager = new GraphClientManager(context);
    }

    public void setShopClientManager(Context context, String shopDomain, String accessToken) {
        // An existing client manager is reused, and only its shop is switched. A new one is
        // created only the first time.
        if(ObjectUtil.isNull(mClientManager)) {
            mClientManager = new GraphClientManager(context);
        }
        mClientManager.changeShop(context, shopDomain, accessToken);
    }

    /**
     * Method to call on successful response to be set to the callback, on the main thread.
     * @param callback Callback to set the result.
     * @param code HTTP response code to be set to the callback.
     */
    protected void callOnResponse(BaseCallback callback, int code)
    {
        if (callback == null) {
            return;
        }
        // Posting to the main looper means the callback runs after this method returns, even when
        // called on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> callback.onResponse(code));
    }

    /**
     * Method to call on when request fails, on the main thread.
     * @param callback Callback to set the result.
     * @param message Message to be sent to the callback.
     */
    protected void callOnFailure(BaseCallback callback, String message)
    {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(message));
    }

    /**
     * Checks whether the graph client is initialized, reporting a failure to the callback otherwise.
     * @return True if initialized, false otherwise.
     */
    protected boolean isGraphClientEnable(BaseCallback callback)
    {
        if (mClientManager == null) {
            // The failure is posted, not delivered at once, so callers must still return when this
            // reports false.
            callOnFailure(callback, "graph client is null");
            return false;
        }
        return true;
    }
}
