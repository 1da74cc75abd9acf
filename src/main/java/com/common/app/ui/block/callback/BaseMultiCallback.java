/*
 * Callback contract for a multi-request operation, reporting either a response code with an
 * exception flag or an error message.
 */
package com.common.app.ui.block.callback;

public interface BaseMultiCallback {

    int RESULT_OK = 200;

    void onMultiRequestResponse(int responseCode,
                                boolean exception);

    void onMultiRequestFailure(String error);

}
