// Stand-in for the tutorial overlay's touch listener (a Spotlight internal): each touch of the
// overlay moves on to the next target.
package com.takusemba.spotlight;

public class SpotlightTouchListener {

    public final Spotlight spotlight;

    public SpotlightTouchListener(Spotlight spotlight) {
        this.spotlight = spotlight;
    }

    /** Called by the overlay when a touch ends, inside or outside the current circle. */
    public void onTouched(boolean insideTarget) {
        if (insideTarget || spotlight.closedOnTouchedOutside) {
            spotlight.next();
        }
    }
}
