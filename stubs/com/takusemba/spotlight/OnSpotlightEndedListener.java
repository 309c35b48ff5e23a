// Stand-in for the tutorial overlay's ended listener (Spotlight's OnSpotlightEndedListener).
package com.takusemba.spotlight;

public interface OnSpotlightEndedListener {

    /** Called when the overlay has removed itself after the last target. */
    default void onEnded() {
    }
}
