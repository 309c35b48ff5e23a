package app.face.ui.callbacks;

import com.white.appfacelock.devils.apps.face.ui.activity.AppUnlockPinPatternQuesFaceActivity;

import d.d.b.a.b_2;

public class AppUnlockErrorCallback implements b_2 {
    public final AppUnlockPinPatternQuesFaceActivity activity;

    public AppUnlockErrorCallback(AppUnlockPinPatternQuesFaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Exception e) {
        AppUnlockPinPatternQuesFaceActivity.onLivenessFailure(activity);
        e.printStackTrace();
    }
}
