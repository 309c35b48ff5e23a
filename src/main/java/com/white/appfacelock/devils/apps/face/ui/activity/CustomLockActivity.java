/*
 * Lets the user choose a new unlock pattern, or switch to a 4-digit passcode view, for either the
 * app's own main lock or one locked app. A pattern is taken in two rounds. patternListener records
 * a first draw of at least four dots in firstPattern and sets patternPending, then accepts only a
 * matching second draw, which enables the confirm button. onClick handles the lock-type toggle,
 * the clear button that resets both fields, and confirm. Confirm writes firstPattern to
 * LockPreferences or AppLockRepository, sets RESULT_OK and shows a success dialog whose OK button
 * finishes the activity. Passcode input goes to CustomLockPasscodeListener.
 */
package com.white.appfacelock.devils.apps.face.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.white.appfacelock.devils.apps.R;
import com.white.appfacelock.devils.apps.face.view.passcode.PasscodeView;
import com.white.appfacelock.devils.apps.face.view.patternlockview.PatternLockView;

import app.common.util.base.tools.helpers.LockUtils;
import app.face.ui.callbacks.CustomLockPasscodeListener;
import app.lock.AppLockRepository;
import com.white.appfacelock.devils.apps.face.view.patternlockview.listener.PatternEventListener;
import app.lock.prefs.HomeKeyListener;
import app.lock.prefs.HomeKeyMonitor;
import app.lock.prefs.LockPreferences;

import java.util.List;
import java.util.Objects;

public class CustomLockActivity extends AppCompatActivity implements View.OnClickListener {
  @BindView(R.id.btn_back)
  public ImageView btn_back;

  @BindView(R.id.btn_changeLock)
  public Button btn_changeLock;

  @BindView(R.id.btn_clearPattern)
  public ImageButton btn_clearPattern;

  @BindView(R.id.btn_confirmPattern)
  public ImageButton btn_confirmPattern;

  @BindView(R.id.cl_passcode)
  public ConstraintLayout cl_passcode;

  @BindView(R.id.cl_pattern)
  public ConstraintLayout cl_pattern;

  @BindView(R.id.ll_clear_confirm_pattern)
  public LinearLayout ll_clear_confirm_pattern;

  @BindView(R.id.patter_lock_view)
  public PatternLockView mPatternLockView;

  @BindView(R.id.passcodeView)
  public PasscodeView passcodeView;

  @BindView(R.id.profile_image)
  public AppCompatImageView profile_image;

  @BindView(R.id.tv_input_tip)
  public TextView tv_input_tip;

  @BindView(R.id.tv_title)
  public TextView tv_title;

  /**
   * Package of the app whose lock is being set, read from the CustomAppPackage extra; it is null
   * when the extra is absent. Used only on the per-app path of confirm.
   */
  public String appPackage;

  /**
   * True when the activity is started with the CustomPasswordFromMain extra. In that case confirm
   * writes the main lock preferences instead of per-app settings.
   */
  public boolean fromMainLock;

  public AppLockRepository lockManager;
  /**
   * True while the passcode layout is shown and the pattern layout is hidden; btn_changeLock flips
   * it.
   */
  public boolean passcodeMode = false;
  /**
   * True from a valid first draw until the clear button resets it. While it is true, each draw is
   * treated as the confirmation of firstPattern.
   */
  public boolean patternPending = false;
  /**
   * String form of the first draw, from LockUtils.patternToString; it stays empty until a draw is
   * recorded. This is the value saved on confirm.
   */
  public String firstPattern = "";
  public int screenWidth;
  public HomeKeyMonitor monitor;

  public final PatternEventListener patternListener = new PatternEventListener() {
    @Override
    public void onPatternDetected(List<PatternLockView.Dot> list) {
      // Confirmation round. A match enables confirm. A mismatch clears the grid but keeps
      // firstPattern and patternPending, so the user repeats only the second draw.
      if (CustomLockActivity.this.patternPending) {
        String secondPattern = LockUtils.patternToString(CustomLockActivity.this.mPatternLockView, list);

        if (CustomLockActivity.this.firstPattern.equals(secondPattern)) {
          CustomLockActivity.this.tv_input_tip.setText("Your new unlock pattern:");
          CustomLockActivity.this.btn_confirmPattern.setEnabled(true);
          CustomLockActivity.this.btn_confirmPattern.setImageResource(R.drawable.confirm);
        } else {
          CustomLockActivity.this.tv_input_tip.setText("Try again");
          CustomLockActivity.this.mPatternLockView.clearPattern();
        }
        return;
      }
      // A first draw of fewer than four dots is rejected. With three dots, the grid is cleared,
      // the tip asks for more and a toast shows 3.
      if (list.size() < 4) {
        CustomLockActivity.this.mPatternLockView.clearPattern();
        CustomLockActivity.this.tv_input_tip.setText("Connect at least 4 dots.Try again.");
        Toast.makeText(CustomLockActivity.this, String.valueOf(list.size()), Toast.LENGTH_SHORT).show();
        return;
      }
      CustomLockActivity.this.tv_input_tip.setText("Pattern recorded");
      CustomLockActivity.this.patternPending = true;
      CustomLockActivity.this.tv_input_tip.setText("Draw pattern again to confirm");
      CustomLockActivity.this.firstPattern = LockUtils.patternToString(CustomLockActivity.this.mPatternLockView, list);
      // The clear/confirm row appears, but confirm stays disabled until a matching second draw
      // enables it.
      CustomLockActivity.this.ll_clear_confirm_pattern.setVisibility(View.VISIBLE);
      CustomLockActivity.this.btn_confirmPattern.setEnabled(false);
      CustomLockActivity.this.btn_confirmPattern.setImageResource(R.drawable.confirm_disable);
      CustomLockActivity.this.mPatternLockView.clearPattern();
    }

    @Override
    public void onPatternProgress(List<PatternLockView.Dot> list) {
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
   * Builds a non-cancellable dialog from dialog_answer_hint. context must be an Activity, because
   * it is cast to one to get the inflater. isPattern picks the pattern or PIN image and message.
   * Within this class it is called from the confirm branch with true.
   */
  public void showResultDialog(Context context, final boolean isPattern) {
    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
    View v = (((Activity) context).getLayoutInflater()).inflate(R.layout.dialog_answer_hint, null);
    dialogBuilder.setView(v);
    dialogBuilder.setCancelable(false);
    final AlertDialog dialog = dialogBuilder.create();
    try {
      Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    } catch (Exception ignored) {
    }
    TextView textView = v.findViewById(R.id.tv_ans);
    ImageButton imageButton = v.findViewById(R.id.btn_ok);
    final ImageView faceView = v.findViewById(R.id.videoView);
    final ImageView bgView = v.findViewById(R.id.iv_bg_forgot);
    // Posted so it runs after layout, when bgView's width is known. The image gets half that
    // width, centred.
    bgView.post(new Runnable() {
      public void run() {
        int width = bgView.getWidth();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 0);
        layoutParams.gravity = Gravity.CENTER;
        faceView.setLayoutParams(layoutParams);
      }
    });
    // The OK button width is screenWidth / 3.8, e.g. 1080 / 3.8 = 284 px after truncation. After
    // show(), the dialog is sized to screenWidth / 1.5, which is 720 px on the same screen.
    ViewGroup.LayoutParams layoutParams2 = imageButton.getLayoutParams();
    layoutParams2.width = (int) (screenWidth / 3.8d);
    imageButton.setImageResource(R.drawable.selector_ok);
    if (isPattern)
      faceView.setImageResource(R.drawable.dialog_pattern_lock);
    else
      faceView.setImageResource(R.drawable.dialog_pin);
    if (isPattern)
      textView.setText("Pattern updated successfully.");
    else
      textView.setText("Passcode updated successfully.");
    // OK ends the activity, which returns the result set before the dialog was shown to the
    // caller.
    imageButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        CustomLockActivity.this.finish();
        dialog.dismiss();
      }
    });
    dialog.show();
    try {
      dialog.getWindow().setLayout((int) (screenWidth / 1.5d), ViewGroup.LayoutParams.WRAP_CONTENT);
    } catch (Exception ignored) {
    }
  }

  public void onClick(View v) {
    if (v.getId() == this.btn_changeLock.getId()) {
      // Only swaps which layout is visible and the button label; pattern state such as
      // firstPattern is left as it is.
      this.passcodeMode = !this.passcodeMode;
      if (this.passcodeMode) {
        this.cl_passcode.setVisibility(View.VISIBLE);
        this.cl_pattern.setVisibility(View.GONE);
        this.btn_changeLock.setText("PATTERN");
      } else {
        this.cl_passcode.setVisibility(View.GONE);
        this.cl_pattern.setVisibility(View.VISIBLE);
        this.btn_changeLock.setText("PIN");
      }
    } else if (v.getId() == this.btn_clearPattern.getId()) {
      this.mPatternLockView.clearPattern();
      this.tv_input_tip.setText("Draw an unlock pattern:");
      this.patternPending = false;
      this.firstPattern = "";
      this.ll_clear_confirm_pattern.setVisibility(View.GONE);
    } else if (v.getId() == this.btn_confirmPattern.getId()) {
      this.mPatternLockView.clearPattern();
      // Main lock: each flag is written with its own editor and apply(). The result is RESULT_OK,
      // and the caller receives MainPasswordReset.
      if (this.fromMainLock) {
        SharedPreferences.Editor prefs = LockPreferences.getInstance().sharedPreferences.edit();
        prefs.putBoolean("IsMainLockSet", true);
        prefs.apply();
        prefs = LockPreferences.getInstance().sharedPreferences.edit();
        prefs.putBoolean("IsOPenAppFirstTime", false);
        prefs.apply();
        prefs = LockPreferences.getInstance().sharedPreferences.edit();
        prefs.putBoolean("IsLockPattern", true);
        prefs.apply();
        LockPreferences lockPreferences = LockPreferences.getInstance();
        String password = this.firstPattern;
        prefs = lockPreferences.sharedPreferences.edit();
        prefs.putString("MainPatternPassword", password);
        prefs.apply();
        Intent intent = new Intent();
        intent.putExtra("MainPasswordReset", true);
        setResult(RESULT_OK, intent);
      } else {
        // Per-app path: saves the settings for appPackage with the lock type "Pattern", an empty
        // string and firstPattern, marks the app locked, and returns CustomPasswordSet in the
        // result.
        lockManager.setLockSettings(this.appPackage, "Pattern", "", this.firstPattern, true);
        lockManager.setLocked(this.appPackage, true);
        Intent intent = new Intent();
        intent.putExtra("CustomPasswordSet", true);
        setResult(RESULT_OK, intent);
      }
      // The dialog is shown after setResult, so the result is already in place however the
      // activity then ends.
      showResultDialog(this, true);
    }
  }

  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_custom_lock);
    // Binding must come first, because every @BindView field used below is null until
    // ButterKnife.bind runs.
    ButterKnife.bind(this);
    this.screenWidth = getResources().getDisplayMetrics().widthPixels;
    this.lockManager = new AppLockRepository(this);
    // Both booleans default to false, so with no extras the screen starts in pattern mode for a
    // per-app lock.
    this.fromMainLock = getIntent().getBooleanExtra("CustomPasswordFromMain", false);
    this.passcodeMode = getIntent().getBooleanExtra("CustomPascode", false);
    this.appPackage = getIntent().getStringExtra("CustomAppPackage");
    if (this.passcodeMode)
      this.tv_title.setText("Update Passcode");
    else
      this.tv_title.setText("Update Pattern");
    // One BitmapDrawable, decoded from the file path stored under BackgroundPath, serves as the
    // background of both layouts.
    String path = LockPreferences.getInstance().sharedPreferences.getString("BackgroundPath", "");
    BitmapDrawable bgDrawable = new BitmapDrawable(getResources(), path);
    this.cl_passcode.setBackground(bgDrawable);
    this.cl_pattern.setBackground(bgDrawable);
    this.btn_changeLock.setOnClickListener(this);
    this.btn_clearPattern.setOnClickListener(this);
    this.btn_confirmPattern.setOnClickListener(this);
    // Applies the same visibility and label rule as the toggle in onClick, using the mode from the
    // intent.
    if (this.passcodeMode) {
      this.cl_passcode.setVisibility(View.VISIBLE);
      this.cl_pattern.setVisibility(View.GONE);
      this.btn_changeLock.setText("PATTERN");
    } else {
      this.cl_passcode.setVisibility(View.GONE);
      this.cl_pattern.setVisibility(View.VISIBLE);
      this.btn_changeLock.setText("PIN");
    }
    this.tv_input_tip.setText("Draw an unlock pattern:");
    // A 3 by 3 dot grid. The sizes come from dimension resources, and the animations take 150 ms
    // per dot and 100 ms at the end of the path.
    this.mPatternLockView.setDotCount(3);
    this.mPatternLockView.setDotNormalSize((int) getResources().getDimension(R.dimen.pattern_lock_dot_size));
    this.mPatternLockView.setDotSelectedSize((int) getResources().getDimension(R.dimen.pattern_lock_dot_selected_size));
    this.mPatternLockView.setPathWidth((int) getResources().getDimension(R.dimen.pattern_lock_path_width));
    this.mPatternLockView.setAspectRatioEnabled(true);
    this.mPatternLockView.setAspectRatio(PatternLockView.ASPECT_RATIO_HEIGHT_BIAS);
    this.mPatternLockView.setViewMode(0);
    this.mPatternLockView.setDotAnimationDuration(150);
    this.mPatternLockView.setPathEndAnimationDuration(100);
    this.mPatternLockView.setCorrectStateColor(ContextCompat.getColor(this, R.color.white));
    this.mPatternLockView.setInStealthMode(false);
    this.mPatternLockView.setTactileFeedbackEnabled(true);
    this.mPatternLockView.setInputEnabled(true);
    // Pattern draws reach patternListener through this registration. The passcode view reports to
    // CustomLockPasscodeListener with a length of 4.
    this.mPatternLockView.patternListeners.add(this.patternListener);
    this.passcodeView.passcodeLength = 4;
    this.passcodeView.passcodeType = 0;
    this.passcodeView.listener = new CustomLockPasscodeListener(this);
    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
    int width = displayMetrics.widthPixels;
    int height = displayMetrics.heightPixels;
    // The profile image is a square of side height / 9, with top and bottom margins of height /
    // 40. On a 1920-pixel-tall screen that is 213 px with 48 px margins.
    android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(height / 9, height / 9);
    int reversemargin = height / 40;
    layoutParams.setMargins(0, reversemargin, 0, reversemargin);
    layoutParams.gravity = Gravity.CENTER;
    this.profile_image.setLayoutParams(layoutParams);
    // The pattern view is made square with side width - width / 8. On a 1080-pixel-wide screen
    // that is 1080 - 135 = 945 px.
    ViewGroup.LayoutParams patternParams = this.mPatternLockView.getLayoutParams();
    int s = width / 8;
    patternParams.width = width - s;
    ViewGroup.LayoutParams layoutParams2 = this.mPatternLockView.getLayoutParams();
    int s2 = width - s;
    layoutParams2.height = s2;
    // The toggle, clear and confirm buttons are each a quarter of the screen width, 270 px on a
    // 1080-pixel screen. Clear and confirm share one LayoutParams object, with pixel margins of 12
    // at the sides and 16 below.
    int changeBtnWidth = width / 4;
    layoutParams2 = new android.widget.LinearLayout.LayoutParams(changeBtnWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    this.btn_changeLock.setLayoutParams(layoutParams2);
    layoutParams = new android.widget.LinearLayout.LayoutParams(changeBtnWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    layoutParams.setMargins(12, 0, 12, 16);
    this.btn_clearPattern.setLayoutParams(layoutParams);
    this.btn_confirmPattern.setLayoutParams(layoutParams);
    // Pressing home opens the home screen, finishes this activity and unregisters the monitor.
    // Recent-apps presses do nothing.
    monitor = new HomeKeyMonitor(this);
    monitor.listener = new HomeKeyListener() {
      @Override
      public void onHomeKey() {
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        CustomLockActivity.this.startActivity(startMain);
        CustomLockActivity.this.finish();
        monitor.unregister();
      }

      @Override
      public void onRecentApps() {
      }
    };
    monitor.receiver = monitor.new CloseDialogReceiver();
    monitor.register();
    btn_back.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        CustomLockActivity.this.onBackPressed();
      }
    });
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    monitor.unregister();
  }
}
