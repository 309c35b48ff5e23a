/*
 * Dialog button handler for the main unlock screen's forgot-password prompt. It swaps the
 * forgot-password panel for the pattern or passcode panel according to the mode fixed at
 * construction, resets the wrong-attempt counter and closes the dialog.
 */
package app.face.ui.callbacks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.white.appfacelock.devils.apps.face.ui.activity.UnlockPinPatternQuesFaceActivity;

public class UnlockForgotClickListener implements View.OnClickListener {
    public final UnlockPinPatternQuesFaceActivity activity;
    public final boolean patternMode;
    public final AlertDialog dialog;

    public UnlockForgotClickListener(UnlockPinPatternQuesFaceActivity activity, boolean patternMode, AlertDialog dialog) {
        this.activity = activity;
        this.patternMode = patternMode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (patternMode) {
            activity.cl_ForgotPassword.setVisibility(View.GONE);
            activity.cl_pattern.setVisibility(View.VISIBLE);
        } else {
            activity.cl_ForgotPassword.setVisibility(View.GONE);
            activity.cl_passcode.setVisibility(View.VISIBLE);
        }
        // Resetting to 1 means the passcode listener allows four more wrong entries before the
        // counter reaches 5 and the forgot option reappears.
        activity.wrongAttempts = 1;
        dialog.dismiss();
    }
}
