package com.huawei.hms.mlsdk.livenessdetection;

import com.huawei.hms.ml.common.utils.KeepOriginal;

/**
 * It is configuration for {@link MLLivenessCapture}.
 *
 */
public final class MLLivenessCaptureConfig {
    @KeepOriginal
    public static final int DETECT_MASK = 1;

    private boolean maskEnabled;

    private boolean sunglassEnabled;

    private int type;

    private int options;

    /**
     * Only the Builder calls this, and it always passes flags derived from the bits of options, so
     * the two stay consistent.
     */
    private MLLivenessCaptureConfig(int type, boolean switchMask, boolean switchSunglass, int options) {
        this.type = type;
        this.maskEnabled = switchMask;
        this.sunglassEnabled = switchSunglass;
        this.options = options;
    }

    /**
     * It obtains the flag of face detection.
     *
     * @return options
     */
    public int getOptions() {
        return options;
    }

    /**
     * A tag that returns the {@link MLLivenessCaptureConfig} detection type.
     *
     * @return int
     */
    public int getType() {
        return type;
    }

    /**
     * Returns the status of the mask detection flag {@link MLLivenessCaptureConfig}.
     *
     * @return isEnabled
     */
    public boolean isMaskEnabled() {
        return maskEnabled;
    }

    /**
     * Returns the status of the face sunglass detection flag {@link MLLivenessCaptureConfig}.
     *
     * @return isEnabled
     */
    public boolean isSunglassEnabled() {
        return sunglassEnabled;
    }

    /**
     * It is a builder for {@link MLLivenessCaptureConfig}.
     *
     */
    @KeepOriginal
    public static final class Builder {
        /**
         * Left untouched, these give type 0, options 0 and both flags off. The capture singleton
         * uses this config until setConfig is called.
         */
        private int type = 0;

        private boolean switchMask = false;

        private boolean switchSunglass = false;


        private int options = 0;

        /**
         * Sets the detection mode.
         *
         * @param type
         * @return {@link MLLivenessCaptureConfig.Builder}
         */
        public Builder setType(int type) {
            this.type = type;
            return this;
        }


        /**
         * Sets the flag of to detect the face feature, such as whether the user wears a mask.
         * by a bitwise OR operation.
         *
         * @param options
         * @return {@link MLLivenessCaptureConfig.Builder}
         */
        @KeepOriginal
        public Builder setOptions(int options) {
            // Both flags are overwritten here too, so a second call replaces the first one's bits
            // rather than adding to them.
            this.options = options;
            // Each flag reads its own bit. For example, options 3 enables both, 1 only mask, 2
            // only sunglass and 0 neither. Any other bits stay in options but set no flag.
            this.switchMask = (options & DETECT_MASK) == DETECT_MASK;
            this.switchSunglass = (options & 2) == 2;
            return this;
        }

        /**
         * Creates an MLLivenessCaptureConfig instance using the configured parameters.
         *
         * @return {@link MLLivenessCaptureConfig}
         */
        @KeepOriginal
        public MLLivenessCaptureConfig build() {

            return new MLLivenessCaptureConfig(type, switchMask, switchSunglass, options);
        }
    }
}
