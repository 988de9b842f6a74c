package br.com.alvonia.gandi;

import android.content.ContentValues;

import br.com.alvonia.gandi.enums.BUTTON_ACTION;
import br.com.alvonia.gandi.enums.CA_TYPE;
import br.com.alvonia.gandi.enums.DAYDREAM_MODE;
import br.com.alvonia.gandi.enums.NAVIGATION_BUTTON;
import br.com.alvonia.gandi.enums.SCREEN_LOCK_TYPE;
import br.com.alvonia.gandi.enums.SYSTEM_CONFIGURATION_MENU;
import br.com.alvonia.gandi.enums.TETHERING_OPTION;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

/**
 * Most methods declare the checked exceptions of Java reflection, so callers must catch or rethrow
 * IllegalAccessException, NoSuchMethodException and InvocationTargetException.
 */
public interface IGandi {

    /**
     * Returns the library version
     *
     * @return String with the version name
     */
    String VersionGet();

    /**
     * @param navigationButton {@link NAVIGATION_BUTTON}
     * @param enable           enables or disables this button
     * @throws IllegalAccessException
     * @throws NoSuchMethodException
     * @throws InvocationTargetException
     */
    void NavigationButtonEnable(NAVIGATION_BUTTON navigationButton, boolean enable) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException;

    /**
     * Recovers ApnList of current device
     *
     * @return apn list
     * @throws IllegalAccessException
     * @throws NoSuchMethodException
     * @throws InvocationTargetException
     */
    ////////// ApnChange
    List<ContentValues> ApnListGet() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;

    /**
     * Return current device to previous APNs saved before first APN change operartion
     *
     * @throws IllegalAccessException
     * @throws NoSuchMethodException
     * @throws InvocationTargetException
     */
    void ApnRestore() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;

    /**
     * Selects an APN to active, using this method, you can switch to the logical MVNO anytime you want
     *
     * @param apnId logical APN id
     * @throws IllegalAccessException
     * @throws NoSuchMethodException
     * @throws InvocationTargetException
     */
    void ApnSwitch(String apnId) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;

    /**
     * Creates or update apn
     *
     * @param apn apn values
     * @throws IllegalAccessException
     * @throws NoSuchMethodException
     * @throws InvocationTargetException
     */
    void ApnSet(ContentValues apn) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;
    ////////// End ApnChange

    /**
     * Sets Screen brightness
     *
     * @param brightness
     * @throws IllegalAccessException
     * @throws NoSuchMethodException
     * @throws InvocationTargetException
     */
    ////////// BrightnessAndScreenSettings
    void ScreenBrightnessSet(int brightness) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException;

    /**
     * Sets location service enabled or disabled
     *
     * @param enable enables or disables
     * @throws IllegalAccessException
     * @throws NoSuchMethodException
     * @throws InvocationTargetException
     */
    void LocationEnable(boolean enable) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;

    /**
     * Sets Screen TimeOut
     *
     * @param value timeout enumerated value
     * @throws IllegalAccessException
     * @throws NoSuchMethodException
     * @throws InvocationTargetException
     */
    void ScreenTimeOutSet(int value) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException;

    /**
     * Shows or hides the status bar; the same reflection exceptions apply.
     */
    void StatusBarEnable(boolean enable) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;

    /**
     * Sets animation to be played on startup.
     *
     * @param path full path to the animation zip file, must follows Android rules
     * @throws IllegalAccessException
     * @throws NoSuchMethodException
     * @throws InvocationTargetException
     */
    ////////// BootAnimation
    void BootAnimationSet(String path) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException;
    ////////// end BootAnimation

    /**
     * @param button Navigation Button to customize
     * @param action {@link BUTTON_ACTION}
     * @throws IllegalAccessException
     * @throws NoSuchMethodException
     * @throws InvocationTargetException
     */
    void DoubleTapButtonActionSet(NAVIGATION_BUTTON button, BUTTON_ACTION action) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException;

    /**
     * Sets first time boot animation. This appears only at first time power on.
     *
     * @param path full path to the animation zip file, must follows Android rules
     * @throws IllegalAccessException
     * @throws NoSuchMethodException
     * @throws InvocationTargetException
     */
    void BootFirstAnimation(String path) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException;

    /**
     * Create a long tap event over navigation button
     *
     * @param button navigation button to receives the event
     * @param action event made on navigation button
     * @throws IllegalAccessException
     * @throws NoSuchMethodException
     * @throws InvocationTargetException
     */
    void LongTapButtonActionSet(NAVIGATION_BUTTON button, BUTTON_ACTION action) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException;

    /**
     * Enables or disables visibility of file manager on App Gaveta.
     *
     * @throws IllegalAccessException
     * @throws NoSuchMethodException
     * @throws InvocationTargetException
     */
    void FileManagerEnable(boolean enable) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException;

    /**
     * Enables or disables visibility of Menu item on System Settings.
     *
     * @param menu    Alvonia system settings menu enumerates
     * @param visible Set visible or invisible
     * @throws IllegalAccessException
     * @throws NoSuchMethodException
     * @throws InvocationTargetException
     */
    void SystemConfigurationMenuVisibilitySet(SYSTEM_CONFIGURATION_MENU menu, boolean visible) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException;

    /**
     * Sets a new system settings password.
     *
     * @param password Password string
     * @throws IllegalAccessException
     * @throws NoSuchMethodException
     * @throws InvocationTargetException
     */
    void PasswordSet(String password) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException;

    /**
     * Turns the daydream screen saver on or off; DaydreamActiveSet and DaydreamModeSet choose what
     * it shows and how.
     */
    void DaydreamEnable(boolean enable) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException;

    /**
     * The path selects the daydream to make active.
     */
    void DaydreamActiveSet(String path) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException;

    /**
     * Takes a DAYDREAM_MODE value rather than a raw int, so only the enumerated modes can be
     * passed.
     */
    void DaydreamModeSet(DAYDREAM_MODE mode) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException;

    /**
     * Sets Text to Speech engine to given packageName
     *
     * @param packageName String
     * @throws IllegalAccessException
     * @throws NoSuchMethodException
     * @throws InvocationTargetException
     */
    ////////// TTSEngineChange
    void PreferredTTSEngineSet(String packageName) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException;
    ////////// end TTSEngineChange

    /**
     * Returns the device serial number
     *
     * @return String
     */
    String GetDeviceSerialNumber();

    /**
     * Request android show or not USSD messages of Service Numbers.
     *
     * @param enable enables (true) or disables (false) the notifications of USSD messages
     * @throws IllegalAccessException
     * @throws NoSuchMethodException
     * @throws InvocationTargetException
     */
    //////// Device Availability Setting
    void UssdMessagesEnabled(boolean enable) throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException;

    /**
     * Request android show or not Application Error dialog when an app force close.
     *
     * @param enable enables (true) or disables (false) the App Error dialog
     * @throws IllegalAccessException
     * @throws NoSuchMethodException
     * @throws InvocationTargetException
     */
    void AppErrorDialogEnabled(boolean enable) throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException;

    /**
     * Request to show battery percent number on Android status bar
     *
     * @param enable enables (true) or disables (false) showing the battery percent value
     * @throws IllegalAccessException
     * @throws NoSuchMethodException
     * @throws InvocationTargetException
     */
    void BatteryPercentEnabled(boolean enable) throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException;

    ////////// INSTALL CA CERTIFICATE
    void InstallCAcertificate(String path) throws Exception;

    /**
     * This overload selects the certificate by CA_TYPE and alias instead of a file path; like the
     * path form, it throws plain Exception, so callers need a broad catch.
     */
    void InstallCAcertificate(CA_TYPE caType, String alias) throws Exception;
    ////////// END Install CA certificate

    ////////// UNINSTALL CUSTOMER CA CERTIFICATE
    void UninstallCustomerCaCertificate(CA_TYPE caType, String alias) throws Exception;
    ////////// END UNINSTALL CUSTOMER CA CERTIFICATE

    /**
     * Add an exception to the Android default Power save policy, this allows or disallow apps to be in background so they receive notifications and messages even on sleep
     *
     * @param packageName com.package.name
     * @param allow       true to add this app as an exception to Android default Power save policy, false to turn it back to power save policy
     * @throws IllegalAccessException
     * @throws NoSuchMethodException
     * @throws InvocationTargetException
     */
    void AppPowerSaveEnabled(String packageName, boolean allow) throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException;

    /**
     * Switches one TETHERING_OPTION on or off; each option is set separately.
     */
    void TetheringSet(TETHERING_OPTION option, boolean enable) throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException;

    //////////////////// ScheduledReboot functions
    String GetScheduledReboot() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;

    /**
     * Unlike GetScheduledReboot, this declares plain Exception, so a bad time string and a failed
     * call both arrive as Exception.
     */
    void ScheduledRebootSet(String time) throws Exception;

    /**
     * Enables or disables the launcher.
     */
    void LauncherEnabled(boolean enable) throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException;

    //////////////////// AndroidLockScreen Functions
    void LockScreenCameraVisibility(boolean enable) throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException;

    /**
     * Enables or disables mobile data.
     */
    void MobileDataEnabled(boolean enable) throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException;

    /**
     * Applies one SCREEN_LOCK_TYPE value to the device.
     */
    void ScreenLockSet(SCREEN_LOCK_TYPE screenLock) throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException;

    //////////////////// HideApplicationsSettings Functions
    void CameraEnabled(boolean enable) throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException;

    /**
     * Hides or shows the gallery app, like CameraEnabled does for the camera.
     */
    void GalleryEnabled(boolean enable) throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException;

    /**
     * Despite the name, this takes an enable flag; it belongs to the hide-applications group, not
     * to removing a package.
     */
    void UninstallApp(boolean enable) throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException;

    ////////////// end HideApplicationsSettings Functions//////////

    ////////////// Device Availability Settings Functions////////
    void FactoryResetEnabled(boolean enable) throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException;

    /**
     * Enables or disables rescue party.
     */
    void RescuePartyEnabled(boolean enable) throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException;

    /**
     * Enables or disables adb logging.
     */
    void AdbLogEnabled(boolean enable) throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException;
    //////////////////end Device Availability Settings Functions////////////////////////

    ///////////////// forget all wifi connections
    void ForgetAllWiFi() throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException;

    /**
     * Enables or disables the double press of the power button that opens the camera.
     */
    void CameraDoubleTapPowerEnabled(boolean enable) throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException;

    /**
     * Declares no checked exceptions, unlike the settings methods above.
     */
    String GetDeviceVersion();

    /**
     * Returns an int status instead of throwing; callers must check the value themselves.
     */
    int UpdateFirmwareSP(String path);

    /**
     * Returns a boxed Float, so unboxing a null result would throw NullPointerException.
     */
    Float GetBatteryLevel();

    /**
     * The parameter is named disable, the reverse of the enable flags elsewhere; check its sense
     * before passing true.
     */
    void AutoCheckCard(boolean disable);

    /**
     * Enables or disables the CA notification.
     */
    void CaNotificationEnable(boolean enable) throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException;

    /**
     * Declares no checked exceptions, so failures cannot surface as reflection exceptions here.
     */
    void UnnecessaryLogsEnable(boolean enable);
}
