/*
 * Takes the results of a successful face verification task, keeps the highest similarity score,
 * and either unlocks the app or restarts the liveness check.
 */
package app.face.ui.callbacks;

import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.mlsdk.faceverify.MLFaceVerificationResult;
import com.white.appfacelock.devils.apps.face.ui.activity.AppUnlockPinPatternQuesFaceActivity;

import java.util.List;

public class AppUnlockVerifyCallback implements OnSuccessListener<List<MLFaceVerificationResult>> {
    public final AppUnlockPinPatternQuesFaceActivity activity;

    public AppUnlockVerifyCallback(AppUnlockPinPatternQuesFaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<MLFaceVerificationResult> results) {
        // Starting at 0 means an empty result list never reaches the threshold and ends in a
        // retry.
        float maxSimilarity = 0;
        for (MLFaceVerificationResult result : results) {
            maxSimilarity = Math.max(maxSimilarity, result.getSimilarity());
        }
        // The threshold is inclusive: a best score of 0.9 unlocks, while 0.89 restarts liveness.
        if (maxSimilarity >= 0.9F) {
            AppUnlockPinPatternQuesFaceActivity.unlockAndFinish(activity);
        } else {
            AppUnlockPinPatternQuesFaceActivity.restartLiveness(activity);
        }
    }
}
