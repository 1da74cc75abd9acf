package com.priletor.common;

import android.content.Context;

import com.getkeepsafe.relinker.ReLinker;
import com.priletor.common.utils.AesUtil;
import com.priletor.common.utils.NLogger;

/**
 * Common constants, currently holds only cross platform keys, must be initialized in order to get key using JNI
 */
public class CommonConstants implements NonObfuscatable{

    /**
     * Loads the "keys" native library. Call it before any getter here, or the native methods throw
     * UnsatisfiedLinkError, which the Exception catches below do not handle.
     */
    public static void init(Context appcontext) {
        ReLinker.loadLibrary(appcontext, "keys");

    }

    /**
     * get the firebase database url by decrypting the build config value
     */
    public static String getFirebaseDbUrl() {
        // An instance is needed because the native methods are instance methods.
        CommonConstants commonConstants=new CommonConstants();
        try {
            return new AesUtil(commonConstants.getKey())
                    .decrypt(BuildConfig.FIREBASE_DB_URL);
        } catch (Exception e) {
            // If decryption fails, the value comes straight from the native library instead.
            NLogger.e(e); // log it
            return commonConstants.getDatabaseDbUrl();//return non-encrypted key
        }
    }

    /**
     * get the firebase project id by decrypting the build config value
     */
    public static String getFirebaseProjectId() {
        CommonConstants commonConstants=new CommonConstants();
        try {
            return new AesUtil(commonConstants.getKey())
                    .decrypt(BuildConfig.FIREBASE_PROJECT_ID);
        } catch (Exception e) {
            NLogger.e(e); // log it
            return commonConstants.getDatabaseProjectId();//return non-encrypted key
        }
    }


    public native String getKey();
    public native String getDatabaseDbUrl();
    public native String getDatabaseProjectId();

}
