/*
 * Client side of a Binder interface that controls apps on a device: it locks, hides, allows,
 * kills, lists and checks packages and components, and switches kiosk, whitelist and monitoring
 * modes. Callers get an ApplicationManager from Stub.asInterface. It returns the in-process object
 * when the binder is local and otherwise wraps the binder in Proxy. Each Proxy method writes the
 * interface token and its arguments into a Parcel, sends them with its own transaction code, then
 * reads an exception header and any result from the reply. If the remote side reports the code as
 * unhandled and a default implementation is set, the call goes there instead.
 */
package br.com.alvonia.gandi;

import android.content.ComponentName;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

/**
 * Every method throws RemoteException because a call may cross a process boundary through Proxy,
 * where the transaction itself can fail.
 */
public interface ApplicationManager extends IInterface {

    void setAppLocked(String packageName, boolean lock) throws RemoteException;

    boolean setAppHidden(String packageName, boolean hide) throws RemoteException;

    boolean setAppAllowed(String packageName, boolean allow) throws RemoteException;

    boolean isAppInstalled(String packageName) throws RemoteException;

    void setKioskMode(boolean enable) throws RemoteException;

    void killApplication(String packageName) throws RemoteException;

    /**
     * The map is raw because its key and value types are whatever the service wrote into the reply
     * parcel.
     */
    Map getAppMap() throws RemoteException;

    /**
     * The callback travels as a binder, so the service can later call its onResult back in this
     * process.
     */
    void registerBatteryCallback(BatteryCallback callback) throws RemoteException;

    void setWhitelistMode(boolean enable) throws RemoteException;

    boolean isComponentAllowed(ComponentName component) throws RemoteException;

    boolean isComponentBlocked(ComponentName component) throws RemoteException;

    void setMonitoring(boolean enable) throws RemoteException;

    abstract class Stub extends Binder implements ApplicationManager {

        /**
         * A null binder gives null rather than a proxy, so callers must check the result before
         * use.
         */
        public static ApplicationManager asInterface(IBinder binder) {
            IInterface iInterface;
            if (binder == null) {
                return null;
            }
            // queryLocalInterface finds an object only when one was attached under exactly this
            // descriptor in the same process; the same string is the token Proxy writes, so the
            // two must stay identical.
            iInterface = binder.queryLocalInterface("com.ft.possystemapi.server.application.IApplicationManager");
            // The type check stops a local object that was registered under the same descriptor
            // but is of another interface from being cast and used here.
            if (iInterface != null && iInterface instanceof ApplicationManager) {
                return (ApplicationManager) iInterface;
            }
            // A new Proxy is made on each call; it holds only the binder, so proxies for the same
            // binder behave the same.
            return new Proxy(binder);
        }

        // Fallback used by the proxy when a transaction is not handled remotely.
        public static ApplicationManager getDefaultImpl() {
            return Proxy.defaultImpl;
        }

        /**
         * Proxy turns each interface call into a synchronous transaction on the wrapped binder;
         * none of its methods keeps state beyond that binder.
         */
        private static class Proxy implements ApplicationManager {
            public IBinder remote;
            /**
             * The field is static, so one fallback is shared by every proxy; while it is null,
             * each method reads the reply as usual even when transact returns false.
             */
            public static ApplicationManager defaultImpl;
            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void setAppLocked(String appName, boolean lock) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token goes first because the receiving side checks it before reading any
                    // argument; the arguments then follow in the order the service reads them.
                    data.writeInterfaceToken("com.ft.possystemapi.server.application.IApplicationManager");
                    data.writeString(appName);
                    // Booleans cross as ints: lock = true writes 1 and false writes 0.
                    data.writeInt(lock ? 1 : 0);
                    // Each method uses a fixed code that must match the one the service dispatches
                    // on; flags 0 makes the call block until the reply is filled.
                    boolean _status = remote.transact(50, data, reply, 0);
                    // A false status means the remote binder did not handle this code; only then
                    // is the default implementation tried.
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setAppLocked(appName, lock);
                        return;
                    }
                    // readException rethrows an exception the service recorded in the reply; a
                    // void call reads nothing after it.
                    reply.readException();
                } finally {
                    // The finally block recycles both parcels on every path, including the early
                    // return after the fallback call and any thrown exception.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean setAppHidden(String appName, boolean hide) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean _result;
                try {
                    data.writeInterfaceToken("com.ft.possystemapi.server.application.IApplicationManager");
                    data.writeString(appName);
                    data.writeInt(hide ? 1 : 0);
                    boolean _status = remote.transact(4, data, reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setAppHidden(appName, hide);
                    }
                    reply.readException();
                    // The service answers with an int, and any nonzero value counts as true: a
                    // reply of 1 gives true and 0 gives false.
                    _result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public boolean setAppAllowed(String appName, boolean allow) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean _result;
                try {
                    data.writeInterfaceToken("com.ft.possystemapi.server.application.IApplicationManager");
                    data.writeString(appName);
                    data.writeInt(allow ? 1 : 0);
                    // The argument layout matches setAppHidden (a string and a 1/0 int), so only
                    // the transaction code tells the service which operation is meant.
                    boolean _status = remote.transact(3, data, reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setAppAllowed(appName, allow);
                    }
                    reply.readException();
                    _result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isAppInstalled(String appName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean _result;
                try {
                    data.writeInterfaceToken("com.ft.possystemapi.server.application.IApplicationManager");
                    data.writeString(appName);
                    // Only the package name follows the token; there is no flag argument.
                    boolean _status = remote.transact(9, data, reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isAppInstalled(appName);
                    }
                    reply.readException();
                    _result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public void setKioskMode(boolean enable) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ft.possystemapi.server.application.IApplicationManager");
                    // No package name is sent; the single 1/0 int is the only argument.
                    data.writeInt(enable ? 1 : 0);
                    boolean _status = remote.transact(10, data, reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setKioskMode(enable);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void killApplication(String packageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ft.possystemapi.server.application.IApplicationManager");
                    data.writeString(packageName);
                    // The package name is the only argument, and the reply carries no result
                    // beyond the exception header.
                    boolean _status = remote.transact(14, data, reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().killApplication(packageName);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public java.util.Map getAppMap() throws RemoteException {
                Parcel _data; Parcel _reply; java.util.Map _result;
                _data = Parcel.obtain();
                _reply = Parcel.obtain();
                try {
                    // The token is the whole request; no arguments follow it.
                    _data.writeInterfaceToken("com.ft.possystemapi.server.application.IApplicationManager");
                    boolean _status = remote.transact(35, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getAppMap();
                    }
                    _reply.readException();
                    // readHashMap rebuilds the map from the reply, using this class's loader to
                    // resolve any Parcelable or Serializable values inside it.
                    _result = _reply.readHashMap(getClass().getClassLoader());
                    // The method returns from inside the try block; the finally block still
                    // recycles both parcels after the map has been read.
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerBatteryCallback(BatteryCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ft.possystemapi.server.application.IApplicationManager");
                    // A null callback is sent as a null binder rather than being skipped, so the
                    // service receives the argument slot either way.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    boolean _status = remote.transact(33, data, reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().registerBatteryCallback(callback);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setWhitelistMode(boolean enable) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ft.possystemapi.server.application.IApplicationManager");
                    data.writeInt(enable ? 1 : 0);
                    boolean _status = remote.transact(29, data, reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setWhitelistMode(enable);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isComponentAllowed(ComponentName component) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean _result;
                try {
                    data.writeInterfaceToken("com.ft.possystemapi.server.application.IApplicationManager");
                    // A presence flag comes before the object: 1 followed by the ComponentName's
                    // fields, or a lone 0 for null, so the service knows whether to read a
                    // ComponentName.
                    if (component != null) {
                        data.writeInt(1);
                        component.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    boolean _status = remote.transact(30, data, reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isComponentAllowed(component);
                    }
                    reply.readException();
                    _result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isComponentBlocked(ComponentName component) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean _result;
                try {
                    data.writeInterfaceToken("com.ft.possystemapi.server.application.IApplicationManager");
                    if (component != null) {
                        data.writeInt(1);
                        component.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // The arguments are laid out as in isComponentAllowed, but the call is sent
                    // under its own code (24, not 30), so the two checks stay separate on the
                    // service side.
                    boolean _status = remote.transact(24, data, reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isComponentBlocked(component);
                    }
                    reply.readException();
                    _result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public void setMonitoring(boolean enable) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ft.possystemapi.server.application.IApplicationManager");
                    data.writeInt(enable ? 1 : 0);
                    // The 1/0 int is the only argument, and the reply carries no result beyond the
                    // exception header.
                    boolean _status = remote.transact(42, data, reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setMonitoring(enable);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
