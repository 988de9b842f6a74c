package br.com.alvonia.gandi;

import android.content.ComponentName;
import android.content.ContentValues;

import java.util.List;

/**
 * Contract only. Any class implementing it must supply every method below, so adding or renaming
 * one here breaks each implementation until it follows.
 */
public interface GandiService {
	String getValueAt(int arg0);

	void registerListener(DaydreamMode arg0);

	void setNumeric(String arg0);

	void setHostname(String arg0);

	void setDefaultComponent(ComponentName arg0);

	int setPriority(int arg0, boolean arg1);

	void applyRule(MenuItem arg0, boolean arg1);

	void setNfcEnabled(boolean arg0);

	String getModel();

	String getVersion();

	void unbindProfile(NavigationButton arg0, ButtonAction arg1);

	boolean isOnline();

	void setBluetoothEnabled(boolean arg0);

	void setShowStatus(boolean arg0);

	/**
	 * The capitalised name is part of the contract, and an implementation declaring
	 * getTransitionAnimationScale would not override it. The same holds for
	 * SetTransitionAnimationScale, RoamingEnabled and DarkThemeEnabled.
	 */
	float GetTransitionAnimationScale();

	void setItemVisible(String arg0, boolean arg1);

	void setRoaming(boolean arg0);

	boolean isComponentEnabled(ComponentName arg0);

	void setAutoRotate(boolean arg0);

	float getVolume();

	void setPowerSave(boolean arg0);

	void applyPermission(TetheringType arg0, boolean arg1);

	void setStringFlag(String arg0, boolean arg1);

	void applyValues(ContentValues arg0);

	void setListener(ScreenOnMode arg0);

	void applyOption(SettingOption arg0);

	void bindProfile(NavigationButton arg0, ButtonAction arg1);

	void setTouchEnabled(boolean arg0);

	void selectApn(String arg0);

	void stopService();

	String getSerialNumber();

	String getItemLabel(int arg0);

	boolean isScreenLocked(boolean arg0);

	void setStrictMode(boolean arg0);

	void setValue(String arg0, int arg1);

	void removeApn(String arg0);

	void setFlag(String arg0, boolean arg1);

	void sendInstruction(CaStoreType arg0, String arg1);

	void setDnsCheckOn(boolean arg0);

	void setAutoConnect(boolean arg0);

	void setSlot(int arg0);

	int updateApn(String arg0, ContentValues arg1);

	void execute(CaStoreType arg0, String arg1);

	boolean isReady();

	void applyProfile(NavigationButton arg0, boolean arg1);

	/**
	 * setAirMode and setAirplaneMode, setRoaming and RoamingEnabled, and setDataEnabled and
	 * setMobileData are separate members, and an implementation must provide each one.
	 */
	void setAirMode(boolean arg0);

	int getBatteryLevel(boolean arg0);

	void flush();

	void setMode(int arg0);

	void setAccessibility(boolean arg0);

	void setMobileData(boolean arg0);

	void setWifiEnabled(boolean arg0);

	void setGpsEnabled(boolean arg0);

	int getExitCode(boolean arg0);

	void setApnType(String arg0);

	void setSecure(boolean arg0);

	int getStatusCode(boolean arg0);

	void setSimEnabled(boolean arg0);

	void resetDefaults();

	void setDebugging(boolean arg0);

	boolean isCharging();

	void setOnlyMCC(boolean arg0);

	boolean isConnected();

	void setAirplaneMode(boolean arg0);

	void setDataEnabled(boolean arg0);

	void setAnimationsEnabled(boolean arg0);

	void SetTransitionAnimationScale(float arg0);

	void deleteApn(String arg0);

	/**
	 * Varargs: callers may pass no names, several names or a ready array. An explicit null array
	 * reaches the implementation as null.
	 */
	void setVisibleItems(String... arg0);

	boolean hasFeature(String arg0);

	List<ContentValues> getApnList();

	void RoamingEnabled(boolean arg0);

	boolean isPackageInstalled(String arg0);

	int getState();

	void setPropertyEnabled(String arg0, boolean arg1);

	void DarkThemeEnabled(boolean arg0);

	void setUsbDebugging(boolean arg0);

	float getFloatProperty(String arg0);

	boolean canAccess(PreferredNetworkKind arg0, NetworkTypeValue arg1);

	void setVibrate(boolean arg0);

	void setHotspot(boolean arg0);

	void setDeveloperMode(boolean arg0);

	void setPreferred(int arg0);

	void setDns(String arg0);

	void setDefaultApn(String arg0);

	int getApnIndex(String arg0);

	void restart();

	String getNameAt(int arg0);

	void setEnabled(String arg0, boolean arg1);

	void setHapticFeedback(boolean arg0);
}
