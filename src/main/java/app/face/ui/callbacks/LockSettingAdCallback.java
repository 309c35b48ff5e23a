/*
 * An ad listener bound to MainLockSettingActivity that overrides no events, so every ad event
 * keeps the AdListener defaults.
 */
package app.face.ui.callbacks;

import com.google.android.gms.ads.AdListener;
import com.white.appfacelock.devils.apps.face.ui.activity.MainLockSettingActivity;

public class LockSettingAdCallback extends AdListener {
    public final MainLockSettingActivity activity;

    public LockSettingAdCallback(MainLockSettingActivity activity) {
        super();
        this.activity = activity;
    }
}
