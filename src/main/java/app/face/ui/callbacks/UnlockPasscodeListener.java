/*
 * Reacts to passcode entry on the main unlock screen. Success opens the main app list, a wrong
 * entry vibrates and counts attempts on the activity, and a mismatch does nothing.
 */
package app.face.ui.callbacks;

import android.view.View;

import com.white.appfacelock.devils.apps.face.ui.activity.UnlockPinPatternQuesFaceActivity;
import com.white.appfacelock.devils.apps.face.view.passcode.PasscodeView;

import app.common.util.base.tools.helpers.LockUtils;

public class UnlockPasscodeListener implements PasscodeView.PasscodeListener {
    public final UnlockPinPatternQuesFaceActivity activity;

    public UnlockPasscodeListener(UnlockPinPatternQuesFaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPasscodeWrong() {
        LockUtils.vibrate(activity.getApplicationContext());
        // The counter caps at 5. From then on each wrong entry shows the forgot-password option,
        // so after a reset to 1 the fifth wrong entry is the first to show it.
        if (activity.wrongAttempts >= 5) {
            activity.cl_main_forgot.setVisibility(View.VISIBLE);
        } else {
            activity.wrongAttempts++;
        }
    }

    @Override
    public void onPasscodeSuccess(String passcode) {
        UnlockPinPatternQuesFaceActivity.openMainAppList(activity);
    }

    @Override
    public void onPasscodeMismatch() {

    }
}
