// Stand-in for com.huawei.hms.mlsdk.livenessdetection.OnMLLivenessDetectCallback.
package com.huawei.hms.mlsdk.livenessdetection;

import android.os.Bundle;

/** What an {@link MLLivenessDetectView} reports. */
public interface OnMLLivenessDetectCallback {
    /** Detection ended on a face: the result carries the live flag, the frame, score and angles. */
    void onCompleted(MLLivenessCaptureResult result);

    /** The detection could not run (see {@link MLLivenessDetectView#ERROR_CAMERA}). */
    void onError(int error);

    /** Progress hints; this stand-in sends none. */
    void onInfo(int infoCode, Bundle bundle);

    /** State changes; this stand-in sends none. */
    void onStateChange(int state, Bundle bundle);
}
