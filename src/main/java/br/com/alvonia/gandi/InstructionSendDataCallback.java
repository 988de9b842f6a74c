/*
 * Declares a binder callback that delivers a result byte and a data array, and a Stub that turns
 * incoming transactions into onDataReceived calls.
 */
package br.com.alvonia.gandi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface InstructionSendDataCallback extends IInterface {

    void onDataReceived(byte result, byte[] data)  ;

    abstract class Stub extends Binder implements InstructionSendDataCallback {

        public Stub() {
            // Registers the descriptor so a local queryLocalInterface for it returns this object.
            this.attachInterface(this, "com.topwise.cloudpos.aidl.shellmonitor.InstructionSendDataCallback");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.topwise.cloudpos.aidl.shellmonitor.InstructionSendDataCallback");
                    return true;
                // Transaction 1 reads the byte then the array, matching the order the sender
                // writes them; a descriptor mismatch makes enforceInterface throw before the
                // callback runs.
                case 1:
                    data.enforceInterface("com.topwise.cloudpos.aidl.shellmonitor.InstructionSendDataCallback");
                    this.onDataReceived(data.readByte(), data.createByteArray());
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
