/*
 * Captures the user's face again with the HMS ML Kit liveness detector and saves it as the new
 * face image. onCreate builds a detection view inside surface_layout from a builder it keeps, and
 * the activity's lifecycle calls are forwarded to that view. The builder's callback passes each
 * result or error to livenessCallback. A live result is written to the files directory and
 * confirmed in a dialog; a failure or a non-live result goes through restartLiveness, which swaps
 * in a fresh view from the same builder. A HomeKeyMonitor registered in onCreate closes the screen
 * on the home key and is unregistered in onDestroy.
 */
package com.white.appfacelock.devils.apps.face.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import com.huawei.hms.mlsdk.livenessdetection.MLLivenessCapture;
import com.huawei.hms.mlsdk.livenessdetection.MLLivenessCaptureResult;
import com.huawei.hms.mlsdk.livenessdetection.MLLivenessDetectView;
import com.huawei.hms.mlsdk.livenessdetection.OnMLLivenessDetectCallback;
import com.white.appfacelock.devils.apps.R;
import com.white.appfacelock.devils.apps.face.view.CircleProgressBar;

import app.common.util.base.tools.helpers.LockUtils;
import app.face.ui.callbacks.ChangeFaceClickListener;
import app.face.ui.callbacks.ChangeFaceLayoutTask;
import app.lock.prefs.HomeKeyListener;
import app.lock.prefs.HomeKeyMonitor;

import java.io.File;
import java.util.Objects;

public class ChangeFaceActivity extends AppCompatActivity {
  @BindView(R.id.btn_back)
  public ImageView btn_back;

  @BindView(R.id.iv_loading)
  public ImageView iv_loading;

  public CircleProgressBar progressBar;
  /**
   * Screen width in pixels, read in onCreate and used to size the result dialog and its button.
   */
  public double screenWidth;
  public FrameLayout surfaceLayout;

  /**
   * Handles the liveness result: a live one saves the captured face, then shows a confirmation
   * dialog that cannot be cancelled; one judged not live, or an error, starts detection again.
   */
  public MLLivenessCapture.Callback livenessCallback = new MLLivenessCapture.Callback() {
    public void onSuccess(MLLivenessCaptureResult result) {
      String str = result.toString();
      // Takes the text between the first "{" and the last "}" of the result's string form, so that
      // string must contain braces. The text is split on commas, and only the first piece is
      // logged.
      String[] arr = str.substring(str.indexOf("{"), str.lastIndexOf("}")).split(",");
      System.out.println("<<<<<<<<<<=====>>>>>>>>>> Live : Live or Not : " + arr[0] + "}");
      if (!result.isLive()) {
        restartLiveness();
        return;
      }
      // The file name is fixed and sits in the app's private files directory, so every successful
      // capture is written to the same path.
      File file = new File(ChangeFaceActivity.this.getFilesDir(), "imgFACE.png");
      LockUtils.saveBitmap(result.getBitmap(), file);
      iv_loading.setVisibility(View.GONE);
      AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ChangeFaceActivity.this);
      View view = ChangeFaceActivity.this.getLayoutInflater().inflate(R.layout.dialog_answer_hint, null);
      dialogBuilder.setView(view);
      dialogBuilder.setCancelable(false);
      AlertDialog dialog = dialogBuilder.create();
      try {
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      } catch (Exception ignored) {
      }
      TextView textView = view.findViewById(R.id.tv_ans);
      ImageButton imageButton = view.findViewById(R.id.btn_ok);
      ImageView faceView = view.findViewById(R.id.videoView);
      ImageView bgView = view.findViewById(R.id.iv_bg_forgot);
      // Posted so the task runs after the dialog view is laid out.
      bgView.post(new ChangeFaceLayoutTask(ChangeFaceActivity.this, bgView, faceView));
      // The button width is screenWidth / 3.8. On a 1080-pixel screen that is 1080 / 3.8 = 284.2,
      // truncated to 284.
      imageButton.getLayoutParams().width = (int) (screenWidth / 3.8d);
      imageButton.setImageResource(R.drawable.selector_ok);
      faceView.setImageResource(R.drawable.dialog_face);
      textView.setText("Face updated successfully.");
      imageButton.setOnClickListener(new ChangeFaceClickListener(ChangeFaceActivity.this, dialog));
      dialog.show();
      try {
        // Applied after show(). The dialog becomes two thirds of the screen width, 720 pixels on a
        // 1080-pixel screen, and its height wraps its content.
        dialog.getWindow().setLayout((int) (screenWidth / 1.5d), ViewGroup.LayoutParams.WRAP_CONTENT);
      } catch (Exception ignored) {
      }
    }

    // Every error code restarts detection, so the screen keeps trying until a live face is
    // captured or the activity ends.
    public void onFailure(int errorCode) {
      System.out.println("<<<<<<<<<<=====>>>>>>>>>> errorCode : " + errorCode);
      restartLiveness();
    }
  };
  public MLLivenessDetectView livenessView;
  public MLLivenessDetectView.Builder builder;
  public HomeKeyMonitor monitor;

  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_change_face);
    ButterKnife.bind(this);
    this.screenWidth = getResources().getDisplayMetrics().widthPixels;
    this.progressBar = findViewById(R.id.progressBar);
    Glide.with(this).asGif().load(Uri.parse("android.resource://com.white.appfacelock.devils.apps/2131165364").toString()).into(this.iv_loading);
    iv_loading.setVisibility(View.VISIBLE);
    // On the home key, the monitor opens the home screen, finishes this activity and unregisters
    // itself. Recent-apps presses are ignored.
    monitor = new HomeKeyMonitor(this);
    monitor.listener = new HomeKeyListener() {
      @Override
      public void onHomeKey() {
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ChangeFaceActivity.this.startActivity(startMain);
        ChangeFaceActivity.this.finish();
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
        ChangeFaceActivity.this.onBackPressed();
      }
    });
    surfaceLayout = findViewById(R.id.surface_layout);

    DisplayMetrics dm = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(dm);
    int width = dm.widthPixels;
    // The builder is kept in a field because restartLiveness builds each replacement view from it.
    // The face frame spans the full display width and 480 dp of height, converted to pixels by
    // LockUtils.dpToPx.
    builder = new MLLivenessDetectView.Builder()
            .setContext(this)
            .setOptions(1)
            .setFaceFrameRect(new Rect(0, 0, width, LockUtils.dpToPx(this, 480.0F)))
            .setDetectCallback(new OnMLLivenessDetectCallback() {
              @Override
              public void onCompleted(MLLivenessCaptureResult result) {
                livenessCallback.onSuccess(result);
              }

              @Override
              public void onError(int err) {
                livenessCallback.onFailure(err);
              }

              @Override
              public void onInfo(int infoCode, Bundle bundle) {
              }

              @Override
              public void onStateChange(int state, Bundle extension) {
              }
            });
    livenessView = builder.build();
    surfaceLayout.addView(livenessView);
    // The detection view follows the activity lifecycle by hand. It gets onCreate here, and
    // onResume, onPause and onDestroy from the matching overrides below.
    livenessView.onCreate(savedInstanceState);
  }

  // A finished detection view does not detect again, so a retry puts a new one in its place.
  public void restartLiveness() {
    livenessView.onDestroy();
    surfaceLayout.removeAllViews();
    livenessView = builder.build();
    surfaceLayout.addView(livenessView);
    // The activity is already running, so the new view gets onCreate with no saved state and is
    // resumed at once.
    livenessView.onCreate(null);
    livenessView.onResume();
  }

    @Override
    public void onDestroy() {
        super.onDestroy();
        livenessView.onDestroy();
        monitor.unregister();
    }

    @Override
    public void onPause() {
        super.onPause();
        livenessView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        livenessView.onResume();

    }
}
