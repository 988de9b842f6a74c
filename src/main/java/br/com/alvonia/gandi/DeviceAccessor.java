/*
 * Keeps one process-wide accessor that pairs the SystemManagerImpl controller with an ImageInfo.
 * Building it also starts the POS server bind. getInstance is synchronized, so concurrent first
 * calls build only one instance, and the context passed on later calls is ignored.
 */
package br.com.alvonia.gandi;

import android.content.Context;

/**
 * Entry to the GPOS720 device services: binds the POS API service, which serial number and device
 * version are read from, and hands out the controller of the system API managers. The binds wait
 * for their services, so this is created on a background thread.
 */
public class DeviceAccessor {

    private static DeviceAccessor instance;
    private final DeviceController controller;
    private final ImageInfo imageInfo = new ImageInfo();

    private DeviceAccessor(Context context) {
        // Only the application context reaches the two services, so the singleton keeps no
        // caller's Activity.
        Context appContext = context.getApplicationContext();
        controller = SystemManagerImpl.getInstance(appContext);
        PosServerManager.bindPosServer(appContext);
    }

    public static synchronized DeviceAccessor getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceAccessor(context);
        }
        return instance;
    }

    public DeviceController getController() {
        return controller;
    }

    public ImageInfo getImageInfo() {
        return imageInfo;
    }
}
