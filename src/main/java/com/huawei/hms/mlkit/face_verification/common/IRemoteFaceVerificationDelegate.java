/*
 * Defines a binder contract for a face verification service, plus the two halves that carry it
 * between processes. A caller gets an implementation through Stub.asInterface. In the same process
 * it gets the local object; otherwise it gets a Proxy that writes the arguments into a Parcel and
 * sends them with a transaction code. On the receiving side, Stub.onTransact reads the same layout
 * back, calls the concrete method and writes the reply. Nullable parcelable arguments travel as an
 * int flag (1 present, 0 absent) followed by the object, so both sides must keep the same argument
 * order.
 */
package com.huawei.hms.mlkit.face_verification.common;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.huawei.hms.feature.dynamic.IObjectWrapper;

import java.util.List;

/**
 * Each method maps to one transaction code: initialize 1, setFaceTemplate 2, getFaceSimilarity 3,
 * destroy 4.
 */
public interface IRemoteFaceVerificationDelegate extends IInterface {
    int initialize(IObjectWrapper wrapper, FaceVerificationOptionsParcel options) throws RemoteException;

    List<FaceVerificationParcel> getFaceSimilarity(FaceVerificationFrameParcel frame, FaceVerificationOptionsParcel options) throws RemoteException;

    List<FaceTempleParcel> setFaceTemplate(FaceVerificationFrameParcel frame, FaceVerificationOptionsParcel options) throws RemoteException;

    void destroy() throws RemoteException;

    /**
     * Server-side base class: a concrete service extends it and implements the four methods, and
     * onTransact turns incoming parcels into calls on them.
     */
    abstract class Stub extends Binder implements IRemoteFaceVerificationDelegate {
        /**
         * Proxy writes this string as the interface token on every call, and enforceInterface
         * checks it on each incoming call. The literal copies throughout this file must stay
         * identical to it.
         */
        public static final String DESCRIPTOR = "com.huawei.hms.mlkit.face_verification.common.IRemoteFaceVerificationDelegate";

        /**
         * Proxy and onTransact do not read these constants; they use the literals 1 to 4. Changing
         * a value here therefore does not change what travels over the binder.
         */
        public static final int TRANSACTION_destroy = 4;

        public static final int TRANSACTION_getFaceSimilarity = 3;

        public static final int TRANSACTION_initialize = 1;

        public static final int TRANSACTION_setFaceTemplate = 2;

        /**
         * Registers this object as the local implementation for the descriptor. That registration
         * is what lets asInterface return it directly, instead of a Proxy, when caller and service
         * share a process.
         */
        public Stub() {
            attachInterface(this, "com.huawei.hms.mlkit.face_verification.common.IRemoteFaceVerificationDelegate");
        }

        /**
         * Returns null for a null binder. Returns the local object if the binder lives in this
         * process and implements the interface. Otherwise returns a new Proxy that forwards every
         * call through transact.
         */
        public static IRemoteFaceVerificationDelegate asInterface(IBinder binder) {
            if (binder == null)
                return null;
            IInterface iInterface = binder.queryLocalInterface("com.huawei.hms.mlkit.face_verification.common.IRemoteFaceVerificationDelegate");
            if (iInterface != null && iInterface instanceof IRemoteFaceVerificationDelegate)
                return (IRemoteFaceVerificationDelegate)iInterface;
            return new Proxy(binder);
        }

        public static IRemoteFaceVerificationDelegate getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Accepts only the first non-null implementation. Later calls, or a null argument, leave
         * the stored default unchanged and return false.
         */
        public static boolean setDefaultImpl(IRemoteFaceVerificationDelegate impl) {
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        @Override
        public IBinder asBinder() {
            return (IBinder)this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            List<FaceVerificationParcel> similarities;
            List<FaceTempleParcel> templates;
            FaceVerificationFrameParcel frame;
            FaceVerificationOptionsParcel options;
            IObjectWrapper wrapper;
            int result;
            if (code != 1) {
                if (code != 2) {
                    if (code != 3) {
                        if (code != 4) {
                            // 1598968902 is the binder interface descriptor query
                            if (code != 1598968902)
                                return super.onTransact(code, data, reply, flags);
                            reply.writeString("com.huawei.hms.mlkit.face_verification.common.IRemoteFaceVerificationDelegate");
                            return true;
                        }
                        data.enforceInterface("com.huawei.hms.mlkit.face_verification.common.IRemoteFaceVerificationDelegate");
                        destroy();
                        reply.writeNoException();
                        return true;
                    }
                    data.enforceInterface("com.huawei.hms.mlkit.face_verification.common.IRemoteFaceVerificationDelegate");
                    // Reads the presence flag that Proxy wrote; 0 means the caller passed null,
                    // and the implementation then receives null.
                    if (data.readInt() != 0) {
                        frame = FaceVerificationFrameParcel.CREATOR.createFromParcel(data);
                    } else {
                        frame = null;
                    }
                    if (data.readInt() != 0) {
                        options = FaceVerificationOptionsParcel.CREATOR.createFromParcel(data);
                    } else {
                        options = null;
                    }
                    similarities = getFaceSimilarity(frame, options);
                    reply.writeNoException();
                    // The list is written after the no-exception marker, matching the order Proxy
                    // reads them in: readException first, then createTypedArrayList.
                    reply.writeTypedList(similarities);
                    return true;
                }
                data.enforceInterface("com.huawei.hms.mlkit.face_verification.common.IRemoteFaceVerificationDelegate");
                if (data.readInt() != 0) {
                    frame = FaceVerificationFrameParcel.CREATOR.createFromParcel(data);
                } else {
                    frame = null;
                }
                if (data.readInt() != 0) {
                    options = FaceVerificationOptionsParcel.CREATOR.createFromParcel(data);
                } else {
                    options = null;
                }
                templates = setFaceTemplate(frame, options);
                reply.writeNoException();
                reply.writeTypedList(templates);
                return true;
            }
            // For transaction 1, the wrapper arrives as a strong binder and is turned back into an
            // IObjectWrapper before the options flag and body are read.
            data.enforceInterface("com.huawei.hms.mlkit.face_verification.common.IRemoteFaceVerificationDelegate");
            wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
            if (data.readInt() != 0) {
                options = FaceVerificationOptionsParcel.CREATOR.createFromParcel(data);
            } else {
                options = null;
            }
            result = initialize(wrapper, options);
            reply.writeNoException();
            // The int result follows the no-exception marker; Proxy.initialize reads it with
            // readInt after readException.
            reply.writeInt(result);
            return true;
        }

        /**
         * Client side, used when the service lives in another process. Each method obtains two
         * pooled parcels, writes the token and arguments, and performs a synchronous transact
         * (flags 0). Both parcels are recycled in finally, so they go back to the pool even when
         * reading the reply throws.
         */
        public static class Proxy implements IRemoteFaceVerificationDelegate {
            /**
             * Shared by all proxies and consulted only when transact returns false, meaning the
             * remote side did not handle the code.
             */
            public static IRemoteFaceVerificationDelegate sDefaultImpl;

            public IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public void destroy() throws RemoteException {
                Parcel parcel1 = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel1.writeInterfaceToken("com.huawei.hms.mlkit.face_verification.common.IRemoteFaceVerificationDelegate");
                    // If the remote did not handle the call and a default exists, destroy goes to
                    // the default. With no default set, control falls through to readException on
                    // the reply.
                    if (!this.mRemote.transact(4, parcel1, parcel2, 0)) {
                        if (IRemoteFaceVerificationDelegate.Stub.getDefaultImpl() != null) {
                            IRemoteFaceVerificationDelegate.Stub.getDefaultImpl().destroy();
                            return;
                        }
                    }
                    parcel2.readException();
                    return;
                } finally {
                    parcel2.recycle();
                    parcel1.recycle();
                }
            }

            public List<FaceVerificationParcel> getFaceSimilarity(FaceVerificationFrameParcel frame, FaceVerificationOptionsParcel options) throws RemoteException {
                Parcel parcel1 = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel1.writeInterfaceToken("com.huawei.hms.mlkit.face_verification.common.IRemoteFaceVerificationDelegate");
                    // Sends flag 1 plus the object, or flag 0 alone for null; onTransact reads the
                    // flag to decide whether to unparcel.
                    if (frame != null) {
                        parcel1.writeInt(1);
                        frame.writeToParcel(parcel1, 0);
                    } else {
                        parcel1.writeInt(0);
                    }
                    if (options != null) {
                        parcel1.writeInt(1);
                        options.writeToParcel(parcel1, 0);
                    } else {
                        parcel1.writeInt(0);
                    }
                    if (!this.mRemote.transact(3, parcel1, parcel2, 0) && IRemoteFaceVerificationDelegate.Stub.getDefaultImpl() != null)
                        return (List<FaceVerificationParcel>)IRemoteFaceVerificationDelegate.Stub.getDefaultImpl().getFaceSimilarity(frame, options);
                    parcel2.readException();
                    // Rebuilds the typed list from the reply; a null list written by the service
                    // reads back as null.
                    return parcel2.createTypedArrayList(FaceVerificationParcel.CREATOR);
                } finally {
                    parcel2.recycle();
                    parcel1.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return "com.huawei.hms.mlkit.face_verification.common.IRemoteFaceVerificationDelegate";
            }

            public int initialize(IObjectWrapper wrapper, FaceVerificationOptionsParcel options) throws RemoteException {
                Parcel parcel1 = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel1.writeInterfaceToken("com.huawei.hms.mlkit.face_verification.common.IRemoteFaceVerificationDelegate");
                    // A null wrapper is sent as a null binder, and the receiving side passes it
                    // through IObjectWrapper.Stub.asInterface.
                    parcel1.writeStrongBinder(wrapper != null ? wrapper.asBinder() : null);
                    if (options != null) {
                        parcel1.writeInt(1);
                        options.writeToParcel(parcel1, 0);
                    } else {
                        parcel1.writeInt(0);
                    }
                    if (!this.mRemote.transact(1, parcel1, parcel2, 0) && IRemoteFaceVerificationDelegate.Stub.getDefaultImpl() != null)
                        return IRemoteFaceVerificationDelegate.Stub.getDefaultImpl().initialize(wrapper, options);
                    parcel2.readException();
                    // Reads the int that the service wrote after its no-exception marker.
                    return parcel2.readInt();
                } finally {
                    parcel2.recycle();
                    parcel1.recycle();
                }
            }

            public List<FaceTempleParcel> setFaceTemplate(FaceVerificationFrameParcel frame, FaceVerificationOptionsParcel options) throws RemoteException {
                Parcel parcel1 = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel1.writeInterfaceToken("com.huawei.hms.mlkit.face_verification.common.IRemoteFaceVerificationDelegate");
                    if (frame != null) {
                        parcel1.writeInt(1);
                        frame.writeToParcel(parcel1, 0);
                    } else {
                        parcel1.writeInt(0);
                    }
                    if (options != null) {
                        parcel1.writeInt(1);
                        options.writeToParcel(parcel1, 0);
                    } else {
                        parcel1.writeInt(0);
                    }
                    if (!this.mRemote.transact(2, parcel1, parcel2, 0) && IRemoteFaceVerificationDelegate.Stub.getDefaultImpl() != null)
                        return IRemoteFaceVerificationDelegate.Stub.getDefaultImpl().setFaceTemplate(frame, options);
                    parcel2.readException();
                    return parcel2.createTypedArrayList(FaceTempleParcel.CREATOR);
                } finally {
                    parcel2.recycle();
                    parcel1.recycle();
                }
            }
        }
    }

    /**
     * No-op implementation that returns 0, null lists and a null binder; it fits
     * Stub.setDefaultImpl as the fallback for unhandled transactions.
     */
    class Default implements IRemoteFaceVerificationDelegate {
        @Override
        public int initialize(IObjectWrapper wrapper, FaceVerificationOptionsParcel options) throws RemoteException {
            return 0;
        }

        @Override
        public List<FaceVerificationParcel> getFaceSimilarity(FaceVerificationFrameParcel frame, FaceVerificationOptionsParcel options) throws RemoteException {
            return null;
        }

        @Override
        public List<FaceTempleParcel> setFaceTemplate(FaceVerificationFrameParcel frame, FaceVerificationOptionsParcel options) throws RemoteException {
            return null;
        }

        @Override
        public void destroy() throws RemoteException {}

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
