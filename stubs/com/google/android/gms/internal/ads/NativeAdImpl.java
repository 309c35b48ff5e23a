// Stand-in for Google Mobile Ads' internal NativeAd implementation. No native ad ever loads, so no
// instance ever exists.
package com.google.android.gms.internal.ads;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;

import com.google.android.gms.ads.nativead.NativeAd;

public abstract class NativeAdImpl extends NativeAd {

    /** The native ad on the ad service's side. */
    public Remote remote;
    /** The icon, or null. */
    public Image icon;

    public interface Remote {
        String getHeadline() throws RemoteException;
    }

    public static class Image {
        public Drawable drawable;
    }
}
