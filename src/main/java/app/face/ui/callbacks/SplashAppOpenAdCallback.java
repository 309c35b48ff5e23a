/*
 * Receives the app-open ad load result for MainSplashActivity. On success it marks the ad loaded,
 * stores it and records the load time in epoch milliseconds; a failed load leaves all three fields
 * as they were.
 */
package app.face.ui.callbacks;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.white.appfacelock.devils.apps.face.ui.activity.MainSplashActivity;

import java.util.Date;

public class SplashAppOpenAdCallback extends AppOpenAd.AppOpenAdLoadCallback {

    public final MainSplashActivity activity;

    public SplashAppOpenAdCallback(MainSplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(AppOpenAd appOpenAd) {
        activity.adLoaded = true;
        activity.appOpenAd = appOpenAd;
        activity.lastAdTimeMillis = new Date().getTime();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadError) {

    }
}
