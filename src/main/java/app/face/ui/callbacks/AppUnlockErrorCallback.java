/*
 * Handles a failed face verification on the app-unlock screen by restarting the liveness check on
 * the owning activity and then printing the stack trace.
 */
package app.face.ui.callbacks;

import com.huawei.hmf.tasks.OnFailureListener;
import com.white.appfacelock.devils.apps.face.ui.activity.AppUnlockPinPatternQuesFaceActivity;

public class AppUnlockErrorCallback implements OnFailureListener {
    public final AppUnlockPinPatternQuesFaceActivity activity;

    public AppUnlockErrorCallback(AppUnlockPinPatternQuesFaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        // The liveness restart comes before logging, so the user gets another face check whatever
        // the failure was.
        AppUnlockPinPatternQuesFaceActivity.restartLiveness(activity);
        e.printStackTrace();
    }
}
