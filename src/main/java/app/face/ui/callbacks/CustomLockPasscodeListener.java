/*
 * Handles a confirmed passcode on the custom-lock screen, taking one of two paths chosen by the
 * activity's fromMainLock flag. For the main lock, it stores several flags and the passcode in
 * shared preferences. For a single app, it writes passcode lock settings to that app's record and
 * marks the app locked. Either way it returns RESULT_OK with an extra that names what was set,
 * then shows the result dialog. Wrong and mismatched entries are ignored.
 */
package app.face.ui.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import com.white.appfacelock.devils.apps.face.ui.activity.CustomLockActivity;
import com.white.appfacelock.devils.apps.face.view.passcode.PasscodeView;

import app.lock.prefs.LockPreferences;

public class CustomLockPasscodeListener implements PasscodeView.PasscodeListener {
    public final CustomLockActivity activity;

    public CustomLockPasscodeListener(CustomLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPasscodeSuccess(String passcode) {
        if (activity.fromMainLock) {
            // Main-lock path: the main lock is marked set, the first opening is marked done,
            // pattern mode is turned off, and the passcode is saved as the main passcode, each
            // through its own editor.
            SharedPreferences.Editor editor = LockPreferences.getInstance().sharedPreferences.edit();
            editor.putBoolean("IsMainLockSet", true);
            editor.apply();
            SharedPreferences.Editor editor1 = LockPreferences.getInstance().sharedPreferences.edit();
            editor1.putBoolean("IsOPenAppFirstTime", false);
            editor1.apply();
            SharedPreferences.Editor editor2 = LockPreferences.getInstance().sharedPreferences.edit();
            editor2.putBoolean("IsLockPattern", false);
            editor2.apply();
            SharedPreferences.Editor editor3 = LockPreferences.getInstance().sharedPreferences.edit();
            editor3.putString("MainPasscodePassword", passcode);
            editor3.apply();
            Intent intent1 = new Intent();
            intent1.putExtra("MainPasswordReset", true);
            // The caller reads MainPasswordReset=true from the result data.
            activity.setResult(Activity.RESULT_OK, intent1);
            activity.showResultDialog(activity, false);
        } else {
            // Per-app path: it writes lock type "Passcode" with an empty pattern password and the
            // set flag on, then marks the package locked, keyed by appPackage.
            activity.lockManager.setLockSettings(activity.appPackage, "Passcode", passcode, "", true);
            activity.lockManager.setLocked(activity.appPackage, true);
            Intent intent = new Intent();
            intent.putExtra("CustomPasswordSet", true);
            // The caller reads CustomPasswordSet=true instead of the main-lock extra.
            activity.setResult(Activity.RESULT_OK, intent);
            activity.showResultDialog(activity, false);
        }
    }

    @Override
    public void onPasscodeWrong() {

    }

    @Override
    public void onPasscodeMismatch() {

    }
}
