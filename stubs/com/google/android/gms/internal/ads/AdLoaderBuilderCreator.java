// Stand-in for Google Mobile Ads' internal creator of the ad-loader builder.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class AdLoaderBuilderCreator {

    public AdLoaderBuilderCreator(AdClientFactory factory, Context context, String adUnitId,
                                  AdapterCreator adapterCreator) {
    }

    /** Returns the ad-loader builder (a RemoteAdLoaderBuilder); the stand-in's loads nothing. */
    public Object create(Context context, boolean remote) {
        return new RemoteAdLoaderBuilder();
    }
}
