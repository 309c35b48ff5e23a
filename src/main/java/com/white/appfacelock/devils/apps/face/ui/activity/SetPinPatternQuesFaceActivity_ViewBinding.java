package com.white.appfacelock.devils.apps.face.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import c.b.a_2;

import com.white.appfacelock.devils.apps.R;
import com.white.appfacelock.devils.apps.face.view.passcode.PasscodeView;
import com.white.appfacelock.devils.apps.face.view.patternlockview.PatternLockView;

public class SetPinPatternQuesFaceActivity_ViewBinding implements Unbinder {
  public SetPinPatternQuesFaceActivity target;

  public SetPinPatternQuesFaceActivity_ViewBinding(SetPinPatternQuesFaceActivity target,
      View source) {
    this.target = target;

    target.cl_pattern = a_2.a(source, R.id.cl_pattern, "field 'cl_pattern'", ConstraintLayout.class);
    target.cl_passcode = a_2.a(source, R.id.cl_passcode, "field 'cl_passcode'", ConstraintLayout.class);
    target.cl_QuesAns = a_2.a(source, R.id.cl_QuesAns, "field 'cl_QuesAns'", ConstraintLayout.class);
    target.cl_camera = a_2.a(source, R.id.cl_camera, "field 'cl_camera'", ConstraintLayout.class);
    target.mPatternLockView = a_2.a(source, R.id.patter_lock_view, "field 'mPatternLockView'", PatternLockView.class);
    target.tv_input_tip = a_2.a(source, R.id.tv_input_tip, "field 'tv_input_tip'", TextView.class);
    target.btn_clearPattern = a_2.a(source, R.id.btn_clearPattern, "field 'btn_clearPattern'", ImageButton.class);
    target.btn_confirmPattern = a_2.a(source, R.id.btn_confirmPattern, "field 'btn_confirmPattern'", ImageButton.class);
    target.ll_clear_confirm_pattern = a_2.a(source, R.id.ll_clear_confirm_pattern, "field 'll_clear_confirm_pattern'", LinearLayout.class);
    target.passcodeView = a_2.a(source, R.id.passcodeView, "field 'passcodeView'", PasscodeView.class);
    target.spinner_ques = a_2.a(source, R.id.spinner_ques, "field 'spinner_ques'", Spinner.class);
    target.edit_ans = a_2.a(source, R.id.edit_ans, "field 'edit_ans'", EditText.class);
    target.btn_recovery_done = a_2.a(source, R.id.btn_recovery_done, "field 'btn_recovery_done'", ImageView.class);
    target.iv_loading = a_2.a(source, R.id.iv_loading, "field 'iv_loading'", ImageView.class);
    target.fm_camera_top = a_2.a(source, R.id.fm_camera_top, "field 'fm_camera_top'", FrameLayout.class);
    target.ad_lay = a_2.a(source, R.id.ad_lay, "field 'ad_lay'", RelativeLayout.class);
    target.frmlay = a_2.a(source, R.id.frmlay, "field 'frmlay'", FrameLayout.class);
    target.adlay = a_2.a(source, R.id.adlay, "field 'adlay'", LinearLayout.class);
    target.ad_space_text = a_2.a(source, R.id.ad_space_text, "field 'ad_space_text'", TextView.class);
  }
}
