/*
 * Unlock screen that lets the user pass the lock in one of three ways: a live face capture checked
 * against a stored template photo, a drawn pattern, or a PIN. After enough wrong patterns, a
 * security-question recovery shows the stored secret. onCreate reads the saved pattern and
 * passcode from LockPreferences, builds the face analyzer with the template image from the files
 * directory, puts a liveness view into surfaceLayout and starts a 7-second timer. If the camera
 * panel is still showing when the timer ends, the screen moves to the passcode panel. A live
 * capture is saved to a file, decoded back and given to the analyzer, whose results go to
 * UnlockVerifyCallback and UnlockErrorCallback; a failed or non-live capture rebuilds the analyzer
 * and view through restartLiveness.
 */
package com.white.appfacelock.devils.apps.face.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.faceverify.MLFaceVerificationAnalyzer;
import com.huawei.hms.mlsdk.faceverify.MLFaceVerificationAnalyzerFactory;
import com.huawei.hms.mlsdk.faceverify.MLFaceVerificationAnalyzerSetting;
import com.huawei.hms.mlsdk.faceverify.MLFaceVerificationResult;
import com.huawei.hms.mlsdk.livenessdetection.MLLivenessCapture;
import com.huawei.hms.mlsdk.livenessdetection.MLLivenessCaptureResult;
import com.huawei.hms.mlsdk.livenessdetection.MLLivenessDetectView;
import com.huawei.hms.mlsdk.livenessdetection.OnMLLivenessDetectCallback;
import com.white.appfacelock.devils.apps.R;
import com.white.appfacelock.devils.apps.face.view.passcode.PasscodeView;
import com.white.appfacelock.devils.apps.face.view.patternlockview.PatternLockView;

import app.common.util.base.tools.helpers.LockUtils;
import app.lock.prefs.LockPreferences;
import app.face.ui.callbacks.UnlockErrorCallback;
import app.face.ui.callbacks.UnlockForgotClickListener;
import app.face.ui.callbacks.UnlockImageLayoutTask;
import app.face.ui.callbacks.UnlockPasscodeListener;
import app.face.ui.callbacks.UnlockVerifyCallback;
import com.white.appfacelock.devils.apps.face.view.patternlockview.listener.PatternEventListener;

import java.io.File;
import java.util.List;
import java.util.Objects;

/**
 * Also serves as the click listener for the camera, passcode and pattern buttons. Each button
 * shows its own panel and hides the others.
 */
public class UnlockPinPatternQuesFaceActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Starts false and becomes true only when the pattern button is pressed. It decides whether
     * the recovery dialog reveals the pattern or the passcode.
     */
    public boolean patternMode;
    /**
     * Template face decoded from imgFACE.png and handed to every analyzer instance as the face to
     * compare against. It is recycled together with templateCopy in onDestroy.
     */
    public Bitmap templateBitmap;
    /**
     * Last liveness capture, decoded back from imgFACE_UNLOCK.png. It is recycled with
     * capturedCopy before each new capture and when leaving the camera panel.
     */
    public Bitmap capturedBitmap;
    public Bitmap capturedCopy;
    public Bitmap templateCopy;
    /**
     * Replaced on each restartLiveness, so the template face has to be set again on every new
     * instance.
     */
    public MLFaceVerificationAnalyzer faceAnalyzer;
    /**
     * Rebuilt on each restart; the activity forwards lifecycle calls to it by hand in onPause,
     * onResume and onDestroy.
     */
    public MLLivenessDetectView livenessView;
    public CountDownTimer countDownTimer;
    /**
     * Kept so that a liveness view rebuilt later receives the same bundle in its onCreate as the
     * first one.
     */
    public Bundle savedState;
    /**
     * Width in pixels of the face frame rectangle given to each liveness view.
     */
    public int frameWidth;

    public String securityQuestion;
    public String securityAnswer;
    public boolean securitySet;


    /**
     * The fields marked BindView are filled by ButterKnife.bind in onCreate and are null before
     * that call.
     */
    @BindView(R.id.cl_main)
    public ConstraintLayout cl_main;

    @BindView(R.id.cl_ForgotPassword)
    public ConstraintLayout cl_ForgotPassword;

    @BindView(R.id.cl_camera)
    public ConstraintLayout cl_camera;

    @BindView(R.id.cl_passcode)
    public ConstraintLayout cl_passcode;

    @BindView(R.id.cl_pattern)
    public ConstraintLayout cl_pattern;

    @BindView(R.id.cl_main_forgot)
    public ConstraintLayout cl_main_forgot;

    @BindView(R.id.edit_ans_forgot)
    public EditText edit_ans_forgot;

    @BindView(R.id.spinner_ques_forgot)
    public TextView spinner_ques_forgot;

    @BindView(R.id.btn_forgot_pwd)
    public ImageButton btn_forgot_pwd;

    @BindView(R.id.btn_recovery_done_forgot)
    public ImageView btn_recovery_done_forgot;

    @BindView(R.id.tv_input_tip)
    public TextView tv_input_tip;

    @BindView(R.id.btn_camera)
    public Button btn_camera;

    @BindView(R.id.btn_pattern)
    public Button btn_pattern;

    @BindView(R.id.btn_passcode)
    public Button btn_passcode;

    @BindView(R.id.patter_lock_view)
    public PatternLockView mPatternLockView;

    @BindView(R.id.passcodeView)
    public PasscodeView passcodeView;


    /**
     * Looked up by id in onCreate: tempPreview shows the template face, compPreview the latest
     * capture.
     */
    public ImageView tempPreview;
    public ImageView compPreview;
    public FrameLayout surfaceLayout;

    /**
     * Counts failed pattern tries and starts at 1. Failures one to four raise it to 5, so the
     * fifth failure shows cl_main_forgot, and every failure after that shows it again without
     * counting further.
     */
    public int wrongAttempts = 1;
    /**
     * Screen width in pixels, used to size the pattern view, the forgot button and the recovery
     * dialog.
     */
    public int screenWidth;

    /**
     * Both secrets come from LockPreferences in onCreate, defaulting to an empty string when
     * nothing is stored.
     */
    public String patternPassword;
    public String passcodePassword;

    /**
     * Only onPatternDetected acts; the start, progress and clear events do nothing apart from a
     * log line on clear.
     */
    public final PatternEventListener patternListener = new PatternEventListener() {
        @Override
        public void onPatternStarted() {
        }

        @Override
        public void onPatternProgress(List<PatternLockView.Dot> pattern) {
        }

        @Override
        public void onPatternDetected(List<PatternLockView.Dot> pattern) {

            // Patterns shorter than 4 dots are rejected without comparison but count as a wrong
            // attempt just like a mismatch.
            if (pattern.size() < 4) {
                mPatternLockView.clearPattern();
                tv_input_tip.setText("Try again.");
                LockUtils.vibrate(getApplicationContext());
                if (wrongAttempts >= 5) {
                    cl_main_forgot.setVisibility(View.VISIBLE);
                } else {
                    wrongAttempts++;
                }
            } else {
                // The dots are turned into a string by LockUtils so they can be compared with the
                // stored MainPatternPassword value using equals.
                String patternInput = LockUtils.patternToString(mPatternLockView, pattern);
                if (patternPassword.equals(patternInput)) {

                    tv_input_tip.setText("");
                    mPatternLockView.clearPattern();

                    // A match leaves the lock screen for the app list; this activity is finished
                    // there.
                    openMainAppList(UnlockPinPatternQuesFaceActivity.this);

                } else {
                    LockUtils.vibrate(getApplicationContext());
                    tv_input_tip.setText("Try again");
                    mPatternLockView.clearPattern();
                    if (wrongAttempts >= 5) {
                        cl_main_forgot.setVisibility(View.VISIBLE);
                    } else {
                        wrongAttempts++;
                    }

                }
            }
        }

        @Override
        public void onPatternCleared() {
            System.out.println("Pattern has been cleared");
        }
    };

    /**
     * Keeps the fallback timer from being started twice. It is set when the timer starts or fires
     * and cleared only by the camera button, which is why pressing that button grants a fresh 7
     * seconds.
     */
    public boolean timerStarted = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unlock_pin_pattern_ques_face);
        ButterKnife.bind(this);
        tempPreview = findViewById(R.id.tempPreview);
        compPreview = findViewById(R.id.compPreview);


        initFaceAnalyzer();
        surfaceLayout = findViewById(R.id.surface_layout);

        patternPassword = LockPreferences.getInstance().sharedPreferences.getString("MainPatternPassword", "");
        passcodePassword = LockPreferences.getInstance().sharedPreferences.getString("MainPasscodePassword", "");


        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;

        // Button side is one ninth of the screen height, with one fortieth as vertical margin: on
        // a 1920 px tall screen that is 213 px with 48 px margins.
        int buttonsHeight = screenHeight / 9;
        int vMargin = screenHeight / 40;
        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(buttonsHeight, buttonsHeight);
        buttonLayoutParams.setMargins(0, vMargin, 0, vMargin);


        // The pattern view is a square of seven eighths of the screen width: 1080 px gives 1080 -
        // 135 = 945 px.
        mPatternLockView.getLayoutParams().width = screenWidth - (screenWidth / 8);
        mPatternLockView.getLayoutParams().height = screenWidth - (screenWidth / 8);

        int forgot_width = screenWidth / 3;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(forgot_width, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(8, 0, 8, 16);

        double div = 3.8;
        // The forgot button is a 3.8th of the screen width, truncated to int: 1080 / 3.8 = 284.2
        // gives 284 px.
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams((int) (screenWidth / div), ViewGroup.LayoutParams.WRAP_CONTENT);
        params2.gravity = Gravity.END;
        btn_forgot_pwd.setLayoutParams(params2);


        // The recovery done button is a third of the screen width, 360 px on a 1080 px screen.
        int done_btn_width = screenWidth / 3;
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(done_btn_width, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams2.gravity = Gravity.CENTER;
        btn_recovery_done_forgot.setLayoutParams(layoutParams2);

        tv_input_tip.setText("Draw an unlock pattern:");

        // init views
        mPatternLockView.setDotCount(3);
        // Dimension values are float pixels, and the int cast drops the fraction.
        mPatternLockView.setDotNormalSize((int) getResources().getDimension(R.dimen.pattern_lock_dot_size));
        mPatternLockView.setDotSelectedSize((int) getResources().getDimension(R.dimen.pattern_lock_dot_selected_size));
        mPatternLockView.setPathWidth((int) getResources().getDimension(R.dimen.pattern_lock_path_width));
        mPatternLockView.setAspectRatioEnabled(true);
        mPatternLockView.setAspectRatio(PatternLockView.ASPECT_RATIO_HEIGHT_BIAS);
        mPatternLockView.setViewMode(0);
        mPatternLockView.setDotAnimationDuration(150);
        mPatternLockView.setPathEndAnimationDuration(100);
        mPatternLockView.setCorrectStateColor(ContextCompat.getColor(this, R.color.white));
        mPatternLockView.setInStealthMode(false);
        mPatternLockView.setTactileFeedbackEnabled(true);
        mPatternLockView.setInputEnabled(true);
        // The listener is registered by adding it straight to the view's public listener list.
        mPatternLockView.patternListeners.add(patternListener);


        //passcode ui
        passcodeView.passcodeLength = 4;
        passcodeView.passcodeType = 1;
        // The stored passcode is given to the view, and entry results go to an
        // UnlockPasscodeListener that holds this activity.
        passcodeView.setLocalPasscode(passcodePassword);
        passcodeView.listener = new UnlockPasscodeListener(UnlockPinPatternQuesFaceActivity.this);

        // Reads the security question before the panels are set, so the recovery panel has its
        // text ready.
        setupForgotSection();


        // The face panel is the initial method; all other panels start hidden.
        cl_camera.setVisibility(View.VISIBLE);
        cl_passcode.setVisibility(View.GONE);
        cl_pattern.setVisibility(View.GONE);
        cl_ForgotPassword.setVisibility(View.GONE);
        cl_main_forgot.setVisibility(View.GONE);

        btn_camera.setOnClickListener(this);
        btn_passcode.setOnClickListener(this);
        btn_pattern.setOnClickListener(this);


        // Duration and tick interval are both 7000 ms, so onTick does no useful work and only
        // onFinish matters.
        countDownTimer = new CountDownTimer(7000, 7000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {

                // If the user has already switched to another method, the camera panel is hidden
                // and the timer's end changes nothing.
                if (cl_camera.getVisibility() == View.VISIBLE) {
                    cl_camera.setVisibility(View.GONE);
                    cl_passcode.setVisibility(View.VISIBLE);
                    cl_pattern.setVisibility(View.GONE);
                    cl_ForgotPassword.setVisibility(View.GONE);
                    cl_main_forgot.setVisibility(View.GONE);
                    timerStarted = true;


                    patternMode = false;
                    // The camera panel is leaving, so the capture bitmaps and the liveness view
                    // are released here.
                    LockUtils.recycle(capturedBitmap);
                    LockUtils.recycle(capturedCopy);
                    livenessView.onDestroy();

                    cancel();

                }
            }
        };

// Get the face template photo provided by the user.
        LockUtils.recycle(templateBitmap);
        LockUtils.recycle(templateCopy);
        // The template is read from imgFACE.png in the app files directory. When loadBitmap
        // returns null, the analyzer is left with no template face.
        String tempPath = new File(getFilesDir(), "imgFACE.png").getAbsolutePath();
        templateBitmap = loadBitmap(tempPath, tempPreview);
        // A mutable ARGB_8888 copy is kept beside the template and is recycled with it.
        templateCopy = templateBitmap != null ? templateBitmap.copy(Bitmap.Config.ARGB_8888, true) : null;
        if (templateBitmap != null) {
            try {
                // Create a MLFrame by using the transformed bitmap.
                MLFrame template = MLFrame.fromBitmap(templateBitmap);
                // Extract a face template.
                faceAnalyzer.setTemplateFace(template);
            } catch (Exception e) {
                // A failure to set the template is only logged, and the analyzer stays without a
                // template.
                System.out.println("=====><><><>< loadTemplatePic sb onSuccess : " + e.getMessage());
            }
        }

        // Get the dimension of a device screen.
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        // The face frame spans the full width of the default display.
        getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
        // Calculate the dimension of the frame rectangle.
        frameWidth = mDisplayMetrics.widthPixels;

        // Initialize a live detection view.
        savedState = savedInstanceState;
        // The face frame is full width and 480 dp tall. Both detect callbacks forward to
        // livenessCallback, so a rebuilt view is handled the same way as the first one.
        livenessView = (new MLLivenessDetectView.Builder())
                .setContext(this)
                .setOptions(1)
                .setFaceFrameRect(new Rect(0, 0, frameWidth, LockUtils.dpToPx(this, 480.0F)))
                .setDetectCallback(new OnMLLivenessDetectCallback() {

                    @Override
                    public void onCompleted(MLLivenessCaptureResult result) {
                        livenessCallback.onSuccess(result);
                    }

                    @Override
                    public void onError(int error) {
                        livenessCallback.onFailure(error);
                    }

                    @Override
                    public void onInfo(int infoCode, Bundle result) {
                    }

                    @Override
                    public void onStateChange(int state, Bundle result) {
                    }
                })
                .build();

        // Add the live detection view to the page.
        surfaceLayout.removeAllViews();
        // Clearing the container first keeps exactly one liveness view in it.
        surfaceLayout.addView(livenessView);



        // Start the fallback timer only once.
        if (!timerStarted) {
            timerStarted = true;
            countDownTimer.start();

        }


        // The view needs its lifecycle driven by hand: onCreate with the saved bundle first, then
        // onResume to begin detection.
        livenessView.onCreate(savedInstanceState);

        livenessView.onResume();



    }

    /**
     * Settings allow up to 3 detected faces. A freshly created analyzer has no template face until
     * setTemplateFace is called on it.
     */
    public final void initFaceAnalyzer() {
        MLFaceVerificationAnalyzerSetting settings = new MLFaceVerificationAnalyzerSetting.Factory().setMaxFaceDetected(3).create();
        faceAnalyzer = MLFaceVerificationAnalyzerFactory.getInstance().getFaceVerificationAnalyzer(settings);
    }

    /**
     * Decodes the file sampled toward 480 x 480, makes a mutable ARGB_8888 copy and shows it in
     * the preview. Any exception is printed, and the result is whatever was assigned before it,
     * which is null if the decode or copy failed.
     */
    public final Bitmap loadBitmap(String path, ImageView preview) {
        Bitmap bitmap = null;
        try {
            int targetDimension = 480;
            bitmap = LockUtils.decodeSampledBitmap(path, targetDimension, targetDimension).copy(Bitmap.Config.ARGB_8888, true);
            preview.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    /**
     * Tears down the current view and analyzer and builds fresh ones in the same order as
     * onCreate. The old capture references are dropped here without being recycled.
     */
    public final void restartLiveness() {
        capturedBitmap = null;
        capturedCopy = null;
        compPreview.setImageBitmap(null);
        // Stop liveness detection.
        livenessView.onPause();
        livenessView.onDestroy();
        // The old analyzer is stopped before the field is replaced, so only the new instance stays
        // referenced.
        faceAnalyzer.stop();
        faceAnalyzer = null;
        initFaceAnalyzer();
        // The new analyzer compares with nothing until it is given the template face again.
        if (templateBitmap != null) {
            try {
                faceAnalyzer.setTemplateFace(MLFrame.fromBitmap(templateBitmap));
            } catch (Exception e) {
                System.out.println("=====><><><>< loadTemplatePic sb onSuccess : " + e.getMessage());
            }
        }
        // Reinitialize a live detection view.
        livenessView = (new MLLivenessDetectView.Builder())
                .setContext(this)
                .setOptions(1)
                .setFaceFrameRect(new Rect(0, 0, frameWidth, LockUtils.dpToPx(getApplicationContext(), 480.0F)))
                .setDetectCallback(new OnMLLivenessDetectCallback() {

                    @Override
                    public void onCompleted(MLLivenessCaptureResult result) {
                        livenessCallback.onSuccess(result);
                    }

                    @Override
                    public void onError(int error) {
                        livenessCallback.onFailure(error);
                    }

                    @Override
                    public void onInfo(int infoCode, Bundle result) {
                    }

                    @Override
                    public void onStateChange(int state, Bundle result) {
                    }
                })
                .build();

        // Add the live detection view to the page.
        surfaceLayout.removeAllViews();
        surfaceLayout.addView(livenessView);

        // Start the fallback timer only once.
        if (!timerStarted) {
            timerStarted = true;
            countDownTimer.start();

        }


        // The bundle saved in onCreate is reused for the rebuilt view.
        livenessView.onCreate(savedState);
        livenessView.onResume();
    }


    /**
     * Shared by every liveness view built here: onFailure retries through restartLiveness, and
     * onSuccess verifies the capture.
     */
    public MLLivenessCapture.Callback livenessCallback = new MLLivenessCapture.Callback() {
        @Override
        public void onFailure(int retCode) {
            restartLiveness(UnlockPinPatternQuesFaceActivity.this);
        }

        @Override
        public void onSuccess(MLLivenessCaptureResult result) {
            // The capture is written to imgFACE_UNLOCK.png and decoded back through loadBitmap, so
            // it is sampled the same way as the template and shown in compPreview.
            String name = "imgFACE_UNLOCK.png";
            String capturedPath = new File(getFilesDir(), name).getAbsolutePath();
            LockUtils.saveBitmap(result.getBitmap(), new File(getFilesDir(), name));
            // The previous capture is recycled before its fields are replaced.
            LockUtils.recycle(capturedBitmap);
            LockUtils.recycle(capturedCopy);
            capturedBitmap = loadBitmap(capturedPath, compPreview);
            capturedCopy = capturedBitmap != null ? capturedBitmap.copy(Bitmap.Config.ARGB_8888, true) : null;
            // A capture that is not live, or that could not be decoded, starts a new detection
            // instead of being verified.
            if (!result.isLive() || capturedBitmap == null) {
                restartLiveness();
            } else {
                try {
                    // Create a MLFrame by using the transformed bitmap.
                    MLFrame mlFrame = MLFrame.fromBitmap(capturedBitmap);
                    // Call asyncAnalyseFrame for face verification.
                    Task<List<MLFaceVerificationResult>> task = faceAnalyzer.asyncAnalyseFrame(mlFrame);
                    // Verification runs asynchronously, and its success and failure go to
                    // callbacks that hold this activity.
                    task.addOnSuccessListener(new UnlockVerifyCallback(UnlockPinPatternQuesFaceActivity.this));
                    // Handle a failed verification.
                    task.addOnFailureListener(new UnlockErrorCallback(UnlockPinPatternQuesFaceActivity.this));
                } catch (Exception e) {
                    // An exception here is only logged and no restart follows, so the screen waits
                    // for the timer or a button press.
                    System.out.println("=====><><><>< : " + e.getMessage());
                }
            }
        }
    };

    /**
     * Finishing the lock activity after starting the app list removes it from the back stack.
     */
    public static void openMainAppList(UnlockPinPatternQuesFaceActivity activity) {
        activity.startActivity(new Intent(activity, MainAppListActivity.class));
        activity.finish();
    }

    /**
     * Static entry point so callers holding the activity can trigger a restart.
     */
    public static void restartLiveness(UnlockPinPatternQuesFaceActivity act) {
        act.restartLiveness();
    }


    @Override
    public void onClick(View view) {

        // Clearing timerStarted before restartLiveness lets the rebuilt view start a new 7-second
        // fallback.
        if (view.getId() == btn_camera.getId()) {
            timerStarted = false;
            cl_camera.setVisibility(View.VISIBLE);
            cl_passcode.setVisibility(View.GONE);
            cl_pattern.setVisibility(View.GONE);
            cl_ForgotPassword.setVisibility(View.GONE);
            cl_main_forgot.setVisibility(View.GONE);
            restartLiveness();
        } else if (view.getId() == btn_passcode.getId()) {
            cl_camera.setVisibility(View.GONE);
            cl_passcode.setVisibility(View.VISIBLE);
            cl_pattern.setVisibility(View.GONE);
            cl_ForgotPassword.setVisibility(View.GONE);
            cl_main_forgot.setVisibility(View.GONE);

            patternMode = false;
            LockUtils.recycle(capturedBitmap);
            LockUtils.recycle(capturedCopy);
            // The liveness view is destroyed here but not rebuilt until the camera button calls
            // restartLiveness.
            livenessView.onDestroy();


        } else if (view.getId() == btn_pattern.getId()) {
            cl_camera.setVisibility(View.GONE);
            cl_passcode.setVisibility(View.GONE);
            cl_pattern.setVisibility(View.VISIBLE);
            cl_ForgotPassword.setVisibility(View.GONE);
            cl_main_forgot.setVisibility(View.GONE);


            patternMode = true;
            LockUtils.recycle(capturedBitmap);
            LockUtils.recycle(capturedCopy);
            livenessView.onDestroy();

        }

    }


    /**
     * Releases all four bitmaps, the liveness view, the timer and the analyzer. countDownTimer and
     * faceAnalyzer are always assigned in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LockUtils.recycle(capturedBitmap);
        LockUtils.recycle(capturedCopy);
        LockUtils.recycle(templateBitmap);
        LockUtils.recycle(templateCopy);
        if (livenessView != null) {
            livenessView.onPause();
            livenessView.onDestroy();
        }
        countDownTimer.cancel();
        faceAnalyzer.stop();
    }

    /**
     * Pausing and resuming are forwarded so detection stops while the activity is in the
     * background.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (livenessView != null) {
            livenessView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (livenessView != null) {
            livenessView.onResume();
        }
    }


    /**
     * Reads the security settings, shows the question and wires the done and forgot buttons. It
     * runs in onCreate and again on each forgot press; each run replaces the previous listeners.
     */
    public final void setupForgotSection() {

        securitySet = LockPreferences.getInstance().sharedPreferences.getBoolean("SecurityIsSet", false);
        edit_ans_forgot.setText("");
        if (securitySet) {
            securityQuestion = LockPreferences.getInstance().sharedPreferences.getString("SecurityQue", "");
            securityAnswer = LockPreferences.getInstance().sharedPreferences.getString("SecurityAns", "");
            LockPreferences.getInstance().sharedPreferences.getInt("SecurityQuestionPosition", 0);

        } else {
            edit_ans_forgot.setText("");

        }
        spinner_ques_forgot.setText(securityQuestion);

        btn_recovery_done_forgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(edit_ans_forgot.getWindowToken(), 0);

                // An empty answer gives a 100 ms vibration and a field error without being
                // compared.
                if (edit_ans_forgot.getText().toString().equals("")) {


                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    if (vibrator != null) {
                        vibrator.vibrate(100);
                    }

                    edit_ans_forgot.setError("Enter Required Field!");
                    edit_ans_forgot.requestFocus();
                } else {
                    // Requires an exact, case-sensitive match; a null stored answer counts as
                    // wrong.
                    if (securityAnswer != null && securityAnswer.equals(edit_ans_forgot.getText().toString())) {

                        // Reveals the secret for the current mode: pattern when patternMode is
                        // true, passcode otherwise.
                        showAnswerHint(patternMode);


                    } else {
                        edit_ans_forgot.setError("Wrong Answer!");
                        edit_ans_forgot.requestFocus();

                    }
                }
            }
        });


        btn_forgot_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the passcode, pattern and forgot-prompt panels and shows the recovery
                // panel; the camera panel is left as it is.
                cl_passcode.setVisibility(View.GONE);
                cl_pattern.setVisibility(View.GONE);
                cl_main_forgot.setVisibility(View.GONE);
                cl_ForgotPassword.setVisibility(View.VISIBLE);
                setupForgotSection();
            }
        });


    }

    /**
     * Builds a dialog that cannot be cancelled, showing an image and the stored secret.
     * UnlockForgotClickListener receives the mode and the dialog, so the OK button is its only way
     * out.
     */
    private void showAnswerHint(boolean isPattern) {

        AlertDialog.Builder builder = new AlertDialog.Builder(UnlockPinPatternQuesFaceActivity.this);
        LayoutInflater inflater_ans = getLayoutInflater();
        View dialogView_ans = inflater_ans.inflate(R.layout.dialog_answer_hint, null);
        builder.setView(dialogView_ans);
        builder.setCancelable(false);
        final AlertDialog alertDialog_ans = builder.create();
        try {

            // A transparent window background lets the layout's own shape show; a missing window
            // is ignored.
            Objects.requireNonNull(alertDialog_ans.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception ignored) {
        }

        TextView tv_ans = dialogView_ans.findViewById(R.id.tv_ans);
        ImageButton btn_ok = dialogView_ans.findViewById(R.id.btn_ok);
        ImageView is_letter_animation = dialogView_ans.findViewById(R.id.videoView);

        ImageView is_bg = dialogView_ans.findViewById(R.id.iv_bg_forgot);
        // Posting runs the layout task after is_bg has been measured.
        is_bg.post(new UnlockImageLayoutTask(UnlockPinPatternQuesFaceActivity.this, is_bg, is_letter_animation));

        ViewGroup.LayoutParams layoutParams = btn_ok.getLayoutParams();
        double div = 3.8;
        // The OK button uses the same 3.8 width divisor as the forgot button.
        layoutParams.width = (int) (screenWidth / div);
        if (isPattern) {
            is_letter_animation.setImageResource(R.drawable.dialog_pattern_lock);
        } else {
            is_letter_animation.setImageResource(R.drawable.dialog_pin);
        }

        if (isPattern) {
            // The stored pattern string is shown in the form produced by
            // LockUtils.patternToString.
            tv_ans.setText("Your pattern is '" + patternPassword + "'.");
        } else {
            tv_ans.setText("Your passcode is '" + passcodePassword + "'.");
        }

        btn_ok.setOnClickListener(new UnlockForgotClickListener(UnlockPinPatternQuesFaceActivity.this, isPattern,alertDialog_ans));

        alertDialog_ans.show();
        try {

            // The width is set after show, once the dialog window exists: two thirds of the
            // screen, 720 px on a 1080 px screen.
            alertDialog_ans.getWindow().setLayout((int) (screenWidth / 1.5), ViewGroup.LayoutParams.WRAP_CONTENT);
        } catch (Exception ignored) {
        }


    }






}
