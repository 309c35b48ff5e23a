// Stand-in for Google Mobile Ads' internal ad-size parcel.
package com.google.android.gms.internal.ads;

public class AdSizeParcel {

    public static AdSizeParcel appOpen() {
        return new AdSizeParcel();
    }
}
