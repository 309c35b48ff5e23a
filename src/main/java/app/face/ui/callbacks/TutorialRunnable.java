package app.face.ui.callbacks;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.white.appfacelock.devils.apps.R;
import com.white.appfacelock.devils.apps.face.ui.activity.MainAppListActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Shows a three-step highlight tutorial over the app list screen. It must run after layout: before
 * that, getLocationInWindow and getWidth return zeros and every target lands at the window's
 * top-left corner.
 */
public class TutorialRunnable implements Runnable {

    public final MainAppListActivity activity;
    public final SharedPreferences preferences;

    public TutorialRunnable(MainAppListActivity activity, SharedPreferences preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public void run() {
        final int[] ls = new int[2];
        activity.lockSwitch.getLocationInWindow(ls);
        // Target is the switch centre in window coordinates. For example, a switch at (40, 200) of
        // size 100x50 gives (90, 225).
        final float lsTargetX = ls[0] + activity.lockSwitch.getWidth() / 2.0f;
        final float lsTargetY = ls[1] + activity.lockSwitch.getHeight() / 2.0f;

        final d.e.a.i.b_2 step1Builder = new d.e.a.i.b_2(activity)
                .a(lsTargetX, lsTargetY)
                .b(60f);
        step1Builder.e = "On/Off Face Lock Service";
        step1Builder.f = "Switch on face lock service to lock your applications.";
        final d.e.a.i step1 = step1Builder.c();

        final int[] viewpager_list = new int[2];
        activity.viewPager.getLocationInWindow(viewpager_list);
        // Target sits one fifth of the pager width in from its right edge. The Y offset is also
        // derived from the pager width, not its height. For example, a pager at (0, 300) and 1080
        // wide gives (864, about 466).
        final float pattern_target_x = viewpager_list[0] + activity.viewPager.getWidth() - activity.viewPager.getWidth() / 5.0f;
        final float pattern_target_y = viewpager_list[1] + (float) (activity.viewPager.getWidth()) / 6.5f;

        final d.e.a.i.b_2 step2Builder = new d.e.a.i.b_2(activity)
                .a(pattern_target_x, pattern_target_y)
                .b(120f);
        step2Builder.e = "Pattern / Pin Lock / Face Lock";
        step2Builder.f = "Set pattern, pin code and face lock to lock your applications.";
        final d.e.a.i step2 = step2Builder.c();

        final int[] settings = new int[2];
        activity.settingsButton.getLocationInWindow(settings);
        final float settings_target_x = settings[0] + activity.settingsButton.getWidth() / 2.0f;
        final float settings_target_y = settings[1] + activity.settingsButton.getHeight() / 2.0f;

        final d.e.a.i.b_2 step3Builder = new d.e.a.i.b_2(activity)
                .a(settings_target_x, settings_target_y)
                .b(60f);
        step3Builder.e = "Setting";
        step3Builder.f = "Change security question.\nChange Pattern, Pin Lock and Face Lock.\nSet sound on wrong password entered.";
        final d.e.a.i step3 = step3Builder.c();

        d.e.a.n config = new d.e.a.n(activity);
        config.f_2 = ContextCompat.getColor(activity, R.color.background);
        config.b = 400L;
        config.c = new DecelerateInterpolator(2f);
        // The steps are passed in this order: lock switch, pager, settings button.
        config.a = new ArrayList<>(Arrays.asList(step1, step2, step3));

        config.g = true;

        config.d_4 = new d.e.a.d_2() {
        };
        config.e = new d.e.a.c_2() {
        };

        // Throws before any overlay is added, so a failure leaves the decor view untouched.
        if (d.e.a.n.b() == null) {
            throw new RuntimeException("context is null");
        }
        // the overlay is laid over the whole decor view of the activity
        View decorView = ((Activity) d.e.a.n.b()).getWindow().getDecorView();
        d.e.a.s overlay = new d.e.a.s(d.e.a.n.b());
        // Held weakly, so this static field alone does not keep the overlay or its activity alive.
        d.e.a.n.j = new WeakReference<>(overlay);
        overlay.f = config.f_2;
        overlay.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        ((ViewGroup) decorView).addView(overlay);
        overlay.e = new d.e.a.k(config);
        // The 500 ms alpha fade from 0 to 1 runs only when c() returns non-null.
        if (d.e.a.n.c() != null) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(d.e.a.n.c(), "alpha", 0f, 1f);
            animator.setDuration(500L);
            animator.addListener(new d.e.a.l(config));
            animator.start();
        }
    }
}
