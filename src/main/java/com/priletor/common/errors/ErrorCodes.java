/*
 * Integer error codes by area; ErrorUtil shows each as the string resource named err_ plus the
 * code.
 */
package com.priletor.common.errors;

public class ErrorCodes {

    //general
    public static final int ERR_UNKNOWN = 100;

    public static final int ERR_FIREBASE = 201;

    //account
    public static final int ERR_ACCOUNT = 1001;


    //account signup
    public static final int ERR_ACCOUNT_SIGNUP = 1002;
}
