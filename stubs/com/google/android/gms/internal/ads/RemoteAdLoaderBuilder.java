// Stand-in for Google Mobile Ads' internal ad-loader builder. There is no ad service: it keeps
// nothing, and build() gives the no-op loader.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public class RemoteAdLoaderBuilder {

    public void forNativeAd(NativeAdLoadedListenerWrapper listener) throws RemoteException {
    }

    public void withNativeAdOptions(NativeAdOptionsParcel options) throws RemoteException {
    }

    public void withAdListener(AdListenerWrapper listener) throws RemoteException {
    }

    public RemoteAdLoader build() throws RemoteException {
        return new RemoteAdLoader(new NoOpAdLoader());
    }
}
