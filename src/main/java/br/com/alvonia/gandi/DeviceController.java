/*
 * Declares a broad device-administration surface: APN records, display, buttons and system menus,
 * network radios, security and certificates, power, and identity queries such as IMEI, IMSI and
 * serial numbers. Nearly every method declares RemoteException, so callers must handle a failed
 * cross-process call, and setDefaultLocale alone declares the broader AndroidException. No call
 * order or shared state is fixed here; any such rules belong to the implementer. Several setters
 * take dedicated types (NavigationKey, ButtonAction, SystemMenu, DaydreamWhen, CaType, WifiPolicy)
 * rather than raw ints or strings.
 */
package br.com.alvonia.gandi;

import android.content.ComponentName;
import android.content.ContentValues;
import android.os.RemoteException;
import android.util.AndroidException;

import java.util.List;

/**
 * Pure interface with no default methods. Adding a method breaks every implementer.
 */
public interface DeviceController {

  /**
   * Each APN travels as a ContentValues map, the same type addApn and updateApn take, while
   * switchApn, restoreApn and updateApn address a single APN by a String id.
   */
  List<ContentValues> getApnList() throws RemoteException;

  void restoreAllApns() throws RemoteException;

  void switchApn(String apnId) throws RemoteException;

  void addApn(ContentValues values) throws RemoteException;

  void setScreenBrightness(int brightness) throws RemoteException;

  void setLocationEnabled(boolean enabled) throws RemoteException;

  void setScreenTimeout(int time) throws RemoteException;

  void setBootAnimation(String animationPath) throws RemoteException;

  /**
   * Takes the key and the action as separate typed values; setLongTapAction takes the same pair in
   * the same order.
   */
  void setDoubleTapAction(NavigationKey button, ButtonAction action) throws RemoteException;

  void setLongTapAction(NavigationKey button, ButtonAction action) throws RemoteException;

  void setWifiEnabled(boolean status) throws RemoteException;

  void setSystemMenuVisible(SystemMenu menu, boolean visible) throws RemoteException;

  /**
   * Varargs, so a call with no arguments passes an empty array, not null.
   */
  int clearUserData(String... packageName) throws RemoteException;

  void setPassword(String pwd) throws RemoteException;

  void setFileManagerEnabled(boolean disable) throws RemoteException;

  void setActiveDaydream(String component) throws RemoteException;

  void setDaydreamWhen(DaydreamWhen when) throws RemoteException;

  void setPreferredTtsEngine(String tts_package) throws RemoteException;

  String getSerialNumber() throws RemoteException;

  void setDaydreamEnabled(boolean enabled) throws RemoteException;

  void setAppErrorDialogEnabled(boolean enabled) throws RemoteException;

  void setUssdMessagesEnabled(boolean enabled) throws RemoteException;

  /**
   * The per-slot identity queries getImei, getSimSerialNumber and getImsi each take an int slot
   * id, and this interface sets no valid range for it.
   */
  String getImei(int slotId) throws RemoteException;

  /**
   * Unlike setBootAnimation, which returns nothing, this method reports its outcome as a boolean,
   * so a caller can test the result without relying on an exception.
   */
  boolean setBootFirstAnimation(String bootlogoPng) throws RemoteException;

  int getDisplayDensityDpi() throws RemoteException;

  void setDisplayDensityDpi(int density) throws RemoteException;

  String getSimSerialNumber(int slotId) throws RemoteException;

  boolean isFactoryResetEnabled() throws RemoteException;

  void setMobileDataEnabled(boolean status) throws RemoteException;

  void setAirplaneMode(boolean status) throws RemoteException;

  void setLauncherEnabled(boolean enabled) throws RemoteException;

  /**
   * reboot and shutdown both return boolean rather than void, so the caller has to check for a
   * false result as well as catch RemoteException.
   */
  boolean reboot() throws RemoteException;

  boolean shutdown() throws RemoteException;

  boolean setDeviceOwner(ComponentName admin) throws RemoteException;

  String getImsi(int slotId) throws RemoteException;

  boolean setFactoryResetEnabled(boolean enabled) throws RemoteException;

  boolean isMobileDataEnabled() throws RemoteException;

  void setCameraDisabled(boolean disabled) throws RemoteException;

  /**
   * The query takes an admin ComponentName, while setCameraDisabled takes only the flag, so the
   * two methods do not take matching arguments.
   */
  boolean isCameraDisabled(ComponentName admin) throws RemoteException;

  boolean setTamperScreen(String str) throws RemoteException;

  void setRescuePartyEnabled(boolean enabled) throws RemoteException;

  String getDeviceVersion() throws RemoteException;

  void setScreenLockType(int lockType) throws RemoteException;

  void setCameraEnabled(boolean visible) throws RemoteException;

  void wipeSdCard() throws RemoteException;

  void setLockScreenCameraVisible(boolean visible) throws RemoteException;

  void setTethering(int tether_type, boolean enabled) throws RemoteException;

  void setCameraDoubleTapPowerEnabled(boolean enabled) throws RemoteException;

  /**
   * Returns an int status, whereas uninstallCaCertificate is void and identifies the certificate
   * by alias rather than by file path.
   */
  int installCaCertificate(CaType type, String CA_CertificatePath) throws RemoteException;

  void setUninstallAppsEnabled(boolean enabled) throws RemoteException;

  void setAppPowerSaveEnabled(String packageName, boolean enabled) throws RemoteException;

  void setBatteryPercentEnabled(boolean enabled) throws RemoteException;

  void setAutoCheckCard(boolean autocheck) throws RemoteException;

  void setAdbLogEnabled(boolean enabled) throws RemoteException;

  int getBatteryUsage(String packageName) throws RemoteException;

  void setGalleryEnabled(boolean enabled) throws RemoteException;

  void setDrawOverlay(String packageName, boolean mode) throws RemoteException;

  void uninstallCaCertificate(CaType type, String alias) throws RemoteException;

  String getConnectedApnId() throws RemoteException;

  void setAppUninstallEnabled(String packageName, boolean isHidden) throws RemoteException;

  void updateApn(String apnId, ContentValues values) throws RemoteException;

  void rebootModem() throws RemoteException;

  void restoreApn(String apnId) throws RemoteException;

  void CaNotificationEnable(boolean disable) throws RemoteException;

  String getWifiMacAddress() throws RemoteException;

  void forgetAllWifiNetworks() throws RemoteException;

  void setCameraHardwareEnabled(boolean disable) throws RemoteException;

  String readCpuStats() throws RemoteException;

  void setWifiPolicy(WifiPolicy wifiPolicy) throws RemoteException;

  boolean isAdbDisabled() throws RemoteException;

  void RoamingEnabled(boolean enabled) throws RemoteException;

  boolean isHomeKeyEnabled() throws RemoteException;

  boolean isMenuKeyEnabled() throws RemoteException;

  boolean isBackKeyEnabled() throws RemoteException;

  void setSystemChangeEnabled(boolean enabled) throws RemoteException;

  void TransitionAnimationEnabled(boolean enabled) throws RemoteException;

  void setRemoveAnimationVisible(boolean disable) throws RemoteException;

  void setNightLightEnabled(boolean enabled) throws RemoteException;

  /**
   * RemoteException extends AndroidException, so a caller that catches only RemoteException must
   * also handle or declare AndroidException before it can call this method.
   */
  void setDefaultLocale(String language, String country) throws AndroidException;

  boolean PowerSaveModeSet(boolean isEnabled) throws RemoteException;

  void DarkThemeEnabled(boolean enabled) throws RemoteException;

  /**
   * The value comes before the index here, the reverse of setIndexEnabled.
   */
  void setBrightnessReduction(boolean activate, int minLuxValue) throws RemoteException;
}
