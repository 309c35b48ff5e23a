/*
 * Holds one shared object that starts a face liveness check and relays its outcome. startDetect
 * stores the caller's callback and checks the camera permission. It then either reports failure at
 * once or opens LivenessDetectActivity. The package-private notifySuccess and notifyFailure later
 * pass results to whichever callback was stored last.
 */
package com.huawei.hms.mlsdk.livenessdetection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.huawei.hms.ml.common.utils.KeepOriginal;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlsdk.livenessdetection.ui.LivenessDetectActivity;

/**
 * It is a class that starts the liveness detection of a face and reports its result.
 *
 */
public final class MLLivenessCapture {
    private static final String TAG = MLLivenessCapture.class.getSimpleName();

    private MLLivenessCaptureConfig config;

    /**
     * Only one callback is kept. Each startDetect call overwrites it, so a later caller takes over
     * all pending results.
     */
    private Callback callback;

    /**
     * It is a callback class for the result of {@link MLLivenessCaptureResult}.
     */
    @KeepOriginal
    public interface Callback {
        void onFailure(int errorCode);

        void onSuccess(MLLivenessCaptureResult result);
    }

    /**
     * Gets an {@link MLLivenessCapture} instance.
     *
     * @return {@link MLLivenessCapture}
     */
    @KeepOriginal
    public synchronized static MLLivenessCapture getInstance() {
        return SingletonHolder.getInstance3();
    }

    private static class SingletonHolder {
        /**
         * Created when the holder class is first loaded, which happens on the first getInstance
         * call.
         */
        private static MLLivenessCapture INSTANCE = new MLLivenessCapture();

        static MLLivenessCapture getInstance3() {
            return INSTANCE;
        }
    }

    private MLLivenessCapture() {
        // A builder with no setters yields type 0, options 0, and both mask and sunglass flags
        // false.
        config = new MLLivenessCaptureConfig.Builder().build();
    }

    /**
     * Obtains the current face recognition configurator{@link MLLivenessCaptureConfig}.
     *
     * @return config
     */
    public MLLivenessCaptureConfig getConfig() {
        return config;
    }

    /**
     * Sets the face detection configuration
     *
     * @param config
     */
    @KeepOriginal
    public void setConfig(MLLivenessCaptureConfig config) {
        this.config = config;
    }

    /**
     * captures the face.
     *
     * @param activity
     * @param callback
     */
    @KeepOriginal
    public void startDetect(Activity activity, Callback callback) {
        this.callback = callback;
        Context context = activity.getBaseContext();
        String[] validPermissions = {"android.permission.CAMERA"};
        PackageManager manager = context.getPackageManager();
        String packageName = context.getPackageName();
        boolean checkPermission = true;
        for (int i = 0; i < validPermissions.length; ++i) {
            // A result of -1 equals PackageManager.PERMISSION_DENIED. The loop stops at the first
            // denied permission.
            if (manager.checkPermission(validPermissions[i], packageName) == -1) {
                checkPermission = false;
                break;
            }
        }
        if (!checkPermission) {
            SmartLog.e(TAG, "need CAMERA permission");
            // Failure is reported synchronously with code 11401, and no activity is started.
            if (callback != null) {
                this.callback.onFailure(11401);
            }
            return;
        }
        // The result is not returned here. It arrives later through notifySuccess or
        // notifyFailure.
        Intent intent = new Intent(activity, LivenessDetectActivity.class);
        activity.startActivity(intent);
    }

    /**
     * If no callback was ever set, the result is dropped without notice.
     */
    void notifySuccess(MLLivenessCaptureResult result) {
        if (callback != null) {
            this.callback.onSuccess(result);
        }
    }

    void notifyFailure(int errorCode) {
        if (callback != null) {
            this.callback.onFailure(errorCode);
        }
    }
}
