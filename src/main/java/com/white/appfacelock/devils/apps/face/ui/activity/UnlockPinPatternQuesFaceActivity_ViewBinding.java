/*
 * Copies views out of an inflated layout into the fields of an UnlockPinPatternQuesFaceActivity
 * and later lets go of that activity. The constructor must run after the layout has been set on
 * the source view, since every lookup is by id against that tree. Each field is filled by
 * Utils.findRequiredViewAsType, which throws an IllegalStateException naming the quoted field when
 * the id is absent or the view cannot be cast to the requested class. unbind only drops this
 * object's reference to the activity; the activity's view fields keep the views assigned here.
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

public class UnlockPinPatternQuesFaceActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and unbind treats null as the sign that binding was
     * already cleared.
     */
    public UnlockPinPatternQuesFaceActivity target;

    public UnlockPinPatternQuesFaceActivity_ViewBinding(UnlockPinPatternQuesFaceActivity target, View source) {
        this.target = target;

        // The quoted string is used only in the exception message when the view is missing or of
        // another type, so it names the activity field rather than the id.
        target.btn_pattern = Utils.findRequiredViewAsType(source, R.id.btn_pattern, "field 'btn_pattern'", Button.class);
        target.btn_passcode = Utils.findRequiredViewAsType(source, R.id.btn_passcode, "field 'btn_passcode'", Button.class);
        target.btn_camera = Utils.findRequiredViewAsType(source, R.id.btn_camera, "field 'btn_camera'", Button.class);
        target.cl_main = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'cl_main'", ConstraintLayout.class);
        target.cl_pattern = Utils.findRequiredViewAsType(source, R.id.cl_pattern, "field 'cl_pattern'", ConstraintLayout.class);
        target.cl_passcode = Utils.findRequiredViewAsType(source, R.id.cl_passcode, "field 'cl_passcode'", ConstraintLayout.class);
        target.cl_main_forgot = Utils.findRequiredViewAsType(source, R.id.cl_main_forgot, "field 'cl_main_forgot'", ConstraintLayout.class);
        target.cl_ForgotPassword = Utils.findRequiredViewAsType(source, R.id.cl_ForgotPassword, "field 'cl_ForgotPassword'", ConstraintLayout.class);
        target.cl_camera = Utils.findRequiredViewAsType(source, R.id.cl_camera, "field 'cl_camera'", ConstraintLayout.class);
        // The field mPatternLockView is filled from the id patter_lock_view, so the layout must
        // use that exact id.
        target.mPatternLockView = Utils.findRequiredViewAsType(source, R.id.patter_lock_view, "field 'mPatternLockView'", PatternLockView.class);
        target.tv_input_tip = Utils.findRequiredViewAsType(source, R.id.tv_input_tip, "field 'tv_input_tip'", TextView.class);
        target.passcodeView = Utils.findRequiredViewAsType(source, R.id.passcodeView, "field 'passcodeView'", PasscodeView.class);
        target.btn_forgot_pwd = Utils.findRequiredViewAsType(source, R.id.btn_forgot_pwd, "field 'btn_forgot_pwd'", ImageButton.class);

        // Bound as a TextView, so the layout view with this id must be a TextView or a subclass of
        // it.
        target.spinner_ques_forgot = Utils.findRequiredViewAsType(source, R.id.spinner_ques_forgot, "field 'spinner_ques_forgot'", TextView.class);
        target.edit_ans_forgot = Utils.findRequiredViewAsType(source, R.id.edit_ans_forgot, "field 'edit_ans_forgot'", EditText.class);
        // Bound as an ImageView, so any view with this id that is not an ImageView or subclass
        // fails the cast check and throws.
        target.btn_recovery_done_forgot = Utils.findRequiredViewAsType(source, R.id.btn_recovery_done_forgot, "field 'btn_recovery_done_forgot'", ImageView.class);
    }

    @Override
    public void unbind() {
        UnlockPinPatternQuesFaceActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding may be unbound
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
    }
}
