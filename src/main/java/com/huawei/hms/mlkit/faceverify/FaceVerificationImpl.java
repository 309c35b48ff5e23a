/*
 * Serves the face verification binder contract by passing work to a native engine wrapper. One
 * shared instance, created on the first getInstance call, builds the native wrapper and calls its
 * init. initialize stores the caller's Context, starts analytics timing, loads four model files
 * and hands their bytes to native code. The similarity and template calls validate their arguments
 * and convert the frame into an NV21 ImageData, rotated by the frame's rotation. They then pass a
 * config map and an output list to native code and copy each native result into a parcel. destroy
 * reports the analytics timer and calls native destroy.
 */
package com.huawei.hms.mlkit.faceverify;

import android.content.Context;
import android.graphics.ImageFormat;
import android.os.RemoteException;

import com.huawei.hms.feature.dynamic.IObjectWrapper;
import com.huawei.hms.feature.dynamic.ObjectWrapper;
import com.huawei.hms.ml.common.utils.ImageConvertUtils;
import com.huawei.hms.ml.common.utils.KeepOriginal;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlkit.common.ha.HianalyticsLog;
import com.huawei.hms.mlkit.common.ha.HianalyticsLogProvider;
import com.huawei.hms.mlkit.face_verification.common.FaceTempleParcel;
import com.huawei.hms.mlkit.face_verification.common.FaceVerificationFrameParcel;
import com.huawei.hms.mlkit.face_verification.common.FaceVerificationOptionsParcel;
import com.huawei.hms.mlkit.face_verification.common.FaceVerificationParcel;
import com.huawei.hms.mlkit.face_verification.common.IRemoteFaceVerificationDelegate;
import com.huawei.hms.mlkit.faceverify.data.FaceTemplateResult;
import com.huawei.hms.mlkit.faceverify.data.FaceVerifyResult;
import com.huawei.hms.mlkit.faceverify.data.ImageData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FaceVerificationImpl extends IRemoteFaceVerificationDelegate.Stub {
    /**
     * Native bridge created once per instance; all four service methods go through it.
     */
    public FaceVerificationJNI jni;

    /**
     * Holder idiom: the instance is created when InstanceHolder is first loaded, on the first
     * getInstance call. JVM class initialization makes that creation happen once.
     */
    public static final class InstanceHolder {
        public static FaceVerificationImpl instance = new FaceVerificationImpl();
    }

    /**
     * Set by initialize and read by getFaceSimilarity for analytics; it stays null if a similarity
     * call arrives before initialize.
     */
    public Context context = null;

    public FaceVerificationImpl() {
        this.jni = new FaceVerificationJNI();
        // Native init runs once per instance, at construction and before initialize passes any
        // model bytes.
        jni.init();
    }

    public static FaceVerificationImpl getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    @KeepOriginal
    public int initialize(IObjectWrapper callerIObjectWrapper, FaceVerificationOptionsParcel optionsParcel)
            throws RemoteException {
        // The wrapper carries the caller's Context, which is kept for the asset loading below and
        // for later analytics calls.
        this.context = (Context) ObjectWrapper.unwrap(callerIObjectWrapper);
        HianalyticsLogProvider.getInstance().initTimer("MLKitFaceVerification");
        if (optionsParcel != null && optionsParcel.bundle != null) {
            HianalyticsLogProvider.getInstance().logBegin(context, optionsParcel.bundle);
        }
        SmartLog.i("FV_APK_FaceVerificationImpl", "initialize|[huawei_module_mlkit_faceverify]|[20200300]");
        // Four model files are loaded from assets in a fixed order and passed to the native
        // initialize in that same order; their bytes are not checked here.
        byte[] extDetModel = ModelAssetLoader.load(context, "FaceDetectionExtddk.om");
        byte[] extFeatureModel = ModelAssetLoader.load(context, "FaceFeatureExtddk.om");
        byte[] inDetModel = ModelAssetLoader.load(context, "FaceDetectionInddk.om");
        byte[] inFeatureModel = ModelAssetLoader.load(context, "FaceFeatureInddk.om");
        SmartLog.i("FV_APK_FaceVerificationImpl", "loadModels...");
        long begin = System.currentTimeMillis();
        // The native return code is logged with the elapsed milliseconds and returned to the
        // caller unchanged.
        int ret = this.jni.initialize(extDetModel, extFeatureModel, inDetModel, inFeatureModel);
        SmartLog.i("FV_APK_FaceVerificationImpl", "initialize|Ret[" + ret + "]cost[" + (System.currentTimeMillis() - begin) + "]");
        return ret;
    }

    @Override
    @KeepOriginal
    public List<FaceVerificationParcel> getFaceSimilarity(FaceVerificationFrameParcel frameParcel,
                                                          FaceVerificationOptionsParcel optionsParcel) throws RemoteException {
        List<FaceVerificationParcel> faceVerParcels;
        SmartLog.d("FV_APK_FaceVerificationImpl", "getFaceSimilarity|Enter!");
        // Options are checked before the frame, so a call with both null reports the missing
        // options.
        if (optionsParcel == null) {
            SmartLog.e("FV_APK_FaceVerificationImpl", "getFaceSimilarity|options is null");
            throw new IllegalArgumentException("Argument:bundle must be mandatory");
        }
        if (frameParcel == null) {
            SmartLog.e("FV_APK_FaceVerificationImpl", "getFaceSimilarity|frame is null");
            throw new IllegalArgumentException("Argument:frame must be mandatory");
        }
        HianalyticsLog analyticsLog = null;
        // Analytics is recorded only when the options carry a bundle; the returned log is closed
        // by logEnd after the native call.
        if (optionsParcel.bundle != null) {
            analyticsLog = HianalyticsLogProvider.getInstance().logBegin(context, optionsParcel.bundle)
                    .setApiName("MLKitFaceVerification").setModuleName("MLKitFaceVerification").setApkVersion("2.2.0.300");
        }
        ImageData imageData = toImageData(frameParcel);
        HashMap<String, String> config = new HashMap<>();
        // The native side receives the face limit as a decimal string under the key MaxFaceNum.
        config.put("MaxFaceNum", String.valueOf(optionsParcel.getMaxFaceDetcted()));
        ArrayList<FaceVerifyResult> mlresult = new ArrayList<>();
        long begin = System.currentTimeMillis();
        // Native code fills mlresult. ret is only logged, and the returned list is built from
        // whatever mlresult holds. A failing call that adds no entries therefore yields an empty
        // list rather than an error.
        int ret = this.jni.getFaceSimilarity(config, imageData, mlresult);
        long end = System.currentTimeMillis();
        SmartLog.i("FV_APK_FaceVerificationImpl", "getFaceSimilarity|Ret[" + ret + "]result[" + mlresult.size() + "]cost[" + (end - begin) + "]");
        if (analyticsLog != null)
            HianalyticsLogProvider.getInstance().logEnd(analyticsLog);
        // Both branches return a fresh list, so this method never returns null; the empty case
        // differs only in its log line.
        if (mlresult.isEmpty()) {
            SmartLog.i("FV_APK_FaceVerificationImpl", "getFaceSimilarity|result[0]!");
            faceVerParcels = new ArrayList<>();
        } else {
            faceVerParcels = new ArrayList<>();
            for (FaceVerifyResult item : mlresult) {
                FaceVerificationParcel resParcel = new FaceVerificationParcel();
                // Each native result becomes one parcel carrying face location, template image id
                // and similarity score.
                resParcel.setFaceInfo(item.getFaceLocation());
                resParcel.setTemplateId(item.getTemplateImgId());
                resParcel.setSimilarity(item.getSimilarity());
                faceVerParcels.add(resParcel);
            }
            SmartLog.i("FV_APK_FaceVerificationImpl", "getFaceSimilarity|result[" + faceVerParcels.size() + "]!");
        }
        return faceVerParcels;
    }

    @Override
    @KeepOriginal
    public List<FaceTempleParcel> setFaceTemplate(FaceVerificationFrameParcel frameParcel, FaceVerificationOptionsParcel optionsParcel) throws RemoteException {
        List<FaceTempleParcel> resParcels;
        SmartLog.i("FV_APK_FaceVerificationImpl", "setFaceTemplate|Enter!");
        if (optionsParcel == null) {
            SmartLog.e("FV_APK_FaceVerificationImpl", "setFaceTemplate|options is null");
            throw new IllegalArgumentException("Argument:bundle must be mandatory");
        }
        if (frameParcel == null) {
            SmartLog.e("FV_APK_FaceVerificationImpl", "setFaceTemplate|frame is null");
            throw new IllegalArgumentException("Argument:frame must be mandatory");
        }
        // Uses the same validation, frame conversion and config as getFaceSimilarity, but records
        // no analytics.
        ImageData imageData = toImageData(frameParcel);
        HashMap<String, String> config = new HashMap<>();
        config.put("MaxFaceNum", String.valueOf(optionsParcel.getMaxFaceDetcted()));
        ArrayList<FaceTemplateResult> mlresult = new ArrayList<>();
        long begin = System.currentTimeMillis();
        int ret = this.jni.setFaceTemplate(config, imageData, mlresult);
        long end = System.currentTimeMillis();
        SmartLog.i("FV_APK_FaceVerificationImpl", "setFaceTemplate|Ret[" + ret + "]result[" + mlresult.size() + "]cost[" + (end - begin) + "]");
        if (mlresult.isEmpty()) {
            SmartLog.i("FV_APK_FaceVerificationImpl", "setFaceTemplate|result[0]!");
            resParcels = new ArrayList<>();
        } else {
            resParcels = new ArrayList<>();
            for (FaceTemplateResult item : mlresult) {
                FaceTempleParcel resParcel = new FaceTempleParcel();
                // Each template result becomes a parcel with its id and face rectangle.
                resParcel.setId(item.getTemplateId());
                resParcel.setFaceRect(item.getFaceLocation());
                resParcels.add(resParcel);
            }
            SmartLog.i("FV_APK_FaceVerificationImpl", "setFaceTemplate|result[" + resParcels.size() + "]!");
        }
        return resParcels;
    }

    @Override
    @KeepOriginal
    public void destroy() throws RemoteException {
        // Reports and cancels the timer that initialize started, then releases the native engine
        // through the bridge.
        HianalyticsLogProvider.getInstance().reportAndCancelTimer("MLKitFaceVerification");
        SmartLog.i("FV_APK_FaceVerificationImpl", "destroy...");
        this.jni.destroy();
    }

    /**
     * Builds an NV21 ImageData from either a bitmap or a raw byte buffer. Width and height are
     * trimmed to even values, because NV21 stores one VU pair per 2x2 block. For example, a
     * 641x480 frame becomes 640x480 and needs at least 640*480*3/2 = 460800 bytes.
     */
    public final ImageData toImageData(FaceVerificationFrameParcel frameParcel) {
        ImageData imageData;
        if (frameParcel.bitmap == null) {
            int previewWidth = frameParcel.width;
            int previewHeight = frameParcel.height;
            // Trimming is skipped when either side is zero or negative; negative sizes are then
            // rejected by the check below.
            if (previewWidth > 0 && previewHeight > 0) {
                if (previewWidth % 2 == 1) {
                    previewWidth--;
                }
                if (previewHeight % 2 == 1) {
                    previewHeight--;
                }
            }
            byte[] data = frameParcel.bytes;
            // The size product is computed in long, so large dimensions cannot overflow int before
            // the comparison. A null buffer, or one shorter than width*height*3/2, throws
            // IllegalArgumentException.
            if (data == null || previewWidth < 0 || previewHeight < 0
                    || (long) previewWidth * previewHeight * 3 / 2 > data.length) {
                SmartLog.e("FV_APK_FaceVerificationImpl", "toImageData|frame size does not match data");
                throw new IllegalArgumentException("Argument:frame size does not match data");
            }
            int yFrameSize = previewWidth * previewHeight;
            int uvFrameSize = yFrameSize * 3 / 2;
            // Destination for rotated frames, sized to one even-sized NV21 frame; it goes unused
            // when no rotation is applied.
            byte[] rotatedData = new byte[uvFrameSize];
            int count;
            int i, j;
            // Rotate the NV21 buffer (Y plane, then interleaved VU plane) by the frame rotation
            switch (frameParcel.rotation) {
                // Rotation 0, and any value outside 0 to 3, leaves data as the caller's buffer,
                // but the rotation value is still passed to ImageData.create.
                case 0:
                    break;
                // Rotation 1: output row x is source column x read from the bottom row up, which
                // is a clockwise quarter turn; a 4x2 frame becomes 2x4.
                case 1:
                    count = 0;
                    for (int x = 0; x < previewWidth; x++) {
                        for (i = previewHeight - 1; i >= 0; i--) {
                            rotatedData[count++] = data[i * previewWidth + x];
                        }
                    }
                    // The VU plane is filled backwards from the end. Source column pairs are
                    // walked from right to left, each pair down its rows, so each V still precedes
                    // its U in the output.
                    j = uvFrameSize - 1;
                    for (i = previewWidth - 1; i > 0; i -= 2) {
                        count = yFrameSize;
                        for (int k = 0; k < previewHeight / 2; k++) {
                            rotatedData[j--] = data[count + i];
                            rotatedData[j--] = data[count + i - 1];
                            count += previewWidth;
                        }
                    }
                    data = rotatedData;
                    break;
                // Rotation 3: output rows are source columns taken from right to left, each read
                // top to bottom, a counter-clockwise quarter turn. The VU loop continues at count,
                // which equals yFrameSize after the Y loop.
                case 3:
                    count = 0;
                    for (i = previewWidth - 1; i >= 0; i--) {
                        for (int k = 0; k < previewHeight; k++) {
                            rotatedData[count++] = data[k * previewWidth + i];
                        }
                    }
                    for (j = previewWidth - 1; j > 0; j -= 2) {
                        for (i = 0; i < previewHeight / 2; i++) {
                            rotatedData[count++] = data[yFrameSize + i * previewWidth + j - 1];
                            rotatedData[count++] = data[yFrameSize + i * previewWidth + j];
                        }
                    }
                    data = rotatedData;
                    break;
                // Rotation 2: the Y plane is copied in reverse. VU pairs are copied in reverse
                // pair order while keeping V before U inside each pair, giving a half turn.
                case 2:
                    count = 0;
                    for (i = yFrameSize - 1; i >= 0; i--) {
                        rotatedData[count++] = data[i];
                    }
                    for (i = uvFrameSize - 1; i >= yFrameSize; i -= 2) {
                        rotatedData[count++] = data[i - 1];
                        rotatedData[count++] = data[i];
                    }
                    data = rotatedData;
                    break;
            }
            // Quarter turns swap width and height.
            if (frameParcel.rotation == 1 || frameParcel.rotation == 3) {
                imageData = ImageData.create(data, previewHeight, previewWidth, frameParcel.rotation, ImageFormat.NV21);
            } else {
                imageData = ImageData.create(data, previewWidth, previewHeight, frameParcel.rotation, ImageFormat.NV21);
            }
            SmartLog.i("FV_APK_FaceVerificationImpl", "create ByteArray ImageData。");
        } else {
            // Bitmap path: dimensions are trimmed to even values the same way, and the bitmap is
            // converted to NV21 with rotation recorded as 0.
            int bitmapWidth = frameParcel.bitmap.getWidth();
            int bitmapHeight = frameParcel.bitmap.getHeight();
            if (bitmapHeight > 0 && bitmapWidth > 0) {
                if (bitmapWidth % 2 == 1)
                    bitmapWidth--;
                if (bitmapHeight % 2 == 1)
                    bitmapHeight--;
            }
            byte[] data = ImageConvertUtils.bitmapToNv21(frameParcel.bitmap, bitmapWidth, bitmapHeight);
            imageData = ImageData.create(data, bitmapWidth, bitmapHeight, 0, ImageFormat.NV21);
            SmartLog.i("FV_APK_FaceVerificationImpl", "create Bitmap ImageData。");
        }
        return imageData;
    }
}
