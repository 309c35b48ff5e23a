// Stand-in for the ML Kit face template parcel (crosses the engine binder).
package com.huawei.hms.mlkit.face_verification.common;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

/** One stored template face: its id and where it is in the template image. */
public class FaceTempleParcel implements Parcelable {
    public int id;

    public Rect faceRect;

    public FaceTempleParcel() {
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setFaceRect(Rect faceRect) {
        this.faceRect = faceRect;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeParcelable(faceRect, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FaceTempleParcel> CREATOR = new Parcelable.Creator<FaceTempleParcel>() {
        @Override
        public FaceTempleParcel createFromParcel(Parcel in) {
            FaceTempleParcel parcel = new FaceTempleParcel();
            parcel.id = in.readInt();
            parcel.faceRect = in.readParcelable(Rect.class.getClassLoader());
            return parcel;
        }

        @Override
        public FaceTempleParcel[] newArray(int size) {
            return new FaceTempleParcel[size];
        }
    };
}
