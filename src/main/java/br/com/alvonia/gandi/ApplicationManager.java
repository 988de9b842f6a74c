/*
 * Client side of a binder interface for a remote application-management service. Callers turn an
 * IBinder into an ApplicationManager through ApplicationManagerStub.asInterface, which returns
 * either a same-process object or a proxy. For each call, the proxy writes the interface token and
 * the arguments into a pooled Parcel, sends them with a fixed transaction code, rethrows any
 * exception the service reported, and reads the result. One static defaultImpl, shared by every
 * proxy, can take over a call when transact reports the code as unhandled.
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
 * Client side of a remote application-management service. Every method is a binder round trip and
 * can throw RemoteException.
 */
public interface ApplicationManager extends IInterface {
  
    /**
     * Sent as transaction code 3: the package name, then the flag as an int, with the service's
     * int reply read back as a boolean.
     */
    public boolean setCanDrawOverlay(String packageName, boolean enabled) throws RemoteException;

    /**
     * Sent as transaction code 4 with the same layout as setCanDrawOverlay: the package name, then
     * 1 for true or 0 for false.
     */
    public boolean setPackageDisabled(String packageName, boolean enabled) throws RemoteException;

    /**
     * Sent as transaction code 9 with only the package name; the reply int becomes the boolean
     * result.
     */
    public boolean clearApplicationUserData(String packageName) throws RemoteException;

    /**
     * Sent as transaction code 10 with the flag as 1 or 0; the reply carries no value, only a
     * possible service exception.
     */
    public void setAppErrorDialogEnabled(boolean enabled) throws RemoteException;

    /**
     * Sent as transaction code 14 with the package name; nothing but a possible exception comes
     * back.
     */
    public void forceStopPackage(String packageName) throws RemoteException;

    /**
     * Sent as transaction code 24; a null component goes out as a lone 0 marker instead of failing
     * on the client.
     */
    public boolean setDeviceOwner(ComponentName componentName) throws RemoteException;

    /**
     * Sent as transaction code 29; true is written as 1, false as 0.
     */
    public void setCameraDisabled(boolean enabled) throws RemoteException;

    /**
     * Sent as transaction code 30 with the same null-marker layout as setDeviceOwner; the reply
     * int becomes the boolean.
     */
    public boolean getCameraDisabled(ComponentName componentName) throws RemoteException;

    /**
     * Sent as transaction code 33; the callback travels as a binder so the service can reach back
     * into this process.
     */
    public void requestBatteryUsage(BatteryCallback batteryCallback) throws RemoteException;

    /**
     * Sent as transaction code 35 with no arguments besides the token; the reply is decoded into
     * an untyped HashMap.
     */
    public Map getBatteryUsageMap() throws RemoteException;

    /**
     * Sent as transaction code 42; true is written as 1, false as 0.
     */
    public void setMainScreenCameraVisible(boolean enabled) throws RemoteException;

    /**
     * Sent as transaction code 50 with a package name and flag, laid out like setCanDrawOverlay,
     * but with no result read.
     */
    public void setPackageEnabled(String packageName, boolean enabled) throws RemoteException;

    /**
     * The descriptor string and the transaction codes below must match the service exactly, or
     * calls are rejected or reach the wrong method.
     */
    static abstract class ApplicationManagerStub extends Binder implements ApplicationManager {
        /**
         * A null binder gives a null result, so callers have to check before using the interface.
         */
        public static ApplicationManager asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // Inside the same process the local object is returned directly with no parceling;
            // otherwise calls go through the proxy.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.ft.possystemapi.server.application.IApplicationManager");
            // A local object that answers to the descriptor but is not an ApplicationManager is
            // never cast; it gets wrapped in a proxy, just as a remote binder does.
            return (queryLocalInterface == null || !(queryLocalInterface instanceof ApplicationManager)) ? new ApplicationManagerProxy(iBinder) : (ApplicationManager) queryLocalInterface;
        }

        /**
         * Fallback for when transact reports a code as unhandled. While it is null, the reply
         * parcel is always read.
         */
        public static ApplicationManager getDefaultImpl() {
            // Reads the proxy's static field, so a single fallback serves every proxy instance in
            // the process.
            return ApplicationManagerStub.ApplicationManagerProxy.defaultImpl;
        }

        /**
         * Each method writes the interface token first, then its arguments in the order the
         * service reads them. Changing the order or the types breaks the call.
         */
        private static class ApplicationManagerProxy implements ApplicationManager {
            /**
             * Static, so setting it affects all proxies at once; while null, an unhandled code
             * falls through to reading the reply.
             */
            public static ApplicationManager defaultImpl;
            /**
             * Every transaction of this proxy goes through this binder, and asBinder exposes it,
             * so the proxy is identified by the remote object.
             */
            public IBinder remote;

            /**
             * asInterface only passes a non-null binder here, so remote is non-null for proxies it
             * creates.
             */
            public ApplicationManagerProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public boolean setCanDrawOverlay(String packageName, boolean enabled) throws RemoteException {
                // Starts false and changes only when the reply int is nonzero.
                boolean result = false;
                // Both parcels come from a shared pool and are returned in finally, including when
                // a remote exception propagates.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ft.possystemapi.server.application.IApplicationManager");
                    data.writeString(packageName);
                    // The boolean goes out as an int: true as 1, false as 0.
                    data.writeInt(enabled ? 1 : 0);
                    // A false return from transact means the service did not handle code 3. Only
                    // then, and only if a default implementation is set, is the call delegated to
                    // it.
                    if (remote.transact(3, data, reply, 0) || ApplicationManagerStub.getDefaultImpl() == null) {
                        // Rethrows any exception the service wrote into the reply, before the
                        // result is read.
                        reply.readException();
                        // Booleans travel as ints, and any nonzero reply means true: 1 gives true,
                        // 0 gives false.
                        if (reply.readInt() != 0) {
                            result = true;
                        }
                        return result;
                    }
                    // The fallback gets the same arguments, and any exception it throws passes
                    // through the finally block, so the parcels are still recycled.
                    result = ApplicationManagerStub.getDefaultImpl().setCanDrawOverlay(packageName, enabled);
                    return result;
                } finally {
                    // The return expression has already been evaluated into a local when finally
                    // runs, so recycling here cannot lose the result.
                    reply.recycle();
                    data.recycle();
                }

            }

            /**
             * Same wire layout as setCanDrawOverlay; only the transaction code, 4, differs, and it
             * has to match the service's numbering.
             */
            public boolean setPackageDisabled(String packageName, boolean enabled) throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ft.possystemapi.server.application.IApplicationManager");
                    data.writeString(packageName);
                    data.writeInt(enabled ? 1 : 0);
                    // Flags 0 makes this a synchronous two-way call: the thread blocks until the
                    // service writes its reply.
                    if (remote.transact(4, data, reply, 0) || ApplicationManagerStub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            result = true;
                        }
                        return result;
                    }
                    result = ApplicationManagerStub.getDefaultImpl().setPackageDisabled(packageName, enabled);
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public boolean clearApplicationUserData(String packageName) throws RemoteException {
                // Holds the reply value; it stays false unless the service writes a nonzero int.
                boolean enabled = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ft.possystemapi.server.application.IApplicationManager");
                    data.writeString(packageName);
                    // Only the token and the package name are sent, so the service has to read
                    // exactly one string after the token.
                    if (remote.transact(9, data, reply, 0) || ApplicationManagerStub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            enabled = true;
                        }
                        return enabled;
                    }
                    enabled = ApplicationManagerStub.getDefaultImpl().clearApplicationUserData(packageName);
                    return enabled;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void setAppErrorDialogEnabled(boolean enabled) throws RemoteException {
                // A reply parcel is needed even without a result, because readException reads the
                // service's status from it.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ft.possystemapi.server.application.IApplicationManager");
                    data.writeInt(enabled ? 1 : 0);
                    // Nothing to read back, but readException still surfaces a failure raised on
                    // the service side.
                    if (remote.transact(10, data, reply, 0) || ApplicationManagerStub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        ApplicationManagerStub.getDefaultImpl().setAppErrorDialogEnabled(enabled);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void forceStopPackage(String packageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ft.possystemapi.server.application.IApplicationManager");
                    data.writeString(packageName);
                    // Code 14; the call returns only after the service replies, because the flags
                    // are 0.
                    if (remote.transact(14, data, reply, 0) || ApplicationManagerStub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        ApplicationManagerStub.getDefaultImpl().forceStopPackage(packageName);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public boolean setDeviceOwner(ComponentName componentName) throws RemoteException {
                // Stays false unless the reply int is nonzero, for example when the service writes
                // 1.
                boolean enabled = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ft.possystemapi.server.application.IApplicationManager");
                    // A leading 1 or 0 tells the service whether a ComponentName follows, so null
                    // is sent as a single 0.
                    if (componentName != null) {
                        data.writeInt(1);
                        // Flags 0 writes the component as a plain argument; the service reads it
                        // right after the 1 marker.
                        componentName.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Code 24; with a null component the parcel holds just the token and a single
                    // 0.
                    if (remote.transact(24, data, reply, 0) || ApplicationManagerStub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            enabled = true;
                        }
                        return enabled;
                    }
                    enabled = ApplicationManagerStub.getDefaultImpl().setDeviceOwner(componentName);
                    return enabled;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void setCameraDisabled(boolean disable) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ft.possystemapi.server.application.IApplicationManager");
                    // True is written as 1, so the service reads a nonzero int for true.
                    data.writeInt(disable ? 1 : 0);
                    if (remote.transact(29, data, reply, 0) || ApplicationManagerStub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        ApplicationManagerStub.getDefaultImpl().setCameraDisabled(disable);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Same marker-then-component encoding as setDeviceOwner, sent as code 30.
             */
            public boolean getCameraDisabled(ComponentName componentName) throws RemoteException {
                boolean enabled = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ft.possystemapi.server.application.IApplicationManager");
                    if (componentName != null) {
                        data.writeInt(1);
                        componentName.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (remote.transact(30, data, reply, 0) || ApplicationManagerStub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            enabled = true;
                        }
                        return enabled;
                    }
                    enabled = ApplicationManagerStub.getDefaultImpl().getCameraDisabled(componentName);
                    return enabled;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void requestBatteryUsage(BatteryCallback batteryCallback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ft.possystemapi.server.application.IApplicationManager");
                    // Sends the callback's binder so the service can call back into this process;
                    // a null callback sends a null binder.
                    data.writeStrongBinder(batteryCallback != null ? ((IInterface) batteryCallback).asBinder() : null);
                    // No result is read back; the reply only carries a possible exception.
                    if (remote.transact(33, data, reply, 0) || ApplicationManagerStub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        ApplicationManagerStub.getDefaultImpl().requestBatteryUsage(batteryCallback);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Only the token is written, so the whole payload comes from the reply.
             */
            public Map getBatteryUsageMap() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ft.possystemapi.server.application.IApplicationManager");
                    // Code 35; if the service replied normally, readException passes and the map
                    // follows in the reply.
                    if (remote.transact(35, data, reply, 0) || ApplicationManagerStub.getDefaultImpl() == null) {
                        reply.readException();
                        // Map values are rebuilt with this class's loader, so they must be types
                        // that loader can load.
                        return reply.readHashMap(getClass().getClassLoader());
                    }
                    // The fallback's map is returned as it is, without passing through a parcel.
                    Map appList = ApplicationManagerStub.getDefaultImpl().getBatteryUsageMap();
                    return appList;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            /**
             * True is written as 1 and false as 0, then sent as code 42.
             */
            public void setMainScreenCameraVisible(boolean disable) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ft.possystemapi.server.application.IApplicationManager");
                    data.writeInt(disable ? 1 : 0);
                    if (remote.transact(42, data, reply, 0) || ApplicationManagerStub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        ApplicationManagerStub.getDefaultImpl().setMainScreenCameraVisible(disable);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }


            /**
             * Writes the package name first and the flag second, the same order as
             * setCanDrawOverlay and setPackageDisabled.
             */
            public void setPackageEnabled(String appName, boolean enable) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ft.possystemapi.server.application.IApplicationManager");
                    data.writeString(appName);
                    data.writeInt(enable ? 1 : 0);
                    // Code 50, synchronous; the reply holds only the exception status.
                    if (remote.transact(50, data, reply, 0) || ApplicationManagerStub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        ApplicationManagerStub.getDefaultImpl().setPackageEnabled(appName,enable);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

        }

    }
}
