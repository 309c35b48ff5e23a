package app.face.ui.callbacks;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.white.appfacelock.devils.apps.face.ui.activity.MainAppListActivity;

public class AppListAdCallback extends FullScreenContentCallback {

    public final MainAppListActivity.InterstitialLoader.LoadCallback owner;

    public AppListAdCallback(MainAppListActivity.InterstitialLoader.LoadCallback owner) {
        super();
        this.owner = owner;
    }

    /**
     * Calls refreshAds on the activity reached through the owning load callback.
     */
    @Override
    public void onAdDismissedFullScreenContent() {
        MainAppListActivity.refreshAds(owner.outer.activity);
    }

    /**
     * Errors are ignored; refreshAds is not called for them.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {

    }

    @Override
    public void onAdShowedFullScreenContent() {

    }
}
