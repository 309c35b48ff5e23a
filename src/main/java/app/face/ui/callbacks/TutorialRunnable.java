/*
 * Builds and starts a three-step spotlight tutorial over MainAppListActivity. It reads the window
 * positions of the lock switch, the view pager and the settings button, and turns each into a
 * circular SimpleTarget with a title and description. The Spotlight receives those targets in that
 * order. It then adds a full-screen SpotlightView to the activity's decor view, routes its touches
 * to the Spotlight and fades it in. Positions and sizes are read when run, so they are only
 * meaningful once these views have been laid out.
 */
package app.face.ui.callbacks;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.takusemba.spotlight.OnSpotlightEndedListener;
import com.takusemba.spotlight.OnSpotlightStartedListener;
import com.takusemba.spotlight.SimpleTarget;
import com.takusemba.spotlight.Spotlight;
import com.takusemba.spotlight.SpotlightStartListener;
import com.takusemba.spotlight.SpotlightTouchListener;
import com.takusemba.spotlight.SpotlightView;
import com.white.appfacelock.devils.apps.R;
import com.white.appfacelock.devils.apps.face.ui.activity.MainAppListActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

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
        // Targets the switch centre: for a switch at window x 40, y 300 with size 100 by 50, the
        // point is 90, 325.
        final float lsTargetX = ls[0] + activity.lockSwitch.getWidth() / 2.0f;
        final float lsTargetY = ls[1] + activity.lockSwitch.getHeight() / 2.0f;

        final SimpleTarget.Builder step1Builder = new SimpleTarget.Builder(activity)
                .setPoint(lsTargetX, lsTargetY)
                .setRadius(60f);
        step1Builder.title = "On/Off Face Lock Service";
        step1Builder.description = "Switch on face lock service to lock your applications.";
        final SimpleTarget step1 = step1Builder.build();

        final int[] viewpager_list = new int[2];
        activity.viewPager.getLocationInWindow(viewpager_list);
        // Sits one fifth of the pager width in from its right edge: with left 0 and width 1000, x
        // is 0 + 1000 - 200 = 800.
        final float pattern_target_x = viewpager_list[0] + activity.viewPager.getWidth() - activity.viewPager.getWidth() / 5.0f;
        // The vertical offset also comes from the width, not the height: width 1000 gives y = top
        // + about 153.8.
        final float pattern_target_y = viewpager_list[1] + activity.viewPager.getWidth() / 6.5f;

        final SimpleTarget.Builder step2Builder = new SimpleTarget.Builder(activity)
                .setPoint(pattern_target_x, pattern_target_y)
                .setRadius(120f);
        step2Builder.title = "Pattern / Pin Lock / Face Lock";
        step2Builder.description = "Set pattern, pin code and face lock to lock your applications.";
        final SimpleTarget step2 = step2Builder.build();

        final int[] settings = new int[2];
        activity.settingsButton.getLocationInWindow(settings);
        final float settings_target_x = settings[0] + activity.settingsButton.getWidth() / 2.0f;
        final float settings_target_y = settings[1] + activity.settingsButton.getHeight() / 2.0f;

        final SimpleTarget.Builder step3Builder = new SimpleTarget.Builder(activity)
                .setPoint(settings_target_x, settings_target_y)
                .setRadius(60f);
        step3Builder.title = "Setting";
        step3Builder.description = "Change security question.\nChange Pattern, Pin Lock and Face Lock.\nSet sound on wrong password entered.";
        final SimpleTarget step3 = step3Builder.build();

        // Colour, a 400 ms duration and a decelerate interpolator go on the Spotlight; of these,
        // only the colour is copied onto the overlay view below.
        Spotlight spotlight = new Spotlight(activity);
        spotlight.overlayColor = ContextCompat.getColor(activity, R.color.background);
        spotlight.duration = 400L;
        spotlight.animation = new DecelerateInterpolator(2f);
        // List order is the tutorial order: switch, then pager, then settings button.
        spotlight.targets = new ArrayList<>(Arrays.asList(step1, step2, step3));

        // A touch outside the current target is set to close the spotlight.
        spotlight.closedOnTouchedOutside = true;

        // Both lifecycle listeners are empty anonymous implementations.
        spotlight.startedListener = new OnSpotlightStartedListener() {
        };
        spotlight.endedListener = new OnSpotlightEndedListener() {
        };

        // The overlay is built from the static context returned by Spotlight.getContext(), not
        // from this runnable's activity. A null context throws before anything is added to the
        // screen.
        if (Spotlight.getContext() == null) {
            throw new RuntimeException("context is null");
        }
        // the overlay is laid over the whole decor view of the activity
        View decorView = ((Activity) Spotlight.getContext()).getWindow().getDecorView();
        SpotlightView overlay = new SpotlightView(Spotlight.getContext());
        // The overlay is published in the static weak reference before it joins the view tree, and
        // the fade below reads it back through getSpotlightView.
        Spotlight.spotlightViewWeakReference = new WeakReference<>(overlay);
        overlay.overlayColor = spotlight.overlayColor;
        overlay.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        ((ViewGroup) decorView).addView(overlay);
        // Touches on the overlay are handed to a SpotlightTouchListener bound to this Spotlight.
        overlay.listener = new SpotlightTouchListener(spotlight);
        // The 500 ms alpha fade from 0 to 1 runs only when getSpotlightView() returns non-null.
        if (Spotlight.getSpotlightView() != null) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(Spotlight.getSpotlightView(), "alpha", 0f, 1f);
            animator.setDuration(500L);
            // The start listener, bound to the same Spotlight, receives the fade animation's
            // events.
            animator.addListener(new SpotlightStartListener(spotlight));
            animator.start();
        }
    }
}
