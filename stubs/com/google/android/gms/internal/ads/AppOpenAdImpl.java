// Stand-in for Google Mobile Ads' internal AppOpenAd implementation: callbackHolder holds its
// full-screen callback, remote.show(activity, callbackHolder) shows it. No app-open ad ever loads,
// so no instance ever exists.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.dynamic.ObjectWrapper;

public class AppOpenAdImpl extends AppOpenAd {

    /** The ad on the ad service's side. */
    public Remote remote;
    public Holder callbackHolder;

    public interface Remote {
        void show(ObjectWrapper<?> activity, Holder holder) throws RemoteException;
    }

    public static class Holder {
        public FullScreenContentCallback fullScreenContentCallback;
    }
}
