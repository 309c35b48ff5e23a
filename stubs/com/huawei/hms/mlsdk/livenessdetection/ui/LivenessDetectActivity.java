// Stand-in for com.huawei.hms.mlsdk.livenessdetection.ui.LivenessDetectActivity: the capture screen
// MLLivenessCapture.startDetect opens. Its view is built in code (no layout resource).
package com.huawei.hms.mlsdk.livenessdetection.ui;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import com.huawei.hms.mlsdk.livenessdetection.LivenessCaptureCallback;
import com.huawei.hms.mlsdk.livenessdetection.MLLivenessCapture;
import com.huawei.hms.mlsdk.livenessdetection.MLLivenessDetectView;

/**
 * A full-screen {@link MLLivenessDetectView} with MLLivenessCapture's configured options; the
 * first completed detection goes to MLLivenessCapture's callback as a success, a camera error as
 * a failure, and either closes the screen.
 */
public class LivenessDetectActivity extends Activity {
    public MLLivenessDetectView livenessView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        livenessView = new MLLivenessDetectView.Builder()
                .setContext(this)
                .setOptions(MLLivenessCapture.getInstance().getConfig().getOptions())
                .setFaceFrameRect(new Rect(0, 0, metrics.widthPixels, metrics.heightPixels))
                .setDetectCallback(new LivenessCaptureCallback(this))
                .build();
        FrameLayout root = new FrameLayout(this);
        root.addView(livenessView);
        setContentView(root);
        livenessView.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        livenessView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        livenessView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        livenessView.onDestroy();
    }
}
