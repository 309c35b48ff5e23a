/*
 * Enrolls a face, a pattern lock, a passcode and a security answer on one screen, each in its own
 * section, with one section visible at a time. It starts on the camera section, where a liveness
 * detection view runs. A live capture saves the face bitmap to the app's files directory and moves
 * on to the pattern section; a non-live result or an error rebuilds the detector and tries again.
 * The pattern must be drawn twice to match before confirming saves it to LockPreferences and opens
 * the passcode section. Banner, native and interstitial ads are requested in onCreate, and the
 * lifecycle callbacks are forwarded to the current detection view.
 */
package com.white.appfacelock.devils.apps.face.ui.activity;

import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.AdClient;
import com.google.android.gms.internal.ads.AdClientFactory;
import com.google.android.gms.internal.ads.AdListenerWrapper;
import com.google.android.gms.internal.ads.AdLoaderBuilderCreator;
import com.google.android.gms.internal.ads.AdRequestConverter;
import com.google.android.gms.internal.ads.AdRequestData;
import com.google.android.gms.internal.ads.AdRequestDataBuilder;
import com.google.android.gms.internal.ads.AdapterCreator;
import com.google.android.gms.internal.ads.AdsLog;
import com.google.android.gms.internal.ads.NativeAdLoadedListenerWrapper;
import com.google.android.gms.internal.ads.NativeAdOptionsParcel;
import com.google.android.gms.internal.ads.NoOpAdLoader;
import com.google.android.gms.internal.ads.RemoteAdLoader;
import com.google.android.gms.internal.ads.RemoteAdLoaderBuilder;
import com.huawei.hms.mlsdk.livenessdetection.MLLivenessCapture;
import com.huawei.hms.mlsdk.livenessdetection.MLLivenessCaptureResult;
import com.huawei.hms.mlsdk.livenessdetection.MLLivenessDetectView;
import com.huawei.hms.mlsdk.livenessdetection.OnMLLivenessDetectCallback;
import com.white.appfacelock.devils.apps.R;
import com.white.appfacelock.devils.apps.face.view.passcode.PasscodeView;
import com.white.appfacelock.devils.apps.face.view.patternlockview.PatternLockView;

import app.lock.prefs.LockPreferences;
import app.face.ui.callbacks.InterstitialAdRunnable;
import app.face.ui.callbacks.SaveSecurityAnswerClickListener;
import app.face.ui.callbacks.SecurityQuestionSpinnerListener;
import app.face.ui.callbacks.SetPinPatternAdCallbackEmpty;
import app.face.ui.callbacks.SetPinPatternAdListener;
import app.face.ui.callbacks.SetPinPatternFullScreenCallback;
import app.face.ui.callbacks.SetPinPatternNativeAdBinder;
import app.face.ui.callbacks.SetPinPatternPasscodeListener;
import com.white.appfacelock.devils.apps.face.view.patternlockview.listener.PatternEventListener;

import app.common.util.base.tools.helpers.LockUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SetPinPatternQuesFaceActivity extends AppCompatActivity
   implements View.OnClickListener {

    public AdView adView;
    public InterstitialAd interstitialAd;
    public String selectedQuestion;
    public FrameLayout adContainer, surfaceLayout;
    /**
     * The detection view now in the surface layout; restartLiveness swaps in a new instance, so
     * the lifecycle methods always reach the current one.
     */
    public MLLivenessDetectView livenessView;
    /**
     * Kept after the first build so each retry builds a view with the same context, options, face
     * rectangle and callback.
     */
    public MLLivenessDetectView.Builder builder;


    @BindView(R.id.cl_pattern)
    public ConstraintLayout cl_pattern;
    @BindView(R.id.cl_passcode)
    public ConstraintLayout cl_passcode;
    @BindView(R.id.cl_QuesAns)
    public ConstraintLayout cl_QuesAns;
    @BindView(R.id.cl_camera)
    public ConstraintLayout cl_camera;
    /**
     * The four sections showLayout switches between; filled in onCreate only after ButterKnife has
     * bound them.
     */
    public ConstraintLayout[] sectionLayouts;



    @BindView(R.id.patter_lock_view)
    public PatternLockView mPatternLockView;
    /**
     * Full screen width in pixels, stored in onCreate.
     */
    public int screenWidth;
    @BindView(R.id.tv_input_tip)
    public TextView tv_input_tip;
    @BindView(R.id.btn_clearPattern)
    public ImageButton btn_clearPattern;
    @BindView(R.id.btn_confirmPattern)
    public ImageButton btn_confirmPattern;

    @BindView(R.id.ll_clear_confirm_pattern)
    public LinearLayout ll_clear_confirm_pattern;




    @BindView(R.id.passcodeView)
    public PasscodeView passcodeView;



    @BindView(R.id.spinner_ques)
    public Spinner spinner_ques;

    @BindView(R.id.edit_ans)
    public EditText edit_ans;

    @BindView(R.id.btn_recovery_done)
    public ImageView btn_recovery_done;

    @BindView(R.id.iv_loading)
    public ImageView iv_loading;


    @BindView(R.id.fm_camera_top)
    public FrameLayout fm_camera_top;

    @BindView(R.id.ad_lay)
    public RelativeLayout ad_lay;
    @BindView(R.id.frmlay)
    public FrameLayout frmlay;
    @BindView(R.id.adlay)
    public LinearLayout adlay;
    @BindView(R.id.ad_space_text)
    public TextView ad_space_text;





    // Receives the liveness detection result
    public MLLivenessCapture.Callback livenessCallback = new MLLivenessCapture.Callback() {
        @Override

        public void onSuccess(MLLivenessCaptureResult result) {

            // Logs the first comma-separated field of the text between the result's first '{' and
            // last '}'. The substring stops before the last '}', so the print adds one back.
            String string = result.toString();
            int startIndex = string.indexOf("{");
            int lastIndex = string.lastIndexOf("}");
            String arr_string = string.substring(startIndex, lastIndex);
            String[] arr = arr_string.split(",");
            System.out.println("<<<<<<<<<<=====>>>>>>>>>> " + "Live : Live or Not : " + arr[0] + "}");
            // A capture that is not live saves nothing and starts a fresh detection view.
            if (!result.isLive()) {
                restartLiveness();
                return;
            }

            // The face image goes to imgFACE.png in the app's internal files directory.
            LockUtils.saveBitmap(result.getBitmap(), new File(getFilesDir(), "imgFACE.png"));

            // Face enrollment is done at this point, so the pattern step comes next.
            showLayout(cl_pattern);


        }

        @Override
        public void onFailure(int errorCode) {
            System.out.println("<<<<<<<<<<=====>>>>>>>>>> " + "errorCode : " + errorCode);
            // Every error code is handled the same way, with a fresh detection attempt.
            restartLiveness();
        }

    };







    /**
     * Two-step pattern entry: false while the first pattern is drawn, true while it is redrawn to
     * confirm.
     */
    public boolean isConfirmingPattern = false;
    /**
     * String form of the first accepted pattern, saved by the confirm button; the clear button
     * resets it to empty.
     */
    public String firstPattern = "";


    public final PatternEventListener  patternListener = new PatternEventListener() {

        @Override
        public void onPatternDetected(List<PatternLockView.Dot> pattern) {
            // Second draw: compared with the first by string form. A mismatch clears the grid but
            // stays in confirm mode and keeps firstPattern, so the user simply redraws.
            if (isConfirmingPattern) {
                String confirmPattern = LockUtils.patternToString(mPatternLockView, pattern);
                if (firstPattern.equals(confirmPattern)) {
                    tv_input_tip.setText("Your new unlock pattern:");
                    btn_confirmPattern.setEnabled(true);
                    btn_confirmPattern.setImageResource(R.drawable.confirm);

                } else {
                    tv_input_tip.setText("Try again");
                    mPatternLockView.clearPattern();
                }
            } else {
                // First draw: a pattern of three dots or fewer is cleared and must be drawn again,
                // e.g. a three-dot line is rejected.
                if (pattern.size() < 4) {
                    mPatternLockView.clearPattern();
                    tv_input_tip.setText("Connect at least 4 dots.Try again.");
                } else {
                    // The next setText replaces this text within the same call, so the confirm
                    // prompt is what appears.
                    tv_input_tip.setText("Pattern recorded");
                    isConfirmingPattern = true;
                    tv_input_tip.setText("Draw pattern again to confirm");
                    firstPattern = LockUtils.patternToString(mPatternLockView, pattern);
                    // The clear/confirm row appears with confirm disabled. Only a matching second
                    // draw enables it, so a confirmed save always stores a pattern drawn twice.
                    ll_clear_confirm_pattern.setVisibility(View.VISIBLE);
                    btn_confirmPattern.setEnabled(false);
                    btn_confirmPattern.setImageResource(R.drawable.confirm_disable);
                    mPatternLockView.clearPattern();
                }
            }
        }

        @Override
        public void onPatternProgress(List<PatternLockView.Dot> pattern) {

        }

        @Override
        public void onPatternCleared() {
            System.out.println("Pattern has been cleared");
        }

        @Override
        public void onPatternStarted() {
        }
    };


    /**
     * This method is used to load native ad.
     */


    public void loadNativeAd(FrameLayout frameLayout) {
        // Builds a native ad loader step by step. A RemoteException at any step is only logged and
        // the next step still runs, so one failed registration does not stop the load.
        String adUnitId = getString(R.string.native_id);
        Preconditions.checkNotNull(this, "context cannot be null");
        AdClientFactory builderFactory = AdClient.INSTANCE.factory;
        AdapterCreator adapterCreator = new AdapterCreator();
        // The ad unit id, the shared builder factory and the adapter creator go into the loader
        // builder, cast to the remote builder type the calls below need.
        RemoteAdLoaderBuilder adLoader = (RemoteAdLoaderBuilder) new AdLoaderBuilderCreator(builderFactory, this, adUnitId, adapterCreator)
                .create(this, false);
        // The binder is given the container so a loaded native ad can be shown inside it.
        SetPinPatternNativeAdBinder nativeAdBinder = new SetPinPatternNativeAdBinder(this, frameLayout);

        try {
            adLoader.forNativeAd(new NativeAdLoadedListenerWrapper(nativeAdBinder));
        } catch (RemoteException ex) {
            AdsLog.warning("Failed to add google native ad listener", ex);
        }

        try {
            adLoader.withNativeAdOptions(new NativeAdOptionsParcel(4, false, -1, false, 1, null, false, 0));
        } catch (RemoteException ex) {
            AdsLog.warning("Failed to specify native ad options", ex);
        }

        SetPinPatternFullScreenCallback fullScreenCallback = new SetPinPatternFullScreenCallback(this);

        try {
            adLoader.withAdListener(new AdListenerWrapper(fullScreenCallback));
        } catch (RemoteException ex) {
            AdsLog.warning("Failed to set AdListener.", ex);
        }

        SetPinPatternAdCallbackEmpty emptyCallback = new SetPinPatternAdCallbackEmpty(this);

        try {
            adLoader.withAdListener(new AdListenerWrapper(emptyCallback));
        } catch (RemoteException ex) {
            AdsLog.warning("Failed to set AdListener.", ex);
        }

        AdLoader builtLoader;

        try {
            // If building fails, a loader wrapping a no-op implementation takes its place, so the
            // load call below always has a loader to call.
            builtLoader = new AdLoader(this, adLoader.build(), AdRequestConverter.INSTANCE);
        } catch (RemoteException ex) {
            AdsLog.error("Failed to build AdLoader.", ex);
            NoOpAdLoader fallbackLoader = new NoOpAdLoader();
            builtLoader = new AdLoader(this, new RemoteAdLoader(fallbackLoader), AdRequestConverter.INSTANCE);
        }

        AdRequestDataBuilder requestBuilder = new AdRequestDataBuilder();
        requestBuilder.testDevices.add("YOUR_TEST_DEVICE_ID");
        AdRequestData adRequest = new AdRequestData(requestBuilder);

        try {
            // The request data is converted using the loader's own converter and context before it
            // is loaded.
            builtLoader.loader.loadAd(builtLoader.converter.convert(builtLoader.context, adRequest));
        } catch (RemoteException ex) {
            AdsLog.error("Failed to load ad.", ex);
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pin_pattern_ques_face);
        // Pans the window when the keyboard opens so the focused field, such as the answer box,
        // stays visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Must run before any use of the bound fields; everything below reads them.
        ButterKnife.bind(this);
        // this is banner ads...
        MobileAds.initialize(this, new SetPinPatternAdListener(this));
        adContainer = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner));
        adContainer.addView(adView);
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        Display display = this.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // Converts pixel width to dp for the adaptive banner, e.g. 1080 px at density 2.75 gives
        // 392 dp.
        int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
        //.... end of banner ad code....


        loadNativeAd(frmlay);

        //this is interstitial ads
        final AdRequest adRequest_int = new AdRequest(new AdRequest.Builder());
        // The interstitial request is handed to a runnable posted to the UI thread.
        runOnUiThread(new InterstitialAdRunnable(this, adRequest_int));
        //.... end of interstitial ads


        sectionLayouts = new ConstraintLayout[] {
                cl_pattern, cl_passcode, cl_QuesAns, cl_camera
        };


        // Plays a GIF resource into the loading image.
        Glide.with(SetPinPatternQuesFaceActivity.this)
                .asGif()
                .load(Uri.parse("android.resource://com.white.appfacelock.devils.apps/2131165364").toString())
                .into(iv_loading);




        btn_clearPattern.setOnClickListener(this);
        btn_confirmPattern.setOnClickListener(this);
        // Hidden until a first pattern has been recorded.
        ll_clear_confirm_pattern.setVisibility(View.GONE);



        //set background
        SharedPreferences prefs = LockPreferences.getInstance().sharedPreferences;
        // An empty path means no background was chosen, and the default layouts stay.
        String BackgroundSelected = prefs.getString("BackgroundPath","");

        // Built from the file path before the check, so it is only applied when a path is set, and
        // then only to the passcode and pattern sections.
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), BackgroundSelected);
        if(!BackgroundSelected.equals("")) {
            cl_passcode.setBackground(bitmapDrawable);
            cl_pattern.setBackground(bitmapDrawable);

        }


        //Screen...
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;


        //pattern buttons
        LinearLayout.LayoutParams patternButtonLayoutParams = new LinearLayout.LayoutParams(
                screenHeight / 9, screenHeight / 9
        );
        patternButtonLayoutParams.setMargins(0,screenHeight/40, 0,screenHeight/40);
        // The pattern view is a square 7/8 of the screen width wide, e.g. 1080 - 1080/8 = 945 px.
        mPatternLockView.getLayoutParams().width = screenWidth - screenWidth / 8;
        mPatternLockView.getLayoutParams().height = screenWidth - screenWidth / 8;

        // The clear and confirm buttons each get a quarter of the screen width, e.g. 270 px on a
        // 1080 px screen, and both share this one params object.
        LinearLayout.LayoutParams buttonPatternTitleLayoutParams = new LinearLayout.LayoutParams(screenWidth / 4, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonPatternTitleLayoutParams.setMargins(12,0,12,16);

        btn_clearPattern.setLayoutParams(buttonPatternTitleLayoutParams);
        btn_confirmPattern.setLayoutParams(buttonPatternTitleLayoutParams);



        //recovery done button
        LinearLayout.LayoutParams forgetButtonLayoutParams = new LinearLayout.LayoutParams(
                screenWidth / 3 , LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // The recovery button is a third of the screen width, centred.
        forgetButtonLayoutParams.gravity=Gravity.CENTER;
        btn_recovery_done.setLayoutParams(forgetButtonLayoutParams);


        tv_input_tip.setText("Draw an unlock pattern:");
        // A 3x3 grid; with the four-dot minimum, a valid pattern uses 4 to 9 dots.
        mPatternLockView.setDotCount(3);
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
        // Registers the listener above, which runs the two-step record/confirm flow.
        mPatternLockView.patternListeners.add(patternListener);


        //PinCode
        passcodeView.passcodeLength = 4;
        passcodeView.passcodeType = 0;
        passcodeView.listener = new SetPinPatternPasscodeListener(SetPinPatternQuesFaceActivity.this);



        // Fixed security questions shown in the spinner. Selection goes to the spinner listener,
        // and the done button's listener receives this activity.
        String[] items = new String[]{"Title of your favorite book","Your favorite food","Your preferred musical genre","Favorite childhood Game","Your favorite movie","Your childhood nickname","Year you graduate from High School","Name of your first stuffed animal","The country of your ultimate dream vacation","Name of the first undergraduate college you attended","Favorite sport in high school","What school did you attend for seventh grade","The first concert you attended"};
        ArrayList<String> itemsList = new ArrayList<String>(Arrays.asList(items));
        ArrayAdapter<String> adapter =  new ArrayAdapter(this, R.layout.simple_spinner_item, itemsList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_ques.setAdapter(adapter);
        spinner_ques.setOnItemSelectedListener(new SecurityQuestionSpinnerListener(SetPinPatternQuesFaceActivity.this));
        btn_recovery_done.setOnClickListener(new SaveSecurityAnswerClickListener(SetPinPatternQuesFaceActivity.this));


        //This code is for Live Detection
        showLayout(cl_camera);
        surfaceLayout = findViewById(R.id.surface_layout);
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;
        builder = new MLLivenessDetectView.Builder();
        builder.setContext(this).setOptions(1);
        // Face frame rectangle in the camera preview.
        Rect faceFrameRect = new Rect(0, 0, width, LockUtils.dpToPx(SetPinPatternQuesFaceActivity.this, 480.0F));
        builder.setFaceFrameRect(faceFrameRect);
        // Both outcomes go to livenessCallback. Rebuilt views come from this same builder, so
        // retries reach the same handlers.
        builder.setDetectCallback(new OnMLLivenessDetectCallback() {
            @Override
            public void onCompleted(MLLivenessCaptureResult result) {
                // Processing after detection is complete.
                livenessCallback.onSuccess(result);
            }

            @Override
            public void onError(int error) {
                // Processing after the detection error.
                livenessCallback.onFailure(error);
            }

            @Override
            public void onInfo(int infoCode, Bundle bundle) {
            }

            @Override
            public void onStateChange(int state, Bundle bundle) {
            }
        });
        livenessView = builder.build();
        surfaceLayout.addView(livenessView);
        // Only the first detection view receives the saved state; replacements are created with
        // null.
        livenessView.onCreate(savedInstanceState);

    }





    @Override
    public void onClick(View v) {
        // Clear returns to the first-draw state, dropping any recorded first pattern.
        if (v.getId() == btn_clearPattern.getId()) {
            mPatternLockView.clearPattern();
            tv_input_tip.setText("Draw an unlock pattern:");
            isConfirmingPattern = false;
            firstPattern = "";
            ll_clear_confirm_pattern.setVisibility(View.GONE);

        } else if (v.getId() == btn_confirmPattern.getId()) {
            // Confirm can only be pressed after a matching redraw, so firstPattern holds the
            // confirmed pattern here.
            mPatternLockView.clearPattern();

            // The lock type flag and the pattern string both go to the same LockPreferences store,
            // through two separate editors that are applied asynchronously.
            SharedPreferences prefs = LockPreferences.getInstance().sharedPreferences;
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("IsLockPattern", true);
            editor.apply();


            LockPreferences lockPreferences = LockPreferences.getInstance();
            String pass = firstPattern;
            SharedPreferences passwordPrefs = lockPreferences.sharedPreferences;
            SharedPreferences.Editor passwordEditor = passwordPrefs.edit();

            passwordEditor.putString("MainPatternPassword", pass);
            passwordEditor.apply();


            // The passcode step follows a saved pattern.
            showLayout(cl_passcode);
        }
    }



    /**
     * Matches by reference, so exactly the passed section is shown and the other three are hidden;
     * a layout not in the array hides all four. sectionLayouts must already be set.
     */
    public final void showLayout(ConstraintLayout cl) {
        for (int i = 0; i < sectionLayouts.length; i++) {
            if (sectionLayouts[i] == cl) {
                sectionLayouts[i].setVisibility(View.VISIBLE);
            } else {
                sectionLayouts[i].setVisibility(View.GONE);
            }
        }
    }

    // A finished detection view does not detect again, so a retry puts a new one in its place.
    public final void restartLiveness() {
        // The old view is destroyed and removed before its replacement is added, so the container
        // holds a single detector.
        livenessView.onDestroy();
        surfaceLayout.removeAllViews();
        livenessView = builder.build();
        surfaceLayout.addView(livenessView);
        // No saved state applies to a replacement. onResume is called by hand because the activity
        // is already resumed and will not resume again to start the new view.
        livenessView.onCreate(null);
        livenessView.onResume();
    }






    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reaches whichever detection view restartLiveness put in place last.
        livenessView.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The detection view pauses and resumes with the activity.
        livenessView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        livenessView.onResume();
    }
}
