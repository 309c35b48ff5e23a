/*
 * During lock setup, stores a confirmed passcode as the main passcode and moves the setup screen
 * on to the security-question step. A mismatch between the two entries vibrates, and a wrong entry
 * is ignored.
 */
package app.face.ui.callbacks;

import android.content.SharedPreferences;
import android.view.View;

import com.white.appfacelock.devils.apps.face.ui.activity.SetPinPatternQuesFaceActivity;
import com.white.appfacelock.devils.apps.face.view.passcode.PasscodeView;

import app.lock.prefs.LockPreferences;

import app.common.util.base.tools.helpers.LockUtils;

public class SetPinPatternPasscodeListener implements PasscodeView.PasscodeListener {
    public final SetPinPatternQuesFaceActivity activity;

    public SetPinPatternPasscodeListener(SetPinPatternQuesFaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPasscodeSuccess(String passcode) {
        // Records passcode rather than pattern as the main lock type, then saves the passcode
        // itself under MainPasscodePassword. Each value uses a separate editor and an asynchronous
        // apply().
        SharedPreferences.Editor editor = LockPreferences.getInstance().sharedPreferences.edit();
        editor.putBoolean("IsLockPattern", false);
        editor.apply();
        SharedPreferences.Editor editor1 = LockPreferences.getInstance().sharedPreferences.edit();
        editor1.putString("MainPasscodePassword", passcode);
        editor1.apply();
        activity.ad_lay.setVisibility(View.GONE);
        // The question-and-answer layout is shown only after both preference writes have been
        // queued, so the next step sees the stored passcode.
        activity.showLayout(activity.cl_QuesAns);
    }

    @Override
    public void onPasscodeMismatch() {
        LockUtils.vibrate(activity);
    }

    @Override
    public void onPasscodeWrong() {

    }

}
