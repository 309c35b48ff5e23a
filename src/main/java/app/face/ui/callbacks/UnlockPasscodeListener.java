package app.face.ui.callbacks;

import android.view.View;

import com.white.appfacelock.devils.apps.face.ui.activity.UnlockPinPatternQuesFaceActivity;
import com.white.appfacelock.devils.apps.face.view.passcode.PasscodeView;

import d.c.b.a.e.a.t43;

public class UnlockPasscodeListener implements PasscodeView.PasscodeListener {
    public final UnlockPinPatternQuesFaceActivity activity;

    public UnlockPasscodeListener(UnlockPinPatternQuesFaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPasscodeWrong() {
        t43.K(activity.getApplicationContext());
        if (activity.wrongAttempts >= 5) {
            activity.cl_main_forgot.setVisibility(View.VISIBLE);
        } else {
            activity.wrongAttempts++;
        }
    }

    @Override
    public void onPasscodeSuccess(String passcode) {
        UnlockPinPatternQuesFaceActivity.unlockAndFinish(activity);
    }

    @Override
    public void onPasscodeMismatch() {

    }
}
