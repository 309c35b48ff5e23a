/*
 * Binds the lock-settings screen's sixteen views into fields of MainLockSettingActivity and clears
 * them again, using the ButterKnife Unbinder pattern. The constructor looks up each view by
 * resource id inside the given root view and writes it straight into the activity's public fields.
 * unbind later sets the same fields to null, so the activity no longer holds the view tree. The
 * constructor must run once after the layout is inflated, and unbind at most once after that.
 */
package com.white.appfacelock.devils.apps.face.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.white.appfacelock.devils.apps.R;

public class MainLockSettingActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity whose fields were filled. It also serves as the "still bound" flag: the
     * constructor sets it and unbind clears it.
     */
    public MainLockSettingActivity target;

    public MainLockSettingActivity_ViewBinding(MainLockSettingActivity mainLockSettingActivity, View view) {
        this.target = mainLockSettingActivity;
        // findRequiredViewAsType throws IllegalStateException when the id is missing from the
        // given view or the view is not of the given class. The quoted field text goes into that
        // message, so a layout change fails here at bind time instead of showing up later as a
        // null field.
        mainLockSettingActivity.switch_sound = Utils.findRequiredViewAsType(view, R.id.switch_sound, "field 'switch_sound'", SwitchCompat.class);
        mainLockSettingActivity.fm_spinner = Utils.findRequiredViewAsType(view, R.id.fm_spinner, "field 'fm_spinner'", FrameLayout.class);
        mainLockSettingActivity.cl_spinner = Utils.findRequiredViewAsType(view, R.id.cl_spinner, "field 'cl_spinner'", ConstraintLayout.class);
        mainLockSettingActivity.btn_back = Utils.findRequiredViewAsType(view, R.id.btn_back, "field 'btn_back'", ImageView.class);
        mainLockSettingActivity.spinner_music = Utils.findRequiredViewAsType(view, R.id.spinner_music, "field 'spinner_music'", Spinner.class);
        // The field name differs from its id, checkbox_app_lock_on_off, and the view is a
        // SwitchCompat, not a checkbox. If either side is renamed, this line must be updated to
        // match.
        mainLockSettingActivity.cbLockSwitch = Utils.findRequiredViewAsType(view, R.id.checkbox_app_lock_on_off, "field 'cbLockSwitch'", SwitchCompat.class);
        mainLockSettingActivity.btn_change_pwd = Utils.findRequiredViewAsType(view, R.id.btn_change_pwd, "field 'btn_change_pwd'", TextView.class);
        mainLockSettingActivity.btn_face = Utils.findRequiredViewAsType(view, R.id.btn_face, "field 'btn_face'", TextView.class);
        mainLockSettingActivity.iv_pattern = Utils.findRequiredViewAsType(view, R.id.iv_pattern, "field 'iv_pattern'", ImageButton.class);
        mainLockSettingActivity.iv_pin = Utils.findRequiredViewAsType(view, R.id.iv_pin, "field 'iv_pin'", ImageButton.class);
        mainLockSettingActivity.iv_face = Utils.findRequiredViewAsType(view, R.id.iv_face, "field 'iv_face'", ImageButton.class);
        mainLockSettingActivity.frmlay = Utils.findRequiredViewAsType(view, R.id.frmlay, "field 'frmlay'", FrameLayout.class);
        mainLockSettingActivity.fm_bottom = Utils.findRequiredViewAsType(view, R.id.fm_bottom, "field 'fm_bottom'", LinearLayout.class);
        mainLockSettingActivity.ad_space_text = Utils.findRequiredViewAsType(view, R.id.ad_space_text, "field 'ad_space_text'", TextView.class);
        mainLockSettingActivity.btn_rate_app = Utils.findRequiredViewAsType(view, R.id.btn_rate_app, "field 'btn_rate_app'", TextView.class);
        mainLockSettingActivity.btn_privacy_app = Utils.findRequiredViewAsType(view, R.id.btn_privacy_app, "field 'btn_privacy_app'", TextView.class);
    }

    @Override
    public void unbind() {
        MainLockSettingActivity mainLockSettingActivity = this.target;
        // A second unbind finds target already null and throws, so each binding must be unbound
        // only once.
        if (mainLockSettingActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Setting every field to null lets the views be collected while the activity object still
        // exists. Any field added to the constructor needs a matching line here.
        mainLockSettingActivity.switch_sound = null;
        mainLockSettingActivity.fm_spinner = null;
        mainLockSettingActivity.cl_spinner = null;
        mainLockSettingActivity.btn_back = null;
        mainLockSettingActivity.spinner_music = null;
        mainLockSettingActivity.cbLockSwitch = null;
        mainLockSettingActivity.btn_change_pwd = null;
        mainLockSettingActivity.btn_face = null;
        mainLockSettingActivity.iv_pattern = null;
        mainLockSettingActivity.iv_pin = null;
        mainLockSettingActivity.iv_face = null;
        mainLockSettingActivity.frmlay = null;
        mainLockSettingActivity.fm_bottom = null;
        mainLockSettingActivity.ad_space_text = null;
        mainLockSettingActivity.btn_rate_app = null;
        mainLockSettingActivity.btn_privacy_app = null;
    }
}
