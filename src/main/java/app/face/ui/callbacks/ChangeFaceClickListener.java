/*
 * Dialog button handler on the change-face screen. It marks the main lock as set and the first app
 * opening as done in shared preferences, then finishes the activity and closes the dialog.
 */
package app.face.ui.callbacks;

import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.white.appfacelock.devils.apps.face.ui.activity.ChangeFaceActivity;

import app.lock.prefs.LockPreferences;

public class ChangeFaceClickListener implements View.OnClickListener {
    public final ChangeFaceActivity activity;
    public final AlertDialog dialog;

    public ChangeFaceClickListener(ChangeFaceActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Each flag goes through its own editor, and apply() updates memory at once, so both
        // values are in place before finish() runs.
        SharedPreferences.Editor editor = LockPreferences.getInstance().sharedPreferences.edit();
        editor.putBoolean("IsMainLockSet", true);
        editor.apply();
        SharedPreferences.Editor editor1 = LockPreferences.getInstance().sharedPreferences.edit();
        editor1.putBoolean("IsOPenAppFirstTime", false);
        editor1.apply();
        activity.finish();
        dialog.dismiss();
    }
}
