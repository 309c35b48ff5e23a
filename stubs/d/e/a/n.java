// Stand-in for the tutorial overlay's configuration and driver (Spotlight, obfuscated name). The
// caller adds the overlay view s itself and keeps it in j; this class then shows the targets one
// by one and removes the overlay after the last.
package d.e.a;

import android.animation.TimeInterpolator;
import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class n {

    /** The activity the overlay is laid over. */
    private static WeakReference<Activity> activityReference;
    /** The overlay view, once added. */
    public static WeakReference<s> j;

    /** The targets, in the order they are shown. */
    public ArrayList<i> a;
    /** Duration (ms) and interpolator of a target's animation; kept as set, the stand-in shows each target at once. */
    public long b;
    public TimeInterpolator c;
    public d_2 d_4;
    public c_2 e;
    /** Overlay colour. */
    public int f_2;
    /** Whether a touch outside the current target's circle also moves on. */
    public boolean g;
    /** Index of the target shown, -1 before the first. */
    private int current = -1;

    public n(Activity activity) {
        activityReference = new WeakReference<>(activity);
    }

    /** The activity given last, or null. */
    public static Context b() {
        return activityReference == null ? null : activityReference.get();
    }

    /** The overlay view, or null. */
    public static s c() {
        return j == null ? null : j.get();
    }

    /** Shows the first target. */
    public void start() {
        if (d_4 != null) {
            d_4.onStarted();
        }
        show(0);
    }

    /** Shows the next target, or ends after the last. */
    public void next() {
        show(current + 1);
    }

    private void show(int index) {
        s overlay = c();
        if (overlay == null) {
            return;
        }
        if (index < a.size()) {
            current = index;
            overlay.target = a.get(index);
            overlay.invalidate();
            return;
        }
        ((ViewGroup) overlay.getParent()).removeView(overlay);
        j = null;
        if (e != null) {
            e.onEnded();
        }
    }
}
