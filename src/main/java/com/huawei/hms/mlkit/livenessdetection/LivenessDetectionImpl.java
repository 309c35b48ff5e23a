/*
 * Serves liveness and face-pose requests over a Binder delegate by passing camera frames to the
 * native Livenessing engine and copying its results into parcels. initialize reads four model
 * assets into byte arrays and hands them to the engine. detect and getFaceInfo each convert the
 * incoming frame with toImageData, open an analytics log through beginLog, run the engine, and
 * close the log through the logProvider and log fields that beginLog has just set. The context
 * stored by initialize is reused by those later calls for logging and for building the bitmap
 * converter, so initialize is expected to run first. destroy releases the engine and drops the
 * converter.
 */
package com.huawei.hms.mlkit.livenessdetection;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import com.huawei.hms.feature.dynamic.IObjectWrapper;
import com.huawei.hms.feature.dynamic.ObjectWrapper;
import com.huawei.hms.ml.common.utils.ImageConvertUtils;
import com.huawei.hms.ml.common.utils.KeepOriginal;
import com.huawei.hms.ml.common.utils.NV21ToBitmapConverter1;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.ml.common.utils.StreamUtils;
import com.huawei.hms.mlkit.common.ha.HianalyticsLog;
import com.huawei.hms.mlkit.common.ha.HianalyticsLogProvider;
import com.huawei.hms.mlkit.livenessdetection.common.IRemoteLiveDetectDelegate;
import com.huawei.hms.mlkit.livenessdetection.common.LivenessDetectionFaceInfoParcel;
import com.huawei.hms.mlkit.livenessdetection.common.LivenessDetectionFrameParcel;
import com.huawei.hms.mlkit.livenessdetection.common.LivenessDetectionOptionsParcel;
import com.huawei.hms.mlkit.livenessdetection.common.LivenessDetectionParcel;

import huawei.Mliveness.DetectOptions;
import huawei.Mliveness.FaceInfo;
import huawei.Mliveness.ImageData;
import huawei.Mliveness.LivenessResult;
import huawei.Mliveness.Livenessing;
import huawei.Mliveness.MaskSwitch;

import java.io.IOException;
import java.io.InputStream;

/**
 * LivenessDetector interface implementation class, we are using JNI code under below methods.
 */
public class LivenessDetectionImpl extends IRemoteLiveDetectDelegate.Stub {
    /**
     * Set by initialize. detect and getFaceInfo read it when they begin a log, and detect reads it
     * when it creates the converter.
     */
    public Context context = null;

    /**
     * detect creates this lazily on the first finished face result, and destroy resets it to null,
     * so the next such result builds a fresh one.
     */
    public NV21ToBitmapConverter1 converter;

    /**
     * beginLog sets this field and log together. detect and getFaceInfo then pass log back to
     * logProvider.logEnd after the engine call, so the pair refers to the most recent begin.
     */
    public HianalyticsLogProvider logProvider = null;

    public HianalyticsLog log = null;

    public LivenessDetectionImpl() {
    }

    /**
     * Holder idiom: the instance is created when this nested class is first initialized, and the
     * JVM's class initialization runs that creation once, even with concurrent first callers.
     */
    public static final class SingletonHolder {
        public static LivenessDetectionImpl instance = new LivenessDetectionImpl();

        public static LivenessDetectionImpl getInstance() {
            return instance;
        }
    }

    /**
     * Get LivenessDetectionImpl singleton instance.
     *
     * @return LivenessDetectionImpl
     */
    @KeepOriginal
    public static LivenessDetectionImpl getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Loads the models using the context held by the wrapper.
     *
     * @return flag
     */
    @KeepOriginal
    @Override
    public int initialize(IObjectWrapper iObjectWrapper, LivenessDetectionOptionsParcel livenessDetectionOptionsParcel) {
        // Unwraps the caller's Context from the Binder-friendly wrapper and delegates to the
        // Context overload, returning its engine status code unchanged.
        Context context = (Context) ObjectWrapper.unwrap(iObjectWrapper);
        return initialize(context, livenessDetectionOptionsParcel);
    }

    /**
     * creates the models from the assets files.
     *
     * @param context Context
     * @return result int
     */
    @KeepOriginal
    public int initialize(Context context, LivenessDetectionOptionsParcel bundle) {
        this.context = context;
        // Logging starts only when an options parcel carrying a bundle is supplied. Without one,
        // the models are still loaded.
        if (bundle != null && bundle.bundle != null) {
            beginLog(context, bundle.bundle);
        }
        final Context finalContext = this.context;
        long s = System.currentTimeMillis();
        int result;
        // Each asset is read fully into memory. A missing or unreadable file yields an empty array
        // rather than an exception, so the engine receives all four arguments in every case.
        byte[] landmarkContent = readAsset(finalContext, "ml_liveness_landmark.ms");
        byte[] livenessContent = readAsset(finalContext, "ml_liveness.ms");
        byte[] poseContent = readAsset(finalContext, "ml_liveness_pose.ms");
        byte[] maskContent = readAsset(finalContext, "ml_mask_glass.ms");
        SmartLog.i("MLKitLivenessDetection", "loadModels...");

        // The result is the engine's own status code, passed back to the caller without
        // interpretation.
        result = Livenessing.initialize(landmarkContent, livenessContent, poseContent, maskContent);
        SmartLog.i("TimeDelay", "loadModels: " + (System.currentTimeMillis() - s));
        SmartLog.i("MLKitLivenessDetection", "initialize...result:" + result);
        return result;
    }

    /**
     * Destroy the Instance
     */
    @KeepOriginal
    @Override
    public void destroy() throws RemoteException {
        // Reports pending analytics under this module's name and cancels its timer before the
        // native engine is released.
        HianalyticsLogProvider.getInstance().reportAndCancelTimer("MLKitLivenessDetection");
        SmartLog.i("MLKitLivenessDetection", "destroy...");
        Livenessing.release();
        converter = null;
    }

    /**
     * run liveness Detect
     *
     * @param frame LivenessDetectionFrameParcel
     * @return LivenessDetectionParcel
     */
    @KeepOriginal
    @Override
    public LivenessDetectionParcel detect(LivenessDetectionFrameParcel frame, LivenessDetectionOptionsParcel bundle) {
        // Both arguments are required: the bundle supplies the detection type and the analytics
        // bundle, and the frame supplies the pixels.
        if (bundle == null || frame == null) {
            throw new IllegalArgumentException("Argument:bundle and frame must be mandatory");
        }

        long s = System.currentTimeMillis();
        ImageData imageData = toImageData(frame);
        DetectOptions options = new DetectOptions(bundle.type);
        beginLog(context, bundle.bundle);
        LivenessResult livenessResult = Livenessing.runLivenessDectect(imageData, options);
        // This rotation, in degrees, comes from the request frame and is applied when the engine's
        // output buffer is turned into a bitmap.
        int dataRotation = imageData.rotation;
        LivenessDetectionParcel livenessDetectionParcel = new LivenessDetectionParcel();
        livenessDetectionParcel.isEnd = livenessResult.isEnd;
        livenessDetectionParcel.isLive = livenessResult.isLive;
        livenessDetectionParcel.isBigFace = livenessResult.isBigFace;
        livenessDetectionParcel.isPartFace = livenessResult.isPartFace;
        livenessDetectionParcel.isFace = livenessResult.isFace;
        livenessDetectionParcel.isSmallFace = livenessResult.isSmallFace;
        livenessDetectionParcel.score = livenessResult.score;
        livenessDetectionParcel.yaw = livenessResult.yaw;
        livenessDetectionParcel.pitch = livenessResult.pitch;
        livenessDetectionParcel.roll = livenessResult.roll;
        // A bitmap is attached only when the engine reports that the run finished and found a
        // face. Other results carry only the flags, score and angles, and bitmap stays unset.
        if (livenessDetectionParcel.isEnd && livenessDetectionParcel.isFace) {
            if (converter == null) {
                converter = new NV21ToBitmapConverter1(context);
            }
            livenessDetectionParcel.bitmap = converter.convert(livenessResult.data.buffer, livenessResult.data.width,
                livenessResult.data.height, livenessResult.data.height, livenessResult.data.width, dataRotation, true,
                false, false);
        }
        long e = System.currentTimeMillis();

        SmartLog.i("TimeDelay", "liveness detection SO: " + (e - s));
        // Closes the log opened by beginLog earlier in this same call.
        logProvider.logEnd(log);
        return livenessDetectionParcel;
    }

    @KeepOriginal
    @Override
    public LivenessDetectionFaceInfoParcel getFaceInfo(LivenessDetectionFrameParcel frame,
        LivenessDetectionOptionsParcel bundle, float centerX, float centerY) {
        if (bundle == null || frame == null) {
            throw new IllegalArgumentException("Argument:frame must be mandatory");
        }

        long s = System.currentTimeMillis();
        ImageData imageData = toImageData(frame);
        // The mask and sunglass switches from the options tell the engine which accessory checks
        // to run. centerX and centerY are passed through to the engine unchanged.
        MaskSwitch maskSwitch = new MaskSwitch(bundle.switchMask, bundle.switchSunglass);
        SmartLog.d("runDetectionPose",
            "switchMask: " + bundle.switchMask + " switchSunglass: " + bundle.switchSunglass);
        beginLog(context, bundle.bundle);
        FaceInfo faceInfo = Livenessing.runDetectionPose(imageData, maskSwitch, centerX, centerY);
        LivenessDetectionFaceInfoParcel livenessDetectionFaceInfo = new LivenessDetectionFaceInfoParcel();
        livenessDetectionFaceInfo.left = faceInfo.left;
        livenessDetectionFaceInfo.top = faceInfo.top;
        livenessDetectionFaceInfo.right = faceInfo.right;
        livenessDetectionFaceInfo.bottom = faceInfo.bottom;
        livenessDetectionFaceInfo.yaw = faceInfo.yaw;
        livenessDetectionFaceInfo.pitch = faceInfo.pitch;
        livenessDetectionFaceInfo.roll = faceInfo.roll;
        // Width, height and rotation are copied only when the engine returned image data.
        // Otherwise they keep the parcel's defaults.
        if (faceInfo.data != null) {
            livenessDetectionFaceInfo.width = faceInfo.data.width;
            livenessDetectionFaceInfo.height = faceInfo.data.height;
            livenessDetectionFaceInfo.rotation = faceInfo.data.rotation;
        }
        livenessDetectionFaceInfo.isMask = faceInfo.isMask;
        livenessDetectionFaceInfo.isSunglass = faceInfo.isSunglass;
        livenessDetectionFaceInfo.isCenter = faceInfo.isCenter;
        livenessDetectionFaceInfo.faceRotation = faceInfo.faceRotation;
        long e = System.currentTimeMillis();
        SmartLog.i("TimeDelay", "face detection SO: " + (e - s));
        logProvider.logEnd(log);
        return livenessDetectionFaceInfo;
    }

    /**
     * Replaces logProvider and log on every call, tagging the new log with this module's API and
     * module name so that the matching logEnd closes it.
     */
    private void beginLog(Context context, Bundle bundle) {
        logProvider = HianalyticsLogProvider.getInstance();
        log = logProvider.logBegin(context, bundle).setApiName("MLKitLivenessDetection").setModuleName(
            "MLKitLivenessDetection").setApkVersion("2.2.0.300");
    }

    /**
     * Returns the asset's bytes, or an empty array when opening or reading fails or nothing is
     * read. The stream is closed in the finally block on both paths.
     */
    private byte[] readAsset(Context context, final String assetName) {
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(assetName);
            // The array is sized from available() and filled by as many reads as it takes. A read
            // of zero or fewer bytes at the start falls through to the empty array.
            int size = inputStream.available();
            byte[] data = new byte[size];
            int length = 0;
            for (int n; length < size && (n = inputStream.read(data, length, size - length)) > 0; ) {
                length += n;
            }
            if (length > 0) {
                return data;
            }
        } catch (IOException e) {
            SmartLog.e("MLKitLivenessDetection", "load error with IOException.");
        } finally {
            if (inputStream != null) {
                StreamUtils.closeStreams(inputStream);
            }
        }

        return new byte[0];
    }

    /**
     * Builds the engine's input from a frame. Raw bytes are used as they are, while a bitmap is
     * converted to NV21 at the frame's width and height. frame.rotation is multiplied by 90 to
     * give degrees: 1 becomes 90 and 3 becomes 270.
     */
    private ImageData toImageData(LivenessDetectionFrameParcel frame) {
        ImageData imageData = new ImageData();
        if (frame.bitmap == null) {
            imageData.buffer = frame.bytes;
        } else {
            imageData.buffer = ImageConvertUtils.bitmapToNv21(frame.bitmap, frame.width, frame.height);
        }
        imageData.width = frame.width;
        imageData.height = frame.height;
        imageData.rotation = frame.rotation * 90;
        return imageData;
    }
}
