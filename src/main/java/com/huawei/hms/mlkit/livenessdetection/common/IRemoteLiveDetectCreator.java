/*
 * Defines a Binder interface whose single call hands back a new IRemoteLiveDetectDelegate. Stub
 * receives transactions on the service side, and Proxy marshals calls from the client side.
 * asInterface chooses between them: an object in the same process is returned directly, while a
 * remote binder is wrapped in a Proxy. Both sides agree on DESCRIPTOR and on transaction code 1,
 * and the Proxy writes the descriptor token that onTransact enforces before answering. A
 * process-wide default implementation can be registered once, and Proxy uses it when the remote
 * side does not handle the transaction.
 */
package com.huawei.hms.mlkit.livenessdetection.common;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Interface IRemoteLiveDetectCreator
 */
public interface IRemoteLiveDetectCreator extends IInterface {
    /**
     * IRemoteLiveDetectDelegate
     *
     * @return IRemoteLiveDetectDelegate
     * @throws RemoteException if the remote call fails
     */
    IRemoteLiveDetectDelegate newRemoteLivenessDetectionDelegate() throws RemoteException;

    /**
     * Stub
     */
    abstract class Stub extends Binder implements IRemoteLiveDetectCreator {
        /**
         * DESCRIPTOR
         */
        public static final String DESCRIPTOR = "com.huawei.hms.mlkit.livenessdetection.common.IRemoteLiveDetectCreator";

        /**
         * Equal to IBinder.FIRST_CALL_TRANSACTION. Proxy sends this code and onTransact dispatches
         * on it, so both must keep the same value.
         */
        public static final int TRANSACTION_newRemoteLivenessDetectionDelegate = 1;

        /**
         * Creates the stub and attaches it as the local interface.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * asInterface
         *
         * @param binder IBinder
         * @return IRemoteLiveDetectCreator
         */
        public static IRemoteLiveDetectCreator asInterface(IBinder binder) {
            // A null binder yields null, so callers can pass an unbound service's result straight
            // through.
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            // queryLocalInterface finds the object attached in the Stub constructor only when the
            // binder lives in this process, so local calls skip parceling.
            if (iin != null && iin instanceof IRemoteLiveDetectCreator) {
                return (IRemoteLiveDetectCreator) iin;
            }
            return new Proxy(binder);
        }

        /**
         * asBinder
         *
         * @return IBinder
         */
        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * onTransact
         *
         * @param code  int
         * @param data  Parcel
         * @param reply Parcel
         * @param flags int
         * @return boolean
         * @throws RemoteException RemoteException
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query, which lets a client check which
                // interface the binder implements.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_newRemoteLivenessDetectionDelegate:
                    // Throws SecurityException if the token written by Proxy does not match
                    // DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    IRemoteLiveDetectDelegate delegate = newRemoteLivenessDetectionDelegate();
                    // The no-exception marker must come before the binder so that readException on
                    // the Proxy side succeeds. A null delegate travels as a null binder and comes
                    // back as null from asInterface.
                    reply.writeNoException();
                    reply.writeStrongBinder(delegate == null ? null : delegate.asBinder());
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements IRemoteLiveDetectCreator {
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            /**
             * asBinder
             *
             * @return IBinder
             */
            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * newRemoteLivenessDetectionDelegate
             *
             * @return IRemoteLiveDetectDelegate
             * @throws RemoteException if the remote call fails
             */
            @Override
            public IRemoteLiveDetectDelegate newRemoteLivenessDetectionDelegate() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                IRemoteLiveDetectDelegate result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean status = mRemote.transact(TRANSACTION_newRemoteLivenessDetectionDelegate, data, reply, 0);
                    // transact returns false when the remote side did not handle the code. In that
                    // case the registered default implementation, if any, answers instead of the
                    // empty reply being read.
                    if (!status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().newRemoteLivenessDetectionDelegate();
                    }
                    reply.readException();
                    result = IRemoteLiveDetectDelegate.Stub.asInterface(reply.readStrongBinder());
                } finally {
                    // Both parcels are recycled on every exit, including the early return through
                    // the default implementation.
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            /**
             * Shared across the process and set at most once, through setDefaultImpl.
             */
            public static IRemoteLiveDetectCreator sDefaultImpl;
        }

        /**
         * getDefaultImpl
         *
         * @return IRemoteLiveDetectCreator
         */
        public static IRemoteLiveDetectCreator getDefaultImpl() {
            return IRemoteLiveDetectCreator.Stub.Proxy.sDefaultImpl;
        }

        /**
         * setDefaultImpl
         *
         * @param impl IRemoteLiveDetectCreator
         * @return boolean
         */
        public static boolean setDefaultImpl(IRemoteLiveDetectCreator impl) {
            // Only the first non-null implementation is kept. Later calls, or a null argument,
            // return false and change nothing.
            if (IRemoteLiveDetectCreator.Stub.Proxy.sDefaultImpl == null && impl != null) {
                IRemoteLiveDetectCreator.Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }
    }

    /**
     * Default implementation that returns no binder and no delegate.
     */
    class Default implements IRemoteLiveDetectCreator {
        /**
         * Returns null from both methods, so this fallback has no binder and creates no delegate.
         */
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public IRemoteLiveDetectDelegate newRemoteLivenessDetectionDelegate() throws RemoteException {
            return null;
        }
    }
}
