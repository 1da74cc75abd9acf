/*
 * Lists the two payment methods the app handles: card payment and Google Pay.
 */
package com.common.app.managers.types;

public enum PaymentType {
    CARD_PAYMENT,
    GOOGLE_PAY
}
