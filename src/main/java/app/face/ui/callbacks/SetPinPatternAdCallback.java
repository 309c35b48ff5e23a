/*
 * Ends the setup flow once the interstitial is gone. On dismissal, it opens MainAppListActivity
 * from the activity reached through the owning load callback's runnable.
 */
package app.face.ui.callbacks;

import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.white.appfacelock.devils.apps.face.ui.activity.MainAppListActivity;

public class SetPinPatternAdCallback extends FullScreenContentCallback {
    public final InterstitialAdRunnable.LoadCallback owner;

    public SetPinPatternAdCallback(InterstitialAdRunnable.LoadCallback owner) {
        super();
        this.owner = owner;
    }
    @Override
    public void onAdDismissedFullScreenContent() {
        owner.runnable.activity.startActivity(
                new Intent(
                        owner.runnable.activity,
                        MainAppListActivity.class
                )
        );
        // Finishing after the start removes the setup screen from the back stack, so Back does not
        // return to it.
        owner.runnable.activity.finish();
    }

    /**
     * An ad that fails to show takes the same exit.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        onAdDismissedFullScreenContent();
    }

    @Override
    public void onAdShowedFullScreenContent() {

    }
}
