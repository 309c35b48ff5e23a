/*
 * Locks another app behind face, pattern or passcode checks and unlocks it when one of them
 * passes. onCreate reads the stored secrets and the lock types saved for the target package, then
 * shows only the matching method buttons and opens one panel first, with face first, then pattern,
 * then PIN. The face path hosts an ML Kit liveness view whose capture is saved, reloaded and
 * compared against a stored template face by an analyzer. A shared seven-second timer falls back
 * from the camera panel to the passcode panel. All successful pattern checks end in
 * unlockAndFinish. A security question can reveal the stored secret.
 */
package com.white.appfacelock.devils.apps.face.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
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
import androidx.appcompat.widget.AppCompatImageView;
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
import app.lock.AppLockRepository;
import com.white.appfacelock.devils.apps.face.CommLockInfo;
import app.lock.prefs.LockPreferences;
import app.face.ui.callbacks.AppUnlockErrorCallback;
import app.face.ui.callbacks.AppUnlockForgotClickListener;
import app.face.ui.callbacks.AppUnlockImageLayoutTask;
import app.face.ui.callbacks.AppUnlockPasscodeListener;
import app.face.ui.callbacks.AppUnlockVerifyCallback;
import com.white.appfacelock.devils.apps.face.view.passcode.PasscodeView;
import com.white.appfacelock.devils.apps.face.view.patternlockview.PatternLockView;
import com.white.appfacelock.devils.apps.face.view.patternlockview.listener.PatternEventListener;

import app.common.util.base.tools.helpers.LockUtils;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.litepal.crud.DataSupport;

public class AppUnlockPinPatternQuesFaceActivity extends AppCompatActivity implements View.OnClickListener {


    public PackageManager packageManager;
    public AppLockRepository lockController;
    @BindView(R.id.patter_lock_view)
    public PatternLockView mPatternLockView;
    @BindView(R.id.tv_input_tip)
    public TextView tv_input_tip;
    @BindView(R.id.cl_main)
    public ConstraintLayout cl_main;
    @BindView(R.id.cl_pattern)
    public ConstraintLayout cl_pattern;
    @BindView(R.id.cl_passcode)
    public ConstraintLayout cl_passcode;
    @BindView(R.id.cl_camera)
    public ConstraintLayout cl_camera;
    @BindView(R.id.cl_ForgotPassword)
    public ConstraintLayout cl_ForgotPassword;
    @BindView(R.id.cl_main_forgot)
    public ConstraintLayout cl_main_forgot;

    @BindView(R.id.btn_pattern)
    public Button btn_pattern;
    @BindView(R.id.btn_passcode)
    public Button btn_passcode;
    @BindView(R.id.btn_camera)
    public Button btn_camera;
    @BindView(R.id.btn_forgot_pwd)
    public ImageButton btn_forgot_pwd;
    @BindView(R.id.btn_recovery_done_forgot)
    public ImageView btn_recovery_done_forgot;
    @BindView(R.id.spinner_ques_forgot)
    public TextView spinner_ques_forgot;
    @BindView(R.id.edit_ans_forgot)
    public EditText edit_ans_forgot;
    /**
     * Counts failed pattern tries, starting at 1: tries 1 to 4 raise it to 5, so the fifth failure
     * is the first to show the forgot panel.
     */
    public int wrongAttempts = 1;
    @BindView(R.id.passcodeView)
    public PasscodeView passcodeView;
    public String packageName;
    public String patternPassword;
    public String passcodePassword;
    public int screenWidth;
    public CountDownTimer lockTimer;
    public boolean securitySet;
    public String securityQuestion;
    public String securityAnswer;
    public boolean patternMode;
    public int frameWidth;
    /**
     * Kept so restartLiveness can hand the same bundle to each newly built liveness view's
     * onCreate.
     */
    public Bundle savedInstanceState;
    public Bitmap templateBitmap;
    public Bitmap templateBitmapCopy;
    public Bitmap faceBitmap;
    public Bitmap faceBitmapCopy;
    public MLFaceVerificationAnalyzer faceAnalyzer;
    public MLLivenessDetectView livenessView;
    public FrameLayout surfaceLayout;
    public ImageView tempPreviewView, compPreviewView;
    /**
     * Pattern input handler registered on mPatternLockView in onCreate; only onPatternDetected
     * acts.
     */
    public final PatternEventListener patternListener = new PatternEventListener() {
        @Override
        public void onPatternStarted() {

        }

        @Override
        public void onPatternDetected(List<PatternLockView.Dot> pattern) {
            // Patterns of fewer than four dots are rejected without comparing, but still count as
            // a failed try.
            if (pattern.size() < 4) {
                mPatternLockView.clearPattern();
                tv_input_tip.setText("Try again.");
                LockUtils.vibrate(getApplicationContext());
                // Once the limit is reached the counter stops rising and each further failure
                // keeps the forgot panel visible.
                if (wrongAttempts >= 5) {
                    cl_main_forgot.setVisibility(View.VISIBLE);
                } else {
                    wrongAttempts = wrongAttempts + 1;
                }
            } else {
                // The drawn dots become a string in the same form as the stored
                // MainPatternPassword, so plain equality decides the match.
                String patternInput = LockUtils.patternToString(mPatternLockView, pattern);
                if (patternPassword.equals(patternInput)) {
                    tv_input_tip.setText("");
                    mPatternLockView.clearPattern();
                    // A match skips the attempt counter entirely and unlocks the target package.
                    unlockAndFinish(AppUnlockPinPatternQuesFaceActivity.this);
                } else {
                    LockUtils.vibrate(getApplicationContext());
                    tv_input_tip.setText("Try again");
                    mPatternLockView.clearPattern();
                    if (wrongAttempts >= 5) {
                        cl_main_forgot.setVisibility(View.VISIBLE);
                    } else {
                        wrongAttempts = wrongAttempts + 1;
                    }
                }
            }
        }

        @Override
        public void onPatternCleared() {
            System.out.println("Pattern has been cleared");
        }

        @Override
        public void onPatternProgress(List<PatternLockView.Dot> progressPattern) {

        }
    };

    /**
     * Builds the verification analyzer used for face comparison; up to three faces are detected
     * per frame.
     */
    public final void initFaceAnalyzer() {
        final MLFaceVerificationAnalyzerSetting setting =
                new MLFaceVerificationAnalyzerSetting.Factory()
                        .setMaxFaceDetected(3)
                        .create();
        faceAnalyzer = MLFaceVerificationAnalyzerFactory
                .getInstance()
                .getFaceVerificationAnalyzer(setting);
    }

    /**
     * Returns null on any failure, so callers test the result before copying it or using it as a
     * frame.
     */
    public final Bitmap loadBitmapInto(final String imagePath, ImageView tempPreview) {
        Bitmap tempBitmap = null;
        try {
            // A null decode makes copy throw a NullPointerException, which the catch below
            // absorbs. The copy is mutable ARGB_8888 at a sampled size near 480 by 480.
            tempBitmap = LockUtils.decodeSampledBitmap(imagePath, 480, 480).copy(Bitmap.Config.ARGB_8888, true);
            tempPreview.setImageBitmap(tempBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return tempBitmap;
    }

    /**
     * Rebuilds the whole face pipeline for a fresh attempt: it drops the last capture, tears down
     * the old view and analyzer, and builds new ones in their place.
     */
    public final void restartLiveness() {
        faceBitmap = null;
        faceBitmapCopy = null;
        compPreviewView.setImageBitmap(null);
        // The old view is paused and destroyed before it is replaced, so two liveness views never
        // run at once.
        livenessView.onPause();
        livenessView.onDestroy();
        faceAnalyzer.stop();
        faceAnalyzer = null;
        // A new analyzer starts without the template loaded in onCreate, so it must be given the
        // template again before it can compare.
        initFaceAnalyzer();
        // The new analyzer compares with nothing until it is given the template face again.
        if (templateBitmap != null) {
            try {
                faceAnalyzer.setTemplateFace(MLFrame.fromBitmap(templateBitmap));
            } catch (Exception e) {
                System.out.println("=====><><><>< loadTemplatePic sb onSuccess : " + e.getMessage());
            }
        }
        // Same builder setup as in onCreate: the face frame spans the full display width and 480
        // dp of height, converted to pixels.
        livenessView = new MLLivenessDetectView.Builder()
                .setContext(this)
                .setOptions(1)
                .setFaceFrameRect(new Rect(0, 0, frameWidth, LockUtils.dpToPx(getApplicationContext(), 480.0F)))
                .setDetectCallback(new OnMLLivenessDetectCallback() {
                    @Override
                    public void onCompleted(MLLivenessCaptureResult mlLivenessCaptureResult) {
                        // Completion and error both feed livenessCallback, so capture handling
                        // lives in one place for every rebuilt view.
                        livenessCallback.onSuccess(mlLivenessCaptureResult);
                    }

                    @Override
                    public void onError(int i) {
                        livenessCallback.onFailure(i);
                    }

                    @Override
                    public void onInfo(int i, Bundle bundle) {

                    }

                    @Override
                    public void onStateChange(int i, Bundle bundle) {

                    }
                }).build();
        // Clearing the host first leaves only the new view in the camera surface.
        surfaceLayout.removeAllViews();
        surfaceLayout.addView(livenessView);
        // The guard starts the seven-second fallback timer only once per camera session; onClick
        // resets the flag when the camera button is pressed.
        if (!livenessStarted) {
            livenessStarted = true;
            lockTimer.start();
        }
        // The hosted view gets its create and resume calls by hand, in that order, because it is
        // added after the activity is already running.
        livenessView.onCreate(savedInstanceState);
        livenessView.onResume();
    }

    /**
     * Static entry to restartLiveness, used by the liveness failure callback.
     */
    public static void restartLiveness(AppUnlockPinPatternQuesFaceActivity activity) {
        activity.restartLiveness();
    }

    /**
     * Fills the forgot panel from preferences and wires its two buttons. It runs once in onCreate
     * and again each time the forgot button opens the panel, so the answer field is cleared and
     * the question is re-read.
     */
    public final void setupForgotPassword() {
        // The flag defaults to false, in which case question and answer keep their earlier values,
        // which may be null.
        securitySet = LockPreferences.getInstance().sharedPreferences.getBoolean("SecurityIsSet", false);

        edit_ans_forgot.setText("");
        if (securitySet) {
            securityQuestion = LockPreferences.getInstance().sharedPreferences.getString("SecurityQue", "");
            securityAnswer = LockPreferences.getInstance().sharedPreferences.getString("SecurityAns", "");
            // Result is not used
            LockPreferences.getInstance().sharedPreferences.getInt("SecurityQuestionPosition", 0);
        } else {
            edit_ans_forgot.setText("");
        }
        spinner_ques_forgot.setText(securityQuestion);

        // Checks the typed answer. An empty field vibrates for 100 ms and shows an error.
        // Otherwise the answer must equal the stored one exactly, case included.
        btn_recovery_done_forgot.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edit_ans_forgot.getWindowToken(), 0);
                if (edit_ans_forgot.getText().toString().equals("")) {
                    // Vibrate for 100 milliseconds
                    Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    if (vibrator != null) {
                        vibrator.vibrate(100);
                    }
                    edit_ans_forgot.setError("Enter Required Field!");
                    edit_ans_forgot.requestFocus();
                } else {
                    // The null check keeps a correct-looking entry from passing when no answer was
                    // ever loaded.
                    if (securityAnswer != null && securityAnswer.equals(edit_ans_forgot.getText().toString())) {
                        showHint(patternMode);
                    } else {
                        edit_ans_forgot.setError("Wrong Answer!");
                        edit_ans_forgot.requestFocus();
                    }
                }
            }
        });

        // Hides both input panels and the forgot prompt, then shows the recovery panel.
        // setupForgotPassword is called again to refresh its contents.
        btn_forgot_pwd.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                cl_passcode.setVisibility(View.GONE);
                cl_pattern.setVisibility(View.GONE);
                cl_main_forgot.setVisibility(View.GONE);
                cl_ForgotPassword.setVisibility(View.VISIBLE);
                setupForgotPassword();
            }
        });
    }

    /**
     * Shows a non-cancelable dialog that reveals the stored pattern or passcode string, picked by
     * patternMode.
     */
    private void showHint(final boolean patternMode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(AppUnlockPinPatternQuesFaceActivity.this);
        LayoutInflater inflater = getLayoutInflater();
        View view_dialog = inflater.inflate(R.layout.dialog_answer_hint, null);
        builder.setView(view_dialog);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        try {
            // A transparent window background lets the dialog layout draw its own shape; any
            // failure leaves the default background.
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        } catch (Exception e) {

        }

        final TextView tvAns;
        final ImageButton btn_ok;
        final ImageView videoFrame, ivBackground;
        tvAns = view_dialog.findViewById(R.id.tv_ans);
        btn_ok = view_dialog.findViewById(R.id.btn_ok);

        videoFrame = view_dialog.findViewById(R.id.videoView);
        ivBackground = view_dialog.findViewById(R.id.iv_bg_forgot);
        // Posted so the task runs after ivBackground has been laid out and has real dimensions.
        ivBackground.post(new AppUnlockImageLayoutTask(this, ivBackground, videoFrame));

        ViewGroup.LayoutParams layoutParams1 = btn_ok.getLayoutParams();
        // The OK button gets about a quarter of the screen: a 1080 px width gives 1080 / 3.8 = 284
        // px after truncation.
        layoutParams1.width = (int) ((double) this.screenWidth / 3.8d);
        if (patternMode) {
            videoFrame.setImageResource(R.drawable.dialog_pattern_lock);
        } else {
            videoFrame.setImageResource(R.drawable.dialog_pin);
        }

        // patternMode is false unless the pattern panel was chosen or opened first, so the
        // passcode text is the default.
        if (patternMode) {
            tvAns.setText("Your pattern is '" + patternPassword + "'.");
        } else {
            tvAns.setText("Your passcode is '" + passcodePassword + "'.");
        }
        // The OK handler gets the mode and the dialog so it can close it and act on the chosen
        // method.
        btn_ok.setOnClickListener(new AppUnlockForgotClickListener(this, patternMode, dialog));
        dialog.show();
        try {
            // Sized after show() to two thirds of the screen width, 720 px on a 1080 px screen.
            // The catch keeps the dialog at default size if the window call fails.
            dialog.getWindow().setLayout((int) ((double) screenWidth / 1.5d), ViewGroup.LayoutParams.WRAP_CONTENT);
        } catch (Exception e) {

        }

    }

    /**
     * Common unlock path. It records when and which package was unlocked, broadcasts UNLOCK_ACTION
     * with the same data, clears the lock flag for the package, and closes this task.
     */
    public static void unlockAndFinish(AppUnlockPinPatternQuesFaceActivity activity) {
        LockPreferences preferences = LockPreferences.getInstance();
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences.Editor editor = preferences.sharedPreferences.edit();
        // Two separate edits and applies write the time and the package name; both are
        // asynchronous writes to the same preferences.
        editor.putLong("lock_curr_milliseconds", currentTimeMillis);
        editor.apply();
        LockPreferences preferences2 = LockPreferences.getInstance();
        SharedPreferences.Editor editor2 = preferences2.sharedPreferences.edit();
        editor2.putString("last_load_package_name", activity.packageName);
        editor2.apply();

        // The extras repeat the time and package so receivers of the broadcast need not read
        // preferences.
        Intent intent = new Intent("UNLOCK_ACTION");
        intent.putExtra("LOCK_SERVICE_LASTTIME", System.currentTimeMillis());
        intent.putExtra("LOCK_SERVICE_LASTAPP", activity.packageName);
        activity.sendBroadcast(intent);

        // Marks the package as unlocked in the repository before the activity goes away.
        activity.lockController.setLocked(activity.packageName, false);
        activity.setResult(RESULT_CANCELED);
        // finishAffinity closes this activity and any below it in the same task, not just this
        // screen.
        activity.finishAffinity();
    }

    @Override
    public void onBackPressed() {
        // Back never returns to the locked app: it records a distinct result, opens the home
        // screen, then finishes.
        setResult(RESULT_FIRST_USER);

        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);

        finish();
    }

    @Override
    public void onClick(View view) {
        // The three method buttons switch panels. Only one of camera, passcode or pattern is
        // visible afterwards, and the forgot views are hidden.
        if (view.getId() == btn_camera.getId()) {
            // Resetting the flag lets restartLiveness start the seven-second fallback timer again
            // for this new camera session.
            livenessStarted = false;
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
            // Leaving the camera drops the captured bitmaps and destroys the liveness view so
            // capture stops; patternMode records the chosen method for the hint dialog.
            LockUtils.recycle(faceBitmap);
            LockUtils.recycle(faceBitmapCopy);
            livenessView.onDestroy();
        } else if (view.getId() == btn_pattern.getId()) {
            cl_camera.setVisibility(View.GONE);
            cl_passcode.setVisibility(View.GONE);
            cl_pattern.setVisibility(View.VISIBLE);
            cl_ForgotPassword.setVisibility(View.GONE);
            cl_main_forgot.setVisibility(View.GONE);
            patternMode = true;
            LockUtils.recycle(faceBitmap);
            LockUtils.recycle(faceBitmapCopy);
            livenessView.onDestroy();
        }
    }

    /**
     * True once the fallback timer has been started for the current camera session, and set again
     * when the timer switches away from the camera.
     */
    public boolean livenessStarted = false;
    /**
     * Receives each liveness result from the view's callbacks: it stores the capture, then either
     * starts verification or restarts the camera.
     */
    public MLLivenessCapture.Callback livenessCallback = new MLLivenessCapture.Callback() {

        public void onSuccess(MLLivenessCaptureResult result) {
            // The capture goes through a file so it can be reloaded at the same sampled size and
            // config as the template.
            LockUtils.saveBitmap(result.getBitmap(),
                    new File(getFilesDir(), "imgFACE_UNLOCK.png"));
            LockUtils.recycle(faceBitmap);
            LockUtils.recycle(faceBitmapCopy);

            // Earlier face bitmaps are recycled first, so each capture replaces the last one in
            // memory and in compPreviewView.
            faceBitmap = loadBitmapInto(new File(getFilesDir(),
                    "imgFACE_UNLOCK.png").getAbsolutePath(), compPreviewView);
            faceBitmapCopy = faceBitmap != null ? faceBitmap.copy(Bitmap.Config.ARGB_8888, true) : null;
            // Only a result marked live with a decoded bitmap is compared; anything else rebuilds
            // the liveness view for another try.
            if (result.isLive() && faceBitmap != null) {
                try {
                    final MLFrame verifyFrame = MLFrame.fromBitmap(faceBitmap);
                    // Verification runs against the template set on faceAnalyzer; the outcome is
                    // handled by the two listener objects given this activity.
                    Task<List<MLFaceVerificationResult>> task = faceAnalyzer.asyncAnalyseFrame(verifyFrame);
                    task.addOnSuccessListener(new AppUnlockVerifyCallback(AppUnlockPinPatternQuesFaceActivity.this));
                    task.addOnFailureListener(new AppUnlockErrorCallback(AppUnlockPinPatternQuesFaceActivity.this));
                } catch (Exception e) {
                    System.out.println("=====><><><>< : " + e.getMessage());
                }
            } else {
                restartLiveness();
            }
        }

        public void onFailure(int errorCode) {
            // Any liveness error code leads to a full restart rather than ending the face attempt.
            restartLiveness(AppUnlockPinPatternQuesFaceActivity.this);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife binds the annotated fields here, so none of those views may be used before
        // this line.
        setContentView(R.layout.activity_unlock_pin_pattern_ques_face);
        ButterKnife.bind(this);

        tempPreviewView = findViewById(R.id.tempPreview);
        compPreviewView = findViewById(R.id.compPreview);
        initFaceAnalyzer();
        surfaceLayout = findViewById(R.id.surface_layout);

        // Both secrets default to an empty string when nothing is stored, so a missing pattern can
        // never equal a drawn one of four or more dots.
        patternPassword =
                LockPreferences.getInstance().sharedPreferences.getString("MainPatternPassword", "");
        passcodePassword =
                LockPreferences.getInstance().sharedPreferences.getString("MainPasscodePassword", "");

        // Calc screen size and res
        DisplayMetrics disp = getResources().getDisplayMetrics();
        // The screen width in pixels sizes the pattern view, the buttons and the hint dialog.
        screenWidth = disp.widthPixels;
        int screenHeight = disp.heightPixels;

        // Init UI
        int dotSize = screenHeight / 9;
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(dotSize, dotSize); // set Size
        int padding = screenHeight / 40;
        layoutParams.setMargins(0, padding, 0, padding); // set Space

        // The pattern view is square and 7/8 of the screen width: 1080 px gives 1080 - 135 = 945
        // px per side.
        mPatternLockView.getLayoutParams().width = screenWidth - (screenWidth / 8);
        mPatternLockView.getLayoutParams().height = screenWidth - (screenWidth / 8);

        LinearLayout.LayoutParams layoutParams2 =
                new LinearLayout.LayoutParams(screenWidth / 3,
                        LinearLayout.LayoutParams.WRAP_CONTENT); // set Size
         layoutParams2.setMargins(8,0,8,16); // set Space

        LinearLayout.LayoutParams layoutParams1 =
                new LinearLayout.LayoutParams((int) ((double) screenWidth / 3.8d),
                        LinearLayout.LayoutParams.WRAP_CONTENT); // set Size
        layoutParams1.gravity = Gravity.END; // set gravity

        // The forgot button gets about a quarter of the width and sits at the end of its row; the
        // recovery button gets a third and is centred.
        btn_forgot_pwd.setLayoutParams(layoutParams1);
        layoutParams1 =
                new LinearLayout.LayoutParams(screenWidth / 3,
                        LinearLayout.LayoutParams.WRAP_CONTENT); // set Size
        layoutParams1.gravity = Gravity.CENTER; // set gravity
        btn_recovery_done_forgot.setLayoutParams(layoutParams1);

        /* pattern setup */
        tv_input_tip.setText("Draw an unlock pattern:");
        // A 3 by 3 grid; dot sizes and path width come from dimension resources.
        mPatternLockView.setDotCount(3);
        mPatternLockView.setDotNormalSize((int) getResources().getDimension(R.dimen.pattern_lock_dot_size));
        mPatternLockView.setDotSelectedSize((int) getResources().getDimension(R.dimen.pattern_lock_dot_selected_size));
        mPatternLockView.setPathWidth((int) getResources().getDimension(R.dimen.pattern_lock_path_width));
        mPatternLockView.setAspectRatioEnabled(true);
        // Aspect ratio handling keeps the grid square inside the view using the height-biased
        // mode.
        mPatternLockView.setAspectRatio(PatternLockView.ASPECT_RATIO_HEIGHT_BIAS);
        mPatternLockView.setViewMode(0);
        mPatternLockView.setDotAnimationDuration(150);
        mPatternLockView.setPathEndAnimationDuration(100);
        mPatternLockView.setCorrectStateColor(ContextCompat.getColor(this, R.color.white));
        mPatternLockView.setInStealthMode(false);
        mPatternLockView.setTactileFeedbackEnabled(true);
        mPatternLockView.setInputEnabled(true);
        // The listener is added directly to the view's public listener list.
        mPatternLockView.patternListeners.add(patternListener);

        /* passcode setup */
        passcodeView.passcodeLength = 4;
        // The passcode view compares 4-digit input against the stored passcode itself and reports
        // to AppUnlockPasscodeListener.
        passcodeView.passcodeType = 1;
        passcodeView.setLocalPasscode(passcodePassword);
        passcodeView.listener = new AppUnlockPasscodeListener(this);

        // All panels start hidden; the lock-info lookup below decides which one opens first.
        setupForgotPassword();
        cl_camera.setVisibility(View.GONE);
        cl_passcode.setVisibility(View.GONE);
        cl_pattern.setVisibility(View.GONE);
        cl_ForgotPassword.setVisibility(View.GONE);
        cl_main_forgot.setVisibility(View.GONE);
        btn_camera.setOnClickListener(this);
        btn_passcode.setOnClickListener(this);
        btn_pattern.setOnClickListener(this);

        // get package name of the locked app
        packageName = this.getIntent().getStringExtra("lock_package_name");

        // The target package comes from the launching intent's lock_package_name extra; the
        // repository is later used to clear its lock flag.
        lockController = new AppLockRepository(this);
        packageManager = this.getPackageManager();

        try {
            // GET_UNINSTALLED_PACKAGES also lets a package still listed as uninstalled resolve. If
            // the lookup throws NameNotFoundException, the rest of this block is skipped.
            ApplicationInfo applicationInfo =
                    packageManager.getApplicationInfo(packageName,
                            PackageManager.GET_UNINSTALLED_PACKAGES);
            // The app's icon and label appear twice: inside the passcode view and in the main
            // layout.
            AppCompatImageView iconView = passcodeView.findViewById(R.id.profile_image_pin);
            TextView labelView = passcodeView.findViewById(R.id.profile_name);
            iconView.setImageDrawable(packageManager.getApplicationIcon(applicationInfo));
            String appName = packageManager.getApplicationLabel(applicationInfo).toString();
            labelView.setText(appName);

            iconView = findViewById(R.id.profile_image1);
            labelView = findViewById(R.id.profile_name1);
            iconView.setImageDrawable(packageManager.getApplicationIcon(applicationInfo));
            labelView.setText(appName);

            CommLockInfo lockInfo = null;
            // LitePal query for stored lock settings of this package; only the first matching row
            // is used.
            Iterator<CommLockInfo> iterator = DataSupport.where("packageName = ?", packageName)
                    .find(CommLockInfo.class).iterator();
            if (iterator.hasNext()) {
                lockInfo = iterator.next();
            }

            // All method buttons and panels are hidden first, so only the lock types enabled for
            // this package become visible.
            btn_camera.setVisibility(View.GONE);
            btn_pattern.setVisibility(View.GONE);
            btn_passcode.setVisibility(View.GONE);

            cl_camera.setVisibility(View.GONE);
            cl_passcode.setVisibility(View.GONE);
            cl_pattern.setVisibility(View.GONE);

            // Each enabled lock type shows its own button, so several methods can be offered at
            // once.
            if(lockInfo.isFaceLock())
            {
                btn_camera.setVisibility(View.VISIBLE);
            }
            if(lockInfo.isPatternLock())
            {
                btn_pattern.setVisibility(View.VISIBLE);
            }
            if(lockInfo.isPinLock())
            {
                btn_passcode.setVisibility(View.VISIBLE);
            }

            // The first panel follows a fixed priority: face, then pattern, then PIN. Only the
            // pattern branch sets patternMode.
            if(lockInfo.isFaceLock()){
                cl_camera.setVisibility(View.VISIBLE);
                cl_passcode.setVisibility(View.GONE);
                cl_pattern.setVisibility(View.GONE);
            }else if(lockInfo.isPatternLock()){
                patternMode = true;
                btn_pattern.setVisibility(View.VISIBLE);
                cl_camera.setVisibility(View.GONE);
                cl_passcode.setVisibility(View.GONE);
                cl_pattern.setVisibility(View.VISIBLE);
            }else if(lockInfo.isPinLock()){
                btn_passcode.setVisibility(View.VISIBLE);
                cl_camera.setVisibility(View.GONE);
                cl_passcode.setVisibility(View.VISIBLE);
                cl_pattern.setVisibility(View.GONE);
            }


        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // A single seven-second countdown whose tick is unused. Only onFinish matters.
        lockTimer = new CountDownTimer(7000, 7000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                // If the camera panel is still showing when time runs out, the screen falls back
                // to the passcode panel and the face capture is torn down. Otherwise nothing
                // changes.
                if (cl_camera.getVisibility() == View.VISIBLE) {
                    cl_camera.setVisibility(View.GONE);
                    cl_passcode.setVisibility(View.VISIBLE);
                    cl_pattern.setVisibility(View.GONE);
                    cl_ForgotPassword.setVisibility(View.GONE);
                    cl_main_forgot.setVisibility(View.GONE);
                    // Setting the flag keeps a later restartLiveness from restarting the timer
                    // until the camera button resets it.
                    livenessStarted = true;
                    LockUtils.recycle(faceBitmap);
                    LockUtils.recycle(faceBitmapCopy);
                    livenessView.onDestroy();
                    cancel();
                }
            }
        };

        // The template is the stored face image imgFACE.png. It is decoded the same way as
        // captures so both compared frames match in size and config.
        LockUtils.recycle(templateBitmap);
        LockUtils.recycle(templateBitmapCopy);
        templateBitmap = loadBitmapInto(new File(getFilesDir(), "imgFACE.png")
                .getAbsolutePath(), tempPreviewView);
        templateBitmapCopy = templateBitmap != null ? templateBitmap.copy(Bitmap.Config.ARGB_8888, true) : null;

        // Create an frame using Bitmap.
        if (templateBitmap != null) {
            // The template must be set before any capture is compared. A missing template leaves
            // the analyzer without one.
            try {
                faceAnalyzer.setTemplateFace(MLFrame.fromBitmap(templateBitmap));
            } catch (Exception e) {
                System.out.println("=====><><><>< loadTemplatePic sb onSuccess : " + e.getMessage());
            }
        }

        // The full display width becomes the liveness face frame width, and restartLiveness reuses
        // it.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        frameWidth = dm.widthPixels;
        // Stored for restartLiveness, which passes it to each rebuilt view.
        this.savedInstanceState = savedInstanceState;
        // First liveness view, built as in restartLiveness. It is created even when the camera
        // panel is hidden, which is why later switches destroy it.
        livenessView = new MLLivenessDetectView.Builder()
                .setContext(this)
                .setOptions(1)
                .setFaceFrameRect(new Rect(0, 0, frameWidth, LockUtils.dpToPx(this, 480.0F)))
                .setDetectCallback(new OnMLLivenessDetectCallback() {
                    @Override
                    public void onCompleted(MLLivenessCaptureResult mlLivenessCaptureResult) {
                        livenessCallback.onSuccess(mlLivenessCaptureResult);
                    }

                    @Override
                    public void onError(int i) {
                        livenessCallback.onFailure(i);
                    }

                    @Override
                    public void onInfo(int i, Bundle bundle) {

                    }

                    @Override
                    public void onStateChange(int i, Bundle bundle) {

                    }
                }).build();
        surfaceLayout.removeAllViews();
        surfaceLayout.addView(livenessView);
        // Starts the fallback timer immediately, so a face-first screen switches to passcode after
        // seven seconds without success.
        if (!livenessStarted) {
            livenessStarted = true;
            lockTimer.start();
        }
        livenessView.onCreate(savedInstanceState);
        livenessView.onResume();
    }

    @Override
    public void onDestroy() {
        // Releases the four bitmaps, tears down the liveness view, cancels the timer and stops the
        // analyzer.
        super.onDestroy();
        LockUtils.recycle(faceBitmap);
        LockUtils.recycle(faceBitmapCopy);
        LockUtils.recycle(templateBitmap);
        LockUtils.recycle(templateBitmapCopy);
        if (livenessView != null) {
            livenessView.onPause();
            livenessView.onDestroy();
        }
        lockTimer.cancel();
        faceAnalyzer.stop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards pause and resume to the hosted liveness view, which gets no lifecycle calls of
        // its own; the null checks cover calls before it exists.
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

}
