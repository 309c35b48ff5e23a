// Stand-in for Google Mobile Ads' internal native-ad-options parcel. The stand-in keeps none of
// the options, since no native ad ever loads.
package com.google.android.gms.internal.ads;

public class NativeAdOptionsParcel {

    public NativeAdOptionsParcel(int version, boolean returnUrlsForImageAssets, int imageOrientation,
                                 boolean requestMultipleImages, int adChoicesPlacement, Object videoOptions,
                                 boolean customMuteThisAd, int mediaAspectRatio) {
    }
}
