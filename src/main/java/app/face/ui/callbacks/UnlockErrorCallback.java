/*
 * Handles a failed face verification on the main unlock screen by restarting the liveness check on
 * the activity and then printing the stack trace.
 */
package app.face.ui.callbacks;

import com.huawei.hmf.tasks.OnFailureListener;
import com.white.appfacelock.devils.apps.face.ui.activity.UnlockPinPatternQuesFaceActivity;

public class UnlockErrorCallback implements OnFailureListener {
    public final UnlockPinPatternQuesFaceActivity activity;

    public UnlockErrorCallback(UnlockPinPatternQuesFaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        // Restarting first keeps the face check running; the exception is only logged.
        UnlockPinPatternQuesFaceActivity.restartLiveness(activity);
        e.printStackTrace();
    }
}
