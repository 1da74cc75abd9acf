/*
 * A checked exception carrying only a message, used for review-app setup errors and calls made
 * before setup.
 */
package com.priletor.extensions;

public class ExtensionException extends Exception {
    public ExtensionException(String message) {
        super(message);
    }

}
