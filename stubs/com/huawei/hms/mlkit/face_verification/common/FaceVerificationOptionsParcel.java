// Stand-in for the ML Kit face verification options parcel (crosses the engine binder).
package com.huawei.hms.mlkit.face_verification.common;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class FaceVerificationOptionsParcel implements Parcelable {
    /** Analytics extras; null turns the engine's analytics off. */
    public Bundle bundle;

    public int maxFaceDetected;

    public FaceVerificationOptionsParcel(int maxFaceDetected, Bundle bundle) {
        this.maxFaceDetected = maxFaceDetected;
        this.bundle = bundle;
    }

    public int getMaxFaceDetcted() {
        return maxFaceDetected;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(maxFaceDetected);
        dest.writeBundle(bundle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FaceVerificationOptionsParcel> CREATOR =
            new Parcelable.Creator<FaceVerificationOptionsParcel>() {
                @Override
                public FaceVerificationOptionsParcel createFromParcel(Parcel in) {
                    int maxFaceDetected = in.readInt();
                    return new FaceVerificationOptionsParcel(maxFaceDetected, in.readBundle(FaceVerificationOptionsParcel.class.getClassLoader()));
                }

                @Override
                public FaceVerificationOptionsParcel[] newArray(int size) {
                    return new FaceVerificationOptionsParcel[size];
                }
            };
}
