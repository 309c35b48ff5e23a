package app.face.ui.callbacks;

import com.white.appfacelock.devils.apps.face.ui.activity.UnlockPinPatternQuesFaceActivity;

import d.d.b.a.b_2;

public class UnlockErrorCallback implements b_2 {
    public final UnlockPinPatternQuesFaceActivity activity;

    public UnlockErrorCallback(UnlockPinPatternQuesFaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Exception e) {
        UnlockPinPatternQuesFaceActivity.restartLiveness(activity);
        e.printStackTrace();
    }
}
