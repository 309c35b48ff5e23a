// Stand-in for Google Mobile Ads' internal creator of the app-open ad manager. create(..) makes
// none: there is no ad service, so no app-open ad is requested.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class AppOpenAdManagerCreator {

    public AppOpenAdManagerCreator(AdClientFactory factory, Context context, AdSizeParcel adSize, String adUnitId,
                                   AdapterCreator adapterCreator) {
    }

    /** Returns the ad manager (an AppOpenAdManager), or null when there is none, as here. */
    public Object create(Context context, boolean remote) {
        return null;
    }
}
