// Stand-in for the tutorial overlay's fade-in listener (a Spotlight internal): when the fade-in
// ends, the first target is shown.
package com.takusemba.spotlight;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class SpotlightStartListener extends AnimatorListenerAdapter {

    public final Spotlight spotlight;

    public SpotlightStartListener(Spotlight spotlight) {
        this.spotlight = spotlight;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        spotlight.start();
    }
}
