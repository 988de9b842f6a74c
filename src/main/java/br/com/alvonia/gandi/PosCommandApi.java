/*
 * Client proxy for the POS command service. Each method writes the interface token and its
 * arguments into a Parcel, sends a numbered transaction, and reads back an exception marker, an
 * int result and then any output arrays. Stub.asInterface chooses between a same-process object
 * and BaseServiceProxy. The proxy falls back to defaultImpl only when transact returns false and a
 * default is set. Output arrays belong to the caller: only their lengths are sent, and the reply
 * fills them in place. Parcels come from the pool and are recycled in finally blocks on every
 * path.
 */
package br.com.alvonia.gandi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of a binder interface. The transaction codes and the order of parcel reads and
 * writes must match the service exactly.
 */
public interface PosCommandApi extends IInterface {
    /**
     * The contents of buffer are not sent. The array only receives the service's bytes, and the
     * return value is the service's int result.
     */
    int transmit(byte[] buffer) throws RemoteException;

    int transceive(byte[] buffer, int[] status) throws RemoteException;

    void registerCaller(String packageName) throws RemoteException;

    /**
     * operation, totalLen, offset and len are passed through unchanged as ints. The proxy does no
     * arithmetic or range check on them.
     */
    int processData(int operation, int totalLen, int offset, int len, byte[] buffer, byte[] out, int[] status) throws RemoteException;

    /**
     * Sends two ints and returns the single int the service writes back.
     */
    int sendCommand(int commId, int commValue) throws RemoteException;

    int setEnabled(boolean enable) throws RemoteException;

    int setMode(byte[] command) throws RemoteException;

    abstract class Stub extends Binder implements PosCommandApi {
        /**
         * Written as the interface token on every call; a service expecting a different descriptor
         * rejects the transaction.
         */
        private static final String DESCRIPTOR = "wangpos.sdk4.base.IBaseService";

        /**
         * A null binder gives a null interface, so a caller holding no connection receives null
         * here instead of a proxy.
         */
        public static PosCommandApi asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            // A binder from another process has no local interface, so it is always wrapped. A
            // same-process object is returned as is, and its calls skip marshalling.
            if (localInterface == null || !(localInterface instanceof PosCommandApi)) {
                return new BaseServiceProxy(binder);
            }
            return (PosCommandApi) localInterface;
        }

        private static class BaseServiceProxy implements PosCommandApi {
            /**
             * Used only when transact returns false and this has been set.
             */
            public static PosCommandApi defaultImpl;
            /**
             * Set once in the constructor. Every transaction and asBinder use this same binder.
             */
            private IBinder remote;

            BaseServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            /**
             * Only the buffer length is sent, with -1 for null. The reply copies bytes into the
             * caller's array, so its length must match what the service returns or Parcel throws.
             */
            public int transmit(byte[] buffer) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // For a new byte[64], this writes 64, which is then the length the reply's
                    // array must have.
                    data.writeInt(buffer == null ? -1 : buffer.length);
                    // readException rethrows any remote exception before the result is read. The
                    // result int is read before the array because the service writes them in that
                    // order.
                    if (this.remote.transact(37, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        int result = reply.readInt();
                        reply.readByteArray(buffer);
                        return result;
                    }
                    // The default implementation receives the caller's own array, so it fills the
                    // same buffer that the remote path would.
                    int result = Stub.getDefaultImpl().transmit(buffer);
                    return result;
                } finally {
                    // Reply and then data go back to the pool whether the method returns or
                    // throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Like transmit, with status sent as a length and filled from the reply after
             * buffer.
             */
            public int transceive(byte[] buffer, int[] status) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(buffer == null ? -1 : buffer.length);
                    // Each length is written separately, so the service can size each reply array
                    // to match, for example 256 and 2.
                    data.writeInt(status == null ? -1 : status.length);
                    if (this.remote.transact(40, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        int result = reply.readInt();
                        reply.readByteArray(buffer);
                        // status is read after buffer because the service writes them in that
                        // order. Reading status first would misparse both arrays.
                        reply.readIntArray(status);
                        return result;
                    }
                    int result = Stub.getDefaultImpl().transceive(buffer, status);
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void registerCaller(String packageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The package name is the only argument. A null string is written as a null
                    // marker, not as empty text.
                    data.writeString(packageName);
                    // No result is returned; the reply is read only to rethrow a remote exception.
                    if (this.remote.transact(118, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }

                    Stub.getDefaultImpl().registerCaller(packageName);
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            /**
             * buffer is sent in full. out and status are sent as lengths only and filled
             * from the reply in that order.
             */
            public int processData(int operation, int totalLen, int offset, int len, byte[] buffer, byte[] out, int[] status) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(operation);
                    data.writeInt(totalLen);
                    data.writeInt(offset);
                    data.writeInt(len);
                    // The whole array goes out, with a length prefix and then the bytes. offset
                    // and len travel only as the ints above, so a 300-byte buffer with offset 256
                    // and len 44 still sends all 300 bytes plus 256 and 44.
                    data.writeByteArray(buffer);
                    data.writeInt(out == null ? -1 : out.length);
                    data.writeInt(status == null ? -1 : status.length);
                    if (this.remote.transact(170, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        int result = reply.readInt();
                        // out is read before status, matching the order the service writes them.
                        reply.readByteArray(out);
                        reply.readIntArray(status);
                        return result;
                    }
                    int result = Stub.getDefaultImpl().processData(operation, totalLen, offset, len, buffer, out, status);
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public int sendCommand(int commId, int commValue) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(commId);
                    data.writeInt(commValue);
                    // Code 193. The reply holds the exception marker followed by one int.
                    if (this.remote.transact(193, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt();
                    }
                    int result = Stub.getDefaultImpl().sendCommand(commId, commValue);
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public int setEnabled(boolean enable) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The boolean is sent as 1 or 0.
                    data.writeInt(enable ? 1 : 0);
                    // Code 230. The result int follows the exception marker.
                    if (this.remote.transact(230, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt();
                    }
                    int result = Stub.getDefaultImpl().setEnabled(enable);
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends a device mode command as a byte array; the code was assigned with this method.
             */
            public int setMode(byte[] command) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The command bytes are sent in full with their length prefix, and a null
                    // array is written as a null marker.
                    data.writeByteArray(command);
                    if (this.remote.transact(231, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt();
                    }
                    // The same command array is passed to the default implementation unchanged.
                    int result = Stub.getDefaultImpl().setMode(command);
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * Returns null unless defaultImpl has been assigned.
         */
        public static PosCommandApi getDefaultImpl() {
            return BaseServiceProxy.defaultImpl;
        }
    }
}
