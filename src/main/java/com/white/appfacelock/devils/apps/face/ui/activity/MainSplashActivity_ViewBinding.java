/*
 * Binds the splash screen's GIF image and root layout into MainSplashActivity and sets both back
 * to null on unbind.
 */
package com.white.appfacelock.devils.apps.face.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.white.appfacelock.devils.apps.R;

public class MainSplashActivity_ViewBinding implements Unbinder {
    public MainSplashActivity target;

    public MainSplashActivity_ViewBinding(MainSplashActivity mainSplashActivity, View view) {
        this.target = mainSplashActivity;
        // Both lookups throw IllegalStateException if the layout lacks the id or the view has a
        // different type, so onCreate can use iv_splash and cl_main without null checks.
        mainSplashActivity.iv_splash = Utils.findRequiredViewAsType(view, R.id.iv_splash, "field 'iv_splash'", ImageView.class);
        mainSplashActivity.cl_main = Utils.findRequiredViewAsType(view, R.id.cl_main, "field 'cl_main'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        MainSplashActivity mainSplashActivity = this.target;
        // A second unbind throws, because the first call already cleared target.
        if (mainSplashActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        mainSplashActivity.iv_splash = null;
        mainSplashActivity.cl_main = null;
    }
}
