/*
 * Dialog button handler for the app-unlock screen's forgot-password prompt. It hides the
 * forgot-password panel, shows the pattern or passcode panel depending on the mode fixed at
 * construction, resets the activity's wrong-attempt counter and closes the dialog.
 */
package app.face.ui.callbacks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.white.appfacelock.devils.apps.face.ui.activity.AppUnlockPinPatternQuesFaceActivity;

public class AppUnlockForgotClickListener implements View.OnClickListener {
    public final AppUnlockPinPatternQuesFaceActivity activity;
    public final boolean patternMode;
    public final AlertDialog dialog;

    public AppUnlockForgotClickListener(AppUnlockPinPatternQuesFaceActivity activity, boolean patternMode, AlertDialog dialog) {
        this.activity = activity;
        this.patternMode = patternMode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (patternMode) {
            activity.cl_ForgotPassword.setVisibility(View.GONE);
            activity.cl_pattern.setVisibility(View.VISIBLE);
        } else {
            activity.cl_ForgotPassword.setVisibility(View.GONE);
            activity.cl_passcode.setVisibility(View.VISIBLE);
        }
        // The counter restarts at 1, not 0. Four more wrong passcodes raise it to 5, and the one
        // after that shows the forgot option again.
        activity.wrongAttempts = 1;
        dialog.dismiss();
    }
}
