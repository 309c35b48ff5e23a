// Stand-in for the Mobile Ads SDK's internal log helpers.
package com.google.android.gms.internal.ads;

import android.util.Log;

public class AdsLog {

    private static final String TAG = "Ads";

    public static void error(String message, Throwable t) {
        Log.e(TAG, message, t);
    }

    public static void warning(String message, Throwable t) {
        Log.w(TAG, message, t);
    }
}
