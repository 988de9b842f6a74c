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
  
    public boolean setCanDrawOverlay(String str, boolean z) throws RemoteException;

    public boolean setPackageDisabled(String str, boolean z) throws RemoteException;

    public boolean clearApplicationUserData(String str) throws RemoteException;

    public void setAppErrorDialogEnabled(boolean z) throws RemoteException;

    public void forceStopPackage(String str) throws RemoteException;

    public boolean setDeviceOwner(ComponentName componentName) throws RemoteException;

    public void setCameraDisabled(boolean z) throws RemoteException;

    public boolean getCameraDisabled(ComponentName componentName) throws RemoteException;

    public void requestBatteryUsage(BatteryCallback batteryCallback) throws RemoteException;

    public Map getBatteryUsageMap() throws RemoteException;

    public void setMainScreenCameraVisible(boolean z) throws RemoteException;

    public void setPackageEnabled(String str, boolean z) throws RemoteException;

    /**
     * The descriptor string and the transaction codes below must match the service exactly, or
     * calls are rejected or reach the wrong method.
     */
    static abstract class ApplicationManagerStub extends Binder implements ApplicationManager {
        public static ApplicationManager asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // Inside the same process the local object is returned directly with no parceling;
            // otherwise calls go through the proxy.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.ft.possystemapi.server.application.IApplicationManager");
            return (queryLocalInterface == null || !(queryLocalInterface instanceof ApplicationManager)) ? new ApplicationManagerProxy(iBinder) : (ApplicationManager) queryLocalInterface;
        }

        /**
         * Fallback for when transact reports a code as unhandled. While it is null, the reply
         * parcel is always read.
         */
        public static ApplicationManager getDefaultImpl() {
            return ApplicationManagerStub.ApplicationManagerProxy.defaultImpl;
        }

        /**
         * Each method writes the interface token first, then its arguments in the order the
         * service reads them. Changing the order or the types breaks the call.
         */
        private static class ApplicationManagerProxy implements ApplicationManager {
            public static ApplicationManager defaultImpl;
            public IBinder remote;

            public ApplicationManagerProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public boolean setCanDrawOverlay(String str, boolean z) throws RemoteException {
                boolean z2 = false;
                // Both parcels come from a shared pool and are returned in finally, including when
                // a remote exception propagates.
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.ft.possystemapi.server.application.IApplicationManager");
                    obtain.writeString(str);
                    obtain.writeInt(z ? 1 : 0);
                    // A false return from transact means the service did not handle code 3. Only
                    // then, and only if a default implementation is set, is the call delegated to
                    // it.
                    if (remote.transact(3, obtain, obtain2, 0) || ApplicationManagerStub.getDefaultImpl() == null) {
                        // Rethrows any exception the service wrote into the reply, before the
                        // result is read.
                        obtain2.readException();
                        // Booleans travel as ints, and any nonzero reply means true: 1 gives true,
                        // 0 gives false.
                        if (obtain2.readInt() != 0) {
                            z2 = true;
                        }
                        return z2;
                    }
                    z2 = ApplicationManagerStub.getDefaultImpl().setCanDrawOverlay(str, z);
                    return z2;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }

            }

            public boolean setPackageDisabled(String str, boolean z) throws RemoteException {
                boolean z2 = false;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.ft.possystemapi.server.application.IApplicationManager");
                    obtain.writeString(str);
                    obtain.writeInt(z ? 1 : 0);
                    if (remote.transact(4, obtain, obtain2, 0) || ApplicationManagerStub.getDefaultImpl() == null) {
                        obtain2.readException();
                        if (obtain2.readInt() != 0) {
                            z2 = true;
                        }
                        return z2;
                    }
                    z2 = ApplicationManagerStub.getDefaultImpl().setPackageDisabled(str, z);
                    return z2;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }

            }

            @Override
            public boolean clearApplicationUserData(String str) throws RemoteException {
                boolean z = false;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.ft.possystemapi.server.application.IApplicationManager");
                    obtain.writeString(str);
                    if (remote.transact(9, obtain, obtain2, 0) || ApplicationManagerStub.getDefaultImpl() == null) {
                        obtain2.readException();
                        if (obtain2.readInt() != 0) {
                            z = true;
                        }
                        return z;
                    }
                    z = ApplicationManagerStub.getDefaultImpl().clearApplicationUserData(str);
                    return z;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }

            }

            @Override
            public void setAppErrorDialogEnabled(boolean z) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.ft.possystemapi.server.application.IApplicationManager");
                    obtain.writeInt(z ? 1 : 0);
                    // Nothing to read back, but readException still surfaces a failure raised on
                    // the service side.
                    if (remote.transact(10, obtain, obtain2, 0) || ApplicationManagerStub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        ApplicationManagerStub.getDefaultImpl().setAppErrorDialogEnabled(z);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void forceStopPackage(String str) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.ft.possystemapi.server.application.IApplicationManager");
                    obtain.writeString(str);
                    if (remote.transact(14, obtain, obtain2, 0) || ApplicationManagerStub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        ApplicationManagerStub.getDefaultImpl().forceStopPackage(str);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }

            }

            @Override
            public boolean setDeviceOwner(ComponentName componentName) throws RemoteException {
                boolean z = false;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.ft.possystemapi.server.application.IApplicationManager");
                    // A leading 1 or 0 tells the service whether a ComponentName follows, so null
                    // is sent as a single 0.
                    if (componentName != null) {
                        obtain.writeInt(1);
                        componentName.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    if (remote.transact(24, obtain, obtain2, 0) || ApplicationManagerStub.getDefaultImpl() == null) {
                        obtain2.readException();
                        if (obtain2.readInt() != 0) {
                            z = true;
                        }
                        return z;
                    }
                    z = ApplicationManagerStub.getDefaultImpl().setDeviceOwner(componentName);
                    return z;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }

            }

            @Override
            public void setCameraDisabled(boolean disable) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.ft.possystemapi.server.application.IApplicationManager");
                    obtain.writeInt(disable ? 1 : 0);
                    if (remote.transact(29, obtain, obtain2, 0) || ApplicationManagerStub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        ApplicationManagerStub.getDefaultImpl().setCameraDisabled(disable);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public boolean getCameraDisabled(ComponentName componentName) throws RemoteException {
                boolean z = false;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.ft.possystemapi.server.application.IApplicationManager");
                    if (componentName != null) {
                        obtain.writeInt(1);
                        componentName.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    if (remote.transact(30, obtain, obtain2, 0) || ApplicationManagerStub.getDefaultImpl() == null) {
                        obtain2.readException();
                        if (obtain2.readInt() != 0) {
                            z = true;
                        }
                        return z;
                    }
                    z = ApplicationManagerStub.getDefaultImpl().getCameraDisabled(componentName);
                    return z;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public void requestBatteryUsage(BatteryCallback batteryCallback) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.ft.possystemapi.server.application.IApplicationManager");
                    // Sends the callback's binder so the service can call back into this process;
                    // a null callback sends a null binder.
                    obtain.writeStrongBinder(batteryCallback != null ? ((IInterface) batteryCallback).asBinder() : null);
                    if (remote.transact(33, obtain, obtain2, 0) || ApplicationManagerStub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        ApplicationManagerStub.getDefaultImpl().requestBatteryUsage(batteryCallback);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public Map getBatteryUsageMap() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.ft.possystemapi.server.application.IApplicationManager");
                    if (remote.transact(35, obtain, obtain2, 0) || ApplicationManagerStub.getDefaultImpl() == null) {
                        obtain2.readException();
                        // Map values are rebuilt with this class's loader, so they must be types
                        // that loader can load.
                        return obtain2.readHashMap(getClass().getClassLoader());
                    }
                    Map appList = ApplicationManagerStub.getDefaultImpl().getBatteryUsageMap();
                    return appList;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }

            }

            public void setMainScreenCameraVisible(boolean disable) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.ft.possystemapi.server.application.IApplicationManager");
                    obtain.writeInt(disable ? 1 : 0);
                    if (remote.transact(42, obtain, obtain2, 0) || ApplicationManagerStub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        ApplicationManagerStub.getDefaultImpl().setMainScreenCameraVisible(disable);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }


            public void setPackageEnabled(String appName, boolean enable) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.ft.possystemapi.server.application.IApplicationManager");
                    obtain.writeString(appName);
                    obtain.writeInt(enable ? 1 : 0);
                    if (remote.transact(50, obtain, obtain2, 0) || ApplicationManagerStub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        ApplicationManagerStub.getDefaultImpl().setPackageEnabled(appName,enable);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }

            }

        }

    }
}
