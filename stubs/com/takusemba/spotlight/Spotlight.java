// Stand-in for the tutorial overlay's configuration and driver (Spotlight). The caller adds the
// overlay view itself and keeps it in spotlightViewWeakReference; this class then shows the
// targets one by one and removes the overlay after the last.
package com.takusemba.spotlight;

import android.animation.TimeInterpolator;
import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class Spotlight {

    /** The activity the overlay is laid over. */
    private static WeakReference<Activity> activityReference;
    /** The overlay view, once added. */
    public static WeakReference<SpotlightView> spotlightViewWeakReference;

    /** The targets, in the order they are shown. */
    public ArrayList<SimpleTarget> targets;
    /** Duration (ms) and interpolator of a target's animation; kept as set, the stand-in shows each target at once. */
    public long duration;
    public TimeInterpolator animation;
    public OnSpotlightStartedListener startedListener;
    public OnSpotlightEndedListener endedListener;
    public int overlayColor;
    /** Whether a touch outside the current target's circle also moves on. */
    public boolean closedOnTouchedOutside;
    /** Index of the target shown, -1 before the first. */
    private int current = -1;

    public Spotlight(Activity activity) {
        activityReference = new WeakReference<>(activity);
    }

    /** The activity given last, or null. */
    public static Context getContext() {
        return activityReference == null ? null : activityReference.get();
    }

    /** The overlay view, or null. */
    public static SpotlightView getSpotlightView() {
        return spotlightViewWeakReference == null ? null : spotlightViewWeakReference.get();
    }

    /** Shows the first target. */
    public void start() {
        if (startedListener != null) {
            startedListener.onStarted();
        }
        show(0);
    }

    /** Shows the next target, or ends after the last. */
    public void next() {
        show(current + 1);
    }

    private void show(int index) {
        SpotlightView overlay = getSpotlightView();
        if (overlay == null) {
            return;
        }
        if (index < targets.size()) {
            current = index;
            overlay.target = targets.get(index);
            overlay.invalidate();
            return;
        }
        ((ViewGroup) overlay.getParent()).removeView(overlay);
        spotlightViewWeakReference = null;
        if (endedListener != null) {
            endedListener.onEnded();
        }
    }
}
