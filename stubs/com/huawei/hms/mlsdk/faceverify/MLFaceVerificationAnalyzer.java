// Stand-in for com.huawei.hms.mlsdk.faceverify.MLFaceVerificationAnalyzer: the client side of the
// face verification engine (the bundled FaceVerificationImpl), reached through its binder
// interface.
package com.huawei.hms.mlsdk.faceverify;

import android.content.Context;
import android.os.RemoteException;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.feature.dynamic.ObjectWrapper;
import com.huawei.hms.mlkit.face_verification.common.FaceVerificationFrameParcel;
import com.huawei.hms.mlkit.face_verification.common.FaceVerificationOptionsParcel;
import com.huawei.hms.mlkit.face_verification.common.FaceVerificationParcel;
import com.huawei.hms.mlkit.face_verification.common.IRemoteFaceVerificationDelegate;
import com.huawei.hms.mlkit.faceverify.FaceVerificationImpl;
import com.huawei.hms.mlsdk.common.MLFrame;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * All analyzers share the one engine, so the template set through one analyzer is the one every
 * later comparison uses, until an analyzer is stopped: that releases the engine and its template.
 * The engine is initialized on first use, and again after a stop, with the application context
 * (the analyzer is created without one, so it is taken from the running ActivityThread).
 */
public class MLFaceVerificationAnalyzer {
    private static boolean engineReady;

    public final IRemoteFaceVerificationDelegate engine;

    public final FaceVerificationOptionsParcel options;

    public MLFaceVerificationAnalyzer(MLFaceVerificationAnalyzerSetting setting) {
        engine = IRemoteFaceVerificationDelegate.Stub.asInterface(FaceVerificationImpl.getInstance());
        options = new FaceVerificationOptionsParcel(setting.getMaxFaceDetected(), null);
    }

    /** Makes the frame's face the template that asyncAnalyseFrame compares with. */
    public void setTemplateFace(MLFrame frame) throws RemoteException {
        readyEngine().setFaceTemplate(toParcel(frame), options);
    }

    /** Compares the frame's face with the template; the task hands over one result per face found. */
    public Task<List<MLFaceVerificationResult>> asyncAnalyseFrame(final MLFrame frame) {
        return new Task<>(new Callable<List<MLFaceVerificationResult>>() {
            @Override
            public List<MLFaceVerificationResult> call() throws Exception {
                List<MLFaceVerificationResult> results = new ArrayList<>();
                for (FaceVerificationParcel parcel : readyEngine().getFaceSimilarity(toParcel(frame), options)) {
                    results.add(new MLFaceVerificationResult(parcel.similarity));
                }
                return results;
            }
        });
    }

    /** Releases the engine; an analyzer used after this readies it again, with no template. */
    public void stop() {
        try {
            engine.destroy();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
        engineReady = false;
    }

    private IRemoteFaceVerificationDelegate readyEngine() throws RemoteException {
        if (!engineReady) {
            engine.initialize(ObjectWrapper.wrap(applicationContext()), options);
            engineReady = true;
        }
        return engine;
    }

    private static FaceVerificationFrameParcel toParcel(MLFrame frame) {
        FaceVerificationFrameParcel parcel = new FaceVerificationFrameParcel();
        parcel.bitmap = frame.bitmap;
        parcel.width = frame.bitmap.getWidth();
        parcel.height = frame.bitmap.getHeight();
        return parcel;
    }

    private static Context applicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application context", e);
        }
    }
}
