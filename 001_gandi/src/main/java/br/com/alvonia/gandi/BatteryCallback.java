package br.com.alvonia.gandi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface BatteryCallback extends IInterface {
    void onBatteryUsageReady() throws RemoteException;

    static abstract class BatteryCallbackStub extends Binder implements BatteryCallback {
        /**
         * Attaching the descriptor lets asInterface in this process return this object instead of
         * a proxy.
         */
        public BatteryCallbackStub() {
            attachInterface(this, "com.ft.possystemapi.server.application.IGetApplicationBatteryCallback");
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Code 1 checks the caller's interface token, runs onBatteryUsageReady and writes a
         * no-exception reply. Code 1598968902 replies with the descriptor, and every other code
         * goes to Binder.
         */
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i1) throws RemoteException {
            String str = "com.ft.possystemapi.server.application.IGetApplicationBatteryCallback";
            if (i != 1) {
                if (i != 1598968902) {
                    return super.onTransact(i, parcel, parcel2, i1);
                }
                parcel2.writeString(str);
                return true;
            }
            parcel.enforceInterface(str);
            onBatteryUsageReady();
            parcel2.writeNoException();
            return true;
        }
    }
}
