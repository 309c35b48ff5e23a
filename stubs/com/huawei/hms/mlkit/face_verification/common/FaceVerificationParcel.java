// Stand-in for the ML Kit face verification result parcel (crosses the engine binder).
package com.huawei.hms.mlkit.face_verification.common;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

/** One compared face: where it is, which template it was compared with, and how alike they are. */
public class FaceVerificationParcel implements Parcelable {
    public Rect faceInfo;

    public int templateId;

    public float similarity;

    public FaceVerificationParcel() {
    }

    public void setFaceInfo(Rect faceInfo) {
        this.faceInfo = faceInfo;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public void setSimilarity(float similarity) {
        this.similarity = similarity;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(faceInfo, flags);
        dest.writeInt(templateId);
        dest.writeFloat(similarity);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FaceVerificationParcel> CREATOR =
            new Parcelable.Creator<FaceVerificationParcel>() {
                @Override
                public FaceVerificationParcel createFromParcel(Parcel in) {
                    FaceVerificationParcel parcel = new FaceVerificationParcel();
                    parcel.faceInfo = in.readParcelable(Rect.class.getClassLoader());
                    parcel.templateId = in.readInt();
                    parcel.similarity = in.readFloat();
                    return parcel;
                }

                @Override
                public FaceVerificationParcel[] newArray(int size) {
                    return new FaceVerificationParcel[size];
                }
            };
}
