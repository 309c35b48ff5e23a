/*
 * Robolectric tests of the face flows: setup, change face, the main and per-app unlock screens,
 * the capture activity, the frame conversion and the binder proxies over the verification and
 * liveness engines. Frames are built, not photographed: a flat image stands for no face, a
 * horizontal gradient for the enrolled face and a vertical gradient for another face. show() feeds
 * them through the camera preview callback of a screen's liveness view. The enrolled face is
 * shared between tests as imgFACE.png in the files dir, written by enroll() or by the setup
 * screens.
 */
package com.white.appfacelock.devils.apps;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.*;
import android.os.*;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.huawei.hms.feature.dynamic.ObjectWrapper;
import com.huawei.hms.mlkit.face_verification.common.*;
import com.huawei.hms.mlkit.faceverify.FaceVerificationImpl;
import com.huawei.hms.mlkit.faceverify.data.ImageData;
import com.huawei.hms.mlkit.livenessdetection.LivenessDetectionImpl;
import com.huawei.hms.mlkit.livenessdetection.common.*;
import com.huawei.hms.mlsdk.faceverify.MLFaceVerificationResult;
import com.huawei.hms.mlsdk.livenessdetection.*;
import com.huawei.hms.mlsdk.livenessdetection.ui.LivenessDetectActivity;
import com.white.appfacelock.devils.apps.face.CommLockInfo;
import com.white.appfacelock.devils.apps.face.ui.activity.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.*;

import app.common.util.base.tools.helpers.LockUtils;
import app.face.ui.callbacks.*;
import app.lock.prefs.LockPreferences;

/**
 * Face capture and verification: setup, both unlock screens, change face, the capture activity and
 * the bundled engines.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceTest {
    /**
     * The kinds of picture that luma, frame and picture build.
     */
    static final int FLAT = 0, ENROLLED = 1, OTHER = 2;

    @Before
    public void setUp() {
        TestApps.resetSingletons();
    }

    /** 640x480 luminance: flat (no face), horizontal or vertical gradient. */
    static int luma(int kind, int i) {
        // FLAT is 100 everywhere. ENROLLED rises with the column, so pixel (320, 10) has index
        // 10*640+320 and gives 320*255/640 = 127. OTHER rises with the row.
        return kind == FLAT ? 100 : kind == ENROLLED ? i % 640 * 255 / 640 : i / 640 * 255 / 480;
    }

    static byte[] frame(int kind) {
        // NV21 size: 640*480 luminance bytes followed by 640*480/2 chroma bytes. The chroma bytes
        // are all 128; only the luminance part is overwritten.
        byte[] nv21 = new byte[640 * 480 * 3 / 2];
        Arrays.fill(nv21, (byte) 128);
        for (int i = 0; i < 640 * 480; i++) nv21[i] = (byte) luma(kind, i);
        return nv21;
    }

    static Bitmap picture(int kind) {
        int[] argb = new int[640 * 480];
        // 0x010101 times the value puts that value in each of the red, green and blue bytes.
        for (int i = 0; i < argb.length; i++) argb[i] = 0xff010101 * luma(kind, i);
        return Bitmap.createBitmap(argb, 640, 480, Bitmap.Config.ARGB_8888);
    }

    /**
     * Runs the activity through setup (create, start, resume) and returns it.
     */
    static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /**
     * Saves the ENROLLED picture as imgFACE.png, the file the setup screen writes a captured face
     * to.
     */
    static void enroll() {
        LockUtils.saveBitmap(picture(ENROLLED), new File(TestApps.context().getFilesDir(), "imgFACE.png"));
    }

    /**
     * Gives the camera one preview frame, then idles the main looper so any work posted from the
     * callback runs.
     */
    static void show(MLLivenessDetectView view, int kind) {
        shadowOf(view.camera).invokePreviewCallback(frame(kind));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A capture marked not live that still carries the enrolled picture, so only the liveness flag
     * can reject it.
     */
    static MLLivenessCaptureResult notLive() {
        return new MLLivenessCaptureResult.Builder().setLive(false).setBitmap(picture(ENROLLED)).build();
    }

    /**
     * One verification result with the given similarity.
     */
    static List<MLFaceVerificationResult> similarity(float value) {
        return Collections.singletonList(new MLFaceVerificationResult(value));
    }

    /**
     * Class name of the next started activity, or null when none was started.
     */
    static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Installs Mail with a locked row that has app lock and face lock set. It then opens the
     * per-app unlock screen for it through the lock_package_name extra.
     */
    static AppUnlockPinPatternQuesFaceActivity appUnlock() {
        TestApps.install("com.example.mail", "Mail", false);
        CommLockInfo row = new CommLockInfo("com.example.mail", true, false);
        row.isSetAppLock = row.isFaceLock = true;
        DataSupport.saveAll(Collections.singletonList(row));
        Intent intent = new Intent(TestApps.context(), AppUnlockPinPatternQuesFaceActivity.class)
                .putExtra("lock_package_name", "com.example.mail");
        return Robolectric.buildActivity(AppUnlockPinPatternQuesFaceActivity.class, intent).setup().get();
    }

    @Test
    public void setupSavesTheCapturedFaceThenAsksForThePattern() {
        SetPinPatternQuesFaceActivity setup = start(SetPinPatternQuesFaceActivity.class);
        File face = new File(setup.getFilesDir(), "imgFACE.png");
        // A flat frame saves no face.
        show(setup.livenessView, FLAT);
        assertFalse(face.exists());
        // a capture judged not live, and an error, start detection again
        MLLivenessDetectView first = setup.livenessView;
        // A non-live success and a camera error each replace livenessView with a new instance, and
        // still save nothing.
        setup.livenessCallback.onSuccess(notLive());
        assertFalse(face.exists());
        assertNotSame(first, setup.livenessView);
        first = setup.livenessView;
        setup.livenessCallback.onFailure(MLLivenessDetectView.ERROR_CAMERA);
        assertNotSame(first, setup.livenessView);
        show(setup.livenessView, ENROLLED);
        // The enrolled frame is saved. Its pixel (320, 10) keeps the gradient value 127 worked out
        // in luma.
        assertEquals(127, BitmapFactory.decodeFile(face.getPath()).getPixel(320, 10) & 0xff);
        assertEquals(View.VISIBLE, setup.cl_pattern.getVisibility());
    }

    @Test
    public void changeFaceSavesTheFaceAndStoresTheFlagsOnOk() {
        // Here a non-live capture saves nothing and opens no dialog. A live frame of the other
        // face is saved, and the success dialog opens.
        ChangeFaceActivity change = start(ChangeFaceActivity.class);
        change.livenessCallback.onSuccess(notLive());
        assertFalse(new File(change.getFilesDir(), "imgFACE.png").exists());
        assertNull(ShadowDialog.getLatestDialog());
        show(change.livenessView, OTHER);
        assertTrue(new File(change.getFilesDir(), "imgFACE.png").exists());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Face updated successfully.", ((TextView) dialog.findViewById(R.id.tv_ans)).getText().toString());
        dialog.findViewById(R.id.btn_ok).performClick();
        // the screen's ring, drawn from its XML attributes
        Canvas canvas = new Canvas(Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888));
        change.progressBar.draw(canvas);
        assertEquals(360f, shadowOf(canvas).getDrawnArc(0).sweepAngle, 0);
        assertEquals("0%", shadowOf(canvas).getDrawnTextEvent(0).text);
        // Stroke widths are given in dp and stored in pixels, so each is multiplied by the screen
        // density.
        change.progressBar.setStrokeWidthDimension(6);
        change.progressBar.setBackgroundWidth(8);
        float density = change.getResources().getDisplayMetrics().density;
        assertEquals(6 * density, change.progressBar.progressPaint.getStrokeWidth(), 0);
        assertEquals(8 * density, change.progressBar.backgroundPaint.getStrokeWidth(), 0);
        SharedPreferences prefs = LockPreferences.getInstance().sharedPreferences;
        // After OK, IsMainLockSet is true, IsOPenAppFirstTime is false and the screen finishes.
        assertTrue(prefs.getBoolean("IsMainLockSet", false));
        assertFalse(prefs.getBoolean("IsOPenAppFirstTime", true));
        assertTrue(change.isFinishing());
    }

    /** Another face and a non-live capture restart it; the enrolled face still unlocks after that. */
    @Test
    public void unlockScreenOpensTheAppListForTheEnrolledLiveFaceOnly() {
        enroll();
        UnlockPinPatternQuesFaceActivity unlock = start(UnlockPinPatternQuesFaceActivity.class);
        // The other face restarts detection, and so does a non-live capture; nothing is started.
        // The enrolled face then opens the app list.
        show(unlock.livenessView, OTHER);
        MLLivenessDetectView restarted = unlock.livenessView;
        unlock.livenessCallback.onSuccess(notLive());
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(restarted, unlock.livenessView);
        assertNull(started(unlock));
        show(unlock.livenessView, ENROLLED);
        assertEquals(MainAppListActivity.class.getName(), started(unlock));
        assertTrue(unlock.isFinishing());
    }

    @Test
    public void guardedAppUnlocksForTheEnrolledFaceOnly() {
        enroll();
        AppUnlockPinPatternQuesFaceActivity lock = appUnlock();
        // The other face leaves the screen open. The enrolled face sends UNLOCK_ACTION with the
        // package name, clears locked in the stored row and finishes.
        show(lock.livenessView, OTHER);
        assertFalse(lock.isFinishing());
        show(lock.livenessView, ENROLLED);
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("UNLOCK_ACTION", sent.getAction());
        assertEquals("com.example.mail", sent.getStringExtra("LOCK_SERVICE_LASTAPP"));
        assertFalse(DataSupport.findAll(CommLockInfo.class).get(0).isLocked);
        assertTrue(lock.isFinishing());
    }

    @Test
    public void verificationUnlocksFromSimilarityPointNine() {
        UnlockPinPatternQuesFaceActivity unlock = start(UnlockPinPatternQuesFaceActivity.class);
        // 0.89 is refused and 0.9 accepted, for both the main unlock callback and the per-app one.
        new UnlockVerifyCallback(unlock).onSuccess(similarity(0.89f));
        assertNull(started(unlock));
        new UnlockVerifyCallback(unlock).onSuccess(similarity(0.9f));
        assertEquals(MainAppListActivity.class.getName(), started(unlock));

        AppUnlockPinPatternQuesFaceActivity lock = appUnlock();
        new AppUnlockVerifyCallback(lock).onSuccess(similarity(0.89f));
        assertFalse(lock.isFinishing());
        new AppUnlockVerifyCallback(lock).onSuccess(similarity(0.9f));
        assertTrue(lock.isFinishing());
    }

    @Test
    public void captureActivityReportsToTheCallbackOrFailsWithoutCameraPermission() {
        // A plain Activity hosts the capture. startDetect starts LivenessDetectActivity, which is
        // then built from that same intent.
        Activity host = start(Activity.class);
        Object[] got = new Object[1];
        MLLivenessCapture.Callback callback = new MLLivenessCapture.Callback() {
            public void onFailure(int errorCode) { got[0] = errorCode; }
            public void onSuccess(MLLivenessCaptureResult result) { got[0] = result; }
        };
        MLLivenessCapture.getInstance().startDetect(host, callback);
        Intent intent = shadowOf(host).getNextStartedActivity();
        LivenessDetectActivity capture = Robolectric.buildActivity(LivenessDetectActivity.class, intent).setup().get();
        // A frame of the other face is judged live. The callback gets a result with a 640-wide
        // bitmap, and the capture screen finishes.
        show(capture.livenessView, OTHER);
        MLLivenessCaptureResult result = (MLLivenessCaptureResult) got[0];
        assertTrue(result.isLive());
        assertEquals(640, result.getBitmap().getWidth());
        assertTrue(capture.isFinishing());

        // With no requested permissions recorded for the package, startDetect reports 11401 to
        // onFailure and starts no activity.
        shadowOf(host.getPackageManager()).getInternalMutablePackageInfo(host.getPackageName()).requestedPermissions = new String[0];
        MLLivenessCapture.getInstance().startDetect(host, callback);
        assertEquals(11401, got[0]);
        assertNull(started(host));
    }

    /**
     * Builds a frame parcel and converts it with toImageData.
     */
    static ImageData turn(int width, int height, int rotation, byte[] bytes) {
        FaceVerificationFrameParcel frame = new FaceVerificationFrameParcel();
        frame.width = width;
        frame.height = height;
        frame.rotation = rotation;
        frame.bytes = bytes;
        return FaceVerificationImpl.getInstance().toImageData(frame);
    }

    @Test
    public void toImageDataTurnsNv21FramesAndRejectsShortData() {
        // Every byte equals its index, so each expected byte names the source byte it came from.
        // Bytes 0–15 are the 4x4 luminance plane and bytes 16–23 the chroma pairs.
        byte[] nv21 = new byte[24];
        for (int i = 0; i < 24; i++) nv21[i] = (byte) i;
        // Rotation 1 reads each source column from the bottom up: the first output row is 12, 8,
        // 4, 0. Rotation 2 reverses the plane, and rotation 3 reads the columns from the top, last
        // column first. Chroma moves as byte pairs, such as 20, 21.
        assertArrayEquals(new byte[] {12, 8, 4, 0, 13, 9, 5, 1, 14, 10, 6, 2, 15, 11, 7, 3, 20, 21, 16, 17, 22, 23, 18, 19}, turn(4, 4, 1, nv21).buffer);
        assertArrayEquals(new byte[] {15, 14, 13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1, 0, 22, 23, 20, 21, 18, 19, 16, 17}, turn(4, 4, 2, nv21).buffer);
        assertArrayEquals(new byte[] {3, 7, 11, 15, 2, 6, 10, 14, 1, 5, 9, 13, 0, 4, 8, 12, 18, 19, 22, 23, 16, 17, 20, 21}, turn(4, 4, 3, nv21).buffer);
        // an odd height is trimmed; a quarter turn swaps the trimmed sizes
        ImageData turned = turn(4, 3, 1, nv21);
        // Height 3 is trimmed to 2, so rows 0 and 1 (bytes 0–7) are turned into a 2-wide, 4-high
        // plane: 4, 0 / 5, 1 / 6, 2 / 7, 3.
        assertEquals(2, turned.width);
        assertEquals(4, turned.height);
        assertArrayEquals(new byte[] {4, 0, 5, 1, 6, 2, 7, 3}, Arrays.copyOf(turned.buffer, 8));
        // 4x6 needs 36 bytes but only 24 are given; a negative width or null bytes are refused as
        // well.
        assertThrows(IllegalArgumentException.class, () -> turn(4, 6, 0, nv21));
        assertThrows(IllegalArgumentException.class, () -> turn(-4, 4, 0, nv21));
        assertThrows(IllegalArgumentException.class, () -> turn(4, 4, 0, null));
    }

    @Test
    public void binderProxiesCarryEveryCallThroughTheStubs() throws Exception {
        // Stub.Proxy wraps the engine itself as its binder, so every call is carried through the
        // stub to the engine.
        IRemoteFaceVerificationDelegate face = new IRemoteFaceVerificationDelegate.Stub.Proxy(FaceVerificationImpl.getInstance());
        FaceVerificationOptionsParcel options = new FaceVerificationOptionsParcel(1, new Bundle());
        assertEquals(0, face.initialize(ObjectWrapper.wrap(TestApps.context()), options));
        assertEquals(TestApps.context(), FaceVerificationImpl.getInstance().context);
        FaceVerificationFrameParcel frame = new FaceVerificationFrameParcel();
        frame.bytes = frame(ENROLLED);
        frame.width = 640;
        frame.height = 480;
        // The template of the enrolled frame covers the full width, so the face rectangle's right
        // edge is 640. The same frame compared with itself gives a similarity of about 1.
        assertEquals(640, face.setFaceTemplate(frame, options).get(0).faceRect.right);
        assertEquals(1f, face.getFaceSimilarity(frame, options).get(0).similarity, 0.001f);
        frame.bytes = frame(OTHER);
        // The other face scores below 0.9, the value the unlock callbacks accept. After destroy,
        // no result comes back.
        assertTrue(face.getFaceSimilarity(frame, options).get(0).similarity < 0.9f);
        face.destroy();
        assertTrue(face.getFaceSimilarity(frame, options).isEmpty());

        IRemoteLiveDetectDelegate live = new IRemoteLiveDetectDelegate.Stub.Proxy(LivenessDetectionImpl.getInstance());
        LivenessDetectionOptionsParcel liveOptions = new LivenessDetectionOptionsParcel();
        assertEquals(0, live.initialize(ObjectWrapper.wrap(TestApps.context()), liveOptions));
        LivenessDetectionFrameParcel liveFrame = new LivenessDetectionFrameParcel();
        liveFrame.bytes = frame(OTHER);
        liveFrame.width = 640;
        liveFrame.height = 480;
        // With rotation 1, the verdict is ended and live, the bitmap's height is 640 (the frame's
        // width), and getFaceInfo reports a rotation of 90.
        liveFrame.rotation = 1;
        LivenessDetectionParcel verdict = live.detect(liveFrame, liveOptions);
        assertTrue(verdict.isEnd && verdict.isLive);
        assertEquals(640, verdict.bitmap.getHeight());
        assertEquals(90, live.getFaceInfo(liveFrame, liveOptions, 10, 10).rotation);
        live.destroy();
    }
}
