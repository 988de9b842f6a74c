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

  List<ContentValues> getApnList() throws RemoteException;

  void restoreAllApns() throws RemoteException;

  void switchApn(String label) throws RemoteException;

  void addApn(ContentValues args) throws RemoteException;

  void setScreenBrightness(int mode) throws RemoteException;

  void setLocationEnabled(boolean enable) throws RemoteException;

  void setScreenTimeout(int level) throws RemoteException;

  void setBootAnimation(String value) throws RemoteException;

  void setDoubleTapAction(NavigationKey key, ButtonAction action) throws RemoteException;

  void setLongTapAction(NavigationKey key, ButtonAction action) throws RemoteException;

  void setWifiEnabled(boolean visible) throws RemoteException;

  void setSystemMenuVisible(SystemMenu menu, boolean enabled) throws RemoteException;

  /**
   * Varargs, so a call with no arguments passes an empty array, not null.
   */
  int clearUserData(String... entries) throws RemoteException;

  void setPassword(String label) throws RemoteException;

  void setFileManagerEnabled(boolean active) throws RemoteException;

  void setActiveDaydream(String label) throws RemoteException;

  void setDaydreamWhen(DaydreamWhen when) throws RemoteException;

  void setPreferredTtsEngine(String title) throws RemoteException;

  String getSerialNumber() throws RemoteException;

  void setDaydreamEnabled(boolean hidden) throws RemoteException;

  void setAppErrorDialogEnabled(boolean locked) throws RemoteException;

  void setUssdMessagesEnabled(boolean silent) throws RemoteException;

  String getImei(int index) throws RemoteException;

  boolean setBootFirstAnimation(String value) throws RemoteException;

  int getDisplayDensityDpi() throws RemoteException;

  void setDisplayDensityDpi(int index) throws RemoteException;

  String getSimSerialNumber(int index) throws RemoteException;

  boolean isFactoryResetEnabled() throws RemoteException;

  void setMobileDataEnabled(boolean allowed) throws RemoteException;

  void setAirplaneMode(boolean enable) throws RemoteException;

  void setLauncherEnabled(boolean persistent) throws RemoteException;

  boolean reboot() throws RemoteException;

  boolean shutdown() throws RemoteException;

  boolean setDeviceOwner(ComponentName componentName) throws RemoteException;

  String getImsi(int idx) throws RemoteException;

  boolean setFactoryResetEnabled(boolean enable) throws RemoteException;

  boolean isMobileDataEnabled() throws RemoteException;

  void setCameraDisabled(boolean focusable) throws RemoteException;

  boolean isCameraDisabled(ComponentName name) throws RemoteException;

  boolean setTamperScreen(String item) throws RemoteException;

  void setRescuePartyEnabled(boolean trace) throws RemoteException;

  String getDeviceVersion() throws RemoteException;

  void setScreenLockType(int priority) throws RemoteException;

  void setCameraEnabled(boolean animated) throws RemoteException;

  void wipeSdCard() throws RemoteException;

  void setLockScreenCameraVisible(boolean muted) throws RemoteException;

  void setTethering(int index, boolean enabled) throws RemoteException;

  void setCameraDoubleTapPowerEnabled(boolean compact) throws RemoteException;

  int installCaCertificate(CaType caType, String key) throws RemoteException;

  void setUninstallAppsEnabled(boolean unlocked) throws RemoteException;

  void setAppPowerSaveEnabled(String flag, boolean value) throws RemoteException;

  void setBatteryPercentEnabled(boolean vibrate) throws RemoteException;

  void setAutoCheckCard(boolean cache) throws RemoteException;

  void setAdbLogEnabled(boolean enabled) throws RemoteException;

  int getBatteryUsage(String key) throws RemoteException;

  void setGalleryEnabled(boolean dirty) throws RemoteException;

  void setDrawOverlay(String flag, boolean value) throws RemoteException;

  void uninstallCaCertificate(CaType caType, String key) throws RemoteException;

  String getConnectedApnId() throws RemoteException;

  void setAppUninstallEnabled(String flag, boolean value) throws RemoteException;

  void updateApn(String oldLabel, ContentValues newValues) throws RemoteException;

  void rebootModem() throws RemoteException;

  void restoreApn(String name) throws RemoteException;

  void CaNotificationEnable(boolean isActive) throws RemoteException;

  String getWifiMacAddress() throws RemoteException;

  void forgetAllWifiNetworks() throws RemoteException;

  void setCameraHardwareEnabled(boolean showIcon) throws RemoteException;

  String readCpuStats() throws RemoteException;

  void setWifiPolicy(WifiPolicy policy) throws RemoteException;

  boolean isAdbDisabled() throws RemoteException;

  void RoamingEnabled(boolean isActive) throws RemoteException;

  boolean isHomeKeyEnabled() throws RemoteException;

  boolean isMenuKeyEnabled() throws RemoteException;

  boolean isBackKeyEnabled() throws RemoteException;

  void setSystemChangeEnabled(boolean suspended) throws RemoteException;

  void TransitionAnimationEnabled(boolean isActive) throws RemoteException;

  void setRemoveAnimationVisible(boolean blocked) throws RemoteException;

  void setNightLightEnabled(boolean overlay) throws RemoteException;

  void setDefaultLocale(String key, String value) throws AndroidException;

  boolean PowerSaveModeSet(boolean isEnabled) throws RemoteException;

  void DarkThemeEnabled(boolean isActive) throws RemoteException;

  /**
   * The value comes before the index here, the reverse of setIndexEnabled.
   */
  void setBrightnessReduction(boolean value, int i) throws RemoteException;
}
