/*
 * Binds each view of the face-lock setup activity to its public field and clears the fields again
 * on unbind. The constructor looks up every view by id under the given source view, checks its
 * type and assigns it to the target activity. unbind nulls the target and every bound field, so a
 * second call fails. The fields filled here are the ones the activity reads after
 * ButterKnife.bind, including the four sections showLayout switches between.
 */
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

import butterknife.internal.Utils;

import com.white.appfacelock.devils.apps.R;
import com.white.appfacelock.devils.apps.face.view.passcode.PasscodeView;
import com.white.appfacelock.devils.apps.face.view.patternlockview.PatternLockView;

public class SetPinPatternQuesFaceActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; set to null by unbind, which marks the bindings as cleared.
   */
  public SetPinPatternQuesFaceActivity target;

  /**
   * Each view must exist under source with the expected type. The quoted field name appears in the
   * exception if a lookup fails, and the order of lookups does not matter.
   */
  public SetPinPatternQuesFaceActivity_ViewBinding(SetPinPatternQuesFaceActivity target,
      View source) {
    this.target = target;

    // These four sections are what sectionLayouts holds once binding is done.
    target.cl_pattern = Utils.findRequiredViewAsType(source, R.id.cl_pattern, "field 'cl_pattern'", ConstraintLayout.class);
    target.cl_passcode = Utils.findRequiredViewAsType(source, R.id.cl_passcode, "field 'cl_passcode'", ConstraintLayout.class);
    target.cl_QuesAns = Utils.findRequiredViewAsType(source, R.id.cl_QuesAns, "field 'cl_QuesAns'", ConstraintLayout.class);
    target.cl_camera = Utils.findRequiredViewAsType(source, R.id.cl_camera, "field 'cl_camera'", ConstraintLayout.class);
    target.mPatternLockView = Utils.findRequiredViewAsType(source, R.id.patter_lock_view, "field 'mPatternLockView'", PatternLockView.class);
    target.tv_input_tip = Utils.findRequiredViewAsType(source, R.id.tv_input_tip, "field 'tv_input_tip'", TextView.class);
    target.btn_clearPattern = Utils.findRequiredViewAsType(source, R.id.btn_clearPattern, "field 'btn_clearPattern'", ImageButton.class);
    target.btn_confirmPattern = Utils.findRequiredViewAsType(source, R.id.btn_confirmPattern, "field 'btn_confirmPattern'", ImageButton.class);
    target.ll_clear_confirm_pattern = Utils.findRequiredViewAsType(source, R.id.ll_clear_confirm_pattern, "field 'll_clear_confirm_pattern'", LinearLayout.class);
    target.passcodeView = Utils.findRequiredViewAsType(source, R.id.passcodeView, "field 'passcodeView'", PasscodeView.class);
    target.spinner_ques = Utils.findRequiredViewAsType(source, R.id.spinner_ques, "field 'spinner_ques'", Spinner.class);
    target.edit_ans = Utils.findRequiredViewAsType(source, R.id.edit_ans, "field 'edit_ans'", EditText.class);
    target.btn_recovery_done = Utils.findRequiredViewAsType(source, R.id.btn_recovery_done, "field 'btn_recovery_done'", ImageView.class);
    target.iv_loading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'iv_loading'", ImageView.class);
    target.fm_camera_top = Utils.findRequiredViewAsType(source, R.id.fm_camera_top, "field 'fm_camera_top'", FrameLayout.class);
    target.ad_lay = Utils.findRequiredViewAsType(source, R.id.ad_lay, "field 'ad_lay'", RelativeLayout.class);
    target.frmlay = Utils.findRequiredViewAsType(source, R.id.frmlay, "field 'frmlay'", FrameLayout.class);
    target.adlay = Utils.findRequiredViewAsType(source, R.id.adlay, "field 'adlay'", LinearLayout.class);
    target.ad_space_text = Utils.findRequiredViewAsType(source, R.id.ad_space_text, "field 'ad_space_text'", TextView.class);
  }

  @Override
  public void unbind() {
    SetPinPatternQuesFaceActivity bound = this.target;
    // A second unbind finds the target already null and throws instead of clearing twice.
    if (bound == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before the fields, but the local copy still lets every field be set to
    // null.
    this.target = null;
    // After this the activity's bound views are null, so any code that reads them afterwards gets
    // null.
    bound.cl_pattern = null;
    bound.cl_passcode = null;
    bound.cl_QuesAns = null;
    bound.cl_camera = null;
    bound.mPatternLockView = null;
    bound.tv_input_tip = null;
    bound.btn_clearPattern = null;
    bound.btn_confirmPattern = null;
    bound.ll_clear_confirm_pattern = null;
    bound.passcodeView = null;
    bound.spinner_ques = null;
    bound.edit_ans = null;
    bound.btn_recovery_done = null;
    bound.iv_loading = null;
    bound.fm_camera_top = null;
    bound.ad_lay = null;
    bound.frmlay = null;
    bound.adlay = null;
    bound.ad_space_text = null;
  }
}
