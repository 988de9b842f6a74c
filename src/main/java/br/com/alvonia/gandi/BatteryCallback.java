/*
 * Receives a single binder callback for battery usage: a subclass of BatteryCallbackStub
 * implements onBatteryUsageReady and hands out asBinder(), and onTransact runs that method when
 * transaction code 1 arrives.
 */
package br.com.alvonia.gandi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface BatteryCallback extends IInterface {
    void onBatteryUsageReady() throws RemoteException;

    static abstract class BatteryCallbackStub extends Binder implements BatteryCallback {
        public BatteryCallbackStub() {
            // The descriptor must equal the one onTransact enforces, so a caller that writes a
            // different interface token fails in enforceInterface instead of reaching
            // onBatteryUsageReady.
            attachInterface(this, "com.ft.possystemapi.server.application.IGetApplicationBatteryCallback");
        }

        /**
         * The stub is the local binder, so it returns itself and no proxy is involved.
         */
        public IBinder asBinder() {
            return this;
        }

        /**
         * Code 1 checks the caller's interface token, runs onBatteryUsageReady and writes a
         * no-exception reply. INTERFACE_TRANSACTION replies with the descriptor, and every other code
         * goes to Binder.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = "com.ft.possystemapi.server.application.IGetApplicationBatteryCallback";
            if (code != 1) {
                if (code != INTERFACE_TRANSACTION) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString(descriptor);
                return true;
            }
            data.enforceInterface(descriptor);
            onBatteryUsageReady();
            reply.writeNoException();
            return true;
        }
    }
}
