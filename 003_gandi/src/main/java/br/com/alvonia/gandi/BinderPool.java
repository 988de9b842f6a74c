package br.com.alvonia.gandi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Hands out service binders by index; the result is wrapped with the matching asInterface.
 */
public interface BinderPool extends IInterface {

    IBinder getBinder(int index) throws RemoteException;

    abstract class BinderPoolStub extends Binder implements BinderPool {
        private static final String DESCRIPTOR = "wangpos.sdk4.base.IBinderPool";

        public static BinderPool asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (localInterface == null || !(localInterface instanceof BinderPool)) {
                return new BinderPoolProxy(binder);
            }
            return (BinderPool) localInterface;
        }

        private static class BinderPoolProxy implements BinderPool {
            public static BinderPool defaultImpl;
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
            public IBinder getBinder(int index) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(BinderPoolStub.DESCRIPTOR);
                    data.writeInt(index);
                    // Reads the reply when transact succeeds or no default exists; otherwise the
                    // call goes to defaultImpl.
                    if (this.remote.transact(1, data, reply, 0) || BinderPoolStub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readStrongBinder();
                    }
                    IBinder binder = BinderPoolStub.getDefaultImpl().getBinder(index);
                    return binder;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public static BinderPool getDefaultImpl() {
            return BinderPoolProxy.defaultImpl;
        }
    }
}
