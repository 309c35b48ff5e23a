// Stand-in for the face verification engine's per-face comparison result.
package com.huawei.hms.mlkit.faceverify.data;

import android.graphics.Rect;

public class FaceVerifyResult {
    public final Rect faceLocation;

    public final int templateImgId;

    public final float similarity;

    public FaceVerifyResult(Rect faceLocation, int templateImgId, float similarity) {
        this.faceLocation = faceLocation;
        this.templateImgId = templateImgId;
        this.similarity = similarity;
    }

    public Rect getFaceLocation() {
        return faceLocation;
    }

    public int getTemplateImgId() {
        return templateImgId;
    }

    public float getSimilarity() {
        return similarity;
    }
}
