/*
 * Client-side plumbing for the device's root service. Stub.asInterface turns a raw IBinder into a
 * DeviceService, and the private proxy implements each getter as a parcel round trip: write the
 * descriptor, transact with that getter's code, check the reply for a remote exception, then read
 * back one binder. The returned binders are raw, and callers such as DalInfoService wrap them with
 * the matching stub's asInterface (SystemService, ShellMonitor, PackageManagerService). The proxy
 * keeps no state beyond the remote binder.
 */
package br.com.alvonia.gandi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface that hands out the other service binders. Each getter is one synchronous
 * transaction.
 */
public interface DeviceService extends IInterface {

    IBinder getSystemService() throws RemoteException;

    IBinder getShellMonitor() throws RemoteException;

    IBinder getCertificateService() throws RemoteException;

    IBinder getPermissionService() throws RemoteException;

    /**
     * The descriptor and transaction codes must match the remote side's. Changing either makes
     * every call reach the wrong method or be rejected.
     */
    abstract class Stub extends Binder implements DeviceService {
        /**
         * Written as the interface token at the head of every request parcel, so the remote side
         * can check that the caller speaks this interface.
         */
        private static final String signature = "com.topwise.cloudpos.aidl.AidlDeviceService";
        /**
         * The codes are sparse (1, 9, 12, 29); each proxy method sends exactly one of them, and
         * nothing here requires them to be contiguous.
         */
        static final int transaction_getSystemService = 1;
        static final int transaction_getShellMonitor = 9;
        static final int transaction_getCertificateService = 12;
        static final int transaction_getPermissionService = 29;

        /**
         * A null binder gives null. A same-process object registered under the descriptor is
         * returned directly; anything else is wrapped in a proxy.
         */
        public static DeviceService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                // queryLocalInterface finds an object only when the binder lives in this process
                // and was registered under the descriptor; across processes it returns null and
                // the proxy path is taken.
                IInterface iin = obj.queryLocalInterface(signature);
                return (iin != null && iin instanceof DeviceService) ? (DeviceService) iin : new DeviceServiceProxy(obj);
            }
        }

        private static class DeviceServiceProxy implements DeviceService {
            /**
             * The proxy's only state is this remote binder, which every transaction goes through
             * and which asBinder hands back.
             */
            private IBinder binder;

            DeviceServiceProxy(IBinder remote) {
                this.binder = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.binder;
            }

            /**
             * readException rethrows a remote failure before the binder is read. Both parcels are
             * recycled even when the call throws.
             */
            @Override
            public IBinder getSystemService() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                IBinder _result;
                try {
                    data.writeInterfaceToken(signature);
                    // Flags 0 makes this a blocking two-way call, so the calling thread waits
                    // until the remote side replies.
                    this.binder.transact(transaction_getSystemService, data, reply, 0);
                    reply.readException();
                    // If the remote side wrote a null binder, readStrongBinder gives null, and a
                    // later asInterface on that result also gives null.
                    _result = reply.readStrongBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public IBinder getShellMonitor() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                IBinder _result;
                try {
                    data.writeInterfaceToken(signature);
                    // Uses code 9 and is otherwise identical to getSystemService, including
                    // recycling both parcels in finally.
                    this.binder.transact(transaction_getShellMonitor, data, reply, 0);
                    reply.readException();
                    _result = reply.readStrongBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            /**
             * Same layout as getSystemService, with its own transaction code.
             */
            @Override
            public IBinder getCertificateService() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                IBinder _result;
                try {
                    data.writeInterfaceToken(signature);
                    this.binder.transact(transaction_getCertificateService, data, reply, 0);
                    reply.readException();
                    _result = reply.readStrongBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public IBinder getPermissionService() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                IBinder _result;
                try {
                    data.writeInterfaceToken(signature);
                    // Code 29. DalInfoService passes this result to
                    // PackageManagerStub.asInterface, so the binder returned here must speak
                    // PackageManagerService's descriptor.
                    this.binder.transact(transaction_getPermissionService, data, reply, 0);
                    reply.readException();
                    _result = reply.readStrongBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }
        }
    }
}
