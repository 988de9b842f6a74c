package br.com.alvonia.gandi;

import android.content.ContentValues;
import android.os.Parcel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the GPOS760/790 terminal's device service "topwise_cloudpos_device_service":
 * DeviceService handing out SystemService, ShellMonitor, the permission service and
 * CertificateService, with the APN table, the certificate stores, the SP data and the app levels
 * of the device. The permission service grants an app nothing until {@link #grant} gives it a level.
 * One device serves the whole test run, as the library binds it once; {@link #reset} wipes it.
 */
public class TopwiseDevice extends StandInDevice {

    private static final List<String> LEVELS = Arrays.asList("customer", "enhanced", "factory");
    private static TopwiseDevice device;

    public final List<ContentValues> apns = new ArrayList<>();
    private final Map<String, ContentValues> factoryApns = new HashMap<>();
    public final Map<Integer, List<String>> certificates = new HashMap<>();
    private final Map<String, String> appLevels = new HashMap<>();
    private int nextApnId;

    /** The device, registered under its service name, with its state wiped. */
    public static synchronized TopwiseDevice get() {
        if (device == null) {
            device = new TopwiseDevice();
            ShadowTopwiseServiceManager.deviceService = device.binder("com.topwise.cloudpos.aidl.AidlDeviceService", DeviceService.class);
        }
        device.reset();
        return device;
    }

    public synchronized void reset() {
        state.clear();
        calls.clear();
        apns.clear();
        factoryApns.clear();
        certificates.clear();
        appLevels.clear();
        nextApnId = 1;
    }

    /** Sets the level the permission service gives an app, as the terminal's owner does. */
    public synchronized void grant(String packageName, String level) {
        appLevels.put(packageName, level);
    }

    /** Ships an APN with the device: a restore brings it back as it is now. */
    public synchronized void shipApn(ContentValues values) {
        ContentValues row = addApn(values);
        factoryApns.put(row.getAsString("_id"), new ContentValues(row));
    }

    private ContentValues addApn(ContentValues values) {
        ContentValues row = new ContentValues(values);
        row.put("_id", String.valueOf(nextApnId++));
        apns.add(row);
        return row;
    }

    @Override
    protected Object answer(String name, Object[] a) throws Exception {
        switch (name) {
            case "getSystemService": return binder("br.com.alvonia.gandi.SystemService", SystemService.class);
            case "getShellMonitor": return binder("com.topwise.cloudpos.aidl.shellmonitor.AidlShellMonitor", ShellMonitor.class);
            case "getPermissionService": return binder("com.topwise.cloudpos.aidl.pm.AidlPM", PackageManagerService.class);
            case "getCertificateService": return binder("br.com.alvonia.gandi.CertificateService", CertificateService.class);
            // permission service
            case "hasPackagePermission": {
                String level = appLevels.get((String) a[0]);
                return level != null && LEVELS.indexOf(level) >= LEVELS.indexOf((String) a[1]);
            }
            // system properties
            case "getKeyValue": return state.containsKey((String) a[0]) ? state.get((String) a[0]) : a[1];
            case "setKeyValue": state.put((String) a[0], a[1]); return null;
            // APN table
            case "getApnList": {
                List<ApnEntry> entries = new ArrayList<>();
                for (ContentValues apn : apns) entries.add(entry(apn));
                return entries;
            }
            case "addApn": addApn((ContentValues) a[0]); return null;
            case "updateApnEntry": {
                ContentValues row = findApn((String) a[0]);
                if (row == null) return 0;
                row.putAll((ContentValues) a[1]);
                return 1;
            }
            case "switchApn": {
                boolean listed = findApn((String) a[0]) != null;
                if (listed) state.put("PreferredApn", a[0]);
                return listed;
            }
            case "getConnectedApnId": return state.get("PreferredApn");
            case "restoreApn":
                apns.clear();
                for (ContentValues apn : factoryApns.values()) apns.add(new ContentValues(apn));
                state.remove("PreferredApn");
                return null;
            case "restoreApnById": {
                ContentValues row = findApn((String) a[0]);
                if (row == null || !factoryApns.containsKey((String) a[0])) return false;
                row.putAll(factoryApns.get((String) a[0]));
                return true;
            }
            // certificate stores: the alias is the file's name
            case "installCertificate": {
                File file = new File((String) a[1]);
                if (!file.isFile()) return "2;" + file.getName() + " not found";
                List<String> store = certificates.computeIfAbsent((Integer) a[0], type -> new ArrayList<>());
                if (store.contains(file.getName())) return "4;" + file.getName() + " already installed";
                store.add(file.getName());
                return "0;" + file.getName();
            }
            case "uninstallCertificate": {
                String alias = (String) a[1];
                certificates.getOrDefault((Integer) a[0], new ArrayList<>()).remove(alias.substring(alias.indexOf(':') + 1));
                return null;
            }
            // SP data of the shell monitor
            case "sendInstruction": {
                byte[] reply = new byte[115];
                byte[] version = String.valueOf(state.get("SpVersion")).getBytes();
                System.arraycopy(version, 0, reply, 67, Math.min(version.length, 32));
                ((InstructionSendDataCallback) a[5]).onDataReceived((byte) 0, reply);
                return null;
            }
            case "readProcStat": return procStat();
            // tamper image applied when the file is there, scale and foreground app
            case "setTamperScreen": return new File((String) a[0]).isFile();
            case "getTransitionAnimationScale": return state.getOrDefault("TransitionAnimationScale", 1f);
            case "isAppForeground": return a[0].equals(state.get("ForegroundApp"));
            default: return UNHANDLED;
        }
    }

    private ContentValues findApn(String id) {
        for (ContentValues apn : apns) if (apn.getAsString("_id").equals(id)) return apn;
        return null;
    }

    /** The APN as the service sends it: every column as text, in ApnEntry's order. */
    private static ApnEntry entry(ContentValues apn) {
        Parcel parcel = Parcel.obtain();
        for (String column : new String[]{"_id", "name", "apn", "mcc", "mnc", "user", "password", "mmsc", "authtype",
                "port", "server", "proxy", "mvno_type", "mvno_match_data", "bearer", "type", "protocol",
                "roaming_protocol", "mmsport", "mmsproxy"}) {
            parcel.writeString(apn.getAsString(column));
        }
        parcel.setDataPosition(0);
        ApnEntry entry = ApnEntry.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return entry;
    }
}
