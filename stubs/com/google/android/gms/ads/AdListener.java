// Stand-in for Google Mobile Ads' AdListener. Nothing ever calls it, since no ad is ever shown.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
