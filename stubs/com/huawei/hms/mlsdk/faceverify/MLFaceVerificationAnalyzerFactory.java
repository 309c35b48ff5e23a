// Stand-in for com.huawei.hms.mlsdk.faceverify.MLFaceVerificationAnalyzerFactory.
package com.huawei.hms.mlsdk.faceverify;

public class MLFaceVerificationAnalyzerFactory {
    private static final MLFaceVerificationAnalyzerFactory INSTANCE = new MLFaceVerificationAnalyzerFactory();

    public static MLFaceVerificationAnalyzerFactory getInstance() {
        return INSTANCE;
    }

    public MLFaceVerificationAnalyzer getFaceVerificationAnalyzer(MLFaceVerificationAnalyzerSetting setting) {
        return new MLFaceVerificationAnalyzer(setting);
    }
}
