package app.face.ui.callbacks;

import com.huawei.hms.mlsdk.faceverify.MLFaceVerificationResult;
import com.white.appfacelock.devils.apps.face.ui.activity.AppUnlockPinPatternQuesFaceActivity;

import java.util.List;

import d.d.b.a.c_2;

public class AppUnlockVerifyCallback implements c_2 {
    public final AppUnlockPinPatternQuesFaceActivity activity;

    public AppUnlockVerifyCallback(AppUnlockPinPatternQuesFaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object result) {
        List results = (List) result;
        float maxSimilarity = 0;
        for (Object obj : results) {
            MLFaceVerificationResult reallyResult = (MLFaceVerificationResult) obj;
            maxSimilarity = Math.max(maxSimilarity, reallyResult.getSimilarity());
        }
        if (maxSimilarity >= 0.9F) {
            AppUnlockPinPatternQuesFaceActivity.unlockAndFinish(activity);
        } else {
            AppUnlockPinPatternQuesFaceActivity.onLivenessFailure(activity);
        }
    }
}
