package br.com.alvonia.gandi;

import android.content.ComponentName;
import android.content.ContentValues;

import br.com.alvonia.gandi.enums.BUTTON_ACTION;
import br.com.alvonia.gandi.enums.CA_TYPE;
import br.com.alvonia.gandi.enums.DAYDREAM_MODE;
import br.com.alvonia.gandi.enums.IMEI_SLOT;
import br.com.alvonia.gandi.enums.NAVIGATION_BUTTON;
import br.com.alvonia.gandi.enums.SCREEN_LOCK_TYPE;
import br.com.alvonia.gandi.enums.SIM_CARD;
import br.com.alvonia.gandi.enums.SYSTEM_CONFIGURATION_MENU;
import br.com.alvonia.gandi.enums.TETHERING_OPTION;
import br.com.alvonia.gandi.enums.WIFI_MODE;

import java.util.List;

/**
 * Device management operations, obtained through Gandi.getInstance. Several SIM queries come in
 * two forms: deprecated overloads taking an int slot index, and newer ones taking IMEI_SLOT, which
 * also covers single-SIM devices. Methods declaring throws Exception report failure through a
 * checked exception, so callers must handle it. The others declare nothing, so any failure reaches
 * the caller only as a runtime exception or a return value.
 */
public interface IGandi {

    /**
     *  Return current Gandi version
     *
     * @return api version
     */
    String VersionGet();

    /**
     * Enable or disable the navigation button
     * @param navigationButton HOME_BUTTON, BACK_BUTTON, MENU_BUTTON
     * @param status true to enable or false to disable
     */
    void NavigationButtonEnable(NAVIGATION_BUTTON navigationButton, boolean status);

    /**
     * get list of APN configuration
     * @return List of APN
     */
    List<ContentValues> ApnListGet();

    /**
     * restore APN configuration
     */
    void ApnRestore();

    /**
     * set active APN configuration
     * @param numeric APN numeric
     */
    void ApnSwitch(String numeric);

    /**
     * restore the APN configuration with the given id
     * @param numeric APN id
     */
    void ApnRestoreId(String numeric);

    /**
     * set an APN configuration
     * @param apn APN configuration
     */
    void ApnSet(ContentValues apn);

    /**
     * update an APN
     * @param omaAuthNonce APN to update
     * @param apn new APN values
     */
    void ApnUpdate(String omaAuthNonce, ContentValues apn);

    /**
     * set screen brightness
     * @param level int level
     */
    void ScreenBrightnessSet(int level);

    /**
     * Enable or disable the location provider
     * @param status can be true or false
     */
    void LocationEnable(boolean status);

    /**
     * set screen time out
     * @param timeOut time until the screen turns off
     */
    void ScreenTimeOutSet(int timeOut);

    /**
     * Status bar visibility
     * @param status can be true or false
     */
    void StatusBarEnable(boolean status);

    /**
     * Set the boot animation
     * @param animPath path of the animation file
     */
    void BootAnimationSet(String animPath);

    /**
     * Specify the action when double-tapping a button
     * @param navigationButton Action button
     * @param buttonAction Action type
     */
    void DoubleTapButtonActionSet(NAVIGATION_BUTTON navigationButton, BUTTON_ACTION buttonAction);

    /**
     * Set the first boot animation
     * @param animPath path of the animation file
     */
    void BootFirstAnimation(String animPath);

    /**
     * Specify the action to be performed when a button is depressed for a long time
     * @param navigationButton Action button
     * @param buttonAction Action type
     */
    void LongTapButtonActionSet(NAVIGATION_BUTTON navigationButton, BUTTON_ACTION buttonAction);

    /**
     * Enable/disable file manager
     * @param status true or false
     */
    void FileManagerEnable(boolean status);

    /**
     * Show or hide an item of the system configuration menu
     * @param menuConfiguration System Configuration
     * @param visibility true or false
     */
    void SystemConfigurationMenuVisibilitySet(SYSTEM_CONFIGURATION_MENU menuConfiguration, boolean visibility);

    /**
     * Cleans app data
     * @param packageName package names
     */
    void ClearUserData(String... packageName);

    /**
     * Defines a new password
     * @param newPassword new password
     */
    void PasswordSet(String newPassword);

    /**
     * Enable or disable the daydream screen saver
     * @param status true or false
     */
    void DaydreamEnable(boolean status);

    /**
     * Set the screen saver option
     * @param daydream screen saver component, e.g. com.android.deskclock/com.android.deskclock.Screensaver
     */
    void DaydreamActiveSet(String daydream);

    /**
     * Set the daydream mode
     * @param daydreamMode Define type of sleep options
     */
    void DaydreamModeSet(DAYDREAM_MODE daydreamMode);

    /**
     * Set the preferred TTS engine
     * @param Engine engine name
     */
    void PreferredTTSEngineSet(String Engine);

    /**
     * Get device serial number
     * @return serial number
     */
    String GetDeviceSerialNumber();

    /**
     * Enable or disable the adb log
     * @param status true or false
     */
    void AdbLogEnabled(boolean status);

    /**
     * Enable or disable USSD messages
     * @param status true or false
     */
    void UssdMessagesEnabled(boolean status);

    /**
     * Displays device IMEI
     * @param simId dual SIM device represents (0, 1)
     * @return String contain IMEI
     */
    @Deprecated
    String GetIMEI(int simId);

    /**
     * Displays device IMEI
     * @param simCard dual SIM device
     * @return String contain IMEI
     */
    @Deprecated
    String GetIMEI(SIM_CARD simCard);

    /**
     * Displays device IMEI
     * @param imeiSlot IMEI_SLOT.SINGLE for simple SIM device or IMEI_SLOT.SLOT0 or IMEI_SLOT.SLOT1 for dual SIM
     * @return String contain IMEI
     */
    String GetIMEI(IMEI_SLOT imeiSlot);

    /**
     * Return IMSI information in dual SIM case
     * @param simId simId dual SIM device represents (0, 1)
     * @return String contain IMSI
     */
    @Deprecated
    String GetIMSI(int simId);

    /**
     * Return IMSI information in dual SIM case
     * @param imeiSlot IMEI_SLOT.SINGLE for simple SIM device or IMEI_SLOT.SLOT0 or IMEI_SLOT.SLOT1 for dual SIM
     * @return String contain IMSI
     */
    String GetIMSI(IMEI_SLOT imeiSlot);


    /**
     * Show or hide the battery percentage
     * @param status true or false
     */
    void BatteryPercentEnabled(boolean status);

    /**
     * Enable or disable the application error message
     * @param status true or false
     */
    void AppErrorDialogEnabled(boolean status);

    /**
     * Reboot device
     * @return boolean
     */
    boolean RebootDevice();

    /**
     * Shutdown device
     * @return boolean
     */
    boolean ShutdownDevice();

    /**
     * Return SIM serial number information by sim id
     * @param simId SIM index, 0 or 1
     * @return String contain serial number
     */
    @Deprecated
    String GetSimSerialNumber(int simId);

    /**
     * Return sim serial number information by sim id
     * @param imeiSlot IMEI_SLOT.SINGLE for simple SIM device or IMEI_SLOT.SLOT0 or IMEI_SLOT.SLOT1 for dual SIM
     * @return String contain serial number
     */
    String GetSimSerialNumber(IMEI_SLOT imeiSlot);

    /**
     * Enable or disable airplane mode
     * @param status boolean
     */
    void SetAirplaneMode(boolean status);

    /**
     * Return device density
     * @return DPI dot per inch
     */
    int GetDisplayDensityDpi();

    /**
     * Change DPI the display
     * @param dpi display density
     */
    void SetDisplayDensityDpi(int dpi);

    /**
     * Set the tamper screen
     * @param data tamper screen data
     * @return boolean
     */
    boolean SetTamperScreen(String data);

    /**
     * Insert a CA certificate to the system storage
     * @param certificate certificate
     */
    void InstallCAcertificate(String certificate);


    /**
     * Insert a CA certificate to the system storage
     * @param caType type of certificate
     * @param certificate certificate
     */
    void InstallCAcertificate(CA_TYPE caType, String certificate);

    /**
     * Remove a customer CA certificate from the system storage
     * @param caType type of certificate
     * @param certificate certificate
     */
    void UninstallCustomerCaCertificate(CA_TYPE caType, String certificate);

    /**
     * Allows or disallows app running on background
     *
     * @param packageName App name
     * @param enable Setting
     */
    void AppPowerSaveEnabled(String packageName, boolean enable);

    /**
     * Turn on/off tethering USB, Wi-Fi and Bluetooth.
     * @param tetheringOption tethering type
     * @param status true or false
     */
    void TetheringSet(TETHERING_OPTION tetheringOption, boolean status);

    /**
     * Enable or disable the launcher
     * @param status true or false
     */
    void LauncherEnabled(boolean status);

    /**
     * Show or hide the camera on the lock screen
     * @param status true or false
     */
    void LockScreenCameraVisibility(boolean status);

    /**
     * Return whether mobile data is enabled
     * @return boolean
     */
    boolean IsMobileDataEnabled();

    /**
     * Enable or disable mobile data
     * @param status true or false
     */
    void MobileDataEnabled(boolean status);

    /**
     * Change the lock screen type
     * @param lockScreenType lock screen type
     */
    void ScreenLockSet(SCREEN_LOCK_TYPE lockScreenType);

    /**
     * Enable or disable the camera
     * @param status true or false
     */
    void CameraEnabled(boolean status);

    /**
     * Enable or disable the gallery
     * @param status true or false
     */
    void GalleryEnabled(boolean status);

    /**
     * Enable or disable app uninstallation
     * @param status true or false
     */
    void UninstallApp(boolean status);

    /**
     * Enable or disable uninstallation of an app
     * @param s package name
     * @param status true or false
     */
    void UninstallApp(String s, boolean status);

    /**
     * Enable or disable factory reset
     * @param status true or false
     */
    boolean FactoryResetEnabled(boolean status);

    /**
     * Return whether factory reset is enabled
     * @return boolean
     */
    boolean GetFactoryResetEnabled();

    /**
     * Enable or disable the RescueParty service.
     * @param status true or false
     */
    void RescuePartyEnabled(boolean status);

    /**
     * Removes all previously connected WiFi network configurations.
     */
    void ForgetAllWiFi();

    /**
     * Enable or disable double power button tap opens camera
     * @param status true or false
     */
    void CameraDoubleTapPowerEnabled(boolean status);

    /**
     * Return the device version
     * @return device version
     */
    String GetDeviceVersion();

    /**
     * Return current battery level
     * @return battery level
     */
    Float GetBatteryLevel();

    /**
     * Turn on and off the automatic card check
     * @param status true or false
     */
    void AutoCheckCard(boolean status);

    /**
     * Enable or disable the CA certificate notification
     * @param status true or false
     */
    void CaNotificationEnable(boolean status);

    /**
     * Enable/disable unnecessary logs
     * @param enable true or false
     */
    void UnnecessaryLogsEnable(boolean enable) throws Exception;

    /**
     * Command to reset modem
     */
    void RebootModem();

    /**
     * Shows clock in the statusbar at the right side
     */
    void ShowClockInStatusbarRight(boolean status) throws Exception;


    /**
     * Enable or disable a SIM card
     * @param simCard SIM card
     * @param enable true or false
     */
    public void SIMCardEnabled(SIM_CARD simCard, boolean enable) throws Exception;

    /**
     * Clears app data.
     * @param packageName package name
     */
    @Deprecated
    public void clearApp(String packageName) throws Exception;

    /**
     * Clears app data.
     * @param packageName package name
     */
    public void ClearApp(String packageName) throws Exception;

    /**
     * Gets the charger pmic register
     * @return data
     */
    public String GetChargerPmicRegisterValue() throws Exception;

    /**
     * Enable or disable Wi-Fi
     * @param status true or false
     */
    public void SetWifiEnabled(boolean status);

    /**
     * Force wifi mode
     * @param mode Wi-Fi mode
     */
    public void ForceWifiMode(WIFI_MODE mode);

    /**
     * return Wifi MAC address
     * @return MAC address
     */
    public String GetWifiMacAddress();

    /**
     * Return the processing status
     * @return processing status
     */
    public double GetProcessingStatus();

    /**
     * Enable Talkback
     * @param status true or false
     */
    public void TalkbackEnable(boolean status) throws Exception;

    /**
     * Return the battery usage per application
     * @param packageName package name
     * @return battery usage
     */
    public float GetBatteryUsage(String packageName);

    /**
     * Sets permission for apps
     * @param app package name
     * @param permission true or false
     */
    public void AppPermissionEnabled(String app, boolean permission) throws Exception;

    /**
     * Return the id of the connected APN.
     * @return APN id as String.
     */
    public String ApnGetConnectedId();

    /**
     * Enable or disable the camera hardware
     * @param camera true or false
     */
    public void CameraHardwareEnable(boolean camera);

    /**
     * Sets low RSSI threshold for 2.4Ghz
     * @param threshold threshold
     */
    @Deprecated
    public void ThresholdLowRssi24Set(int threshold) throws Exception;

    /**
     * Sets low RSSI threshold for 5Ghz
     * @param threshold threshold
     */
    @Deprecated
    public void ThresholdLowRssi5Set(int threshold) throws Exception;

    /**
     * Allows to draw overlay
     * @param packageName package name
     * @param enable true or false
     */
    public void SetDrawOverlay(String packageName, boolean enable);

    /**
     * Sets low RSSI threshold
     * @param threshold threshold
     */
    public void ThresholdLowRssiSet(int threshold);

    /**
     * Sets the device owner.
     * @param admin admin component
     */
    public void SetDeviceOwner(ComponentName admin);
}
