/*
 * Stand-in for the buy3 client's GraphError (the client is not served here): a request that got
 * no usable answer (refused, unreadable or failed), handed to GraphCall.Callback.onFailure.
 */
package com.shopify.buy3;

public class GraphError extends Exception {
    public GraphError(String message) {
        super(message);
    }

    public GraphError(String message, Throwable cause) {
        super(message, cause);
    }
}
