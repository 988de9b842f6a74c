/*
 * Lazily builds one device manager. It looks up a named system binder by reflection on
 * android.os.ServiceManager and wraps it as DeviceService, then hands that service and the stored
 * context to two factory calls. The holder class delays construction until the first getInstance,
 * which stores the context first, so the lookup in init has a class loader to use.
 */
package br.com.alvonia.gandi;

import android.content.Context;
import android.os.IBinder;

import java.lang.reflect.Method;

public class DalLiteDeviceManager {
    private static Context appContext;
    private static DeviceService deviceService;
    public static String serviceName = "topwise_cloudpos_device_service";

    private DalLiteDeviceManager() {
        GandiLog.log("DalLiteUser", "version == V1.4.3");
        this.init();
    }

    public static DalLiteDeviceManager getInstance(Context context) {
        GandiLog.log("DalLiteUser", "getInstance ==");
        // Each call overwrites the stored context. The service lookup, however, happens only once,
        // when the holder is first initialised.
        appContext = context;
        return DalLiteDeviceManager.SingletonHolder.instance;
    }

    private void init() {
        GandiLog.log("DalLiteUser", "init == ");
        ProjectCheck.verify();
        deviceService = DeviceService.Stub.asInterface(getService(serviceName));
    }

    public static IBinder getService(String service) {
        IBinder b = null;

        try {
            Class<?> serviceManager = appContext.getClassLoader().loadClass("android.os.ServiceManager");
            Method getService = serviceManager.getMethod("getService", String.class);
            // ServiceManager.getService is static, so the receiver passed to invoke is ignored.
            // Any reflective failure leaves the result null.
            b = (IBinder)getService.invoke(serviceManager, service);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return b;
    }

    public DalInfoApi getSystemManager() {
        return DalInfoService.getInstance(appContext, deviceService);
    }

    public GandiService getPeripheralManager() {
        return SystemManager.getInstance(appContext, deviceService);
    }

    public static class SingletonHolder {
        public static DalLiteDeviceManager instance = new DalLiteDeviceManager();

        public SingletonHolder() {
        }
    }
}
