package app.face.ui.callbacks;

import com.huawei.hms.mlsdk.faceverify.MLFaceVerificationResult;
import com.white.appfacelock.devils.apps.face.ui.activity.UnlockPinPatternQuesFaceActivity;

import java.util.List;

import d.d.b.a.c_2;

public class UnlockVerifyCallback implements c_2 {
    public final UnlockPinPatternQuesFaceActivity activity;

    public UnlockVerifyCallback(UnlockPinPatternQuesFaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object object) {
        List result = (List) object;
        float maxSimilarity = 0;
        for (Object obj : result) {
            MLFaceVerificationResult reallyResult = (MLFaceVerificationResult) obj;
            maxSimilarity = Math.max(maxSimilarity, reallyResult.getSimilarity());
        }
        if (maxSimilarity >= 0.9F) {
            UnlockPinPatternQuesFaceActivity.openMainAppList(activity);

        } else {
            UnlockPinPatternQuesFaceActivity.restartLiveness(activity);
        }
    }
}
