// Stand-in for com.huawei.hms.mlsdk.faceverify.MLFaceVerificationResult: one compared face.
package com.huawei.hms.mlsdk.faceverify;

public class MLFaceVerificationResult {
    public final float similarity;

    public MLFaceVerificationResult(float similarity) {
        this.similarity = similarity;
    }

    /** How alike the face and the template face are (1.0 for the same picture). */
    public float getSimilarity() {
        return similarity;
    }
}
