/*
 * Binder client for a package-permission service. PackageManagerStub.asInterface wraps a raw
 * IBinder, and the proxy encodes each call by hand as interface token, arguments, transaction,
 * then readException. DalInfoService gets this binder from DeviceService.getPermissionService and
 * calls hasPackagePermission with its own package name to gate its public methods.
 */
package br.com.alvonia.gandi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface PackageManagerService extends IInterface {

    /**
     * Arguments are sent by position, so swapping them asks about a different package and
     * permission pair, and no error is raised on this side.
     */
    boolean hasPackagePermission(String packageName, String permissionName) throws RemoteException;

    void setAppUninstallEnabled(boolean enable) throws RemoteException;

    /**
     * The descriptor and codes must match the remote implementation exactly.
     */
    abstract class PackageManagerStub extends Binder implements PackageManagerService {
        private static final String signature = "com.topwise.cloudpos.aidl.pm.AidlPM";
        static final int transaction_hasPackagePermission = 5;
        static final int transaction_setAppUninstallEnabled = 13;

        public static PackageManagerService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(signature);
                return (iin != null && iin instanceof PackageManagerService) ? (PackageManagerService) iin : new PackageManagerProxy(obj);
            }
        }

        private static class PackageManagerProxy implements PackageManagerService {
            private IBinder binder;

            PackageManagerProxy(IBinder remote) {
                this.binder = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.binder;
            }

            @Override
            public boolean hasPackagePermission(String packageName, String permissionName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean _result;
                try {
                    data.writeInterfaceToken(signature);
                    data.writeString(packageName);
                    data.writeString(permissionName);
                    this.binder.transact(transaction_hasPackagePermission, data, reply, 0);
                    reply.readException();
                    // Any nonzero int counts as true: a reply of 1 or -1 gives true, and only 0
                    // gives false.
                    _result = 0 != reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public void setAppUninstallEnabled(boolean enable) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(signature);
                    // The boolean travels as an int, 1 for true and 0 for false, matching how
                    // hasPackagePermission decodes its reply.
                    data.writeInt(enable ? 1 : 0);
                    this.binder.transact(transaction_setAppUninstallEnabled, data, reply, 0);
                    // Nothing is read after readException, yet it still rethrows a failure
                    // reported by the remote side, so this void call can throw.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
