/*
 * Client of a binder pool. queryBinder sends an index and gets back the raw binder of one pooled
 * service. Stub.asInterface returns the object itself when the binder lives in this process, and
 * otherwise wraps it in a proxy that marshals the call as transaction 1.
 */
package br.com.alvonia.gandi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Hands out service binders by index; the result is wrapped with the matching asInterface.
 */
public interface BinderPoolApi extends IInterface {

    IBinder queryBinder(int index) throws RemoteException;

    abstract class Stub extends Binder implements BinderPoolApi {
        /**
         * Written as the interface token and used for the same-process lookup, so it must equal
         * the server's descriptor exactly or the call is refused.
         */
        private static final String DESCRIPTOR = "wangpos.sdk4.base.IBinderPool";

        public static BinderPoolApi asInterface(IBinder binder) {
            // A null binder yields a null interface rather than a proxy around nothing.
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (localInterface == null || !(localInterface instanceof BinderPoolApi)) {
                // A binder from another process has no local interface, so it always gets a proxy.
                return new BinderPoolProxy(binder);
            }
            return (BinderPoolApi) localInterface;
        }

        private static class BinderPoolProxy implements BinderPoolApi {
            /**
             * getDefaultImpl returns this. While it stays null, even a transact that returns false
             * still reads the reply.
             */
            public static BinderPoolApi defaultImpl;
            private IBinder remote;

            BinderPoolProxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            /**
             * readStrongBinder may return null, which asInterface turns into a null service.
             */
            public IBinder queryBinder(int index) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The index is the only argument and follows the token. The server reads them
                    // in that order.
                    data.writeInt(index);
                    // Reads the reply when transact succeeds or no default exists; otherwise the
                    // call goes to defaultImpl.
                    if (this.remote.transact(1, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readStrongBinder();
                    }
                    IBinder binder = Stub.getDefaultImpl().queryBinder(index);
                    return binder;
                } finally {
                    // Both pooled parcels are returned on every path, including a thrown
                    // RemoteException, so they must not be used after this method ends.
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public static BinderPoolApi getDefaultImpl() {
            return BinderPoolProxy.defaultImpl;
        }
    }
}
