// Stand-in for Google Mobile Ads' internal app-open ad manager. AppOpenAdManagerCreator never
// creates one here.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface AppOpenAdManager {

    void setOrientation(AppOpenOrientationParcel orientation) throws RemoteException;

    void setLoadCallback(AppOpenAdLoadCallbackWrapper callback) throws RemoteException;

    void loadAd(AdRequestData request) throws RemoteException;
}
