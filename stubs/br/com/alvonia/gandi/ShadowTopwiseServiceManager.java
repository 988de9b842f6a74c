/*
 * The device name yields null until deviceService is assigned.
 */
package br.com.alvonia.gandi;

import android.os.IBinder;
import android.os.ServiceManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowServiceManager;

/**
 * Stand-in for the hidden android.os.ServiceManager of a GPOS760/790 terminal: it answers the
 * device service name with the binder of {@link TopwiseDevice}, and every other name as
 * Robolectric does.
 */
@Implements(value = ServiceManager.class, isInAndroidSdk = false)
public class ShadowTopwiseServiceManager extends ShadowServiceManager {

    static IBinder deviceService;

    @Implementation
    protected static IBinder getService(String name) {
        return DalLiteDeviceManager.serviceName.equals(name) ? deviceService : ShadowServiceManager.getService(name);
    }
}
