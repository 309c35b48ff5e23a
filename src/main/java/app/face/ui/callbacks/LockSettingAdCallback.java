package app.face.ui.callbacks;

import com.white.appfacelock.devils.apps.face.ui.activity.MainLockSettingActivity;

/**
 * Adds no overrides; it only keeps a reference to the settings activity.
 */
public class LockSettingAdCallback extends d.c.b.a.a.c_2 {
    public final MainLockSettingActivity activity;

    public LockSettingAdCallback(MainLockSettingActivity activity) {
        super();
        this.activity = activity;
    }
}
