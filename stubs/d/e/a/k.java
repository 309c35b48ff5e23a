// Stand-in for the tutorial overlay's touch listener (a Spotlight internal, obfuscated name): each
// touch of the overlay moves on to the next target.
package d.e.a;

public class k {

    public final n config;

    public k(n config) {
        this.config = config;
    }

    /** Called by the overlay when a touch ends, inside or outside the current circle. */
    public void onTouched(boolean insideTarget) {
        if (insideTarget || config.g) {
            config.next();
        }
    }
}
