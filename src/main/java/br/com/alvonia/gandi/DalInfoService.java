/*
 * Serves a serial number and a 32-byte slice of data read through a shell instruction, using
 * remote system, shell and package-permission stubs obtained from a DeviceService. A single lazily
 * built instance holds those stubs, so getInstance must be given a context and DeviceService
 * before the first access, because construction reads them. Every public call first probes the
 * system stub and rebinds all three stubs when the probe fails. It then checks the project and the
 * package permission before doing any remote work.
 */
package br.com.alvonia.gandi;

import android.content.Context;
import android.os.RemoteException;

import java.util.concurrent.CountDownLatch;

public class DalInfoService implements DalInfoApi {
    private static Context appContext;
    private byte resultCode;
    private byte[] responseData;
    private static DeviceService deviceService;
    SystemService systemService;
    ShellMonitor shellMonitor;
    PackageManagerService packageManager;

    /**
     * Each call overwrites the shared static context and service, but only the first call's
     * service is used to build the stubs, because the instance is created once, on first access to
     * the holder.
     */
    public static DalInfoService getInstance(Context context, DeviceService deviceService2) {
        GandiLog.log("DAL_LIB_Info", "getInstance ==");
        appContext = context;
        deviceService = deviceService2;
        return DalInfoService.InstanceHolder.instance;
    }

    public static class InstanceHolder {
        public static DalInfoService instance = new DalInfoService();
    }

    /**
     * A RemoteException leaves the stub that failed, and any stub after it, null.
     */
    private DalInfoService() {
        try {
            this.systemService = SystemService.Stub.asInterface(deviceService.getSystemService());
            this.shellMonitor = ShellMonitor.Stub.asInterface(deviceService.getShellMonitor());
            this.packageManager = PackageManagerService.PackageManagerStub.asInterface(deviceService.getPermissionService());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private void reconnect() {
        GandiLog.log("DAL_LIB_Info", "checkIfNeed reBind");
        int tryTimes = 0;

        // Makes up to three attempts, each fetching a fresh DeviceService by name and rebuilding
        // all three stubs. A failed attempt waits one second, and after the third failure the
        // method returns without signalling it.
        while(tryTimes < 3) {
            try {
                deviceService = DeviceService.Stub.asInterface(DalLiteDeviceManager.getService(DalLiteDeviceManager.serviceName));
                this.systemService = SystemService.Stub.asInterface(deviceService.getSystemService());
                this.shellMonitor = ShellMonitor.Stub.asInterface(deviceService.getShellMonitor());
                this.packageManager = PackageManagerService.PackageManagerStub.asInterface(deviceService.getPermissionService());
                GandiLog.log("DAL_LIB_Info", "reBindIfneed return");
                return;
            } catch (Exception e) {
                e.printStackTrace();
                GandiLog.log("DAL_LIB_Info", "reBindIfneed e is " + e);
                ++tryTimes;
                GandiLog.log("DAL_LIB_Info", "reBindIfneed tryTimes=" + tryTimes);

                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e2) {
                    e2.printStackTrace();
                }
            }
        }

    }

    /**
     * A restart call on the system stub serves as a liveness probe. Any exception counts as
     * broken.
     */
    private boolean isServiceBroken() {
        try {
            this.systemService.restart();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            GandiLog.log("DAL_LIB_Info", "checkIfNeed e is " + e);
            return true;
        }
    }

    private void checkAndReconnect() {
        if (this.isServiceBroken()) {
            this.reconnect();
        }

    }

    /**
     * Throws RemoteException when the project property does not match methodName under
     * ProjectCheck, or when this package lacks permissionName.
     */
    private void checkPermission(String methodName, String permissionName) throws RemoteException {
        if (ProjectCheck.isAllowed(this.getProjectName(), methodName)) {
            if (!this.hasPermission(permissionName)) {
                throw new RemoteException(GandiLog.getPermissionMessage());
            }
        } else {
            throw new RemoteException(ProjectCheck.getErrorMessage());
        }
    }

    private String getProjectName() throws RemoteException {
        // The project name read here is what ProjectCheck matches against the method name.
        return this.systemService.getKeyValue("ro.device.project", "Z3909");
    }

    private boolean hasPermission(String permissionName) throws RemoteException {
        // Checks the permission for the package of the context stored by getInstance.
        if (!this.packageManager.hasPackagePermission(appContext.getPackageName(), permissionName)) {
            GandiLog.log("DAL_LIB_Info", "no Permission");
            return false;
        } else {
            return true;
        }
    }

    @Override
    public synchronized int readSpData(byte[] value, int[] length) throws RemoteException {
        this.checkAndReconnect();
        this.checkPermission("getSPBuildTime", "customer");
        CountDownLatch pendingLatch = new CountDownLatch(1);
        this.shellMonitor.sendInstruction(6, (byte)108, (byte)1, (byte)0, null, new InstructionSendDataCallback.Stub() {
            @Override
            public void onDataReceived(byte resultCode, byte[] databuffer) {
                DalInfoService.this.resultCode = resultCode;
                DalInfoService.this.responseData = databuffer;
                if (pendingLatch != null) {
                    pendingLatch.countDown();
                }

            }
        });

        try {
            // Waits with no timeout until the shell monitor invokes the callback.
            pendingLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
            // Restores the interrupt flag before reporting failure.
            Thread.currentThread().interrupt();
            return ResultCode.Fail.getValue();
        }

        if (this.resultCode != 0) {
            return ResultCode.Fail.getValue();
        } else if (this.responseData == null) {
            return ResultCode.Fail.getValue();
        } else if (this.responseData.length < 115) {
            return ResultCode.Fail.getValue();
        } else {
            GandiLog.log("TAG", new String(this.responseData) + this.responseData.length);

            if (length.length > 0) {
                length[0] = 32;
            } else {
                return ResultCode.Fail.getValue();
            }

            // Copies bytes 67 through 98 of the reply. value must hold at least 32 bytes, or
            // arraycopy throws IndexOutOfBoundsException.
            System.arraycopy(this.responseData, 67, value, 0, 32);
            return ResultCode.SUCCESS.getValue();
        }
    }

    @Override
    public String getCustomerSn() throws RemoteException {
        // Follows the same probe, rebind and permission sequence as readSpData, but is not
        // synchronized because it uses no shared reply fields.
        this.checkAndReconnect();
        this.checkPermission("getCustomerSN", "customer");
        return this.systemService.getSerialNumber();
    }
}
