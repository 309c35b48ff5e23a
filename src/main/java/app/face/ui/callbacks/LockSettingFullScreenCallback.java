/*
 * An ad listener for MainLockSettingActivity whose only override, onAdLoaded, is empty, so a
 * loaded ad changes nothing on the activity.
 */
package app.face.ui.callbacks;

import com.google.android.gms.ads.AdListener;
import com.white.appfacelock.devils.apps.face.ui.activity.MainLockSettingActivity;

public class LockSettingFullScreenCallback extends AdListener {
    public final MainLockSettingActivity activity;

    public LockSettingFullScreenCallback(MainLockSettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {

    }
}
