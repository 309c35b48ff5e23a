// Stand-in for the tutorial overlay's ended listener (Spotlight's OnSpotlightEndedListener,
// obfuscated name).
package d.e.a;

public interface c_2 {

    /** Called when the overlay has removed itself after the last target. */
    default void onEnded() {
    }
}
