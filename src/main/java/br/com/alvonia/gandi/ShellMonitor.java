/*
 * Client side of a remote shell-monitor service: asInterface returns an in-process implementation
 * when the binder has one, otherwise a Proxy that marshals each call into a Parcel transaction.
 * Each proxy call writes the interface token first, then its arguments, sends a fixed transaction
 * code, and rethrows any remote exception through readException before reading a result. Booleans
 * travel as ints, with 0 meaning false. sendInstruction returns nothing itself; its answer arrives
 * later through the InstructionSendDataCallback binder it passes along.
 */
package br.com.alvonia.gandi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ShellMonitor extends IInterface {

    boolean setFactoryResetEnabled(boolean enable) throws RemoteException;

    boolean isFactoryResetEnabled() throws RemoteException;

    void sendInstruction(int scenes, byte cla, byte ins, byte p1, byte[] data, InstructionSendDataCallback instructionSendDataCallback) throws RemoteException;

    abstract class Stub extends Binder implements ShellMonitor {
        public static ShellMonitor asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // The local lookup succeeds only when the service lives in this process, which skips
            // parceling for same-process calls.
            IInterface iin = obj.queryLocalInterface("com.topwise.cloudpos.aidl.shellmonitor.AidlShellMonitor");
            if (iin != null && iin instanceof ShellMonitor) {
                return (ShellMonitor) iin;
            }
            return new Proxy(obj);
        }

        private static class Proxy implements ShellMonitor {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public boolean isFactoryResetEnabled() throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.topwise.cloudpos.aidl.shellmonitor.AidlShellMonitor");
                    // Codes 3, 9 and 10 identify the methods on the remote side, so they and the
                    // argument order must match the service's own dispatch.
                    this.remote.transact(3, data, reply, 0);
                    reply.readException();
                    // Any nonzero reply int counts as enabled.
                    result = 0 != reply.readInt();
                } finally {
                    // Both parcels go back to the pool even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public void sendInstruction(int scenes, byte cla, byte ins, byte p1, byte[] data, InstructionSendDataCallback instructionSendDataCallback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.topwise.cloudpos.aidl.shellmonitor.AidlShellMonitor");
                    _data.writeInt(scenes);
                    _data.writeByte(cla);
                    _data.writeByte(ins);
                    _data.writeByte(p1);
                    _data.writeByteArray(data);
                    // A null callback is sent as a null binder; otherwise the remote side gets the
                    // callback's binder and can call it through its Stub.
                    _data.writeStrongBinder(instructionSendDataCallback != null ? instructionSendDataCallback.asBinder() : null);
                    this.remote.transact(9, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean setFactoryResetEnabled(boolean enable) throws RemoteException {
                boolean result = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.topwise.cloudpos.aidl.shellmonitor.AidlShellMonitor");
                    // enable goes out as 1 or 0, and the returned int reports the service's
                    // result, nonzero meaning true.
                    _data.writeInt(enable ? 1 : 0);
                    this.remote.transact(10, _data, _reply, 0);
                    _reply.readException();
                    result = 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }
        }
    }
}
