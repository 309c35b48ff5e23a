/*
 * Handles the save button of SetPinPatternQuesFaceActivity. It hides the keyboard and rejects an
 * empty answer with a short vibration and a field error. Otherwise it stores the chosen question,
 * answer and spinner position in LockPreferences, along with setup flags. It then switches the app
 * lock on, starts LockService through the shared LockServiceManager, and shows the preloaded
 * interstitial if there is one. That interstitial's callback later opens MainAppListActivity;
 * without an ad, the listener opens the list itself.
 */
package app.face.ui.callbacks;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.lock.LockServiceManager;
import app.lock.prefs.LockPreferences;
import com.white.appfacelock.devils.apps.face.services.LockService;
import com.white.appfacelock.devils.apps.face.ui.activity.MainAppListActivity;
import com.white.appfacelock.devils.apps.face.ui.activity.SetPinPatternQuesFaceActivity;

public class SaveSecurityAnswerClickListener implements View.OnClickListener {
    public final SetPinPatternQuesFaceActivity activity;
    public SaveSecurityAnswerClickListener(SetPinPatternQuesFaceActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.edit_ans.getWindowToken(), 0);

        // Only an exactly empty string is rejected; an answer of spaces passes and is saved as
        // typed.
        if (activity.edit_ans.getText().toString().equals("")) {
            Vibrator v = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            if (v != null) {
                v.vibrate(100);
            }

            if (activity.edit_ans.getText().toString().equals("")) {
                activity.edit_ans.setError("Please Enter Required Field");
                activity.edit_ans.requestFocus();
            }

        } else {
            // selectedQuestion comes from SecurityQuestionSpinnerListener; each key below is
            // written and applied in its own edit.
            LockPreferences.getInstance().sharedPreferences.edit().putString("SecurityQue", activity.selectedQuestion).apply();
            LockPreferences.getInstance().sharedPreferences.edit().putString("SecurityAns", activity.edit_ans.getText().toString()).apply();

            LockPreferences.getInstance().sharedPreferences.edit().putBoolean("SecurityIsSet", true).apply();
            LockPreferences.getInstance().sharedPreferences.edit().putInt("SecurityQuestionPosition", activity.spinner_ques.getSelectedItemPosition()).apply();
            LockPreferences.getInstance().sharedPreferences.edit().putBoolean("IsMainLockSet", true).apply();

            LockPreferences.getInstance().sharedPreferences.edit().putBoolean("IsOPenAppFirstTime", false).apply();

            // turn the app lock on and start the lock service
            LockPreferences.getInstance().sharedPreferences.edit().putBoolean("app_lock_state", true).apply();
            LockServiceManager serviceManager = LockServiceManager.getInstance();
            // The activity is set as the shared manager's context right before the service start.
            serviceManager.context = activity;
            serviceManager.startService(LockService.class);
            LockPreferences.getInstance().sharedPreferences.edit().putBoolean("is_lock", false).apply();

            // When the ad is shown, this listener neither navigates nor finishes;
            // SetPinPatternAdCallback does both once the ad is dismissed or fails to show.
            if(activity.interstitialAd!=null){
                activity.interstitialAd.show(activity);
            }else {
                activity.startActivity(new Intent(activity, MainAppListActivity.class));
                activity.finish();
            }
        }
    }
}
