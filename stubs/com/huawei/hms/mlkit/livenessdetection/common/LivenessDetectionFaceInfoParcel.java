// Stand-in for the ML Kit liveness face-info parcel (crosses the engine binder).
package com.huawei.hms.mlkit.livenessdetection.common;

import android.os.Parcel;
import android.os.Parcelable;

/** Where the face is in the frame, its pose, and the frame's size and rotation. */
public class LivenessDetectionFaceInfoParcel implements Parcelable {
    public float left;

    public float top;

    public float right;

    public float bottom;

    public float yaw;

    public float pitch;

    public float roll;

    public int width;

    public int height;

    public int rotation;

    public boolean isMask;

    public boolean isSunglass;

    public boolean isCenter;

    public int faceRotation;

    public LivenessDetectionFaceInfoParcel() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloatArray(new float[] {left, top, right, bottom, yaw, pitch, roll});
        dest.writeIntArray(new int[] {width, height, rotation, faceRotation});
        dest.writeBooleanArray(new boolean[] {isMask, isSunglass, isCenter});
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<LivenessDetectionFaceInfoParcel> CREATOR =
            new Parcelable.Creator<LivenessDetectionFaceInfoParcel>() {
                @Override
                public LivenessDetectionFaceInfoParcel createFromParcel(Parcel in) {
                    LivenessDetectionFaceInfoParcel info = new LivenessDetectionFaceInfoParcel();
                    float[] f = in.createFloatArray();
                    info.left = f[0];
                    info.top = f[1];
                    info.right = f[2];
                    info.bottom = f[3];
                    info.yaw = f[4];
                    info.pitch = f[5];
                    info.roll = f[6];
                    int[] i = in.createIntArray();
                    info.width = i[0];
                    info.height = i[1];
                    info.rotation = i[2];
                    info.faceRotation = i[3];
                    boolean[] b = in.createBooleanArray();
                    info.isMask = b[0];
                    info.isSunglass = b[1];
                    info.isCenter = b[2];
                    return info;
                }

                @Override
                public LivenessDetectionFaceInfoParcel[] newArray(int size) {
                    return new LivenessDetectionFaceInfoParcel[size];
                }
            };
}
