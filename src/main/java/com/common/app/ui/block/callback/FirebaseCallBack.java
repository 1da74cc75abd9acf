/*
 * Callback contract that receives a result code or an error string from a Firebase request.
 */
package com.common.app.ui.block.callback;

public interface FirebaseCallBack {

    int RESULT_FAILED = 100;
    int RESULT_OK = 200;

    void onFirebaseResponse(int responseCode);
    void onFirebaseFailure(String error);
}
