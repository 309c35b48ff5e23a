/*
 * Binds twelve views from CustomLockActivity's layout to fields on that activity, and later
 * releases them. The constructor finds each view by id under the given root view and casts it to
 * the field's type. unbind() sets every one of those fields to null and drops the target
 * reference. A second unbind() call throws, so each binding can be released only once.
 */
package com.white.appfacelock.devils.apps.face.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.white.appfacelock.devils.apps.R;
import com.white.appfacelock.devils.apps.face.view.passcode.PasscodeView;
import com.white.appfacelock.devils.apps.face.view.patternlockview.PatternLockView;

public class CustomLockActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields were filled in. It becomes null once unbind() has run, and that is
     * how a repeated unbind is detected.
     */
    public CustomLockActivity target;

    /**
     * Each lookup below is independent, so their order does not matter. A layout missing any one
     * of these ids fails the whole binding.
     */
    public CustomLockActivity_ViewBinding(CustomLockActivity customLockActivity, View view) {
        this.target = customLockActivity;
        // Butter Knife's Utils throws if the id is absent or the view has another type. The quoted
        // field name is used in that error message.
        customLockActivity.cl_passcode = Utils.findRequiredViewAsType(view, R.id.cl_passcode, "field 'cl_passcode'", ConstraintLayout.class);
        customLockActivity.cl_pattern = Utils.findRequiredViewAsType(view, R.id.cl_pattern, "field 'cl_pattern'", ConstraintLayout.class);
        customLockActivity.btn_changeLock = Utils.findRequiredViewAsType(view, R.id.btn_changeLock, "field 'btn_changeLock'", Button.class);
        customLockActivity.mPatternLockView = Utils.findRequiredViewAsType(view, R.id.patter_lock_view, "field 'mPatternLockView'", PatternLockView.class);
        customLockActivity.tv_input_tip = Utils.findRequiredViewAsType(view, R.id.tv_input_tip, "field 'tv_input_tip'", TextView.class);
        customLockActivity.btn_clearPattern = Utils.findRequiredViewAsType(view, R.id.btn_clearPattern, "field 'btn_clearPattern'", ImageButton.class);
        customLockActivity.btn_confirmPattern = Utils.findRequiredViewAsType(view, R.id.btn_confirmPattern, "field 'btn_confirmPattern'", ImageButton.class);
        customLockActivity.ll_clear_confirm_pattern = Utils.findRequiredViewAsType(view, R.id.ll_clear_confirm_pattern, "field 'll_clear_confirm_pattern'", LinearLayout.class);
        customLockActivity.passcodeView = Utils.findRequiredViewAsType(view, R.id.passcodeView, "field 'passcodeView'", PasscodeView.class);
        customLockActivity.profile_image = Utils.findRequiredViewAsType(view, R.id.profile_image, "field 'profile_image'", AppCompatImageView.class);
        customLockActivity.tv_title = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tv_title'", TextView.class);
        customLockActivity.btn_back = Utils.findRequiredViewAsType(view, R.id.btn_back, "field 'btn_back'", ImageView.class);
    }

    @Override
    public void unbind() {
        // A local copy is taken so the fields can still be cleared after target is set to null.
        CustomLockActivity bound = this.target;
        if (bound == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target arms the guard above for any later call. The field resets below stop the
        // activity from holding on to these views.
        this.target = null;
        bound.cl_passcode = null;
        bound.cl_pattern = null;
        bound.btn_changeLock = null;
        bound.mPatternLockView = null;
        bound.tv_input_tip = null;
        bound.btn_clearPattern = null;
        bound.btn_confirmPattern = null;
        bound.ll_clear_confirm_pattern = null;
        bound.passcodeView = null;
        bound.profile_image = null;
        bound.tv_title = null;
        bound.btn_back = null;
    }
}
