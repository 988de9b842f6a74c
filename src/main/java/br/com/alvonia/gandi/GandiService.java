/*
 * Declares a device-management contract covering storage wiping and user-data clearing, Wi-Fi,
 * mobile data and APN rows, display and status bar, navigation buttons, certificates, SIM
 * identifiers, power and device ownership. Every method declares RemoteException, the checked
 * exception of Android binder calls, so each caller must catch or propagate it. The APN methods
 * exchange ContentValues, the row type ApnConfig builds and reads. Several settings take dedicated
 * types such as NavigationButtonCode, ButtonActionType and WifiMode rather than raw codes. The
 * interface holds no state and fixes no call order.
 */
package br.com.alvonia.gandi;

import android.content.ComponentName;
import android.content.ContentValues;
import android.os.RemoteException;

import java.util.List;

/**
 * Contract only. Any class implementing it must supply every method below, so adding or renaming
 * one here breaks each implementation until it follows.
 */
public interface GandiService {
	void wipeSdCard() throws RemoteException;

	void forgetAllWifiNetworks() throws RemoteException;

	/**
	 * Takes the same NavigationButtonCode type as the double-tap and long-tap action setters
	 * below, so one button value serves all three.
	 */
	void setNavigationButtonEnabled(NavigationButtonCode button, boolean activate) throws RemoteException;

	/**
	 * Each element is a ContentValues, the type ApnConfig.loadFrom reads its fields from.
	 */
	List<ContentValues> getApnList() throws RemoteException;

	void restoreApn() throws RemoteException;

	int restoreApnById(String id) throws RemoteException;

	void switchApn(String id) throws RemoteException;

	/**
	 * Accepts a ContentValues row such as ApnConfig.toContentValues returns; that builder throws a
	 * checked Exception on a missing or malformed field before any call here is reached.
	 */
	void addApn(ContentValues apn) throws RemoteException;

	/**
	 * Pairs a String id with ContentValues, so a row from ApnConfig.toContentValues fits the
	 * values argument.
	 */
	int updateApn(String apnId, ContentValues values) throws RemoteException;

	/**
	 * The type sets no range, so any int, including negatives or values above 100, compiles.
	 */
	void setScreenBrightness(int percent) throws RemoteException;

	void setScreenTimeout(int timeout) throws RemoteException;

	void setLocationEnabled(boolean enable) throws RemoteException;

	void setStatusBarEnabled(boolean enable) throws RemoteException;

	void setBootAnimation(String path) throws RemoteException;

	void setDoubleTapButtonAction(NavigationButtonCode buttonCode, ButtonActionType mode) throws RemoteException;

	void setLongTapButtonAction(NavigationButtonCode buttonCode, ButtonActionType mode) throws RemoteException;

	void setFileManagerEnabled(boolean enable) throws RemoteException;

	void setSystemMenuVisible(SystemMenuOption systemMenuOption, boolean enable) throws RemoteException;

	/**
	 * Varargs, so a caller may pass one name, several names or an array, and a call with no names
	 * also compiles.
	 */
	void clearUserData(String... packageNames) throws RemoteException;

	void setPassword(String password) throws RemoteException;

	void setDaydreamEnabled(boolean enable) throws RemoteException;

	void setActiveDaydream(String id) throws RemoteException;

	void setDaydreamMode(DaydreamModeOption daydreamModeOption) throws RemoteException;

	void setPreferredTtsEngine(String engine) throws RemoteException;

	/**
	 * index is a plain int, like the index of getImsi and getSimSerialNumber, and nothing here
	 * fixes its range.
	 */
	String getImei(int index) throws RemoteException;

	String getImsi(int index) throws RemoteException;

	int setAdbLogEnabled(boolean enable) throws RemoteException;

	void setUssdMessagesEnabled(boolean enable) throws RemoteException;

	void setAppErrorDialogEnabled(boolean enable) throws RemoteException;

	void setBatteryPercentEnabled(boolean enable) throws RemoteException;

	boolean reboot() throws RemoteException;

	boolean shutdown() throws RemoteException;

	void setWifiMode(WifiMode mode) throws RemoteException;

	void setWifiEnabled(boolean enable) throws RemoteException;

	String getSimSerialNumber(int index) throws RemoteException;

	boolean isMobileDataEnabled() throws RemoteException;

	void setMobileDataEnabled(boolean enable) throws RemoteException;

	void setAirplaneMode(boolean enable) throws RemoteException;

	int getDisplayDensityDpi() throws RemoteException;

	void setDisplayDensityDpi(int dpi) throws RemoteException;

	/**
	 * Same signature as ShellMonitor.setFactoryResetEnabled, whose proxy sends the flag as 1 or 0
	 * under transaction 10.
	 */
	boolean setFactoryResetEnabled(boolean enable) throws RemoteException;

	/**
	 * Same signature as ShellMonitor.isFactoryResetEnabled, whose proxy uses transaction 3.
	 */
	boolean isFactoryResetEnabled() throws RemoteException;

	/**
	 * Unlike the other camera methods, this takes a ComponentName, the same type setDeviceOwner
	 * accepts.
	 */
	boolean isCameraDisabled(ComponentName admin) throws RemoteException;

	void setCameraEnabled(boolean enable) throws RemoteException;

	boolean setTamperScreen(String fileName) throws RemoteException;

	void setScreenLock(ScreenLockMode type) throws RemoteException;

	void setRescuePartyEnabled(boolean enable) throws RemoteException;

	void setTethering(TetheringMode type, boolean enable) throws RemoteException;

	void setFirstBootAnimation(String path) throws RemoteException;

	void setLauncherEnabled(boolean enable) throws RemoteException;

	void setAppPowerSaveEnabled(String packageName, boolean enable) throws RemoteException;

	void setAutoCheckCard(boolean enable) throws RemoteException;

	float getBatteryLevel() throws RemoteException;

	void setCameraDoubleTapPowerEnabled(boolean enable) throws RemoteException;

	void setLockScreenCameraVisible(boolean visible) throws RemoteException;

	void setGalleryEnabled(boolean enable) throws RemoteException;

	void installSystemCaCertificate(String path) throws RemoteException;

	void installCaCertificate(CaCertificateType type, String path) throws RemoteException;

	void uninstallCustomerCaCertificate(CaCertificateType type, String alias) throws RemoteException;

	void setCaNotificationEnabled(boolean enable) throws RemoteException;

	void setAppUninstallEnabled(boolean enable) throws RemoteException;

	void uninstallApp(String packageName, boolean enable) throws RemoteException;

	String getProcStat() throws RemoteException;

	int enableTalkback(boolean enable) throws RemoteException;

	String getWifiMacAddress() throws RemoteException;

	float getBatteryUsage(String packageName) throws RemoteException;

	void setAppPermissionEnabled(String packageName, boolean enable) throws RemoteException;

	void rebootModem() throws RemoteException;

	void setEnabledOverlay(String packageName, boolean enable) throws RemoteException;

	void setCameraHardwareDisabled(boolean enable) throws RemoteException;

	void enableBluetoothFileTransfer(boolean enable) throws RemoteException;

	void setClockOnRightOfStatusBar(boolean enable) throws RemoteException;

	String getConnectedApnId() throws RemoteException;

	/**
	 * slot is a plain int here, while setPreferredNetworkType identifies a SIM by the SimSlot
	 * type.
	 */
	int setSimCardEnabled(int slot, boolean enable) throws RemoteException;

	void setGlobalProxy(String host, int port) throws RemoteException;

	void setNtpEnabled(boolean enable) throws RemoteException;

	float GetTransitionAnimationScale() throws RemoteException;

	void SetTransitionAnimationScale(float value) throws RemoteException;

	void setDeviceOwner(ComponentName componentName) throws RemoteException;

	void DarkThemeEnabled(boolean enable) throws RemoteException;

	void RoamingEnabled(boolean enable) throws RemoteException;

	void setAirplaneModeVisible(boolean enable) throws RemoteException;

	/**
	 * itemTag is a plain String, so nothing here checks it against SettingsVisibility.ITEM_NAMES,
	 * and an unknown name still compiles.
	 */
	void setSettingsMenuVisible(String itemTag, boolean visible) throws RemoteException;

	void setBrightnessReductionEnabled(boolean enable) throws RemoteException;

	void setDebugInstallModeEnabled(boolean enable) throws RemoteException;

	void removeDeviceOwner(String packageName) throws RemoteException;

	boolean isAppForeground(String packageName) throws RemoteException;

	void setUsbCommunicationEnabled(boolean enable) throws RemoteException;

	/**
	 * Like setFactoryResetEnabled and setTamperScreen, this returns a boolean where many setters
	 * return void.
	 */
	boolean setPreferredNetworkType(SimSlot simSlot, NetworkModeType modeType) throws RemoteException;

	/**
	 * Returns an int, as setAdbLogEnabled, setSimCardEnabled and enableTalkback also do.
	 */
	int setClipboardOverlayEnabled(boolean enable) throws RemoteException;
}
