// Stand-in for the tutorial overlay's target (Spotlight's SimpleTarget): a circle at a point of the
// window, with a title and a description, made by its Builder.
package com.takusemba.spotlight;

import android.app.Activity;

public class SimpleTarget {

    public final float x;
    public final float y;
    public final float radius;
    public final String title;
    public final String description;

    public SimpleTarget(float x, float y, float radius, String title, String description) {
        this.x = x;
        this.y = y;
        this.radius = radius;
        this.title = title;
        this.description = description;
    }

    public static class Builder {

        public final Activity activity;
        public float x;
        public float y;
        public float radius;
        public String title;
        public String description;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /** The circle's centre, in window coordinates. */
        public Builder setPoint(float x, float y) {
            this.x = x;
            this.y = y;
            return this;
        }

        /** The circle's radius in pixels. */
        public Builder setRadius(float radius) {
            this.radius = radius;
            return this;
        }

        /** Builds the target. */
        public SimpleTarget build() {
            return new SimpleTarget(x, y, radius, title, description);
        }
    }
}
