/*
 * Enumerates the two review providers with fixed integer codes. getType maps a code back to its
 * constant and returns STAMPED for any other code, for example 7.
 */
package com.priletor.extensions.review;

public enum ReviewAppType {

    STAMPED(0),
    JUDGEME(1);

    private int intValue;

    ReviewAppType(int intValue) {
        this.intValue = intValue;
    }

    public int getIntValue() {
        return intValue;
    }

    public static ReviewAppType getType(int intValue) {

        if (intValue == STAMPED.getIntValue()) {
            return STAMPED;
        } else if (intValue == JUDGEME.getIntValue()) {
            return JUDGEME;
        }
        return STAMPED; // default STAMPED
    }
}
