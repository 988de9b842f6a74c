/*
 * Declares device-management operations behind a single interface, covering APN editing, display,
 * connectivity, device identifiers, certificates, power and app control. APN records cross it as
 * ContentValues, the type that ApnConfig.loadFrom reads and ApnConfig.toContentValues produces.
 * Options are passed as this package's enums, such as ButtonAction, CaType and
 * SystemConfigurationMenu. No call order is defined here.
 */
package br.com.alvonia.gandi;

import android.content.ComponentName;
import android.content.ContentValues;

import java.util.List;

public interface GandiBridge {

    /**
     * Each returned ContentValues can be passed to ApnConfig.loadFrom.
     */
    List<ContentValues> ApnListGet();

    void ApnRestore();

    void ApnSwitch(String numeric);

    /**
     * Takes an APN record as ContentValues, such as the output of ApnConfig.toContentValues, which
     * has already validated apn, name, mcc, mnc and numeric.
     */
    void ApnSet(ContentValues apn);

    void ScreenBrightnessSet(int level);

    void LocationEnable(boolean status);

    void ScreenTimeOutSet(int timeOut);

    void StatusBarEnable(boolean status);

    void BootAnimationSet(String animPath);

    /**
     * ButtonAction here is this package's enum, not the BUTTON_ACTION type that IGandi imports.
     */
    void DoubleTapButtonActionSet(NavigationButton navigationButton, ButtonAction buttonAction);

    void LongTapButtonActionSet(NavigationButton navigationButton, ButtonAction buttonAction);

    void SystemConfigurationMenuVisibilitySet(SystemConfigurationMenu menuConfiguration, boolean visibility);

    /**
     * Varargs, so one call can pass zero, one or several package names.
     */
    void ClearUserData(String... packageName);

    void PasswordSet(String newPassword);

    void FileManagerEnable(boolean status);

    void DaydreamActiveSet(String daydream);

    void DaydreamModeSet(DaydreamMode daydreamMode);

    void PreferredTTSEngineSet(String Engine);

    String GetDeviceSerialNumber();

    void DaydreamEnable(boolean status);

    void AdbLogEnabled(boolean status);

    void UssdMessagesEnabled(boolean status);

    /**
     * The slot is chosen by a plain int, while IGandi also offers enum-based overloads.
     */
    String GetIMEI(int s);

    boolean IsPackageInstalled(String packageName);

    int GetDisplayDensityDpi();

    void SetDisplayDensityDpi(int dpi);

    String GetSimSerialNumber(int simId);

    boolean GetFactoryResetEnabled();

    void SetAirplaneMode(boolean status);

    void MobileDataEnabled(boolean status);

    void LauncherEnabled(boolean status);

    boolean RebootDevice();

    boolean ShutdownDevice();

    boolean IsAdminActive(ComponentName admin);

    String GetIMSI(int simId);

    boolean FactoryResetEnabled(boolean status);

    boolean IsMobileDataEnabled();

    void CameraEnabled(boolean status);

    boolean IsAdminComponentActive(ComponentName admin);

    boolean IsAppInstalled(String packageName);

    void RescuePartyEnabled(boolean status);

    String GetDeviceVersion();

    void ThresholdLowRssiSet(int threshold);

    /**
     * Returns a primitive float, whereas IGandi returns a boxed Float.
     */
    float GetBatteryLevel();

    void AutoCheckCard(boolean status);

    void RebootModem();

    void CaNotificationEnable2(boolean status);

    /**
     * Takes a camera index and a status, whereas IGandi's CameraHardwareEnable takes only a
     * boolean.
     */
    void CameraHardwareEnable(int camera, boolean status);

    void UninstallCustomerCaCertificate(CaType ca, String certificate);

    void ShowClockInStatusbarRight(boolean status);

    void AppPowerSaveEnabled(String packageName, boolean mPower);

    void UnnecessaryLogsEnable(boolean enable);

    void BatteryPercentEnabled(boolean status);

    void AppErrorDialogEnabled(boolean status);

    int GetAppUid(String packageName);

    void GalleryEnabled(boolean status);

    void SetDrawOverlay(String app, boolean allowOverlay);

    void InstallCAcertificate(CaType mCert, String certificate);

    String GetWifiMacAddress();

    void AppPermissionEnabled(String app, boolean permission);

    /**
     * The first argument names the APN to update, as IGandi describes it.
     */
    void ApnUpdate(String omaAuthNonce, ContentValues apn);

    void ResetSettings();

    void ApnRestoreId(String numeric);

    int GetRssiThreshold(int type);

    String GetChargerPmicRegisterValue();

    void ResetSettingsAll();

    void CameraDoubleTapPowerEnabled(boolean status);

    String GetDeviceId();

    void ForceWifiMode(WifiMode wifiMode);

    void LockScreenCameraVisibility(boolean status);

    void CaNotificationEnable(boolean status);
}
