// Stand-in for the face verification engine's stored-template result.
package com.huawei.hms.mlkit.faceverify.data;

import android.graphics.Rect;

public class FaceTemplateResult {
    public final int templateId;

    public final Rect faceLocation;

    public FaceTemplateResult(int templateId, Rect faceLocation) {
        this.templateId = templateId;
        this.faceLocation = faceLocation;
    }

    public int getTemplateId() {
        return templateId;
    }

    public Rect getFaceLocation() {
        return faceLocation;
    }
}
