package app.face.ui.callbacks;

import com.white.appfacelock.devils.apps.face.ui.activity.MainLockSettingActivity;

public class LockSettingFullScreenCallback extends d.c.b.a.a.c_2 {
    public final MainLockSettingActivity activity;

    public LockSettingFullScreenCallback(MainLockSettingActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * No action is taken for this event.
     */
    @Override
    public void e() {

    }
}
