// Stand-in for the ML Kit liveness detection options parcel (crosses the engine binder).
package com.huawei.hms.mlkit.livenessdetection.common;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class LivenessDetectionOptionsParcel implements Parcelable {
    /** Analytics extras; may be null. */
    public Bundle bundle;

    /** Detection type, handed to the engine's DetectOptions. */
    public int type;

    public boolean switchMask;

    public boolean switchSunglass;

    public LivenessDetectionOptionsParcel() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(bundle);
        dest.writeInt(type);
        dest.writeInt(switchMask ? 1 : 0);
        dest.writeInt(switchSunglass ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<LivenessDetectionOptionsParcel> CREATOR =
            new Parcelable.Creator<LivenessDetectionOptionsParcel>() {
                @Override
                public LivenessDetectionOptionsParcel createFromParcel(Parcel in) {
                    LivenessDetectionOptionsParcel options = new LivenessDetectionOptionsParcel();
                    options.bundle = in.readBundle(LivenessDetectionOptionsParcel.class.getClassLoader());
                    options.type = in.readInt();
                    options.switchMask = in.readInt() != 0;
                    options.switchSunglass = in.readInt() != 0;
                    return options;
                }

                @Override
                public LivenessDetectionOptionsParcel[] newArray(int size) {
                    return new LivenessDetectionOptionsParcel[size];
                }
            };
}
