// Stand-in for Google Mobile Ads' AdSize: the adaptive banner size for a width.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    /** Width in dp. */
    public final int width;

    public AdSize(int width) {
        this.width = width;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width);
    }
}
