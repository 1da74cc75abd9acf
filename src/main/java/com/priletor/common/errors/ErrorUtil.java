/*
 * Maps an error code to a localized message: init must store the context first, then
 * getErrorString reads the string resource field named err_ plus the code via reflection.
 */
package com.priletor.common.errors;

import android.content.Context;

import com.priletor.common.R;
import com.priletor.common.utils.NLogger;

import java.lang.reflect.Field;

public class ErrorUtil {
    static Context mAppContext;

    public static void init(Context appcontext) {
        mAppContext = appcontext;
    }

    public static String getErrorString(int errorCode) {
        try {
            return mAppContext.getString(getResourceId(errorCode));
        } catch (Exception e) {
            NLogger.e(e); //log it
        }
        // Returned when no such resource field exists or init was never called.
        return "";
    }

    private static int getResourceId(int errorCode) throws Exception {
        Field f = R.string.class.getField("err_" + errorCode);
        return f.getInt(null);

    }


}
