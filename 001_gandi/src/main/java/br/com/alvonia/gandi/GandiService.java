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
	void stopService() throws RemoteException;

	void restart() throws RemoteException;

	void applyProfile(NavigationButtonCode button, boolean activate) throws RemoteException;

	List<ContentValues> getApnList() throws RemoteException;

	void resetDefaults() throws RemoteException;

	int getApnIndex(String ids) throws RemoteException;

	void setNumeric(String state) throws RemoteException;

	void applyValues(ContentValues apn) throws RemoteException;

	int updateApn(String apnId, ContentValues values) throws RemoteException;

	void setSlot(int percent) throws RemoteException;

	void setPreferred(int resId) throws RemoteException;

	void setDataEnabled(boolean enable) throws RemoteException;

	void setRoaming(boolean enable) throws RemoteException;

	void setApnType(String apnType) throws RemoteException;

	void unbindProfile(NavigationButtonCode buttonCode, ButtonActionType mode) throws RemoteException;

	void bindProfile(NavigationButtonCode buttonCode, ButtonActionType mode) throws RemoteException;

	void setSimEnabled(boolean enable) throws RemoteException;

	void applyRule(SystemMenuOption systemMenuOption, boolean enable) throws RemoteException;

	void setVisibleItems(String... name) throws RemoteException;

	void removeApn(String IMSI) throws RemoteException;

	void setAirplaneMode(boolean enable) throws RemoteException;

	void deleteApn(String id) throws RemoteException;

	void registerListener(DaydreamModeOption daydreamModeOption) throws RemoteException;

	void selectApn(String state) throws RemoteException;

	String getItemLabel(int index) throws RemoteException;

	String getValueAt(int index) throws RemoteException;

	int setAdbLogEnabled(boolean enable) throws RemoteException;

	void setWifiEnabled(boolean enable) throws RemoteException;

	void setBluetoothEnabled(boolean enable) throws RemoteException;

	void setNfcEnabled(boolean enable) throws RemoteException;

	boolean isCharging() throws RemoteException;

	boolean isOnline() throws RemoteException;

	void setListener(ScreenOnMode mode) throws RemoteException;

	void setGpsEnabled(boolean enable) throws RemoteException;

	String getNameAt(int index) throws RemoteException;

	boolean isConnected() throws RemoteException;

	void setAutoRotate(boolean enable) throws RemoteException;

	void setMobileData(boolean enable) throws RemoteException;

	int getState() throws RemoteException;

	void setMode(int mode) throws RemoteException;

	boolean isScreenLocked(boolean enable) throws RemoteException;

	boolean isReady() throws RemoteException;

	boolean isComponentEnabled(ComponentName model) throws RemoteException;

	void setCameraEnabled(boolean enable) throws RemoteException;

	boolean isPackageInstalled(String fileName) throws RemoteException;

	void setCallback(ScreenLockMode type) throws RemoteException;

	void setDeveloperMode(boolean enable) throws RemoteException;

	void applyPermission(TetheringMode type, boolean enable) throws RemoteException;

	void setFirstBootAnimation(String path) throws RemoteException;

	void setNetworkEnabled(boolean enable) throws RemoteException;

	void setItemVisible(String module, boolean enable) throws RemoteException;

	void setTouchEnabled(boolean enable) throws RemoteException;

	float getVolume() throws RemoteException;

	void setUsbDebugging(boolean enable) throws RemoteException;

	void setAccessibility(boolean maxNumber) throws RemoteException;

	void setShowStatus(boolean enable) throws RemoteException;

	void installSystemCaCertificate(String path) throws RemoteException;

	void installCaCertificate(CaCertificateType type, String path) throws RemoteException;

	void uninstallCustomerCaCertificate(CaCertificateType type, String alias) throws RemoteException;

	void setCaNotificationEnabled(boolean enable) throws RemoteException;

	void setHapticFeedback(boolean enable) throws RemoteException;

	void setEnabled(String packageName, boolean enable) throws RemoteException;

	String getProcStat() throws RemoteException;

	int enableTalkback(boolean enable) throws RemoteException;

	String getSerialNumber() throws RemoteException;

	float getFloatProperty(String key) throws RemoteException;

	void setAppPermissionEnabled(String packageName, boolean enable) throws RemoteException;

	void rebootModem() throws RemoteException;

	void setEnabledOverlay(String packageName, boolean enable) throws RemoteException;

	void setVibrate(boolean enable) throws RemoteException;

	void enableBluetoothFileTransfer(boolean enable) throws RemoteException;

	void setWakeLock(boolean enable) throws RemoteException;

	String getModel() throws RemoteException;

	int getExitCode(int slot, boolean enable) throws RemoteException;

	void setValue(String key, int value) throws RemoteException;

	void setDefaultApnSetting(boolean enable) throws RemoteException;

	float GetTransitionAnimationScale() throws RemoteException;

	void SetTransitionAnimationScale(float value) throws RemoteException;

	void setDeviceOwner(ComponentName componentName) throws RemoteException;

	void DarkThemeEnabled(boolean enable) throws RemoteException;

	void RoamingEnabled(boolean enable) throws RemoteException;

	void setWakeLockVisibility(boolean enable) throws RemoteException;

	void setPropertyEnabled(String itemTag, boolean visible) throws RemoteException;

	void setLowPower(boolean enable) throws RemoteException;

	void setHotspot(boolean enable) throws RemoteException;

	void setHostname(String ip) throws RemoteException;

	boolean hasFeature(String value) throws RemoteException;

	void setAirMode(boolean enable) throws RemoteException;

	boolean canAccess(SimSlot simSlot, NetworkModeType modeType) throws RemoteException;

	int setBatteryLevel(boolean enable) throws RemoteException;
}
