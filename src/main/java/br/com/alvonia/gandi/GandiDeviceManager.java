/*
 * Carries out device-management requests from IGandi callers against a device SDK. The constructor
 * polls the SDK for its singleton and stores that singleton's peripheral manager in
 * deviceSettings. Most public methods hand their arguments to deviceSettings, a few read from
 * sysSdk's system manager, and the rest throw at once. Arguments typed with the public enums pass
 * through the convert methods, which return null for values they do not list, and that null goes
 * on to the SDK. ClearUserData runs SDK clearing and then local wallpaper, Wi-Fi, Bluetooth, APN
 * and SD card steps in a fixed order. Both SDK fields are assigned only during construction, so if
 * initialisation fails they stay null for the object's whole life.
 */
package br.com.alvonia.gandi;

import android.app.WallpaperManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.os.Build;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import br.com.alvonia.gandi.enums.BUTTON_ACTION;
import br.com.alvonia.gandi.enums.CA_TYPE;
import br.com.alvonia.gandi.enums.DAYDREAM_MODE;
import br.com.alvonia.gandi.enums.IMEI_SLOT;
import br.com.alvonia.gandi.enums.NAVIGATION_BUTTON;
import br.com.alvonia.gandi.enums.NETWORK_TYPE;
import br.com.alvonia.gandi.enums.SCREEN_LOCK_TYPE;
import br.com.alvonia.gandi.enums.SIM_CARD;
import br.com.alvonia.gandi.enums.SYSTEM_CONFIGURATION_MENU;
import br.com.alvonia.gandi.enums.TETHERING_OPTION;
import br.com.alvonia.gandi.enums.USB_MODE;
import br.com.alvonia.gandi.enums.VISIBLE_SETTINGS_MENU;
import br.com.alvonia.gandi.enums.WIFI_MODE;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Scanner;
import java.util.Set;

import lombok.SneakyThrows;

/**
 * Implements IGandi by forwarding to the device SDK. Public enums are mapped to SDK types by the
 * convert methods below, and methods the SDK cannot serve throw an Exception with a "Method not
 * available" message.
 */
class GandiDeviceManager implements IGandi {
    /**
     * Tag for every Log call in this class: the fully qualified class name from getName.
     */
    private String logTag = GandiDeviceManager.class.getName();
    /**
     * Application context taken in the constructor; resetWallpaper uses it to obtain the
     * WallpaperManager.
     */
    private Context appContext;
    /**
     * SDK device manager singleton. It supplies deviceSettings, and GetDeviceSerialNumber and
     * GetDeviceVersion read from its system manager.
     */
    private DalLiteDeviceManager sysSdk;
    /**
     * Peripheral manager from the SDK, and the target of most calls below. It is set once in
     * initSysSdk and stays null if that method throws before reaching the assignment.
     */
    private GandiService deviceSettings;

    /**
     * Construction returns only after the SDK has given back an instance, because initSysSdk waits
     * for one.
     */
    GandiDeviceManager(Context context) {
        // Only the application context is kept, so a short-lived context such as an Activity
        // passed in is not retained by this object.
        this.appContext = context.getApplicationContext();
        // initSysSdk has no timeout. Construction blocks the calling thread for as long as
        // getInstance keeps returning null.
        this.initSysSdk(appContext);
    }

    /**
     * Obtains the SDK singleton and then its peripheral manager. Any exception, including
     * InterruptedException from the sleep, is printed and swallowed, and the fields keep whatever
     * values they had reached.
     */
    private void initSysSdk(Context context) {
        try {
            // First attempt, made before the polling loop. Even when this succeeds, the loop below
            // still sleeps once.
            sysSdk = DalLiteDeviceManager.getInstance(context);

            // The loop always sleeps at least once for 5 ms and asks again until sysSdk is
            // non-null.
            do {
                Thread.sleep(5);
                if (sysSdk == null) sysSdk = DalLiteDeviceManager.getInstance(context);
            } while (sysSdk == null);

            // Reached only once sysSdk is non-null, so getPeripheralManager is never called on a
            // null reference here.
            this.deviceSettings = sysSdk.getPeripheralManager();
            Log.d(logTag, "onCreate: initTwPosSysSdk");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts back the wallpaper bundled as a raw resource of this library, using WallpaperManager
     * rather than the SDK.
     */
    private void resetWallpaper() {
        Log.d(logTag,"[START] resetWallpaper");
        // The application context is used here, so no Activity needs to be alive for this step.
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(appContext);

        try {
            // A failure here is logged and swallowed, so the rest of ClearUserData keeps running.
            wallpaperManager.setResource(R.raw.default_wallpaper_t);
        } catch (Exception e) {
            Log.d(logTag,"[ERROR] resetWallpaper");
            e.printStackTrace();
        }

        Log.d(logTag,"[END] resetWallpaper");
    }

    /**
     * Asks the SDK to erase the SD card. It runs as the last step of ClearUserData.
     */
    private void wipeSdCard() {
        Log.d(logTag,"[START] wipeSDCard");

        try {
            // RemoteException is swallowed, so ClearUserData finishes even if the SD card wipe
            // fails.
            deviceSettings.wipeSdCard();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        Log.d(logTag,"[END] wipeSDCard");
    }

    /**
     * Wraps the SDK call with START and END logging and swallows RemoteException. The public
     * ForgetAllWiFi calls the SDK directly and lets the exception through.
     */
    private void forgetAllWifiNetworks() {
        Log.d(logTag, "[START] forgetAllWifiNetworks");
        try {
            deviceSettings.forgetAllWifiNetworks();
        }catch (RemoteException e) {
            Log.d(logTag,"[ERROR] Forget All Wifi Networks ");
            e.printStackTrace();
        }
        Log.d(logTag,"[END] forgetAllWifiNetworks");
    }

    /**
     * Removes the bond of each paired Bluetooth device through the platform adapter. It needs no
     * SDK call.
     */
    private void unpairAllBluetoothDevices() {
        Log.d(logTag,"[START] unpairAllBluetoothDevices");
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // A failure on one device is logged and the loop moves on, so one bond that cannot be
        // removed does not stop the others.
        Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();

        // A null or empty bonded set skips the loop, and only the START and END lines are logged.
        if ((pairedDevices != null) && (pairedDevices.size() > 0))
        {
            for (BluetoothDevice bt : pairedDevices)
            {
                // getName can be null for a device, and string concatenation then logs the text
                // "null".
                Log.d(logTag, "unpair Bluetooth device: " + bt.getName());

                try {
                    // removeBond is hidden API, so it is called by reflection.
                    Method removeBond = bt.getClass().getMethod("removeBond", (Class[]) null);
                    // The boolean that removeBond returns is ignored, so a bond the platform
                    // declines to remove is not reported.
                    removeBond.invoke(bt, (Object[]) null);
                } catch (Exception e) {
                    Log.d(logTag, "[ERROR] unpairAllBluetoothDevices: " + bt.getName());
                    e.printStackTrace();
                }
            }
        }
        Log.d(logTag,"[END] unpairAllBluetoothDevices");
    }

    // ---------------------------------
    // Conversion of the public enums to the internal SDK types.
    // ---------------------------------
    // region Conversion

    public NavigationButtonCode convertNavigationButton(NAVIGATION_BUTTON type) {
        // Only values 3, 4 and 82 are mapped. Any other value returns null, and that null is
        // passed on to the SDK.
        NavigationButtonCode convertedData = null;

        // Matching is by getValue and not by identity, so a null type throws NullPointerException
        // here, before any SDK call is made.
        if (type.getValue() == NAVIGATION_BUTTON.HOME_BUTTON.getValue()) {
            convertedData = NavigationButtonCode.HOME_BUTTON;
        } else if (type.getValue() == NAVIGATION_BUTTON.BACK_BUTTON.getValue()) {
            convertedData = NavigationButtonCode.BACK_BUTTON;
        } else if (type.getValue() == NAVIGATION_BUTTON.MENU_BUTTON.getValue()) {
            convertedData = NavigationButtonCode.MENU_BUTTON;
        }

        return convertedData;
    }

    /**
     * Turns the action for DoubleTapButtonActionSet and LongTapButtonActionSet into the SDK type.
     * A null result is passed to the SDK as it is.
     */
    public ButtonActionType convertButtonAction(BUTTON_ACTION type) {
        // Values 3 and 4, and any value outside the ones listed, return null.
        ButtonActionType convertedData = null;

        // As in convertNavigationButton, calling getValue on a null action throws
        // NullPointerException.
        if (type.getValue() == BUTTON_ACTION.NOTHING.getValue()) {
            convertedData = ButtonActionType.NOTHING;
        } else if (type.getValue() == BUTTON_ACTION.MENU.getValue()) {
            convertedData = ButtonActionType.MENU;
        } else if (type.getValue() == BUTTON_ACTION.APP_SWITCH.getValue()) {
            convertedData = ButtonActionType.APP_SWITCH;
        } else if (type.getValue() == BUTTON_ACTION.IN_APP_SEARCH.getValue()) {
            convertedData = ButtonActionType.IN_APP_SEARCH;
        } else if (type.getValue() == BUTTON_ACTION.LAUNCH_CAMERA.getValue()) {
            convertedData = ButtonActionType.LAUNCH_CAMERA;
        } else if (type.getValue() == BUTTON_ACTION.SLEEP.getValue()) {
            convertedData = ButtonActionType.SLEEP;
        }

        return convertedData;
    }

    /**
     * Used by SystemConfigurationMenuVisibilitySet. It maps by the integer value of the enum, so
     * menu value 4 gives WIFI and value 16 throws.
     */
    public SystemMenuOption convertSystemConfigurationMenu(SYSTEM_CONFIGURATION_MENU menu) throws Exception {
        SystemMenuOption convertedData = null;

        // Values 15 to 18 throw instead of returning. Any value not listed returns null.
        switch(menu.getValue()) {
            case 1:
                convertedData = SystemMenuOption.LOCATION;
                break;
            case 2:
                convertedData = SystemMenuOption.AIRPLANE;
                break;
            case 3:
                convertedData = SystemMenuOption.LOCATION_AND_AIRPLANE;
                break;
            case 4:
                convertedData = SystemMenuOption.WIFI;
                break;
            case 5:
                convertedData = SystemMenuOption.BLUETOOTH;
                break;
            case 6:
                convertedData = SystemMenuOption.SETTINGS;
                break;
            case 7:
                convertedData = SystemMenuOption.MOBILE_DATA;
                break;
            case 8:
                convertedData = SystemMenuOption.HOTSPOT;
                break;
            case 9:
                convertedData = SystemMenuOption.CAST;
                break;
            case 10:
                convertedData = SystemMenuOption.FLASHLIGHT;
                break;
            case 11:
                convertedData = SystemMenuOption.NIGHT_LIGHT;
                break;
            case 12:
                convertedData = SystemMenuOption.DO_NOT_DISTURB;
                break;
            case 13:
                convertedData = SystemMenuOption.DATA_SAVER;
                break;
            case 14:
                convertedData = SystemMenuOption.MEDIA_VOLUME_BAR;
                break;
            case 15:
                throw new Exception("[MENU_EDITOR] Option not available");
            case 16:
                throw new Exception("[BATTERY_SAVER] Option not available");
            case 17:
                throw new Exception("[INVERT_COLORS] Option not available");
            case 18:
                throw new Exception("[DARK_THEME] Option not available");
        }

        return convertedData;
    }

    /**
     * Used by DaydreamModeSet. It compares enum constants directly, so no getValue call is made.
     */
    public DaydreamModeOption convertDaydreamMode(DAYDREAM_MODE type) throws Exception {
        DaydreamModeOption convertedData = null;

        // Only WHILE_CHARGING, NEVER and ALWAYS map. A null type matches no branch and returns
        // null without throwing, because only == is used.
        if (type == DAYDREAM_MODE.DOCK || type == DAYDREAM_MODE.SLEEP || type == DAYDREAM_MODE.EITHER) {
            // This exception leaves DaydreamModeSet before setDaydreamMode is called, so the SDK
            // state is not touched.
            throw new Exception("Not supported, valid only options WHILE_CHARGING, NEVER and ALWAYS.");
        } else if (type == DAYDREAM_MODE.WHILE_CHARGING) {
            convertedData = DaydreamModeOption.WHILE_CHARGING;
        } else if (type == DAYDREAM_MODE.NEVER) {
            convertedData = DaydreamModeOption.NEVER;
        } else if (type ==  DAYDREAM_MODE.ALWAYS) {
            convertedData = DaydreamModeOption.ALWAYS;
        }

        return convertedData;
    }

    /**
     * Used by ScreenLockSet. A null type throws NullPointerException at the first getValue call.
     */
    public ScreenLockMode convertScreenLockType(SCREEN_LOCK_TYPE type) {
        // Unlisted values return null.
        ScreenLockMode convertedData = null;

        if (type.getValue() == SCREEN_LOCK_TYPE.NONE.getValue()) {
            convertedData = ScreenLockMode.NONE;
        } else if (type.getValue() == SCREEN_LOCK_TYPE.SWIPE.getValue()) {
            convertedData = ScreenLockMode.SWIPE;
        } else if (type.getValue() == SCREEN_LOCK_TYPE.PATTERN.getValue()) {
            convertedData = ScreenLockMode.PATTERN;
        } else if (type.getValue() == SCREEN_LOCK_TYPE.PIN.getValue()) {
            convertedData = ScreenLockMode.PIN;
        } else if (type.getValue() == SCREEN_LOCK_TYPE.PASSWORD.getValue()) {
            convertedData = ScreenLockMode.PASSWORD;
        }

        return convertedData;
    }

    /**
     * Used by TetheringSet. The result, null included, goes straight to setTethering.
     */
    public TetheringMode convertTetheringOption(TETHERING_OPTION type) {
        // Unlisted values return null.
        TetheringMode convertedData = null;

        if (type.getValue() == TETHERING_OPTION.TETHER.getValue()) {
            convertedData = TetheringMode.TETHER;
        } else if (type.getValue() == TETHERING_OPTION.USB.getValue()) {
            convertedData = TetheringMode.USB;
        } else if (type.getValue() == TETHERING_OPTION.WIFI.getValue()) {
            convertedData = TetheringMode.WIFI;
        } else if (type.getValue() == TETHERING_OPTION.SETWIFI.getValue()) {
            convertedData = TetheringMode.SETWIFI;
        } else if (type.getValue() == TETHERING_OPTION.BLUETOOTH.getValue()) {
            convertedData = TetheringMode.BLUETOOTH;
        }

        return convertedData;
    }

    /**
     * Used by both InstallCAcertificate overloads' typed form and by
     * UninstallCustomerCaCertificate. A null type throws NullPointerException at getValue.
     */
    public CaCertificateType convertCaType(CA_TYPE type) {
        // Unlisted values return null.
        CaCertificateType convertedData = null;

        if (type.getValue() == CA_TYPE.TYPE_SYSTEM_CA.getValue()) {
            convertedData = CaCertificateType.TYPE_SYSTEM_CA;
        } else if (type.getValue() == CA_TYPE.TYPE_USER_CA.getValue()) {
            convertedData = CaCertificateType.TYPE_USER_CA;
        }

        return convertedData;
    }

    /**
     * Within this class only ForceWifiMode calls this. SetWifiEnabled uses WifiMode constants
     * directly.
     */
    public WifiMode convertWifiMode(WIFI_MODE type) {
        // WIFI_MODE maps onto the SDK's WifiMode. Unlisted values return null.
        WifiMode convertedData = null;

        if (type.getValue() == WIFI_MODE.DEFAULT.getValue()) {
            convertedData = WifiMode.DEFAULT;
        } else if (type.getValue() == WIFI_MODE.ALWAYS_ON.getValue()) {
            convertedData = WifiMode.ALWAYS_ON;
        } else if (type.getValue() == WIFI_MODE.ALWAYS_OFF.getValue()) {
            convertedData = WifiMode.ALWAYS_OFF;
        }

        return convertedData;
    }

    // endregion

    // ---------------------------------
    // IGandi implementation.
    // ---------------------------------

    @Override
    public String VersionGet() {
        // A fixed literal, returned without asking the SDK.
        return "2.0.7-25792ad";
    }

    /**
     * Converts the button and forwards the enable flag. A button outside the mapped set reaches
     * the SDK as null.
     */
    @Override
    public void NavigationButtonEnable(NAVIGATION_BUTTON type, boolean enable) throws RemoteException {
        NavigationButtonCode OPTION = convertNavigationButton(type);
        deviceSettings.setNavigationButtonEnabled(OPTION, enable);
    }

    /**
     * Returns the SDK's APN list after adding an "_id" key to each entry.
     */
    @Override
    public List<ContentValues> ApnListGet() throws RemoteException {
        List<ContentValues> apnList = deviceSettings.getApnList();
        // The list is changed in place. "_id" is set to mirror "id", which is the key
        // CurrentApnGet matches against.
        for (ContentValues value: apnList) {
            // If an entry has no "id" key, getAsString yields null and "_id" is stored as null.
            value.put("_id", value.getAsString("id"));
        }
        return apnList;
    }

    /**
     * Also called as a step of ClearUserData, so an exception here ends that sequence before the
     * SD card wipe.
     */
    @Override
    public void ApnRestore() throws RemoteException {
        deviceSettings.restoreApn();
    }

    @Override
    public void ApnRestoreId(String id) throws RemoteException {
        deviceSettings.restoreApnById(id);
    }

    @Override
    public void ApnSwitch(String id) throws RemoteException {
        deviceSettings.switchApn(id);
    }

    /**
     * The SDK receives the ContentValues that toContentValues builds, not the caller's apnData
     * object.
     */
    @Override
    public void ApnSet(ContentValues apnData) throws RemoteException {
        // New APNs go through ApnConfig before reaching the SDK. ApnUpdate passes its
        // ContentValues through unchanged.
        ApnConfig apnconfig = new ApnConfig();
        apnconfig.loadFrom(apnData);
        ContentValues newApn = apnconfig.toContentValues();
        deviceSettings.addApn(newApn);
    }

    @Override
    public void ApnUpdate(String id, ContentValues apnData) throws RemoteException {
        // Unlike ApnSet, there is no ApnConfig step here, so the SDK gets the caller's values as
        // given.
        deviceSettings.updateApn(id, apnData);
    }

    /**
     * Converts a 0 to 255 brightness into the SDK's percentage. Negative input stays negative:
     * -255 becomes -100. Very large input overflows the int multiplication.
     */
    @Override
    public void ScreenBrightnessSet(int brightness) throws RemoteException {
        // O SDK espera o brilho no intervalo de 0 a 100.
        int brightness_value = brightness * 100 / 255;
        // Integer division truncates. For example, 255 becomes 100 and 128 becomes 50 (12800 /
        // 255). Values above 255 are not clamped and go above 100.
        deviceSettings.setScreenBrightness(brightness_value);
    }

    @Override
    @SneakyThrows
    public void ScreenTimeOutSet(int timeInMilliseconds) {
        deviceSettings.setScreenTimeout(timeInMilliseconds);
    }

    @Override
    public void LocationEnable(boolean enable) throws RemoteException {
        deviceSettings.setLocationEnabled(enable);
    }

    @Override
    public void StatusBarEnable(boolean enable) throws RemoteException {
        deviceSettings.setStatusBarEnabled(enable);
    }

    /**
     * The path string reaches the SDK unchanged. Whether the file exists is not checked here.
     */
    @Override
    public void BootAnimationSet(String path) throws RemoteException {
        deviceSettings.setBootAnimation(path);
    }

    /**
     * Both arguments are converted on their own, so either can reach the SDK as null when its
     * value is not mapped.
     */
    @Override
    public void DoubleTapButtonActionSet(NAVIGATION_BUTTON key, BUTTON_ACTION action) throws RemoteException {
        NavigationButtonCode OPTION = convertNavigationButton(key);
        ButtonActionType ACTION_TYPE = convertButtonAction(action);
        deviceSettings.setDoubleTapButtonAction(OPTION, ACTION_TYPE);
    }

    /**
     * Same conversions as DoubleTapButtonActionSet, sent to the long-tap setter.
     */
    @Override
    public void LongTapButtonActionSet(NAVIGATION_BUTTON key, BUTTON_ACTION action) throws RemoteException {
        NavigationButtonCode OPTION = convertNavigationButton(key);
        ButtonActionType ACTION_TYPE = convertButtonAction(action);
        deviceSettings.setLongTapButtonAction(OPTION, ACTION_TYPE);
    }

    @Override
    public void FileManagerEnable(boolean enable) throws RemoteException {
        deviceSettings.setFileManagerEnabled(enable);
    }

    /**
     * Menu values that convertSystemConfigurationMenu rejects throw before setSystemMenuVisible.
     * Values it does not list reach the SDK as null.
     */
    @Override
    public void SystemConfigurationMenuVisibilitySet(SYSTEM_CONFIGURATION_MENU configuration_menu, boolean enable) throws Exception {
        SystemMenuOption menuOption = convertSystemConfigurationMenu(configuration_menu);
        deviceSettings.setSystemMenuVisible(menuOption, enable);
    }

    /**
     * Called with no arguments, package_name is an empty array, which is passed to the SDK as it
     * is.
     */
    @Override
    @SneakyThrows
    public void ClearUserData(String... package_name) {
        Log.d(logTag,"[START] ClearUserData");

        // The steps run in this order. The helpers catch their own errors, but clearUserData and
        // ApnRestore are not caught here, so an exception from either skips the remaining steps.
        deviceSettings.clearUserData(package_name);
        // The steps after the SDK call run locally: wallpaper through WallpaperManager and
        // Bluetooth through the platform adapter. Wi-Fi, APN and SD card go through
        // deviceSettings.
        resetWallpaper();
        forgetAllWifiNetworks();
        unpairAllBluetoothDevices();
        // This calls the public ApnRestore, which has no catch of its own, so a RemoteException
        // here leaves ClearUserData through @SneakyThrows.
        ApnRestore();
        wipeSdCard();

        Log.d(logTag,"[END] ClearUserData");
    }

    /**
     * The password text goes to the SDK with no checks on length or content.
     */
    @Override
    public void PasswordSet(String password) throws RemoteException {
        deviceSettings.setPassword(password);
    }

    @Override
    public void DaydreamEnable(boolean enable) throws RemoteException {
        deviceSettings.setDaydreamEnabled(enable);
    }

    @Override
    public void DaydreamActiveSet(String daydream) throws RemoteException {
        deviceSettings.setActiveDaydream(daydream);
    }

    /**
     * Unsupported modes throw inside convertDaydreamMode before any SDK call. A null mode reaches
     * the SDK as null.
     */
    @Override
    public void DaydreamModeSet(DAYDREAM_MODE mode) throws Exception {
        DaydreamModeOption DREAM_MODE = convertDaydreamMode(mode);
        deviceSettings.setDaydreamMode(DREAM_MODE);
    }

    @Override
    public void PreferredTTSEngineSet(String ttsService) throws RemoteException {
        deviceSettings.setPreferredTtsEngine(ttsService);
    }

    /**
     * Reads from the system manager of sysSdk instead of deviceSettings.
     */
    @Override
    @SneakyThrows
    public String GetDeviceSerialNumber() {
        return sysSdk.getSystemManager().getCustomerSn();
    }

    /**
     * The int overload passes deviceID unchanged. The IMEI_SLOT overload subtracts one, so the two
     * number slots differently.
     */
    @Override
    @Deprecated
    @SneakyThrows
    public String GetIMEI(int deviceID) {
        return deviceSettings.getImei(deviceID);
    }

    @Override
    @SneakyThrows
    public String GetIMEI(SIM_CARD logicalSimSlot) {
        // SIM_CARD values are passed to the SDK unchanged.
        return deviceSettings.getImei(logicalSimSlot.getValue());
    }

    /**
     * For example, an IMEI_SLOT whose value is 2 reads SDK index 1. A null slot throws
     * NullPointerException at getValue.
     */
    @Override
    @SneakyThrows
    public String GetIMEI(IMEI_SLOT physicalSimSlot) {
        // IMEI_SLOT values are shifted down by one for the SDK index, so value 1 reads index 0.
        return deviceSettings.getImei(physicalSimSlot.getValue()-1);
    }

    @Override
    public String GetIMSI(int slotId) throws RemoteException {
        // slotId is passed through unchanged, with no shift.
        return deviceSettings.getImsi(slotId);
    }

    @Override
    @SneakyThrows
    public String GetIMSI(IMEI_SLOT physicalSimSlot) {
        // The same one-down shift as in GetIMEI(IMEI_SLOT) applies.
        return deviceSettings.getImsi(physicalSimSlot.getValue()-1);
    }

    @Override
    @SneakyThrows
    public void AdbLogEnabled(boolean enable) {
        this.deviceSettings.setAdbLogEnabled(enable);
    }

    @Override
    @SneakyThrows
    public void UssdMessagesEnabled(boolean enable) {
        deviceSettings.setUssdMessagesEnabled(enable);
    }

    @Override
    public void AppErrorDialogEnabled(boolean enable) throws RemoteException {
        deviceSettings.setAppErrorDialogEnabled(enable);
    }

    @Override
    public void BatteryPercentEnabled(boolean enable) throws RemoteException { deviceSettings.setBatteryPercentEnabled(enable); }

    /**
     * Returns the SDK's boolean result unchanged.
     */
    @Override
    @SneakyThrows
    public boolean RebootDevice() {
        return deviceSettings.reboot();
    }

    @Override
    @SneakyThrows
    public boolean ShutdownDevice() {
        return deviceSettings.shutdown();
    }

    @Override
    @SneakyThrows
    public void SetWifiEnabled(boolean enable) {
        // Enabling only forces the Wi-Fi mode to ALWAYS_ON, with no setWifiEnabled call. Disabling
        // first resets the mode to DEFAULT and then turns Wi-Fi off.
        if (true == enable) {
            // This is the same mode that ForceWifiMode sets when given WIFI_MODE.ALWAYS_ON.
            deviceSettings.setWifiMode(WifiMode.ALWAYS_ON);
        } else {
            deviceSettings.setWifiMode(WifiMode.DEFAULT);
            // enable is false on this branch, so the SDK is always told to turn Wi-Fi off here.
            deviceSettings.setWifiEnabled(enable);
        }
    }

    /**
     * slotId is passed with no shift, unlike the IMEI_SLOT overload below.
     */
    @Override
    @SneakyThrows
    public String GetSimSerialNumber(int slotId) {
        return deviceSettings.getSimSerialNumber(slotId);
    }

    @Override
    @SneakyThrows
    public String GetSimSerialNumber(IMEI_SLOT physicalSimSlot) {
        // The same one-down shift as in GetIMEI(IMEI_SLOT) applies.
        return deviceSettings.getSimSerialNumber(physicalSimSlot.getValue()-1);
    }

    @Override
    @SneakyThrows
    public boolean IsMobileDataEnabled() {
        return deviceSettings.isMobileDataEnabled();
    }

    @Override
    public void MobileDataEnabled(boolean enable) throws RemoteException {
        deviceSettings.setMobileDataEnabled(enable);
    }

    /**
     * The flag goes to the SDK as it is, with no visibility change. SetAirplaneModeVisibility
     * handles visibility on its own.
     */
    @Override
    @SneakyThrows
    public void SetAirplaneMode(boolean enable) {
        deviceSettings.setAirplaneMode(enable);
    }

    @Override
    @SneakyThrows
    public int GetDisplayDensityDpi() {
        return deviceSettings.getDisplayDensityDpi();
    }

    /**
     * The dpi value is not validated here. Range handling is left to the SDK.
     */
    @Override
    @SneakyThrows
    public void SetDisplayDensityDpi(int dpi) {
        deviceSettings.setDisplayDensityDpi(dpi);
    }

    /**
     * Returns whatever boolean the SDK's setter reports.
     */
    @Override
    @SneakyThrows
    public boolean FactoryResetEnabled(boolean enable) {
        return deviceSettings.setFactoryResetEnabled(enable);
    }

    @Override
    public boolean GetFactoryResetEnabled() throws RemoteException {
        return deviceSettings.isFactoryResetEnabled();
    }

    /**
     * The admin component is forwarded so the SDK can answer for that administrator.
     */
    @Override
    public boolean GetCameraDisabled(ComponentName admin) throws RemoteException {
        return deviceSettings.isCameraDisabled(admin);
    }

    /**
     * This sets the camera through setCameraEnabled. CameraHardwareEnable uses a separate SDK call
     * that takes an inverted flag.
     */
    @Override
    public void CameraEnabled(boolean enable) throws RemoteException {
        deviceSettings.setCameraEnabled(enable);
    }

    /**
     * The path goes to the SDK as it is, and the SDK's boolean result is returned.
     */
    @Override
    @SneakyThrows
    public boolean SetTamperScreen(String path) {
        return deviceSettings.setTamperScreen(path);
    }

    /**
     * Unmapped lock types reach setScreenLock as null.
     */
    @Override
    public void ScreenLockSet(SCREEN_LOCK_TYPE screen_lock_type) throws RemoteException {
        ScreenLockMode LOCK_TYPE = convertScreenLockType(screen_lock_type);
        deviceSettings.setScreenLock(LOCK_TYPE);
    }

    /**
     * Throws every time. No SDK call is made.
     */
    @Override
    public String GetChargerPmicRegisterValue() throws Exception {
        throw new Exception("[GetChargerPmicRegisterValue] Method not available");
    }

    /**
     * Reads a version from the SDK into a fixed buffer and trims the padding that follows the last
     * digit.
     */
    @Override
    public String GetDeviceVersion() throws Exception {
        String str = "";
        // Java fills new arrays with zeros, so any bytes the SDK does not write stay zero.
        byte[] buf = new byte[33];
        int[] len = new int[1];
        // On success the version text is in buf. Any nonzero ret is reported as an exception that
        // carries the code.
        int ret = this.sysSdk.getSystemManager().readSpData(buf, len);
        if (ret == 0) {
            // The String is built from all 33 bytes, so the padding after the text becomes
            // trailing characters, which the loop below trims.
            str = new String(buf);
            char[] c = str.toCharArray();
            char[] version_numeric = new char[0];
            int number = 0;
            // Drop the trailing characters after the last digit.
            for(int n = c.length-1; n >= 1; n--) {
                boolean is_number = Character.isDigit(c[n]);
                if (is_number) {
                    // c.length minus number equals n + 1, which keeps everything up to and
                    // including the last digit.
                    version_numeric = new char[c.length-number];
                    break;
                }
                number++;
            }
            // Copies that prefix from the front of c. An empty version_numeric copies nothing.
            for (int i = 0; i < version_numeric.length; i++) {
                version_numeric[i] = c[i];
            }
            return String.valueOf(version_numeric);
        } else {
            // Only the numeric code from the SDK is carried in the message.
            throw new Exception("Error, ret:" + ret);
        }
    }

    @Override
    public void RescuePartyEnabled(boolean enabled) throws RemoteException {
        deviceSettings.setRescuePartyEnabled(enabled);
    }

    /**
     * An unmapped tether option reaches setTethering as null, together with the enabled flag.
     */
    @Override
    public void TetheringSet(TETHERING_OPTION tetherOpt, boolean enabled) throws RemoteException {
        TetheringMode TETHER_TYPE = convertTetheringOption(tetherOpt);
        deviceSettings.setTethering(TETHER_TYPE, enabled);
    }

    /**
     * The animation path is forwarded unchanged.
     */
    @Override
    @SneakyThrows
    public void BootFirstAnimation(String boot_first_animation) {
        deviceSettings.setFirstBootAnimation(boot_first_animation);
    }

    @Override
    @SneakyThrows
    public void LauncherEnabled(boolean enable) {
        deviceSettings.setLauncherEnabled(enable);
    }

    /**
     * The package name is not checked here, and an empty or unknown name reaches the SDK.
     */
    @Override
    public void AppPowerSaveEnabled(String package_name, boolean enable) throws RemoteException {
        deviceSettings.setAppPowerSaveEnabled(package_name, enable);
    }

    @Override
    @SneakyThrows
    public void AutoCheckCard(boolean enable) {
        deviceSettings.setAutoCheckCard(enable);
    }

    @Override
    public Float GetBatteryLevel() throws Exception {
        Float battery_level;
        // The model is compared as an exact string, so only that precise Build.MODEL value takes
        // the throwing branch.
        if (!Build.MODEL.equals("GPOS760")) {
            // The raw SDK value is divided by 1000, so 3850 is returned as 3.85. The GPOS760 model
            // always throws instead.
            battery_level = deviceSettings.getBatteryLevel() / 1000.0F;
        } else {
            throw new Exception("[GetBatteryLevel] Method not available");
        }
        return battery_level;
    }

    @Override
    public void CameraDoubleTapPowerEnabled(boolean enable) throws RemoteException {
        deviceSettings.setCameraDoubleTapPowerEnabled(enable);
    }

    @Override
    public void LockScreenCameraVisibility(boolean enable) throws RemoteException {
        deviceSettings.setLockScreenCameraVisible(enable);
    }

    /**
     * Unlike the private helper used by ClearUserData, this method neither logs nor catches, so a
     * RemoteException reaches the caller.
     */
    @Override
    @SneakyThrows
    public void ForgetAllWiFi() {
        deviceSettings.forgetAllWifiNetworks();
    }

    @Override
    public void GalleryEnabled(boolean enable) throws RemoteException {
        deviceSettings.setGalleryEnabled(enable);
    }

    /**
     * The one-argument form always installs through installSystemCaCertificate, with no type
     * conversion.
     */
    @Override
    public void InstallCAcertificate(String certPath) throws RemoteException {
        deviceSettings.installSystemCaCertificate(certPath);
    }

    /**
     * A type that convertCaType does not list reaches the SDK as null.
     */
    @Override
    public void InstallCAcertificate(CA_TYPE cert_type, String cert_path) throws RemoteException {
        deviceSettings.installCaCertificate(convertCaType(cert_type), cert_path);
    }

    @Override
    @SneakyThrows
    public void UninstallCustomerCaCertificate(CA_TYPE cert_type, String certAlias) {
        String CERTIFICATE_SOURCE = "";

        // The alias is prefixed with its store, so "myca" of type TYPE_USER_CA becomes
        // "user:myca". Any other type leaves the alias unprefixed.
        if (cert_type == CA_TYPE.TYPE_USER_CA) {
            CERTIFICATE_SOURCE = "user:";
        } else if (cert_type == CA_TYPE.TYPE_SYSTEM_CA) {
            CERTIFICATE_SOURCE = "system:";
        }
        certAlias = CERTIFICATE_SOURCE + certAlias;

        // convertCaType receives the original type. A null cert_type passes the == checks above
        // but throws NullPointerException here, after the alias has been built.
        deviceSettings.uninstallCustomerCaCertificate(convertCaType(cert_type), certAlias);
    }

    @Override
    public void CaNotificationEnable(boolean enable) throws RemoteException {
        deviceSettings.setCaNotificationEnabled(enable);
    }

    /**
     * This overload uninstalls nothing. It forwards state to setAppUninstallEnabled.
     */
    @Override
    public void UninstallApp(boolean state) throws RemoteException {
        deviceSettings.setAppUninstallEnabled(state);
    }

    @Override
    public void UninstallApp(String package_name, boolean state) throws Exception {
        // An empty name throws before the SDK is called. A null name throws NullPointerException
        // from equals.
        if (!package_name.equals("")) {
            deviceSettings.uninstallApp(package_name, state);
        } else {
            throw new Exception("[UninstallApp] Empty package name");
        }
    }

    @Override
    @SneakyThrows
    public double GetProcessingStatus() {
        // Two samples of the cpu lines of /proc/stat, 100 ms apart.
        String cpu_info = deviceSettings.getProcStat();
        // Every line starting with "cpu" is summed, both the aggregate line and any per-core
        // lines, until the first line that does not start with "cpu". Field 4 of each line is
        // counted as idle.
        Scanner s = new Scanner(cpu_info);
        String temp;
        String[] cpu_data;

        long count_1 = 0;
        long idle_1 = 0;

        // The assignment inside the condition reads a line only when one remains. The first line
        // without the "cpu" prefix is read and thrown away, which ends the loop.
        while (s.hasNextLine() && (temp = s.nextLine()).startsWith("cpu")) {
            // In /proc/stat the aggregate line has two spaces after "cpu". Splitting on runs of
            // whitespace collapses them, so index 0 is always the label and numbers start at index
            // 1.
            cpu_data = temp.split("\\s+");
            for(int i = 1; i < cpu_data.length; i++) {
                // Every numeric field from index 1 on counts toward the total. A field that does
                // not parse throws NumberFormatException, which leaves through @SneakyThrows.
                count_1 += Long.parseLong(cpu_data[i]);
            }
            idle_1 += Long.parseLong(cpu_data[4]);
        }
        s.close();
        // An interrupt only shortens the wait, and the flag is not restored.
        try { Thread.sleep(100); } catch (InterruptedException e) {}
        // A second snapshot, parsed the same way. The counters are cumulative, so only the
        // differences below matter.
        cpu_info = deviceSettings.getProcStat();

        Scanner s2 = new Scanner(cpu_info);

        long count_2 = 0;
        long idle_2 = 0;

        while (s2.hasNextLine() && (temp = s2.nextLine()).startsWith("cpu")) {
            cpu_data = temp.split("\\s+");
            for(int i = 1; i < cpu_data.length; i++) {
                count_2 += Long.parseLong(cpu_data[i]);
            }
            idle_2 += Long.parseLong(cpu_data[4]);
        }
        s2.close();
        long total_cpu = (count_2 - count_1);
        // Busy share of the elapsed ticks. For example, a total of 400 with idle 300 gives (400 -
        // 300) / 400 * 100 = 25.0. If no ticks elapsed, 0/0 in double gives NaN.
        return ((double) (total_cpu - (idle_2-idle_1)) / total_cpu ) * 100;
    }

    /**
     * The flag is forwarded to the SDK's enableTalkback.
     */
    @Override
    public void TalkbackEnable(boolean enable) throws RemoteException {
        deviceSettings.enableTalkback(enable);
    }

    @Override
    @SneakyThrows
    public String GetWifiMacAddress() {
        return deviceSettings.getWifiMacAddress();
    }

    /**
     * The SDK's float is returned unchanged for the given package.
     */
    @Override
    @SneakyThrows
    public float GetBatteryUsage(String package_name) {
        return deviceSettings.getBatteryUsage(package_name);
    }

    @Override
    public void AppPermissionEnabled(String component, boolean allow) throws RemoteException {
        deviceSettings.setAppPermissionEnabled(component, allow);
    }

    /**
     * Restarts only the modem through the SDK. RebootDevice restarts the device.
     */
    @Override
    @SneakyThrows
    public void RebootModem() {
        deviceSettings.rebootModem();
    }

    @Override
    public void SetDrawOverlay(String packageName, boolean allow) throws RemoteException {
        deviceSettings.setEnabledOverlay(packageName, allow);
    }

    /**
     * Throws every time. ClearApp below, which differs only in case, is a separate method that
     * also throws.
     */
    @Override
    public void clearApp(String packageName) throws Exception {
        throw new Exception("[clearApp] Method not available");
    }

    @Override
    public void ClearApp(String packageName) throws Exception {
        throw new Exception("[ClearApp] Method not available");
    }

    /**
     * A mode that convertWifiMode does not list reaches setWifiMode as null.
     */
    @Override
    @SneakyThrows
    public void ForceWifiMode(WIFI_MODE wifi_mode) {
        deviceSettings.setWifiMode(convertWifiMode(wifi_mode));
    }

    @Override
    @SneakyThrows
    public void CameraHardwareEnable(boolean enable) {
        // The SDK call takes a "disabled" flag, so enable is inverted.
        deviceSettings.setCameraHardwareDisabled(!enable);
    }

    @Override
    public void UnnecessaryLogsEnable(boolean enable) throws Exception {
        throw new Exception("[UnnecessaryLogsEnable] Method not available");
    }

    /**
     * Neither band-specific setter nor ThresholdLowRssiSet below has an SDK path in this class.
     * All three throw every time.
     */
    @Override
    @Deprecated
    public void ThresholdLowRssi24Set(int threshold) throws Exception {
        throw new Exception("[ThresholdLowRssi24Set] Method not available");
    }

    @Override
    @Deprecated
    public void ThresholdLowRssi5Set(int threshold) throws Exception {
        throw new Exception("[ThresholdLowRssi5Set] Method not available");
    }

    @Override
    public void ThresholdLowRssiSet(int threshold) throws Exception {
        throw new Exception("[ThresholdLowRssiSet] Method not available");
    }

    @Override
    public void EnableBluetoothFileTransfer(boolean enable) throws RemoteException {
        deviceSettings.enableBluetoothFileTransfer(enable);
    }

    @Override
    public void ShowClockInStatusbarRight(boolean enable) throws RemoteException {
        deviceSettings.setClockOnRightOfStatusBar(enable);
    }

    /**
     * Returns the id that CurrentApnGet matches against each entry's "_id".
     */
    @Override
    @SneakyThrows
    public String ApnGetConnectedId() {
        return deviceSettings.getConnectedApnId();
    }

    @Override
    @SneakyThrows
    public ContentValues CurrentApnGet() {
        Log.i(logTag,"CurrentApnGet");

        // Going through ApnListGet means each entry already has "_id" set before the comparison.
        List<ContentValues> apnList =  ApnListGet();
        String connectedId = ApnGetConnectedId();

        // If connectedId is null, equals returns false for every entry, and null is returned.
        ContentValues apn = null;
        for (ContentValues value:apnList) {
            // If no entry matches the connected id, null is returned.
            if (value.getAsString("_id").equals(connectedId)) {
                apn = value;
                break;
            }
        }

        return apn;
    }

    /**
     * The SIM_CARD value goes to the SDK with no shift, as in GetIMEI(SIM_CARD).
     */
    @Override
    public void SIMCardEnabled(SIM_CARD card, boolean enable) throws RemoteException {
        deviceSettings.setSimCardEnabled(card.getValue(), enable);
    }

    /**
     * Host and port are forwarded with no validation here, so a port such as -1 reaches the SDK.
     */
    @Override
    public void ConfigureGlobalProxy(String host, int port) throws RemoteException {
        deviceSettings.setGlobalProxy(host, port);
    }

    @Override
    public void NTPCommunicationEnable(boolean enable) throws RemoteException {
        deviceSettings.setNtpEnabled(enable);
    }

    @Override
    public float GetTransitionAnimationScale() throws RemoteException {
        return deviceSettings.GetTransitionAnimationScale();
    }

    /**
     * For example, 1.5 passes the check and 5.01 throws before the SDK call.
     */
    @Override
    public void SetTransitionAnimationScale(float scale) throws Exception {
        // The range 0 to 5 is inclusive. NaN fails both comparisons, so it is passed on to the
        // SDK.
        if ((scale < 0) || (scale > 5) ) {
            throw new Exception("[SetTransitionAnimationScale] Error: Scale value must be between 0 and 5.");
        } else {
            deviceSettings.SetTransitionAnimationScale(scale);
        }
    }

    /**
     * Throws every time. For image versions this class uses ImgCommercialVersionGet, which reads
     * Build.DISPLAY.
     */
    @Override
    public String ProductImgVersion() throws Exception {
        throw new Exception("[ProductImgVersion] Method not available");
    }

    @Override
    public boolean AdbGetMode() throws Exception {
        throw new Exception("[AdbGetMode] Method not available");
    }

    /**
     * The component is forwarded as it is. RemoveDeviceOwner below takes a package name instead.
     */
    @Override
    @SneakyThrows
    public void SetDeviceOwner(ComponentName componentName) {
        deviceSettings.setDeviceOwner(componentName);
    }

    @Override
    public void DarkThemeEnabled(boolean enable) throws RemoteException {
        deviceSettings.DarkThemeEnabled(enable);
    }

    @Override
    public void RoamingEnabled(boolean enable) throws RemoteException {
        deviceSettings.RoamingEnabled(enable);
    }

    @Override
    public void SetAirplaneModeVisibility(boolean enable) throws RemoteException {
        deviceSettings.setAirplaneModeVisible(enable);
    }

    @Override
    @SneakyThrows
    public String ImgCommercialVersionGet() {
        // Build.DISPLAY is split on "_". The segment taken is the last one containing "." with its
        // first character dropped, so "AB_CD_V1.2.3" gives "1.2.3".
        String commercialVersion = Build.DISPLAY;
        // A null or empty DISPLAY skips the parsing and throws the "does not exist" exception at
        // the end.
        if (commercialVersion != null && commercialVersion.length() > 0) {
            String[] commercialVersions = commercialVersion.split("_");
            // split drops trailing empty strings, so a DISPLAY made only of underscores, such as
            // "__", gives a zero-length array and throws the inner "does not exist" exception.
            if (commercialVersions != null && commercialVersions.length != 0) {
                // With two or more segments the result comes from the loop below. Otherwise the
                // single-segment path after this block is used.
                if (commercialVersions.length > 1) {
                    try {
                        // Index 0 is never checked in this loop. If no later segment qualifies,
                        // commercialVersion is still the whole DISPLAY string, and it is returned
                        // as is.
                        for(int i = commercialVersions.length - 1; i > 0; --i) {
                            if (!TextUtils.isEmpty(commercialVersions[i]) && commercialVersions[i].contains(".")) {
                                // substring(1) drops the first character of the chosen segment, so
                                // "V1.2.3" becomes "1.2.3".
                                commercialVersion = commercialVersions[i].substring(1, commercialVersions[i].length());
                                break;
                            }
                        }

                        // This is only empty when the chosen segment is a single "." character.
                        if (commercialVersion.length() > 0) {
                            return commercialVersion;
                        } else {
                            throw new Exception("[ImgCommercialVersionGet] version format is wrong");
                        }
                    } catch (Exception e) {
                        // The inner message already carries the tag, so the tag appears twice.
                        // @SneakyThrows lets this checked Exception leave a method that does not
                        // declare it.
                        throw new Exception("[ImgCommercialVersionGet] " + e.getMessage());
                    }
                }

                // With a single segment, the whole DISPLAY must contain "." and loses its first
                // character.
                String lastSplitElement = commercialVersions[0];
                // For example, DISPLAY "V2.0" gives "2.0", and "abc" has no "." and throws the
                // format exception.
                if (!TextUtils.isEmpty(lastSplitElement) && lastSplitElement.contains(".")) {
                    commercialVersion = lastSplitElement.substring(1, lastSplitElement.length());
                    return commercialVersion;
                }

                throw new Exception("[ImgCommercialVersionGet] version format is wrong");
            }

            throw new Exception("[ImgCommercialVersionGet] commercial version does not exist");
        }

        throw new Exception("[ImgCommercialVersionGet] commercial version does not exist");
    }

    @Override
    public void SetVisibleMenusSettings(VISIBLE_SETTINGS_MENU type, boolean enable) throws RemoteException {
        Log.d(logTag, "SetVisibleMenusSettings enable: " + enable);
        // The SDK receives the text form of the enum constant. A null type is sent as "null".
        this.deviceSettings.setSettingsMenuVisible(String.valueOf(type), enable);
    }

    @Override
    public void CanInstallUnknownAppsEnabled(String package_name, boolean enable) throws Exception {
        throw new Exception("[CanInstallUnknownAppsEnabled] Method not available");
    }

    @Override
    public void EnableBrightnessReduction(boolean enable) throws RemoteException {
        deviceSettings.setBrightnessReductionEnabled(enable);
    }

    @Override
    public void EnableDebugInstallMode(boolean enable) throws RemoteException { deviceSettings.setDebugInstallModeEnabled(enable); }

    @Override
    public void UseOfSDCards(boolean enable) throws Exception {
        throw new Exception("[UseOfSDCards] Method not available");
    }

    @Override
    public void SidePrintButton(boolean enable) throws Exception {
        throw new Exception("[SidePrintButton] Method not available");
    }

    /**
     * The package name is forwarded. SetDeviceOwner above takes a ComponentName.
     */
    @Override
    public void RemoveDeviceOwner(String packageName) throws RemoteException {
        deviceSettings.removeDeviceOwner(packageName);
    }

    /**
     * Returns the SDK's answer unchanged.
     */
    @Override
    public boolean IsAppForeground(String packageName) throws RemoteException {
        return deviceSettings.isAppForeground(packageName);
    }

    @Override
    public void SetUSBCommunicationMode(USB_MODE USB_MODE) throws Exception {
        boolean enable;

        // Only UNBLOCK_ALL and BLOCK_ALL are supported. Any other mode throws before the SDK is
        // called.
        switch (USB_MODE) {
            // UNBLOCK_ALL turns USB communication on. A null mode throws NullPointerException at
            // the enum switch, before any case is checked.
            case UNBLOCK_ALL:
                enable = true;
                break;
            case BLOCK_ALL:
                enable = false;
                break;
            default:
                throw new Exception("[SetUSBCommunicationMode] mode not available");
        }

        try {
            deviceSettings.setUsbCommunicationEnabled(enable);
        } catch (Exception e) {
            // Only the message of an SDK error is kept. Its type and stack trace are dropped.
            throw new Exception("[SetUSBCommunicationMode]  error:" + e.getMessage());
        }
    }

    @Override
    public boolean SetPreferredNetworkType(SIM_CARD simCard, NETWORK_TYPE networkType) throws RemoteException {
        // Network types not listed in the switch keep this 2G/3G/4G default. A null networkType
        // throws NullPointerException at the switch.
        NetworkModeType networkModeType = NetworkModeType.NETWORK_MODE_2G_3G_4G;
        // Anything other than SIM1, including null, selects SIM2.
        SimSlot simSlot = SIM_CARD.SIM1 == simCard ? SimSlot.SIM1 : SimSlot.SIM2;

        switch (networkType) {
            case NETWORK_MODE_2G_ONLY:
                networkModeType = NetworkModeType.NETWORK_MODE_2G_ONLY;
                break;
            case NETWORK_MODE_3G_ONLY:
                networkModeType = NetworkModeType.NETWORK_MODE_3G_ONLY;
                break;
            case NETWORK_MODE_4G_ONLY:
                networkModeType = NetworkModeType.NETWORK_MODE_4G_ONLY;
                break;
            case NETWORK_MODE_2G_3G:
                networkModeType = NetworkModeType.NETWORK_MODE_2G_3G;
                break;
            default:
                break;
        }

        // The SDK's boolean result is returned unchanged.
        return deviceSettings.setPreferredNetworkType(simSlot, networkModeType);
    }

    /**
     * Throws every time. No SDK call is made.
     */
    @Override
    public void TransitionAnimationEnabled(boolean enabled) throws Exception {
        throw new Exception("[TransitionAnimationEnabled] Method not available");
    }

    @Override
    public boolean PowerSaveModeSet(boolean enabled) throws Exception {
        throw new Exception("[PowerSaveModeSet] Method not available");
    }

    @Override
    public boolean IsMenuKeyEnabled() throws Exception {
        throw new Exception("[IsMenuKeyEnabled] Method not available");
    }

    @Override
    public boolean IsBackKeyEnabled() throws Exception {
        throw new Exception("[IsBackKeyEnabled] Method not available");
    }

    @Override
    public boolean IsHomeKeyEnabled() throws Exception {
        throw new Exception("[IsHomeKeyEnabled] Method not available");
    }

    @Override
    public void RemoveAnimationVisibilitySet(boolean enabled) throws Exception {
        throw new Exception("[RemoveAnimationVisibilitySet] Method not available");
    }

    @Override
    public void SetDefaultLanguage(String data) throws Exception {
        throw new Exception("[SetDefaultLanguage] Method not available");
    }


    @Override
    public void EnableNightLight(boolean isEnabled) throws Exception {
        throw new Exception("[EnableNightLight] Method not available");
    }

    /**
     * On other models the flag goes to setClipboardOverlayEnabled unchanged.
     */
    @Override
    public void EnableClipboardOverlay(boolean isEnabled) throws Exception {
        // GPOS760 always throws here. Other models forward the call to the SDK.
        if (!Build.MODEL.equals("GPOS760")) {
            deviceSettings.setClipboardOverlayEnabled(isEnabled);
        } else {
            throw new Exception("[EnableClipboardOverlay] Method available from Android 13");
        }
    }

    @Override
    public void SystemChangeEnable(boolean enable) throws Exception {
        throw new Exception("[SystemChangeEnable] Method not available");
    }

    @Override
    public void EnableBrightnessReduction(boolean enable, int level) throws Exception {
        throw new Exception("[enableBrightnessReduction] Method not available");
    }

    @Override
    public void SetJson(String passPhrase) throws Exception {
        throw new Exception("[SetJson] Method not available");
    }

    @Override
    public String GetJson() throws Exception {
        throw new Exception("[GetJson] Method not available");
    }

    /**
     * Throws every time. The plain ClearUserData above is the path that does the clearing.
     */
    @Override
    public int ClearUserDataGS(String... param) throws Exception {
        throw new Exception("[ClearUserDataGS] Method not available");
    }

    @Override
    public void C1VisibleMenusConfiguration(Boolean enable) throws Exception {
        throw new Exception("[C1VisibleMenusConfiguration] Method not available");
    }

    /**
     * Throws NoSuchMethodException instead of a plain Exception, because the declared throws
     * clause does not include Exception.
     */
    @Override
    public String GetScheduledReboot() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        throw new NoSuchMethodException("[GetScheduledReboot] Method not available");
    }

    @Override
    public void ScheduledRebootSet(String time) throws Exception {
        throw new Exception("[ScheduledRebootSet] Method not available");
    }

    @Override
    @SneakyThrows
    public int UpdateFirmwareSP(String path) {
        throw new Exception("[UpdateFirmwareSP] Method not available");
    }
}
