// Stand-in glue for the ML Kit capture activity (no counterpart named by the code): passes the
// detection view's outcome to MLLivenessCapture's package-private notifySuccess/notifyFailure,
// which the activity in the .ui package cannot reach, and closes the activity.
package com.huawei.hms.mlsdk.livenessdetection;

import android.app.Activity;
import android.os.Bundle;

public class LivenessCaptureCallback implements OnMLLivenessDetectCallback {
    public final Activity activity;

    public LivenessCaptureCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(MLLivenessCaptureResult result) {
        MLLivenessCapture.getInstance().notifySuccess(result);
        activity.finish();
    }

    @Override
    public void onError(int error) {
        MLLivenessCapture.getInstance().notifyFailure(error);
        activity.finish();
    }

    @Override
    public void onInfo(int infoCode, Bundle bundle) {
    }

    @Override
    public void onStateChange(int state, Bundle bundle) {
    }
}
