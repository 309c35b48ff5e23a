// Stand-in for the tutorial overlay's started listener (Spotlight's OnSpotlightStartedListener,
// obfuscated name).
package d.e.a;

public interface d_2 {

    /** Called when the first target is shown. */
    default void onStarted() {
    }
}
