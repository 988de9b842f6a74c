/*
 * Declares the device-control operations the library exposes: navigation keys, APN records,
 * display and lock settings, SIM and device identifiers, certificates, networking, apps, reboot
 * and firmware actions. Gandi.getInstance picks an implementation from the device model and
 * returns it typed as this interface. Most members declare throws Exception, so callers must catch
 * or propagate it. Members that declare nothing can fail only with unchecked exceptions. Several
 * deprecated members sit beside a non-deprecated member of the same name that takes an enum
 * instead.
 */
package br.com.alvonia.gandi;

import android.content.ComponentName;
import android.content.ContentValues;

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
import java.util.List;

/**
 * <font color="DD0000"> <Strong> IGandi </Strong> </font>
 * <p>
 * Interface Gandi, Aqui são especificadas todas as funções que podem ser acessadas e chamadas pela lib Gandi.
 */
public interface IGandi {
    /**
     * <font color="DD0000"> <Strong> VersionGet </Strong> </font>
     * <p>
     * Retorna qual a versão da lib.
     *
     * @return Uma String referente a versão da lib.
     * @exception Exception
     */
    String VersionGet() throws Exception;

    void NavigationButtonEnable(NAVIGATION_BUTTON navigation_button, boolean b) throws Exception;

    /**
     * APN records travel as ContentValues. Every APN-id parameter below is a String, the same type
     * ApnGetConnectedId returns.
     */
    List<ContentValues> ApnListGet() throws Exception;

    void ApnRestore() throws Exception;

    void ApnSwitch(String apnId) throws Exception;

    void ApnRestoreId(String apnId) throws Exception;

    void ApnSet(final ContentValues cv) throws Exception;

    void ApnUpdate(String apnId, ContentValues cv) throws Exception;

    void ScreenBrightnessSet(int aPercent) throws Exception;

    void LocationEnable(boolean aEnable) throws Exception;

    /**
     * Unlike the setters around it, this one declares no checked exception, so implementations
     * must handle failures inside or throw unchecked ones.
     */
    void ScreenTimeOutSet(int timeout);

    void StatusBarEnable(boolean aEnable) throws Exception;

    void BootAnimationSet(String aPath) throws Exception;

    void DoubleTapButtonActionSet(NAVIGATION_BUTTON aButton, BUTTON_ACTION aAction) throws Exception;

    void BootFirstAnimation(String path);

    void LongTapButtonActionSet(NAVIGATION_BUTTON aButton, BUTTON_ACTION aAction) throws Exception;

    void FileManagerEnable(boolean aEnable) throws Exception;

    void SystemConfigurationMenuVisibilitySet(SYSTEM_CONFIGURATION_MENU aMenu, boolean aEnable) throws Exception;

    /**
     * Two variants take the same varargs package list. This one returns nothing and declares no
     * checked exception, while ClearUserDataGS returns an int and throws Exception. Passing no
     * arguments gives an empty array.
     */
    void ClearUserData(String... aApp);

    int ClearUserDataGS(String... aApp) throws Exception;

    void PasswordSet(String aPassword) throws Exception;

    void DaydreamEnable(boolean aEnable) throws Exception;

    void DaydreamActiveSet(String aActive) throws Exception;

    void DaydreamModeSet(DAYDREAM_MODE aDaydreamMode) throws Exception;

    void PreferredTTSEngineSet(String aApp) throws Exception;

    String GetDeviceSerialNumber();

    /**
     * Of the GetIMEI overloads, only the IMEI_SLOT form is not deprecated; the int and SIM_CARD
     * forms are.
     */
    @Deprecated
    String GetIMEI(int aSlot);

    @Deprecated
    String GetIMEI(SIM_CARD aSimCard);

    String GetIMEI(IMEI_SLOT imei_slot);

    /**
     * The int form declares throws Exception, but the IMEI_SLOT form declares none. Moving a
     * caller from one to the other changes what it must catch.
     */
    @Deprecated
    String GetIMSI(int aSlot) throws Exception;

    String GetIMSI(IMEI_SLOT imei_slot);

    void AdbLogEnabled(boolean b);

    void UssdMessagesEnabled(boolean b);

    void AppErrorDialogEnabled(boolean b) throws Exception;

    void BatteryPercentEnabled(boolean b) throws Exception;

    /**
     * Both reboot and shutdown return a boolean and declare no checked exception.
     */
    boolean RebootDevice();

    boolean ShutdownDevice();

    /**
     * Follows the GetIMEI pattern: the int slot form is deprecated and the IMEI_SLOT form is not.
     */
    @Deprecated
    String GetSimSerialNumber(int slot);

    String GetSimSerialNumber(IMEI_SLOT imei_slot);

    void SetAirplaneMode(boolean b);

    int GetDisplayDensityDpi();

    void SetDisplayDensityDpi(int dpi);

    boolean SetTamperScreen(String imagePath);

    /**
     * The single-argument form takes no CA_TYPE. Uninstalling identifies a certificate by CA_TYPE
     * and a name rather than by a file path.
     */
    void InstallCAcertificate(String caCertificateFilePath) throws Exception;

    void InstallCAcertificate(CA_TYPE aCaType, String caCertificateFilePath) throws Exception;

    void UninstallCustomerCaCertificate(CA_TYPE aCaType, String caCertificateUsername);

    void AppPowerSaveEnabled(String aApp, boolean b) throws Exception;

    void TetheringSet(TETHERING_OPTION aOptions, boolean b) throws Exception;

    void LauncherEnabled(boolean b);

    void LockScreenCameraVisibility(boolean b) throws Exception;

    boolean IsMobileDataEnabled();

    void MobileDataEnabled(boolean b) throws Exception;

    void ScreenLockSet(SCREEN_LOCK_TYPE aSCREEN_LOCK_TYPE) throws Exception;

    /**
     * Deprecated. It takes an admin ComponentName and declares throws Exception.
     */
    @Deprecated
    boolean GetCameraDisabled(ComponentName mAdminName) throws Exception;

    void CameraEnabled(boolean b) throws Exception;

    void GalleryEnabled(boolean b) throws Exception;

    /**
     * The boolean-only overload names no package, unlike the one below it.
     */
    void UninstallApp(final boolean saveData) throws Exception;

    void UninstallApp(String applicationPackage, final boolean saveData) throws Exception;

    /**
     * A deprecated setter that returns a boolean. The value can be read back with
     * GetFactoryResetEnabled.
     */
    @Deprecated
    boolean FactoryResetEnabled(boolean aEnable);

    boolean GetFactoryResetEnabled() throws Exception;

    void RescuePartyEnabled(boolean b) throws Exception;

    void ForgetAllWiFi();

    void CameraDoubleTapPowerEnabled(boolean b) throws Exception;

    String GetDeviceVersion() throws Exception;

    Float GetBatteryLevel() throws Exception;

    void AutoCheckCard(boolean b);

    void CaNotificationEnable(boolean b) throws Exception;

    void UnnecessaryLogsEnable(boolean b) throws Exception;

    void RebootModem();

    void ShowClockInStatusbarRight(boolean b) throws Exception;

    void SIMCardEnabled(SIM_CARD aSIM_CARD, boolean aEnable) throws Exception;

    /**
     * Differs from ClearApp only in the case of its first letter. Both take a package name and
     * declare throws Exception.
     */
    @Deprecated
    void clearApp(String packageName) throws Exception;

    void ClearApp(String packageName) throws Exception;

    String GetChargerPmicRegisterValue() throws Exception;

    void SetWifiEnabled(boolean b);

    void ForceWifiMode(WIFI_MODE wifi_mode);

    String GetWifiMacAddress();

    double GetProcessingStatus();

    void TalkbackEnable(boolean b) throws Exception;

    float GetBatteryUsage(String aPackage);

    void AppPermissionEnabled(String applicationPackage, boolean b) throws Exception;

    String ApnGetConnectedId();

    ContentValues CurrentApnGet();

    void CameraHardwareEnable(boolean enable);

    /**
     * All three ThresholdLowRssi setters are deprecated and each takes a single int.
     */
    @Deprecated
    void ThresholdLowRssi24Set(int threshold) throws Exception;

    @Deprecated
    void ThresholdLowRssi5Set(int threshold) throws Exception;

    void SetDrawOverlay(String applicationPackage, boolean aEnable) throws Exception;

    @Deprecated
    void ThresholdLowRssiSet(int threshold) throws Exception;

    /**
     * Device ownership is set with a ComponentName, but RemoveDeviceOwner takes an app String.
     */
    void SetDeviceOwner(ComponentName aComponentName);

    boolean AdbGetMode() throws Exception;

    String ProductImgVersion() throws Exception;

    void ConfigureGlobalProxy(String strHostName, int nPort) throws Exception;

    void NTPCommunicationEnable(boolean b) throws Exception;

    float GetTransitionAnimationScale() throws Exception;

    void EnableBluetoothFileTransfer(boolean enabled) throws Exception;

    void SetTransitionAnimationScale(float scale) throws Exception;

    void DarkThemeEnabled(boolean b) throws Exception;

    void RoamingEnabled(boolean aEnabled) throws Exception;

    void SetAirplaneModeVisibility(boolean aEnabled) throws Exception;

    String ImgCommercialVersionGet() throws Exception;

    void SetVisibleMenusSettings(VISIBLE_SETTINGS_MENU aVISIBLE_SETTINGS_MENU, boolean aEnabled) throws Exception;

    void CanInstallUnknownAppsEnabled(String app, boolean aIsEnabled) throws Exception;

    /**
     * Overloaded: a second form near the end of the interface also takes an int level.
     */
    void EnableBrightnessReduction(boolean enabled) throws Exception;

    void EnableDebugInstallMode(boolean enabled) throws Exception;

    void UseOfSDCards(boolean enabled) throws Exception;

    void SidePrintButton(boolean enabled) throws Exception;

    void RemoveDeviceOwner(String app) throws Exception;

    void TransitionAnimationEnabled(boolean enabled) throws Exception;

    boolean IsAppForeground(String app) throws Exception;

    void SetUSBCommunicationMode(USB_MODE aUSB_MODE) throws Exception;

    boolean SetPreferredNetworkType(SIM_CARD enumSimCard, NETWORK_TYPE enumNetType) throws Exception;

    boolean PowerSaveModeSet(boolean enabled) throws Exception;

    boolean IsMenuKeyEnabled() throws Exception;

    boolean IsBackKeyEnabled() throws Exception;

    boolean IsHomeKeyEnabled() throws Exception;

    void RemoveAnimationVisibilitySet(boolean enabled) throws Exception;

    void SetDefaultLanguage(String locale) throws Exception;

    void EnableNightLight(boolean enabled) throws Exception;

    void EnableClipboardOverlay(boolean enabled) throws Exception;

    void SystemChangeEnable(boolean b) throws Exception;

    void EnableBrightnessReduction(boolean enabled, int level) throws Exception;

    void SetJson(String json) throws Exception;

    String GetJson() throws Exception;

    @Deprecated
    void C1VisibleMenusConfiguration(Boolean enabled) throws Exception;

    //////////////////// ScheduledReboot functions
    String GetScheduledReboot() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;

    /**
     * GetScheduledReboot above declares the three reflection exceptions rather than Exception.
     * This setter takes the time as a String.
     */
    void ScheduledRebootSet(String time) throws Exception;

    /**
     * Returns an int and declares no checked exception, unlike GetDeviceVersion and
     * ProductImgVersion.
     */
    int UpdateFirmwareSP(String path);
}
