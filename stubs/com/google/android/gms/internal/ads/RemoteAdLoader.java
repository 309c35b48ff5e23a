// Stand-in for Google Mobile Ads' internal no-op ad loader: loadAd loads nothing. It is also the
// loader the stand-in RemoteAdLoaderBuilder builds.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public class RemoteAdLoader {

    public final NoOpAdLoader base;

    public RemoteAdLoader(NoOpAdLoader base) {
        this.base = base;
    }

    public void loadAd(AdRequestData request) throws RemoteException {
    }
}
