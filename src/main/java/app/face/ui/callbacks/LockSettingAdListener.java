package app.face.ui.callbacks;

import com.white.appfacelock.devils.apps.face.ui.activity.MainLockSettingActivity;

public class LockSettingAdListener implements d.c.b.a.a.y.c_2 {
    public final MainLockSettingActivity activity;

    public LockSettingAdListener(MainLockSettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Errors are ignored; this listener takes no action on them.
     */
    @Override
    public void a(d.c.b.a.a.y.b_2 adError) {

    }
}
