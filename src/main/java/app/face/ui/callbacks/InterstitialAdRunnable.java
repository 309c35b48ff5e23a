/*
 * Loads an interstitial ad for SetPinPatternQuesFaceActivity when run, using the given request and
 * the ad unit id from the interstitial string resource. The inner LoadCallback writes the result
 * to the activity's interstitialAd field. On success it also attaches a SetPinPatternAdCallback,
 * which reaches the activity back through the callback's runnable field.
 */
package app.face.ui.callbacks;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.white.appfacelock.devils.apps.R;
import com.white.appfacelock.devils.apps.face.ui.activity.SetPinPatternQuesFaceActivity;

public class InterstitialAdRunnable implements Runnable {

    public final SetPinPatternQuesFaceActivity activity;
    public final AdRequest request;

    public InterstitialAdRunnable(SetPinPatternQuesFaceActivity activity, AdRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void run() {
        InterstitialAd.load(
                activity, activity.getResources().getString(R.string.interstitial), request,
                new LoadCallback()
        );
    }

    public class LoadCallback extends InterstitialAdLoadCallback {
        public final InterstitialAdRunnable runnable = InterstitialAdRunnable.this;

        @Override
        public void onAdFailedToLoad(LoadAdError loadError) {
            // A null field makes the save listener skip the ad and open the app list directly.
            activity.interstitialAd = null;
        }

        @Override
        public void onAdLoaded(InterstitialAd ad) {
            activity.interstitialAd = ad;
            // The content callback is attached as soon as the ad is stored, so a later show leads
            // to the app list on dismissal or show failure.
            ad.setFullScreenContentCallback(new SetPinPatternAdCallback(this));
        }
    }
}
