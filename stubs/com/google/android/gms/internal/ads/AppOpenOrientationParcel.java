// Stand-in for Google Mobile Ads' internal app-open orientation parcel.
package com.google.android.gms.internal.ads;

public class AppOpenOrientationParcel {

    public final int orientation;

    public AppOpenOrientationParcel(int orientation) {
        this.orientation = orientation;
    }
}
