// Stand-in for the tutorial overlay's started listener (Spotlight's OnSpotlightStartedListener).
package com.takusemba.spotlight;

public interface OnSpotlightStartedListener {

    /** Called when the first target is shown. */
    default void onStarted() {
    }
}
