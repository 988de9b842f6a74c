/*
 * All state is static, so every instance and every test share it until reset, which numbers the
 * shipped APNs from 1 and keeps copies that apnRestoreId and restoreApn copy back; calls only
 * records actions such as reboot, clear and wifi.
 */
package android.os;

import android.content.ComponentName;
import android.content.ContentValues;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the hidden android.os.WangPosManager of a GPOS780/700 terminal, with the methods
 * the library calls by reflection. Every instance works on the one device state below: settings
 * are stored under their method's name, the APN table, the certificate stores and the scheduled
 * reboot do their own work.
 */
public class WangPosManager {

    public static final Map<String, Object> state = new HashMap<>();
    public static final List<ContentValues> apns = new ArrayList<>();
    public static final Map<String, ContentValues> factoryApns = new HashMap<>();
    public static final List<String> systemCas = new ArrayList<>();
    public static final List<String> userCas = new ArrayList<>();
    public static final List<String> calls = new ArrayList<>();
    private static int nextApnId;
    private static long cpuTicks;

    /** A new device: nothing set, and the APNs it ships with. */
    public static synchronized void reset(ContentValues... shipped) {
        state.clear();
        apns.clear();
        factoryApns.clear();
        systemCas.clear();
        userCas.clear();
        calls.clear();
        nextApnId = 1;
        for (ContentValues apn : shipped) {
            ContentValues row = add(apn);
            factoryApns.put(row.getAsString("_id"), new ContentValues(row));
        }
    }

    private static void set(String key, Object value) {
        synchronized (WangPosManager.class) {
            state.put(key, value);
        }
    }

    private static Object get(String key, Object unset) {
        synchronized (WangPosManager.class) {
            return state.containsKey(key) ? state.get(key) : unset;
        }
    }

    private static void act(String action) {
        synchronized (WangPosManager.class) {
            calls.add(action);
        }
    }

    private static ContentValues add(ContentValues values) {
        ContentValues row = new ContentValues(values);
        row.put("_id", String.valueOf(nextApnId++));
        apns.add(row);
        return row;
    }

    private static ContentValues find(String id) {
        for (ContentValues apn : apns) if (apn.getAsString("_id").equals(id)) return apn;
        return null;
    }

    // keys and buttons
    public void setPropForControlBackKey(boolean disabled) { set("BackKeyDisabled", disabled); }
    public void setPropForControlHomeKey(boolean disabled) { set("HomeKeyDisabled", disabled); }
    public void setPropForControlMenuKey(boolean disabled) { set("MenuKeyDisabled", disabled); }
    public void setDoubleTapButtonBehavior(int button, int action) { set("DoubleTap" + button, action); }
    public void setLongTapButtonBehavior(int button, int action) { set("LongTap" + button, action); }

    // APN table
    public synchronized List<ContentValues> getApnList() {
        List<ContentValues> copy = new ArrayList<>();
        for (ContentValues apn : apns) copy.add(new ContentValues(apn));
        return copy;
    }
    public synchronized void setCustomerApn(ContentValues values) { add(values); }
    public synchronized void switchApn(String id) { if (find(id) != null) state.put("ConnectedApnId", id); }
    public String getConnectedApnId() { return (String) get("ConnectedApnId", null); }
    public synchronized Boolean apnUpdate(String id, ContentValues values) {
        ContentValues row = find(id);
        if (row != null) row.putAll(values);
        return row != null;
    }
    public synchronized Boolean apnRestoreId(String id) {
        ContentValues row = find(id);
        if (row == null || !factoryApns.containsKey(id)) return false;
        row.putAll(factoryApns.get(id));
        return true;
    }
    public synchronized void restoreApn() {
        apns.clear();
        for (ContentValues apn : factoryApns.values()) apns.add(new ContentValues(apn));
        state.remove("ConnectedApnId");
    }

    // screen, boot and menus
    public void setBrightness(int level) { set("Brightness", level); }
    public void setScreenTimeOut(int timeout) { set("ScreenTimeOut", timeout); }
    public void setStatusbarMode(int mode) { set("StatusbarMode", mode); }
    public void setBatteryPercentMode(int mode) { set("BatteryPercentMode", mode); }
    public void showClockInStatusbarRight(boolean show) { set("ClockRight", show); }
    public Integer getDisplayDensityDpi() { return (Integer) get("DisplayDensityDpi", 240); }
    public void setDisplayDensityDpi(int dpi) { set("DisplayDensityDpi", dpi); }
    public void setTransitionAnimationScale(float scale) { set("TransitionAnimationScale", scale); }
    public void setFileManagerMode(int mode) { set("FileManagerMode", mode); }
    public void setSettingsPassword(String password) { set("SettingsPassword", password); }
    public void setSystemConfigurationMenus(String menu, boolean visible) { set("Menu" + menu, visible); }
    public void setSystemComponentsVisibility(int component, boolean visible) { set("Component" + component, visible); }
    public void setVisibleMenusConfiguration(String menu, boolean visible) { set("SettingsMenu" + menu, visible); }
    public void setSpecialVisibleMenusConfiguration(boolean visible) { set("C1Menus", visible); }
    public void SetAirplaneModeVisibility(boolean visible) { set("AirplaneModeVisibility", visible); }
    public void setBootAnimation(String path) { set("BootAnimation", path); }
    public Boolean setBootFirstAnimation(String path) {
        set("BootFirstAnimation", path);
        return new File(path).isFile();
    }

    // daydream, TTS, lock
    public void setDreamsEnabled(boolean enabled) { set("DreamsEnabled", enabled); }
    public void setActiveDream(String component) { set("ActiveDream", component); }
    public void setWhenToDaydream(int mode) { set("WhenToDaydream", mode); }
    public void setPreferredTTSEngine(String engine) { set("TTSEngine", engine); }
    public void setScreenLock(int type, String password) { set("ScreenLock", type); }
    public void setKeyguardCameraVisibility(boolean visible) { set("KeyguardCamera", visible); }
    public void setCameraDoubleTapPowerEnabled(boolean enabled) { set("CameraDoubleTapPower", enabled); }

    // apps
    public void clearAppUserData(String packageName) { act("clear:" + packageName); }
    public void setUninstallApp(boolean allowed) { set("UninstallApp", allowed); }
    public void setBlockUninstallApp(String packageName, boolean uninstall) { set("Uninstall" + packageName, uninstall); }
    public void setLauncherEnabled(boolean enabled) { set("LauncherEnabled", enabled); }
    public void setDefaultLauncher(String packageName, String activity) { set("DefaultLauncher", packageName + "/" + activity); }
    public void setPowerSaveWhitelistApp(String packageName, int mode) { set("PowerSave" + packageName, mode); }
    public void appPermissionEnabled(String packageName, boolean enabled) { set("Permissions" + packageName, enabled); }
    public void setCanInstallUnknownApps(String packageName, boolean enabled) { set("UnknownApps" + packageName, enabled); }
    public void setSnapdragonCameraEnabled(int mode) { set("CameraApp", mode); }
    public void setGalleryEnabled(int mode) { set("Gallery", mode); }
    public void setCameraDisabledEx(boolean disabled) { set("CameraDisabled", disabled); }
    public Boolean isForeground(String packageName) { return packageName.equals(get("ForegroundApp", null)); }
    public void enableDebugInstallMode(boolean enabled) { set("DebugInstallMode", enabled); }
    public void setDeviceOwner(ComponentName admin) { set("DeviceOwner", admin.getPackageName()); }
    public synchronized void removeDeviceOwner(String packageName) { if (packageName.equals(state.get("DeviceOwner"))) state.remove("DeviceOwner"); }
    public Double getBatteryUsage(String packageName) { return (Double) get("BatteryUsage" + packageName, 0.0); }

    // certificates: 0 installed, 2 no such file, 4 already installed; uninstall 0 done, 1 absent, 2 bad type
    public Integer installCAcertificate(String path) { return install(systemCas, path); }
    public Integer installUserCAcertificate(String path) { return install(userCas, path); }
    private static synchronized Integer install(List<String> store, String path) {
        File file = new File(path);
        if (!file.isFile()) return 2;
        if (store.contains(file.getName())) return 4;
        store.add(file.getName());
        return 0;
    }
    public synchronized Integer uninstallCustomerCaCertificate(int type, String name) {
        if (type != 1 && type != 2) return 2;
        return (type == 1 ? systemCas : userCas).remove(name) ? 0 : 1;
    }
    public void setCaNotificationEnable(boolean enabled) { set("CaNotification", enabled); }

    // connectivity
    public void setLocationEnabled(boolean enabled) { set("Location", enabled); }
    public void setMobileDataEnabled(boolean enabled) { set("MobileData", enabled); }
    public Boolean isMobileDataEnabled() { return (Boolean) get("MobileData", false); }
    public void setAirplaneMode(boolean enabled) { set("AirplaneMode", enabled); }
    public void setTetheringEnabled(String type, boolean enabled) { set("Tethering" + type, enabled); }
    public void setWifiMode(String mode) { set("WifiMode", mode); act("wifi:" + mode); }
    public void resetWifi() { act("resetWifi"); }
    public String getWifiMacAddress() { return (String) get("WifiMac", ""); }
    public synchronized Boolean setThresholdLowRssi5(int threshold) { state.put("Rssi5", threshold); return true; }
    public synchronized Boolean setThresholdLowRssi34(int threshold) { state.put("Rssi34", threshold); return true; }
    public void enableBluetoothFileTransfer(boolean enabled) { set("BluetoothFileTransfer", enabled); }
    public synchronized Boolean setPreferredNetworkType(int sim, int type) { state.put("NetworkType" + sim, type); return true; }
    public void setSimStatus(int sim, boolean enabled) { set("Sim" + sim, enabled); }
    public void setUssdMessagesEnabled(boolean enabled) { set("Ussd", enabled); }

    // identity and information
    public String getDeviceSN() { return (String) get("SN", null); }
    public String getImei(int slot) { return (String) get("Imei" + slot, null); }
    public String getIMSI(int slot) { return (String) get("Imsi" + slot, null); }
    public String getSimSerialNumber(int slot) { return (String) get("Iccid" + slot, null); }
    public String getChargerPmicRegisterValue() { return (String) get("Pmic", null); }
    public synchronized String getStringOfProcStat() {
        cpuTicks += 100;
        // A real /proc/stat has user, nice, system, idle and six more counters for each CPU, plus
        // many other lines; here a single cpu line grows by 100 ticks per call, 75 user and 25
        // idle, so reads at 100 and 200 ticks differ by 75 user and 25 idle, a 75% busy share.
        return "cpu  " + (cpuTicks / 4 * 3) + " 0 0 " + (cpuTicks / 4) + " 0 0 0 0 0 0\nintr 0";
    }

    // power and system
    public Boolean rebootDevice() { act("reboot"); return true; }
    public Boolean shutdownDevice() { act("shutdown"); return true; }
    public void setFactoryResetEnabled(boolean enabled) { set("FactoryReset", enabled); }
    public void setRescuePartyEnabled(boolean enabled) { set("RescueParty", enabled); }
    public void setAdbLogEnabled(boolean enabled) { set("AdbLog", enabled); }
    public void setAppErrorDialogEnabled(boolean disabled) { set("AppErrorDialogDisabled", disabled); }
    public void blockUseOfSDCards(boolean blocked) { set("SdCardsBlocked", blocked); }
    public void setUSBCommunicationMode(int mode) { set("UsbMode", mode); }

    // scheduled reboot: "HH:mm" then the seven week days
    public void setScheduledReboot(String schedule) { set("ScheduledReboot", schedule); }
    public void enableScheduledReboot(String enabled) { set("ScheduledRebootEnabled", enabled); }
    public String getScheduledReboot() { return (String) get("ScheduledReboot", null); }
}
