// Stand-in for the ML Kit liveness engine's binder contract (IRemoteLiveDetectDelegate), written
// like the bundled IRemoteFaceVerificationDelegate: the Stub unmarshals each call, the Proxy
// marshals it.
package com.huawei.hms.mlkit.livenessdetection.common;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.huawei.hms.feature.dynamic.IObjectWrapper;

public interface IRemoteLiveDetectDelegate extends IInterface {
    int initialize(IObjectWrapper wrapper, LivenessDetectionOptionsParcel options) throws RemoteException;

    void destroy() throws RemoteException;

    LivenessDetectionParcel detect(LivenessDetectionFrameParcel frame, LivenessDetectionOptionsParcel options)
            throws RemoteException;

    LivenessDetectionFaceInfoParcel getFaceInfo(LivenessDetectionFrameParcel frame,
            LivenessDetectionOptionsParcel options, float centerX, float centerY) throws RemoteException;

    abstract class Stub extends Binder implements IRemoteLiveDetectDelegate {
        public static final String DESCRIPTOR = "com.huawei.hms.mlkit.livenessdetection.common.IRemoteLiveDetectDelegate";

        public static final int TRANSACTION_initialize = 1;

        public static final int TRANSACTION_destroy = 2;

        public static final int TRANSACTION_detect = 3;

        public static final int TRANSACTION_getFaceInfo = 4;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local object in the same process (no parceling), else a Proxy over the binder. */
        public static IRemoteLiveDetectDelegate asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IRemoteLiveDetectDelegate) {
                return (IRemoteLiveDetectDelegate) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_initialize: {
                    data.enforceInterface(DESCRIPTOR);
                    IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                    LivenessDetectionOptionsParcel options = readOptional(data, LivenessDetectionOptionsParcel.CREATOR);
                    int result = initialize(wrapper, options);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_destroy:
                    data.enforceInterface(DESCRIPTOR);
                    destroy();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_detect: {
                    data.enforceInterface(DESCRIPTOR);
                    LivenessDetectionFrameParcel frame = readOptional(data, LivenessDetectionFrameParcel.CREATOR);
                    LivenessDetectionOptionsParcel options = readOptional(data, LivenessDetectionOptionsParcel.CREATOR);
                    LivenessDetectionParcel result = detect(frame, options);
                    reply.writeNoException();
                    writeOptional(reply, result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                case TRANSACTION_getFaceInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    LivenessDetectionFrameParcel frame = readOptional(data, LivenessDetectionFrameParcel.CREATOR);
                    LivenessDetectionOptionsParcel options = readOptional(data, LivenessDetectionOptionsParcel.CREATOR);
                    float centerX = data.readFloat();
                    float centerY = data.readFloat();
                    LivenessDetectionFaceInfoParcel result = getFaceInfo(frame, options, centerX, centerY);
                    reply.writeNoException();
                    writeOptional(reply, result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /** A parcelable preceded by a presence flag (0 means null), as both sides write them. */
        static void writeOptional(Parcel parcel, Parcelable value, int flags) {
            if (value != null) {
                parcel.writeInt(1);
                value.writeToParcel(parcel, flags);
            } else {
                parcel.writeInt(0);
            }
        }

        static <T> T readOptional(Parcel parcel, Parcelable.Creator<T> creator) {
            return parcel.readInt() != 0 ? creator.createFromParcel(parcel) : null;
        }

        /** Client side: each call writes its arguments, transacts synchronously and reads the reply. */
        public static class Proxy implements IRemoteLiveDetectDelegate {
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public int initialize(IObjectWrapper wrapper, LivenessDetectionOptionsParcel options) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(wrapper != null ? wrapper.asBinder() : null);
                    writeOptional(data, options, 0);
                    mRemote.transact(TRANSACTION_initialize, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void destroy() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_destroy, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public LivenessDetectionParcel detect(LivenessDetectionFrameParcel frame,
                    LivenessDetectionOptionsParcel options) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    writeOptional(data, frame, 0);
                    writeOptional(data, options, 0);
                    mRemote.transact(TRANSACTION_detect, data, reply, 0);
                    reply.readException();
                    return readOptional(reply, LivenessDetectionParcel.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public LivenessDetectionFaceInfoParcel getFaceInfo(LivenessDetectionFrameParcel frame,
                    LivenessDetectionOptionsParcel options, float centerX, float centerY) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    writeOptional(data, frame, 0);
                    writeOptional(data, options, 0);
                    data.writeFloat(centerX);
                    data.writeFloat(centerY);
                    mRemote.transact(TRANSACTION_getFaceInfo, data, reply, 0);
                    reply.readException();
                    return readOptional(reply, LivenessDetectionFaceInfoParcel.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
