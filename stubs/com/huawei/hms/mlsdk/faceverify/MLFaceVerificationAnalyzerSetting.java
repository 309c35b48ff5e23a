// Stand-in for com.huawei.hms.mlsdk.faceverify.MLFaceVerificationAnalyzerSetting (+ Factory).
package com.huawei.hms.mlsdk.faceverify;

public class MLFaceVerificationAnalyzerSetting {
    public final int maxFaceDetected;

    private MLFaceVerificationAnalyzerSetting(int maxFaceDetected) {
        this.maxFaceDetected = maxFaceDetected;
    }

    public int getMaxFaceDetected() {
        return maxFaceDetected;
    }

    public static class Factory {
        private int maxFaceDetected = 1;

        public Factory setMaxFaceDetected(int maxFaceDetected) {
            this.maxFaceDetected = maxFaceDetected;
            return this;
        }

        public MLFaceVerificationAnalyzerSetting create() {
            return new MLFaceVerificationAnalyzerSetting(maxFaceDetected);
        }
    }
}
