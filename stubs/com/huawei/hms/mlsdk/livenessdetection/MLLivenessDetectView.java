// Stand-in for com.huawei.hms.mlsdk.livenessdetection.MLLivenessDetectView (+ Builder): the camera
// view that runs liveness detection on its preview frames with the bundled LivenessDetectionImpl.
package com.huawei.hms.mlsdk.livenessdetection;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlkit.livenessdetection.LivenessDetectionImpl;
import com.huawei.hms.mlkit.livenessdetection.common.LivenessDetectionFrameParcel;
import com.huawei.hms.mlkit.livenessdetection.common.LivenessDetectionOptionsParcel;
import com.huawei.hms.mlkit.livenessdetection.common.LivenessDetectionParcel;

import java.io.IOException;

/**
 * Lifecycle, forwarded by the hosting activity: onCreate readies the engine (once per process);
 * onResume opens the front camera (else the default one) and feeds each NV21 preview frame to
 * LivenessDetectionImpl.detect; onPause and onDestroy release the camera. When a frame ends the
 * detection the camera is released and onCompleted gets the result; the view is then done and
 * does not reopen the camera (the activities build a new view to detect again), nor does a
 * destroyed view. A resume while the camera is open changes nothing. When no camera can be
 * opened, onError(ERROR_CAMERA) is posted to the main thread.
 */
public class MLLivenessDetectView extends FrameLayout implements Camera.PreviewCallback, SurfaceHolder.Callback {
    /** onError code: no camera could be opened. */
    public static final int ERROR_CAMERA = 11402;

    private static boolean engineReady;

    public final OnMLLivenessDetectCallback callback;

    public final LivenessDetectionOptionsParcel options = new LivenessDetectionOptionsParcel();

    public final SurfaceView surfaceView;

    /** The open camera, or null. */
    public Camera camera;

    public Camera.Size previewSize;

    /** Clockwise quarter turns that make the camera's frames upright. */
    public int frameRotation;

    public boolean surfaceReady;

    public boolean finished;

    public boolean destroyed;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    MLLivenessDetectView(Context context, int detectOptions, Rect faceFrameRect, OnMLLivenessDetectCallback callback) {
        super(context);
        this.callback = callback;
        options.switchMask = (detectOptions & 1) == 1;
        options.switchSunglass = (detectOptions & 2) == 2;
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        // The preview fills the face frame rectangle.
        LayoutParams params = new LayoutParams(faceFrameRect.width(), faceFrameRect.height());
        params.leftMargin = faceFrameRect.left;
        params.topMargin = faceFrameRect.top;
        addView(surfaceView, params);
    }

    public void onCreate(Bundle savedInstanceState) {
        if (!engineReady) {
            LivenessDetectionImpl.getInstance().initialize(getContext(), options);
            engineReady = true;
        }
    }

    public void onResume() {
        if (camera != null || finished || destroyed) {
            return;
        }
        try {
            camera = openCamera();
        } catch (RuntimeException e) {
            SmartLog.e("MLLivenessDetectView", "camera: " + e.getMessage());
            camera = null;
        }
        if (camera == null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(ERROR_CAMERA);
                }
            });
            return;
        }
        previewSize = camera.getParameters().getPreviewSize();
        camera.setPreviewCallback(this);
        if (surfaceReady) {
            startPreview(surfaceView.getHolder());
        }
    }

    public void onPause() {
        releaseCamera();
    }

    public void onDestroy() {
        releaseCamera();
        destroyed = true;
    }

    /** The first front-facing camera, else the default (back) camera; null when there is none. */
    private Camera openCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                frameRotation = info.orientation / 90;
                Camera front = Camera.open(id);
                // The front preview is shown mirrored, so it turns the other way.
                front.setDisplayOrientation((360 - info.orientation) % 360);
                return front;
            }
        }
        frameRotation = 0;
        return Camera.open();
    }

    private void startPreview(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            SmartLog.e("MLLivenessDetectView", "preview: " + e.getMessage());
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /** One NV21 frame of previewSize. */
    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        LivenessDetectionFrameParcel frame = new LivenessDetectionFrameParcel();
        frame.bytes = data;
        frame.width = previewSize.width;
        frame.height = previewSize.height;
        frame.rotation = frameRotation;
        LivenessDetectionParcel verdict = LivenessDetectionImpl.getInstance().detect(frame, options);
        if (!verdict.isEnd) {
            return;
        }
        finished = true;
        releaseCamera();
        callback.onCompleted(new MLLivenessCaptureResult.Builder()
                .setLive(verdict.isLive)
                .setBitmap(verdict.bitmap)
                .setScore(verdict.score)
                .setYaw(verdict.yaw)
                .setPitch(verdict.pitch)
                .setRoll(verdict.roll)
                .build());
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (camera != null) {
            startPreview(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (camera != null) {
            camera.stopPreview();
        }
    }

    public static class Builder {
        private Context context;

        private int options;

        private Rect faceFrameRect;

        private OnMLLivenessDetectCallback callback;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        /** Detection options bits: 1 = mask check, 2 = sunglasses check. */
        public Builder setOptions(int options) {
            this.options = options;
            return this;
        }

        /** Where the camera preview sits in the view. */
        public Builder setFaceFrameRect(Rect faceFrameRect) {
            this.faceFrameRect = faceFrameRect;
            return this;
        }

        public Builder setDetectCallback(OnMLLivenessDetectCallback callback) {
            this.callback = callback;
            return this;
        }

        public MLLivenessDetectView build() {
            return new MLLivenessDetectView(context, options, faceFrameRect, callback);
        }
    }
}
