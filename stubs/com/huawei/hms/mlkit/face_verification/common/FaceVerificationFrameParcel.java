// Stand-in for the ML Kit face verification frame parcel (crosses the engine binder).
package com.huawei.hms.mlkit.face_verification.common;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/** One image for the engine: a bitmap, or NV21 bytes of width x height turned by rotation quarter turns. */
public class FaceVerificationFrameParcel implements Parcelable {
    public Bitmap bitmap;

    public byte[] bytes;

    public int width;

    public int height;

    public int rotation;

    public FaceVerificationFrameParcel() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(bitmap, flags);
        dest.writeByteArray(bytes);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(rotation);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FaceVerificationFrameParcel> CREATOR =
            new Parcelable.Creator<FaceVerificationFrameParcel>() {
                @Override
                public FaceVerificationFrameParcel createFromParcel(Parcel in) {
                    FaceVerificationFrameParcel frame = new FaceVerificationFrameParcel();
                    frame.bitmap = in.readParcelable(Bitmap.class.getClassLoader());
                    frame.bytes = in.createByteArray();
                    frame.width = in.readInt();
                    frame.height = in.readInt();
                    frame.rotation = in.readInt();
                    return frame;
                }

                @Override
                public FaceVerificationFrameParcel[] newArray(int size) {
                    return new FaceVerificationFrameParcel[size];
                }
            };
}
