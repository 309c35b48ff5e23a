// Stand-in for the ML Kit liveness detection frame parcel (crosses the engine binder).
package com.huawei.hms.mlkit.livenessdetection.common;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One camera frame: NV21 bytes (or a bitmap) of width x height; rotation is the clockwise
 * quarter turns that make it upright.
 */
public class LivenessDetectionFrameParcel implements Parcelable {
    public Bitmap bitmap;

    public byte[] bytes;

    public int width;

    public int height;

    public int rotation;

    public LivenessDetectionFrameParcel() {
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

    public static final Parcelable.Creator<LivenessDetectionFrameParcel> CREATOR =
            new Parcelable.Creator<LivenessDetectionFrameParcel>() {
                @Override
                public LivenessDetectionFrameParcel createFromParcel(Parcel in) {
                    LivenessDetectionFrameParcel frame = new LivenessDetectionFrameParcel();
                    frame.bitmap = in.readParcelable(Bitmap.class.getClassLoader());
                    frame.bytes = in.createByteArray();
                    frame.width = in.readInt();
                    frame.height = in.readInt();
                    frame.rotation = in.readInt();
                    return frame;
                }

                @Override
                public LivenessDetectionFrameParcel[] newArray(int size) {
                    return new LivenessDetectionFrameParcel[size];
                }
            };
}
