// Stand-in for the ML Kit liveness detection result parcel (crosses the engine binder).
package com.huawei.hms.mlkit.livenessdetection.common;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/** The engine's verdict on one frame; bitmap is the upright frame once detection has ended on a face. */
public class LivenessDetectionParcel implements Parcelable {
    public boolean isEnd;

    public boolean isLive;

    public boolean isBigFace;

    public boolean isPartFace;

    public boolean isFace;

    public boolean isSmallFace;

    public float score;

    public float yaw;

    public float pitch;

    public float roll;

    public Bitmap bitmap;

    public LivenessDetectionParcel() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBooleanArray(new boolean[] {isEnd, isLive, isBigFace, isPartFace, isFace, isSmallFace});
        dest.writeFloat(score);
        dest.writeFloat(yaw);
        dest.writeFloat(pitch);
        dest.writeFloat(roll);
        dest.writeParcelable(bitmap, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<LivenessDetectionParcel> CREATOR =
            new Parcelable.Creator<LivenessDetectionParcel>() {
                @Override
                public LivenessDetectionParcel createFromParcel(Parcel in) {
                    LivenessDetectionParcel result = new LivenessDetectionParcel();
                    boolean[] flags = in.createBooleanArray();
                    result.isEnd = flags[0];
                    result.isLive = flags[1];
                    result.isBigFace = flags[2];
                    result.isPartFace = flags[3];
                    result.isFace = flags[4];
                    result.isSmallFace = flags[5];
                    result.score = in.readFloat();
                    result.yaw = in.readFloat();
                    result.pitch = in.readFloat();
                    result.roll = in.readFloat();
                    result.bitmap = in.readParcelable(Bitmap.class.getClassLoader());
                    return result;
                }

                @Override
                public LivenessDetectionParcel[] newArray(int size) {
                    return new LivenessDetectionParcel[size];
                }
            };
}
