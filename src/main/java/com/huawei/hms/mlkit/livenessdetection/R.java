package com.huawei.hms.mlkit.livenessdetection;

/**
 * Holds all resources
 */
public final class R {

    /**
     * Holds string types
     */
    public static final class string {
        /**
         * Application name
         */
        public static final int app_name = 2131623964;
    }

}
