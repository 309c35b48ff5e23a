/*
 * Copies references to sixteen views of the unlock screen's layout onto the matching public fields
 * of an AppUnlockPinPatternQuesFaceActivity, and later clears them. The constructor looks up each
 * view in source by its resource id through ButterKnife's Utils.findRequiredViewAsType, which
 * fails at once if a view is absent or of another type. unbind() reverses the constructor: it
 * drops the target and nulls every field it set, and it can succeed only once per binding.
 */
package com.white.appfacelock.devils.apps.face.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.white.appfacelock.devils.apps.R;
import com.white.appfacelock.devils.apps.face.view.passcode.PasscodeView;
import com.white.appfacelock.devils.apps.face.view.patternlockview.PatternLockView;

public class AppUnlockPinPatternQuesFaceActivity_ViewBinding implements Unbinder {
   public AppUnlockPinPatternQuesFaceActivity target;

   /**
    * source is the view tree to search. The quoted text names the field in the error raised when a
    * lookup fails. All lookups run here, so a layout missing any one of these ids stops the
    * binding before the activity can use a half-filled set of fields.
    */
   public AppUnlockPinPatternQuesFaceActivity_ViewBinding(AppUnlockPinPatternQuesFaceActivity target, View source) {
      this.target = target;
      target.btn_pattern = Utils.findRequiredViewAsType(source, R.id.btn_pattern, "field 'btn_pattern'", Button.class);
      target.btn_passcode = Utils.findRequiredViewAsType(source, R.id.btn_passcode, "field 'btn_passcode'", Button.class);
      target.btn_camera = Utils.findRequiredViewAsType(source, R.id.btn_camera, "field 'btn_camera'", Button.class);
      target.cl_main = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'cl_main'", ConstraintLayout.class);
      target.cl_pattern = Utils.findRequiredViewAsType(source, R.id.cl_pattern, "field 'cl_pattern'", ConstraintLayout.class);
      target.cl_passcode = Utils.findRequiredViewAsType(source, R.id.cl_passcode, "field 'cl_passcode'", ConstraintLayout.class);
      target.cl_main_forgot = Utils.findRequiredViewAsType(source, R.id.cl_main_forgot, "field 'cl_main_forgot'", ConstraintLayout.class);
      target.cl_ForgotPassword = Utils.findRequiredViewAsType(source, R.id.cl_ForgotPassword, "field 'cl_ForgotPassword'", ConstraintLayout.class);
      target.cl_camera = Utils.findRequiredViewAsType(source, R.id.cl_camera, "field 'cl_camera'", ConstraintLayout.class);
      // The field mPatternLockView is filled from the id patter_lock_view, so the field name and
      // the id differ.
      target.mPatternLockView = Utils.findRequiredViewAsType(source, R.id.patter_lock_view, "field 'mPatternLockView'", PatternLockView.class);
      target.tv_input_tip = Utils.findRequiredViewAsType(source, R.id.tv_input_tip, "field 'tv_input_tip'", TextView.class);
      target.passcodeView = Utils.findRequiredViewAsType(source, R.id.passcodeView, "field 'passcodeView'", PasscodeView.class);
      target.btn_forgot_pwd = Utils.findRequiredViewAsType(source, R.id.btn_forgot_pwd, "field 'btn_forgot_pwd'", ImageButton.class);
      // Bound as a TextView, so the layout element with this id must be a TextView or a subclass
      // of it.
      target.spinner_ques_forgot = Utils.findRequiredViewAsType(source, R.id.spinner_ques_forgot, "field 'spinner_ques_forgot'", TextView.class);
      target.edit_ans_forgot = Utils.findRequiredViewAsType(source, R.id.edit_ans_forgot, "field 'edit_ans_forgot'", EditText.class);
      target.btn_recovery_done_forgot = Utils.findRequiredViewAsType(source, R.id.btn_recovery_done_forgot, "field 'btn_recovery_done_forgot'", ImageView.class);
   }

   @Override
   public void unbind() {
      // The target is read and cleared before the fields are nulled, so a second call finds null
      // and takes the exception branch.
      AppUnlockPinPatternQuesFaceActivity boundTarget = this.target;
      if (boundTarget != null) {
         this.target = null;
         boundTarget.btn_pattern = null;
         boundTarget.btn_passcode = null;
         boundTarget.btn_camera = null;
         boundTarget.cl_main = null;
         boundTarget.cl_pattern = null;
         boundTarget.cl_passcode = null;
         boundTarget.cl_main_forgot = null;
         boundTarget.cl_ForgotPassword = null;
         boundTarget.cl_camera = null;
         boundTarget.mPatternLockView = null;
         boundTarget.tv_input_tip = null;
         boundTarget.passcodeView = null;
         boundTarget.btn_forgot_pwd = null;
         boundTarget.spinner_ques_forgot = null;
         boundTarget.edit_ans_forgot = null;
         boundTarget.btn_recovery_done_forgot = null;
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
