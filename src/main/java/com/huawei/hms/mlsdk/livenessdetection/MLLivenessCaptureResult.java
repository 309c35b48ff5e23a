package com.huawei.hms.mlsdk.livenessdetection;

import android.graphics.Bitmap;

import com.huawei.hms.ml.common.utils.KeepOriginal;

/**
 * The detection result after capture the lived face.
 *
 */

@KeepOriginal
public final class MLLivenessCaptureResult {
    private boolean isLive;
    private Bitmap bitmap;
    private float score;
    private float yaw;
    private float pitch;
    private float roll;

    /**
     * Private, so instances come only from Builder.build. With no setters, a result keeps its
     * values once built.
     */
    private MLLivenessCaptureResult() {
    }

    /**
     * Returns the status of whether the livenesses detection result at the time of frame.
     *
     * @return isLive
     */
    @KeepOriginal
    public boolean isLive() {
        return isLive;
    }

    /**
     * Returns the current frame data as bitmap with {@link MLLivenessCaptureResult#isLive}
     *
     * @return bitmap
     */
    @KeepOriginal
    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Returns the live score at the time of frame.
     *
     * @return score
     */
    @KeepOriginal
    public float getScore() {
        return score;
    }

    /**
     * Returns the yaw Euler angle at the time of frame.
     *
     * @return yaw
     */
    @KeepOriginal
    public float getYaw() {
        return yaw;
    }

    /**
     * Returns the pitch Euler angle at the time of frame
     *
     * @return pitch
     */
    @KeepOriginal
    public float getPitch() {
        return pitch;
    }

    /**
     * Returns the roll Euler angle at the time of frame
     *
     * @return roll
     */
    @KeepOriginal
    public float getRoll() {
        return roll;
    }

    @Override
    public String toString() {
        // The bitmap is left out, so only the flag, score and angles are printed.
        return "MLLivenessCaptureResult{" +
                "isLive=" + isLive +
                ", score=" + score +
                ", yaw=" + yaw +
                ", pitch=" + pitch +
                ", roll=" + roll +
                '}';
    }

    /**
     * It is a builder for {@link MLLivenessCaptureResult}.
     *
     */
    public static final class Builder {
        /**
         * Unset fields keep Java defaults: false, null and 0.0f. A result built with no setter
         * called therefore reports not live, a null bitmap, and zero score and angles.
         */
        private boolean live;
        private Bitmap bitmap;
        private float score;
        private float yaw;
        private float pitch;
        private float roll;

        /**
         * Sets the result of whether the liveness detect.
         *
         * @param live
         * @return {@link MLLivenessCaptureResult.Builder}
         */
        public Builder setLive(boolean live) {
            this.live = live;
            return this;
        }

        /**
         * Sets the result for live detect score.
         *
         * @param score
         * @return {@link MLLivenessCaptureResult.Builder}
         */
        public Builder setScore(float score) {
            this.score = score;
            return this;
        }

        /**
         * Sets the result for live detect euler angle.
         *
         * @param yaw
         * @return {@link MLLivenessCaptureResult.Builder}
         */
        public Builder setYaw(float yaw) {
            this.yaw = yaw;
            return this;
        }

        /**
         * Sets the result for live detect euler angle.
         *
         * @param pitch
         * @return {@link MLLivenessCaptureResult.Builder}
         */
        public Builder setPitch(float pitch) {
            this.pitch = pitch;
            return this;
        }

        /**
         * Sets the result for live detect euler angle.
         *
         * @param roll
         * @return {@link MLLivenessCaptureResult.Builder}
         */
        public Builder setRoll(float roll) {
            this.roll = roll;
            return this;
        }


        /**
         * Sets the result data as Bitmap type.
         *
         * @param bitmap
         * @return {@link MLLivenessCaptureResult.Builder}
         */
        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        /**
         * Creates an instance for {@link MLLivenessCaptureResult}.
         *
         * @return {@link MLLivenessCaptureResult}
         */
        public MLLivenessCaptureResult build() {
            // Each call makes a new result from the builder's current values. The builder can be
            // reused, and later setter calls do not change results already built.
            MLLivenessCaptureResult result = new MLLivenessCaptureResult();
            result.isLive = this.live;
            // The reference is shared, not copied. Recycling or changing this Bitmap affects every
            // result built with it and the builder that still holds it.
            result.bitmap = this.bitmap;
            result.score = this.score;
            result.yaw = this.yaw;
            result.pitch = this.pitch;
            result.roll = this.roll;
            return result;
        }
    }
}
