/*
 * Receiving side of a one-method Binder callback: a subclass of Stub implements onResult, and the
 * service calls it by sending code 1 to the binder that registerBatteryCallback passed across.
 */
package br.com.alvonia.gandi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface BatteryCallback extends IInterface {
    void onResult() throws RemoteException;
    public abstract class Stub extends Binder implements BatteryCallback {
        public Stub() {
            // Attaching itself under the descriptor lets queryLocalInterface find this object
            // in-process.
            attachInterface(this, "com.ft.possystemapi.server.application.IGetApplicationBatteryCallback");
        }
        @Override
        public IBinder asBinder() {
            return this;
        }
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = "com.ft.possystemapi.server.application.IGetApplicationBatteryCallback";
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(descriptor);
                    return true;
                case 1:
                    // The caller's token must match the descriptor before onResult runs; the
                    // no-exception header then tells the caller the call completed.
                    data.enforceInterface(descriptor);
                    this.onResult();
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
