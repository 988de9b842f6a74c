/*
 * Keeps one device's APN table, CA alias lists and other settings per instance and answers the
 * service calls by method name in answer. install must run before the library binds, since
 * Robolectric's bindService then connects each matching intent to the given binder. Shipped APNs
 * get ids 1, 2 and so on in constructor order, and addApn continues from there.
 */
package br.com.alvonia.gandi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the GPOS720 terminal's system services: the system API hub bound as
 * com.ft.possystemapi.server.PosSysapiService (DeviceManager, ApplicationManager, SystemManager2,
 * DeviceLogManager and ModemToolManager) and the POS API service com.pos.aidl.remote.service of
 * com.ftpos.apiservice (PosServerApi and its PosDevice), with the APN table, the CA stores, the
 * battery statistics and the modem log of the device.
 */
public class FtPosDevice extends StandInDevice {

    public final List<ContentValues> apns = new ArrayList<>();
    private final Map<String, ContentValues> defaultApns = new HashMap<>();
    public final List<String> systemCas = new ArrayList<>();
    public final List<String> userCas = new ArrayList<>();
    private int nextApnId = 1;

    /** A device with the APNs it ships with; a restore brings them back. */
    public FtPosDevice(ContentValues... factoryApns) {
        for (ContentValues apn : factoryApns) {
            ContentValues row = new ContentValues(apn);
            row.put("_id", String.valueOf(nextApnId++));
            defaultApns.put(row.getAsString("_id"), row);
            apns.add(new ContentValues(row));
        }
    }

    /** Registers both services for the intents the library binds. */
    public FtPosDevice install(Application application) {
        IBinder hub = binder("com.ft.possystemapi.server.IServiceManager", PosSysServiceApi.class);
        IBinder posApi = binder("br.com.alvonia.gandi.PosServerApi", PosServerApi.class);
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.ft.possystemapi.server.PosSysapiService").setPackage("com.ft.possystemapi.server"),
                new ComponentName("com.ft.possystemapi.server", "PosSysapiService"), hub);
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.pos.aidl.remote.service").setPackage("com.ftpos.apiservice"),
                new ComponentName("com.ftpos.apiservice", "PosApiService"), posApi);
        return this;
    }

    @Override
    protected Object answer(String name, Object[] a) throws Exception {
        switch (name) {
            // hub: each getter hands out the binder of one manager
            case "getDeviceManager": return binder("br.com.alvonia.gandi.DeviceManager", DeviceManager.class);
            case "getApplicationManager": return binder("com.ft.possystemapi.server.application.IApplicationManager", ApplicationManager.class);
            case "getSystemManager": return binder("com.ft.possystemapi.server.system.ISystemManager", SystemManager2.class);
            case "getDeviceLogManager": return binder("br.com.alvonia.gandi.DeviceLogManager", DeviceLogManager.class);
            case "getModemToolManager": return binder("br.com.alvonia.gandi.ModemToolManager", ModemToolManager.class);
            case "getDeviceBinder": return binder("br.com.alvonia.gandi.PosDevice", PosDevice.class);
            // APN table
            case "getApnList": {
                List<ContentValues> copy = new ArrayList<>();
                for (ContentValues apn : apns) copy.add(new ContentValues(apn));
                return copy;
            }
            case "addApn": {
                ContentValues row = new ContentValues((ContentValues) a[0]);
                row.put("_id", String.valueOf(nextApnId++));
                apns.add(row);
                return Uri.parse("content://telephony/carriers/" + row.getAsString("_id"));
            }
            case "updateApn": {
                ContentValues row = findApn((String) a[0]);
                if (row == null) return 0;
                row.putAll((ContentValues) a[1]);
                return 1;
            }
            case "restoreApn": {
                String id = ((Uri) a[0]).getLastPathSegment();
                ContentValues row = findApn(id);
                if (row != null && defaultApns.containsKey(id)) {
                    row.clear();
                    row.putAll(defaultApns.get(id));
                }
                return null;
            }
            case "restoreDefaultApn":
                apns.clear();
                for (ContentValues apn : defaultApns.values()) apns.add(new ContentValues(apn));
                state.remove("PreferredApn");
                return null;
            case "setPreferredApn": state.put("PreferredApn", a[0]); return null;
            case "getConnectedApnId": return state.get("PreferredApn");
            case "hasSimCard": return state.containsKey("Imsi" + a[0]);
            // CA stores, keyed by the alias the certificate file's subject hash gives
            case "installSystemCa": systemCas.add(SdkLicenseService.getFileHash((String) a[0])); return null;
            case "installUserCa": userCas.add(SdkLicenseService.getFileHash((String) a[0])); return null;
            case "getInstalledSystemCaList": return new ArrayList<>(systemCas);
            case "getInstalledUserCaList": return new ArrayList<>(userCas);
            case "setSystemCaAlias": return systemCas.remove(a[0]);
            case "setUserCaAlias": return userCas.remove(a[0]);
            // app power save and battery statistics
            case "enableAppPowerSave": state.put("AppPowerSave" + a[0], true); return null;
            case "disableAppPowerSave": state.put("AppPowerSave" + a[0], false); return null;
            case "requestBatteryUsage": {
                // the statistics come back later, on a thread of the device's own
                BatteryCallback callback = (BatteryCallback) a[0];
                new Thread(() -> {
                    try {
                        callback.onBatteryUsageReady();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }).start();
                return null;
            }
            case "clearApplicationUserData": state.put("Cleared" + a[0], true); return true;
            case "forceStopPackage": state.put("Stopped" + a[0], true); return null;
            // modem, CPU counters, locale
            case "sendAtCommand": calls.add("AT" + a[0] + ":" + a[1]); return "OK";
            case "getProcStat": return procStat();
            case "setDefaultLanguage": state.put("DefaultLanguage", a[0] + "_" + a[1]); return null;
            case "deleteFiles": state.put("Deleted" + a[0], true); return null;
            default: return UNHANDLED;
        }
    }

    private ContentValues findApn(String id) {
        for (ContentValues apn : apns) if (apn.getAsString("_id").equals(id)) return apn;
        return null;
    }
}
