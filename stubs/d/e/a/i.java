// Stand-in for the tutorial overlay's target (Spotlight's SimpleTarget, obfuscated name): a circle
// at a point of the window, with a title and a description. b_2 is its builder.
package d.e.a;

import android.app.Activity;

public class i {

    public final float x;
    public final float y;
    public final float radius;
    public final String title;
    public final String description;

    public i(float x, float y, float radius, String title, String description) {
        this.x = x;
        this.y = y;
        this.radius = radius;
        this.title = title;
        this.description = description;
    }

    public static class b_2 {

        public final Activity activity;
        public float x;
        public float y;
        public float radius;
        /** Title. */
        public String e;
        /** Description. */
        public String f;

        public b_2(Activity activity) {
            this.activity = activity;
        }

        /** The circle's centre, in window coordinates. */
        public b_2 a(float x, float y) {
            this.x = x;
            this.y = y;
            return this;
        }

        /** The circle's radius in pixels. */
        public b_2 b(float radius) {
            this.radius = radius;
            return this;
        }

        /** Builds the target. */
        public i c() {
            return new i(x, y, radius, e, f);
        }
    }
}
