package app.face.ui.callbacks;

import com.white.appfacelock.devils.apps.R;
import com.white.appfacelock.devils.apps.face.ui.activity.SetPinPatternQuesFaceActivity;

public class InterstitialAdRunnable implements Runnable {

    public final SetPinPatternQuesFaceActivity activity;
    public final d.c.b.a.a.f request;

    public InterstitialAdRunnable(SetPinPatternQuesFaceActivity activity, d.c.b.a.a.f request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void run() {
        // The ad unit id is read from R.string.interstitial.
        d.c.b.a.a.a0.a_2.a(
                activity, activity.getResources().getString(R.string.interstitial), request,
                new LoadCallback()
        );
    }

    public class LoadCallback extends d.c.b.a.a.a0.b_2 {
        public final InterstitialAdRunnable runnable = InterstitialAdRunnable.this;

        @Override
        public void a(d.c.b.a.a.m loadError) {
            // Cleared so that the save button opens the app list directly instead of waiting for
            // an ad.
            activity.interstitialAd = null;
        }

        @Override
        public void b(Object ad) {
            d.c.b.a.a.a0.a_2 mAd = (d.c.b.a.a.a0.a_2) ad;
            // Stored so the save button can use it, with a callback attached that opens the app
            // list.
            activity.interstitialAd = mAd;
            mAd.b(new SetPinPatternAdCallback(this));
        }
    }
}
