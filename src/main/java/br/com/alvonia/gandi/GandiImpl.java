/*
 * Implements IGandi by passing most calls to a DeviceController that a background thread gets from
 * DeviceAccessor when the object is built. Public methods reach the controller through
 * controller(), which first waits for that initialization on any thread other than the main one.
 * The to... helpers translate enum arguments into the controller's own types; other enums go
 * across as their numeric getValue. Navigation bar and status bar changes are sent as broadcasts
 * to a system package instead, and many interface methods only throw an exception saying the
 * method is not available. ClearUserData chains the controller's data wipe with local wallpaper,
 * Wi‑Fi, Bluetooth, APN and SD card resets.
 */
package br.com.alvonia.gandi;

import android.app.WallpaperManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.RemoteException;
import android.provider.Settings;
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
 * Package-private, so instances come from inside this package; each instance starts its own
 * initialization thread in the constructor.
 */
class GandiImpl implements IGandi {

	/**
	 * Holds the application context rather than the one passed in. It is used for settings reads,
	 * broadcasts and the wallpaper manager.
	 */
	private Context appContext;
	/**
	 * Volatile so that a value written by the init thread is seen by the main thread, which reads
	 * it without joining that thread.
	 */
	private volatile DeviceAccessor deviceAccessor;
	/**
	 * Written after deviceAccessor on the same thread, so a caller that sees a non-null controller
	 * also sees a non-null deviceAccessor.
	 */
	private volatile DeviceController controller;
	/**
	 * Assigned once in initAsync before start(); awaitInit joins it.
	 */
	private Thread initThread;
	private String logTag = GandiImpl.class.getName();

	/**
	 * Returns at once; the controller becomes usable only when the started thread finishes.
	 */
	GandiImpl(Context context) {
		appContext = context.getApplicationContext();
		initAsync(appContext);
	}

	/**
	 * deviceAccessor and controller are filled in on a background thread, so they stay null until
	 * it finishes. Calls from other threads wait for it in awaitInit; on the main thread, which
	 * delivers the service connections it waits for, a method that uses them throws
	 * NullPointerException if called before then.
	 * If getInstance or getController throws, only the stack trace is printed and the fields stay
	 * as far as they got for the life of this object.
	 */
	private void initAsync(final Context context) {
		initThread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// If getInstance throws, getController is never reached, so both fields stay
					// null.
					deviceAccessor = DeviceAccessor.getInstance(context);
					controller = deviceAccessor.getController();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		initThread.start();
	}

	/**
	 * Joining a thread that has already finished returns at once, so only the first calls pay for
	 * the wait. If the waiting thread is interrupted, its interrupt flag is set again and the
	 * method returns early, so controller() can still hand back null.
	 */
	private void awaitInit() {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			try {
				initThread.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	/**
	 * Every delegating method calls this for each use, so each use passes through the same wait
	 * and reads the volatile field again.
	 */
	private DeviceController controller() {
		awaitInit();
		return controller;
	}

	/**
	 * Catches and logs any failure so that ClearUserData moves on to its next step.
	 */
	private void resetWallpaper() {
		Log.d(logTag, "[START] resetWallpaper");
		WallpaperManager myWallpaperManager = WallpaperManager.getInstance(appContext);

		try {
			myWallpaperManager.setResource(R.raw.default_wallpaper_f);
		} catch (Exception e) {
			Log.d(logTag,"[ERROR] resetWallpaper");
			e.printStackTrace();
		}
		Log.d(logTag, "[END] resetWallpaper");
	}

	/**
	 * Unlike the public ForgetAllWiFi, this version swallows exceptions so that a Wi‑Fi failure
	 * does not stop the ClearUserData sequence.
	 */
	private void forgetAllWifi(){
		Log.d(logTag, "[START] forgetAllWifiNetworks");
		try {
			controller().forgetAllWifiNetworks();
		} catch (Exception e) {
			Log.d(logTag,"[ERROR] Forget All Wifi Networks ");
			e.printStackTrace();
		}
		Log.d(logTag, "[END] forgetAllWifiNetworks");
	}

	/**
	 * Works on the bonded set from the default adapter. A null or empty set skips the loop, and a
	 * failure on one device is logged so that the remaining devices are still tried.
	 */
	private void unpairBluetoothDevices(){
		Log.d(logTag, "[START] unpairAllBluetoothDevices");
		BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

		Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();

		if (pairedDevices != null && pairedDevices.size() > 0) {
			for (BluetoothDevice device : pairedDevices) {
				Log.d(logTag,"unpair Bluetooth device: " + device.getName());
				try {
					// removeBond is a hidden API, so it is called through reflection
					Method m = device.getClass()
							.getMethod("removeBond", (Class[]) null);
					m.invoke(device, (Object[]) null);
				} catch (Exception e) {
					Log.d(logTag,"[ERROR] unpairAllBluetoothDevices: " + device.getName());
					e.printStackTrace();
				}
			}
		}
		Log.d(logTag, "[END] unpairAllBluetoothDevices");
	}

	private void wipeSdCard(){
		Log.d(logTag, "[START] wipeSDCard");
		try {
			controller().wipeSdCard();
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.d(logTag, "[END] wipeSDCard");
	}

	/**
	 * Matches on the numeric getValue: 3 gives HOME_BUTTON, 4 gives BACK_BUTTON and 82 gives
	 * MENU_BUTTON. Any other value returns null, and the callers pass that null on to the
	 * controller unchanged.
	 */
	public NavigationKey toNavigationKey(NAVIGATION_BUTTON NAVIGATION_BUTTON) {
		NavigationKey ButtonNameClass = null;

		if (NAVIGATION_BUTTON.getValue() == 3){
			ButtonNameClass = NavigationKey.HOME_BUTTON;
		}else if(NAVIGATION_BUTTON.getValue() == 4){
			ButtonNameClass = NavigationKey.BACK_BUTTON;
		}else if(NAVIGATION_BUTTON.getValue() == 82){
			ButtonNameClass = NavigationKey.MENU_BUTTON;
		}
		return  ButtonNameClass;
	}

	/**
	 * Maps values 0, 1, 2, 5, 6 and 7. Values 3 and 4, and any value outside that set, return
	 * null.
	 */
	public ButtonAction toButtonAction(BUTTON_ACTION BUTTON_ACTION) {
		ButtonAction buttonAction = null;

		if (BUTTON_ACTION.getValue() == 0){
			buttonAction = ButtonAction.NOTHING;
		}else if(BUTTON_ACTION.getValue() == 1){
			buttonAction = ButtonAction.MENU;
		}else if(BUTTON_ACTION.getValue() == 2){
			buttonAction = ButtonAction.APP_SWITCH;
		}else if(BUTTON_ACTION.getValue() == 5){
			buttonAction = ButtonAction.IN_APP_SEARCH;
		}else if(BUTTON_ACTION.getValue() == 6){
			buttonAction = ButtonAction.LAUNCH_CAMERA;
		}else if(BUTTON_ACTION.getValue() == 7){
			buttonAction = ButtonAction.SLEEP;
		}
		return  buttonAction;
	}

	/**
	 * Maps each constant to the SystemMenu constant of the same name, except MEDIA_VOLUME_BAR,
	 * which throws. A null argument makes the switch throw NullPointerException, and a constant
	 * not listed here returns null.
	 */
	public SystemMenu toSystemMenu(SYSTEM_CONFIGURATION_MENU SystemConfigurationMenu) throws Exception {

		SystemMenu systemMenu = null;

		switch (SystemConfigurationMenu) {
			case LOCATION:
				systemMenu = SystemMenu.LOCATION;
				break;
			case AIRPLANE:
				systemMenu = SystemMenu.AIRPLANE;
				break;
			case LOCATION_AND_AIRPLANE:
				systemMenu = SystemMenu.LOCATION_AND_AIRPLANE;
				break;
			case WIFI:
				systemMenu =  SystemMenu.WIFI;
				break;
			case BLUETOOTH:
				systemMenu =  SystemMenu.BLUETOOTH;
				break;
			case SETTINGS:
				systemMenu =  SystemMenu.SETTINGS;
				break;
			case MOBILE_DATA:
				systemMenu =  SystemMenu.MOBILE_DATA;
				break;
			case HOTSPOT:
				systemMenu =  SystemMenu.HOTSPOT;
				break;
			case CAST:
				systemMenu =  SystemMenu.CAST;
				break;
			case FLASHLIGHT:
				systemMenu =  SystemMenu.FLASHLIGHT;
				break;
			case NIGHT_LIGHT:
				systemMenu =  SystemMenu.NIGHT_LIGHT;
				break;
			case DO_NOT_DISTURB:
				systemMenu =  SystemMenu.DO_NOT_DISTURB;
				break;
			case DATA_SAVER:
				systemMenu =  SystemMenu.DATA_SAVER;
				break;
			case MEDIA_VOLUME_BAR:
				throw new Exception("[MEDIA_VOLUME_BAR] Option not available");
			case MENU_EDITOR:
				systemMenu =  SystemMenu.MENU_EDITOR;
				break;
			case BATTERY_SAVER:
				systemMenu =  SystemMenu.BATTERY_SAVER;
				break;
			case INVERT_COLORS:
				systemMenu =  SystemMenu.INVERT_COLORS;
				break;
			case DARK_THEME:
				systemMenu =  SystemMenu.DARK_THEME;
				break;
		}
		return systemMenu;
	}

	/**
	 * Values 0 to 3 map to DOCK, SLEEP, EITHER and ALWAYS in that order; anything else returns
	 * null.
	 */
	public DaydreamWhen toDaydreamWhen(DAYDREAM_MODE DAYDREAM_MODE) {

		DaydreamWhen daydreamWhen = null;

		if (DAYDREAM_MODE.getValue() == 0){
			daydreamWhen = DaydreamWhen.DOCK;
		}else if(DAYDREAM_MODE.getValue() == 1){
			daydreamWhen = DaydreamWhen.SLEEP;
		}else if(DAYDREAM_MODE.getValue() == 2){
			daydreamWhen = DaydreamWhen.EITHER;
		}else if(DAYDREAM_MODE.getValue() == 3){
			daydreamWhen = DaydreamWhen.ALWAYS;
		}
		return daydreamWhen;
	}

	/**
	 * Only values 1 (system) and 2 (user) are mapped; any other value yields null, which is then
	 * handed to the install or uninstall call.
	 */
	public CaType toCaType(CA_TYPE CA_TYPE) {
		CaType type = null;

		if (CA_TYPE.getValue() == 1){
			type = CaType.TYPE_SYSTEM_CA;
		}else if(CA_TYPE.getValue() == 2){
			type = CaType.TYPE_USER_CA;
		}

		return type;
	}

	/**
	 * Value 0 gives DEFAULT, 1 gives ALWAYS_ON and 2 gives ALWAYS_OFF; other values give null.
	 */
	public WifiPolicy toWifiPolicy(WIFI_MODE WIFI_MODE) {

		WifiPolicy wifiPolicy = null;

		if (WIFI_MODE.getValue() == 0){
			wifiPolicy = WifiPolicy.DEFAULT;
		}else if(WIFI_MODE.getValue() == 1){
			wifiPolicy = WifiPolicy.ALWAYS_ON;
		}else if(WIFI_MODE.getValue() == 2){
			wifiPolicy = WifiPolicy.ALWAYS_OFF;
		}
		return wifiPolicy;
	}

	@Override
	public String VersionGet() {
		return "2.0.7-25792ad";
	}

	@Override
	public void NavigationButtonEnable(NAVIGATION_BUTTON navigation_buttons,
			boolean enable) {
		try {

			// Combines the home, back and menu bits; the mask is 2097152 + 4194304 + 16777216 =
			// 23068672.
			int FT_DISABLE_ALL_BUTTONS = (1 << 21) | (1 << 22) | (1 << 24);

			// The current flag is read first so that only the chosen button's bit changes and the
			// others keep their state. A missing setting counts as 0, meaning nothing is disabled.
			int disableNavBarFlag = Settings.System.getInt(appContext.getContentResolver(), "disable_nav_bar_flag", 0);

			switch (navigation_buttons) {
			case HOME_BUTTON:
				if (enable) {
					// A set bit means disabled, so enabling clears it. For example, a flag of
					// 2097152 with HOME enabled becomes 0, and disabling HOME on a flag of 0 gives
					// 2097152.
					disableNavBarFlag = disableNavBarFlag & ~(1 << 21);
				} else {
					disableNavBarFlag = disableNavBarFlag | (1 << 21);
				}
				break;

			case BACK_BUTTON:
				if (enable) {
					disableNavBarFlag = disableNavBarFlag & ~(1 << 22);
				} else {
					disableNavBarFlag = disableNavBarFlag | (1 << 22);
				}
				break;

			case MENU_BUTTON:
				if (enable) {
					disableNavBarFlag = disableNavBarFlag & ~(1 << 24);
				} else {
					disableNavBarFlag = disableNavBarFlag | (1 << 24);
				}
				break;

			case DISABLE_ALL:
				if (enable) {
					disableNavBarFlag = disableNavBarFlag & ~FT_DISABLE_ALL_BUTTONS;
				} else {
					disableNavBarFlag = disableNavBarFlag | FT_DISABLE_ALL_BUTTONS;
				}
				break;
			}

			// The whole updated flag is broadcast, not just the changed bit. This method never
			// writes disable_nav_bar_flag itself, so the next call starts from whatever the
			// setting holds at that time.
			Intent intent = new Intent();
			intent.setPackage("com.ft.possystemapi.server");
			intent.setAction("action_navigation_button_enable");
			intent.putExtra("enable_navigation_button", disableNavBarFlag);
			appContext.sendBroadcast(intent);

		} catch (Exception e) {
			// Failures are only printed; the caller gets no exception and no return value.
			e.printStackTrace();
		}
	}

	@Override
	public void ApnRestoreId(String id) throws RemoteException {
		controller().restoreApn(id);
	}

	@Override
	public List<ContentValues> ApnListGet() throws RemoteException {
		return controller().getApnList();
	}

	@Override
	public void ApnRestore() throws RemoteException {
		controller().restoreAllApns();
	}

	@Override
	public void ApnSwitch(String id) throws RemoteException {
		controller().switchApn(id);
	}

	@Override
	public void ApnSet(ContentValues cv) throws RemoteException {
		// The controller receives what ApnConfig's toContentValues produces from cv, not cv
		// itself; ApnUpdate, by contrast, passes its values through directly.
		ApnConfig apnConfig = new ApnConfig();
		apnConfig.loadFrom(cv);
		controller().addApn(apnConfig.toContentValues());
	}

	@Override
	public void ApnUpdate(String id, ContentValues cv) throws RemoteException {
		controller().updateApn(id, cv);
	}

	@Override
	@SneakyThrows
	public String ApnGetConnectedId() {
		return controller().getConnectedApnId();
	}

	@Override
	@SneakyThrows
	public ContentValues CurrentApnGet() {
		Log.i(logTag,"CurrentApnGet");
		List<ContentValues> apnList = ApnListGet();
		String connectedId = ApnGetConnectedId();

		for (ContentValues apn : apnList) {
			// An entry without "_id" makes getAsString return null and this line throw
			// NullPointerException. A null connectedId matches nothing.
			if (apn.getAsString("_id").equals(connectedId)) {
				return apn;
			}
		}
		// Reached when the list is empty or no entry carries the connected id.
		return null;
	}

	@Override
	public void ScreenBrightnessSet(int level) throws Exception {
		// Both bounds are inclusive: 10 and 255 are accepted, while 9 and 256 throw before the
		// controller is reached.
		if (level >= 10 && level <= 255) {
			controller().setScreenBrightness(level);
		} else {
			throw new Exception(
					"[ScreenBrightnessSet] brightness must be greater than or equal to 10 and less than or equal to 255");
		}
	}

	@Override
	@SneakyThrows
	public void ScreenTimeOutSet(int timeout) {
		Log.i(logTag,"ScreenTimeOutSet " + timeout);
		// Zero and negative values throw; SneakyThrows lets that checked exception out without a
		// throws clause.
		if(timeout > 0){
			controller().setScreenTimeout(timeout);
		}else{
			throw new Exception(
					"[ScreenTimeOutSet] Screen timeout value must be greater than 0");
		}
	}

	@Override
	public void LocationEnable(boolean enable) throws RemoteException {
		controller().setLocationEnabled(enable);
	}

	@Override
	public void StatusBarEnable(boolean enable) {
		try {
			// Like NavigationButtonEnable, this only broadcasts to the system package, and any
			// failure is printed and swallowed.
			Intent intent = new Intent();
			intent.setPackage("com.ft.possystemapi.server");
			intent.setAction("action_status_bar_enable");
			intent.putExtra("enable_status_bar", enable);
			appContext.sendBroadcast(intent);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void BootAnimationSet(String fileName) throws RemoteException {
		controller().setBootAnimation(fileName);
	}

	@Override
	public void DoubleTapButtonActionSet(
			NAVIGATION_BUTTON navigation_buttons, BUTTON_ACTION button_action) throws RemoteException {
		// An unmapped button or action reaches the controller as null, because the two helpers
		// return null instead of throwing.
		controller().setDoubleTapAction(toNavigationKey(navigation_buttons), toButtonAction(button_action));
	}

	@Override
	public void LongTapButtonActionSet(NAVIGATION_BUTTON navigation_buttons,
			BUTTON_ACTION button_action) throws RemoteException {
		controller().setLongTapAction(toNavigationKey(navigation_buttons), toButtonAction(button_action));
	}

	@Override
	public void FileManagerEnable(boolean Enable) throws RemoteException {
		controller().setFileManagerEnabled(Enable);
	}

	@Override
	public void SystemConfigurationMenuVisibilitySet(
			SYSTEM_CONFIGURATION_MENU SystemConfigurationMenu, boolean visible)
			throws Exception {
		// controller() is evaluated before toSystemMenu, so MEDIA_VOLUME_BAR throws only after the
		// wait for initialization.
		controller().setSystemMenuVisible(toSystemMenu(SystemConfigurationMenu),visible);
	}

	@Override
	@SneakyThrows
	public void ClearUserData(String... whitelist) {
		Log.d(logTag, "[START] ClearUserData");

		// The controller's result is ignored here, so the follow-up resets run even if the wipe
		// reported an error; ClearUserDataGS checks the result instead.
		controller().clearUserData(whitelist);
		resetWallpaper();
		forgetAllWifi();
		unpairBluetoothDevices();
		// resetWallpaper, forgetAllWifi, unpairBluetoothDevices and wipeSdCard catch their own
		// errors, but a RemoteException from ApnRestore escapes through SneakyThrows and skips
		// wipeSdCard.
		ApnRestore();
		wipeSdCard();

		Log.d(logTag, "[END] ClearUserData");
	}

	@Override
	public int ClearUserDataGS(String... whitelist) throws RemoteException {
		Log.d(logTag, "[START] ClearUserData");

		// The follow-up resets run only when the controller returns 0.
		int retValue = controller().clearUserData(whitelist);

		if (retValue == 0){
			resetWallpaper();
			forgetAllWifi();
			unpairBluetoothDevices();
			ApnRestore();
			wipeSdCard();
			Log.d(logTag, "[END] ClearUserData");

			return 0;
		}else{
			Log.d(logTag, " ClearUserData error: " +retValue);
			// Every nonzero controller code becomes -1; the actual code appears only in the log
			// line above.
			return -1;
		}
	}

	@Override
	public void PasswordSet(String pwdHash) throws RemoteException {
		controller().setPassword(pwdHash);
	}

	@Override
	public void DaydreamEnable(boolean dreamOnSleep) throws RemoteException {
		controller().setDaydreamEnabled(dreamOnSleep);
	}

	@Override
	public void DaydreamActiveSet(String daydream) throws RemoteException {
		controller().setActiveDaydream(daydream);
	}

	@Override
	public void DaydreamModeSet(DAYDREAM_MODE daydream_mode) throws RemoteException {
		controller().setDaydreamWhen(toDaydreamWhen(daydream_mode));
	}

	@Override
	public void PreferredTTSEngineSet(String packageName) throws RemoteException {
		controller().setPreferredTtsEngine(packageName);
	}

	@Override
	@SneakyThrows
	public String GetDeviceSerialNumber() {
		return controller().getSerialNumber();
	}

	@Override
	@SneakyThrows
	public String GetIMEI(int slot) {
		return controller().getImei(slot);
	}

	@Override
	@SneakyThrows
	public String GetIMEI(SIM_CARD sim_card) {
		// The SIM_CARD value is passed as-is, while the IMEI_SLOT overloads subtract 1.
		return controller().getImei(sim_card.getValue());
	}

	@Override
	@SneakyThrows
	public String GetIMEI(IMEI_SLOT imeiSlot) {
		// Converts the enum's value to the controller's index by subtracting 1, so a value of 1
		// becomes index 0.
		return controller().getImei(imeiSlot.getValue() - 1);
	}

	@Override
	public String GetIMSI(int slot) throws RemoteException {
		return controller().getImsi(slot);
	}

	@Override
	@SneakyThrows
	public String GetIMSI(IMEI_SLOT imeiSlot) {
		// Uses the same minus-one slot conversion as GetIMEI(IMEI_SLOT).
		return controller().getImsi(imeiSlot.getValue() - 1);
	}

	@Override
	@SneakyThrows
	public void AdbLogEnabled(boolean enable) {
		controller().setAdbLogEnabled(enable);
	}

	@Override
	@SneakyThrows
	public void UssdMessagesEnabled(boolean enable) {
		controller().setUssdMessagesEnabled(enable);		
	}

	@Override
	public void AppErrorDialogEnabled(boolean enable) throws RemoteException {
		controller().setAppErrorDialogEnabled(enable);
	}

	@Override
	public void BatteryPercentEnabled(boolean enable) throws RemoteException {
		controller().setBatteryPercentEnabled(enable);
	}

	@Override
	@SneakyThrows
	public boolean RebootDevice() {
		return controller().reboot();
	}

	@Override
	@SneakyThrows
	public boolean ShutdownDevice() {
		return controller().shutdown();
	}

	@Override
	@SneakyThrows
	public void SetWifiEnabled(boolean enable) {
		controller().setWifiEnabled(enable);
	}

	@Override
	@Deprecated
	@SneakyThrows
	public String GetSimSerialNumber(int slot) {
		// The raw slot is passed without the minus-one conversion that the IMEI_SLOT overload
		// applies.
		return controller().getSimSerialNumber(slot);
	}

	@Override
	@SneakyThrows
	public String GetSimSerialNumber(IMEI_SLOT imeiSlot) {
		// A value of 1 becomes slot index 0 here as well.
		return controller().getSimSerialNumber(imeiSlot.getValue() - 1);
	}

	@Override
	@SneakyThrows
	public boolean IsMobileDataEnabled() {
		return controller().isMobileDataEnabled();
	}

	@Override
	public void MobileDataEnabled(boolean enable) throws RemoteException {
		controller().setMobileDataEnabled(enable);
	}

	@Override
	@SneakyThrows
	public void SetAirplaneMode(boolean enable) {
		controller().setAirplaneMode(enable);
	}

	@Override
	@SneakyThrows
	public void BootFirstAnimation(String fileName) {
		controller().setBootFirstAnimation(fileName);
	}

	@Override
	@SneakyThrows
	public int GetDisplayDensityDpi() {
		return controller().getDisplayDensityDpi();
	}

	@Override
	@SneakyThrows
	public void SetDisplayDensityDpi(int dpi) {
		controller().setDisplayDensityDpi(dpi);
	}

	@Override
	@SneakyThrows
	public boolean FactoryResetEnabled(boolean state) {
		return controller().setFactoryResetEnabled(state);
	}

	@Override
	public boolean GetFactoryResetEnabled() throws RemoteException {
		return controller().isFactoryResetEnabled();
	}

	@Override
	public void CameraEnabled(boolean disable) throws RemoteException {
		// The parameter is passed unchanged to setCameraEnabled, then inverted for
		// setCameraDisabled. CameraEnabled(false) gives setCameraEnabled(false), hides the
		// lock-screen camera, turns off double-tap power and calls setCameraDisabled(true).
		// CameraEnabled(true) gives setCameraEnabled(true) and setCameraDisabled(false).
		controller().setCameraEnabled(disable);

		if(disable){
			disable = false;
		}else{
			disable = true;
			// Only the disabling path resets these two features; enabling the camera leaves them
			// as they were.
			controller().setLockScreenCameraVisible(false);
			controller().setCameraDoubleTapPowerEnabled(false);
		}

		controller().setCameraDisabled(disable);
	}

	@Override
	@SneakyThrows
	public boolean SetTamperScreen(String filePath) {
		return controller().setTamperScreen(filePath);
	}

	@Override
	public void ScreenLockSet(SCREEN_LOCK_TYPE ScreenPassword) throws RemoteException {
		// The enum's numeric value is sent as the lock type, with no translation step.
		controller().setScreenLockType(ScreenPassword.getValue());
	}

	@Override
	public String GetDeviceVersion() throws RemoteException {
		return controller().getDeviceVersion();
	}

	@Override
	public void RescuePartyEnabled(boolean enabled) throws RemoteException {
		controller().setRescuePartyEnabled(enabled);
	}

	@Override
	public void TetheringSet(TETHERING_OPTION tethering_options,
			boolean enabled) throws RemoteException {
		// Sends the tethering option's numeric value, not a mapped type.
		controller().setTethering(tethering_options.getValue(),enabled);
	}

	@Override
	@SneakyThrows
	public void LauncherEnabled(boolean LauncherEnabled) {
		controller().setLauncherEnabled(LauncherEnabled);
	}

	@Override
    public void AppPowerSaveEnabled(String packageName, boolean enabled) throws RemoteException {
        controller().setAppPowerSaveEnabled(packageName, enabled);
    }

	@Override
    @SneakyThrows
    public void AutoCheckCard(boolean enable) {
        controller().setAutoCheckCard(enable);
    }

	@Override
	public Float GetBatteryLevel() throws Exception {
		// The methods that throw "Method not available" do so at once, without calling
		// controller(), so they never wait for initialization.
		throw new Exception("[GetBatteryLevel] Method not available");
	}

	@Override
	@SneakyThrows
	public float GetBatteryUsage(String partTag) {
		return controller().getBatteryUsage(partTag);
	}

	@Override
	public void CameraDoubleTapPowerEnabled(boolean enabled) throws RemoteException {
		// The camera state is checked with a null component. While the camera is disabled, the
		// request is replaced by false.
		if(!controller().isCameraDisabled(null)) {
			controller().setCameraDoubleTapPowerEnabled(enabled);
		}else{
			controller().setCameraDoubleTapPowerEnabled(false);
		}
	}

	@Override
	public void LockScreenCameraVisibility(boolean visible) throws RemoteException {
		// Same rule as the double-tap setting: a disabled camera forces the lock-screen shortcut
		// to be hidden whatever is asked.
		if(!controller().isCameraDisabled(null)) {
			controller().setLockScreenCameraVisible(visible);
		}else{
			controller().setLockScreenCameraVisible(false);
		}
	}

	@Override
	@SneakyThrows
	public void ForgetAllWiFi() {
		controller().forgetAllWifiNetworks();		
	}

	@Override
	public void GalleryEnabled(boolean gallery_enabled) throws RemoteException {
		controller().setGalleryEnabled(gallery_enabled);
	}

	@Override
	public void InstallCAcertificate(CA_TYPE CA_TYPE, String string) throws Exception {
		// toCaType can return null for an unmapped CA_TYPE, and that null is passed to the
		// controller.
		int ErrorCode = controller().installCaCertificate(toCaType(CA_TYPE), string);

		// Code 0 is success. Codes 2, 3 and 4 throw with a named error, and any other code throws
		// the unknown-error message.
		switch (ErrorCode) {
			case 2:
				throw new Exception("InstallCAcertificate error: ERROR_FILE_NOT_FOUND");
			case 3:
				throw new Exception("InstallCAcertificate error: ERROR_FILE_INVALID_TYPE");
			case 4:
				throw new Exception("InstallCAcertificate error: ERROR_FILE_IS_EXISTS");
			case 0:
				break;
			default:
				throw new Exception("InstallCAcertificate error: ERROR_UNKNOWN");
		}
	}

	@Override
	public void InstallCAcertificate(String string) throws Exception {
		// This overload always installs as a system CA and uses the same mapping from error codes
		// to exceptions.
		int ErrorCode = controller().installCaCertificate(CaType.TYPE_SYSTEM_CA, string);

		switch (ErrorCode) {
			case 2:
				throw new Exception("InstallCAcertificate error: ERROR_FILE_NOT_FOUND");
			case 3:
				throw new Exception("InstallCAcertificate error: ERROR_FILE_INVALID_TYPE");
			case 4:
				throw new Exception("InstallCAcertificate error: ERROR_FILE_IS_EXISTS");
			case 0:
				break;
			default:
				throw new Exception("InstallCAcertificate error: ERROR_UNKNOWN");
		}
	}

	@Override
	@SneakyThrows
	public void UninstallCustomerCaCertificate(CA_TYPE CA_TYPE,	String string) {
		controller().uninstallCaCertificate(toCaType(CA_TYPE),string);
	}

	@Override
	public void CaNotificationEnable(boolean enable) throws RemoteException {
		controller().CaNotificationEnable(enable);
	}

	@Override
	public void UninstallApp(boolean enable) throws RemoteException {
		controller().setUninstallAppsEnabled(enable);
	}

	@Override
	public void UninstallApp(String string, boolean enable) throws RemoteException {
		controller().setAppUninstallEnabled(string,enable);
	}

	@Override
	public void SetDrawOverlay(String string, boolean allow) throws RemoteException {
		controller().setDrawOverlay(string,allow);
	}

	@Override
	@SneakyThrows
	public double GetProcessingStatus() {
		// Step 1: Get CPU stats and calculate total CPU times
		String cpuStats = controller().readCpuStats();
		// The text is read line by line from the top. Each "cpu" line, the aggregate one and any
		// per-core ones, adds to the same two sums.
		Scanner scanner = new Scanner(cpuStats);

		long totalCpuTime1 = 0;
		long idleCpuTime1 = 0;
		while (scanner.hasNextLine()) {
			String line = scanner.nextLine();
			// Stops at the first line not starting with "cpu", so lines after it are never parsed.
			if (!line.startsWith("cpu")) {
				break;
			}
			// Example line: cpu  1004924 19671 327827 284002650 31294 0 44323 0 0 0
			String[] fields = line.split("\\s+");
			// Index 0 is the label, so the sum starts at index 1. For the example line, the total
			// is 285430689 and the idle value at index 4 is 284002650.
			for (int i = 1; i < fields.length; i++) {
				totalCpuTime1 += Long.parseLong(fields[i]);
			}
			idleCpuTime1 += Long.parseLong(fields[4]); // 4th field is idle time
		}
		scanner.close();

		// Step 2: Wait for a short period to get another reading
		try {
			// If the sleep is interrupted, the second reading is taken at once, over a shorter
			// interval.
			Thread.sleep(100);  // 100ms interval for the second reading
		} catch (InterruptedException ignored) {
		}

		// Step 3: Get a second reading of CPU stats
		cpuStats = controller().readCpuStats();
		scanner = new Scanner(cpuStats);

		long totalCpuTime2 = 0;
		long idleCpuTime2 = 0;
		while (scanner.hasNextLine()) {
			String line = scanner.nextLine();
			if (!line.startsWith("cpu")) {
				break;
			}
			// Example line: cpu  1004924 19671 327827 284002650 31294 0 44323 0 0 0
			String[] fields = line.split("\\s+");
			for (int i = 1; i < fields.length; i++) {
				totalCpuTime2 += Long.parseLong(fields[i]);
			}
			idleCpuTime2 += Long.parseLong(fields[4]); // 4th field is idle time
		}
		scanner.close();

		// Step 4: Calculate the difference in total and idle CPU times
		long totalDiff = totalCpuTime2 - totalCpuTime1;
		long idleDiff = idleCpuTime2 - idleCpuTime1;

		// Step 5: Calculate CPU usage as the difference between total and idle time
		double cpuUsage = (double) (totalDiff - idleDiff) / totalDiff * 100.0;

		// The busy share of the elapsed ticks, as a percentage. For example, totalDiff 400 and
		// idleDiff 300 give (100 / 400) × 100 = 25.0. If totalDiff is 0, the result is 0.0 / 0,
		// which is NaN.
		return cpuUsage;
	}

	@Override
	@SneakyThrows
	public String GetWifiMacAddress() {
		return controller().getWifiMacAddress();
	}

	@Override
	public void AppPermissionEnabled(String string, boolean allow) throws Exception {
		throw new Exception("[AppPermissionEnabled] Method not available");
	}

	@Override
	@SneakyThrows
	public void RebootModem() {
		controller().rebootModem();
	}

	@Override
	public void ShowClockInStatusbarRight(boolean show) throws Exception {
		throw new Exception("[ShowClockInStatusbarRight] Method not available");
	}

	@Override
	public void SIMCardEnabled(SIM_CARD sim, boolean enable) throws Exception {
		throw new Exception("[SIMCardEnabled] Method not available");
	}

	@Override
	public String GetChargerPmicRegisterValue() throws Exception {
		throw new Exception("[GetChargerPmicRegisterValue] Method not available");
	}

	@Override
	public void clearApp(String packageName) throws Exception {
		throw new Exception("[clearApp] Method not available");
	}

	@Override
	public void ClearApp(String packageName) throws Exception {
		throw new Exception("[ClearApp] Method not available");
	}

	@Override
	@SneakyThrows
	public void ForceWifiMode(WIFI_MODE wifiMode) {
		// toWifiPolicy yields null for an unmapped WIFI_MODE value, and that null is sent on.
		controller().setWifiPolicy(toWifiPolicy(wifiMode));
	}

	@Override
	@SneakyThrows
	public void CameraHardwareEnable(boolean enable) {
		controller().setCameraHardwareEnabled(enable);
	}

	@Override
	public void UnnecessaryLogsEnable(boolean enable) throws Exception {
		throw new Exception("[UnnecessaryLogsEnable] Method not available");
	}

	@Override
	public void TalkbackEnable(boolean enable) throws Exception {
		throw new Exception("[TalkbackEnable] Method not available");
	}

	@Override
	@Deprecated
	public void ThresholdLowRssi24Set(int amount) throws Exception {
		throw new Exception("[ThresholdLowRssi24Set] Method not available");
	}

	@Override
	@Deprecated
	public void ThresholdLowRssi5Set(int amount) throws Exception {
		throw new Exception("[ThresholdLowRssi5Set] Method not available");
	}

	@Override
	public void ThresholdLowRssiSet(int amount) throws Exception {
		throw new Exception("[ThresholdLowRssiSet] Method not available");
	}

	@Override
	@SneakyThrows
	public void SetDeviceOwner(ComponentName adminReceiver) {

		// The result is only logged; the caller cannot tell whether the device owner was set.
		boolean result = controller().setDeviceOwner(adminReceiver);
		Log.d(logTag, "setDeviceOwner "+adminReceiver+", result="+result);
	}

	@Override
	public boolean AdbGetMode() throws RemoteException {
		// The value is inverted, so true means ADB is not disabled.
		return !controller().isAdbDisabled();
	}

	@Override
	public String ProductImgVersion() {
		// Uses deviceAccessor directly instead of controller(), so it calls awaitInit itself.
		awaitInit();
		String ImageName = deviceAccessor.getImageInfo().getImageName();
		// Returns the image name from index 42 onward. A name of exactly 42 characters gives an
		// empty string, and a shorter one throws StringIndexOutOfBoundsException.
		return ImageName.substring(42);
	}

	@Override
	public boolean GetCameraDisabled(ComponentName componentName) throws RemoteException {
		return controller().isCameraDisabled(componentName);
	}

	@Override
	public void SetTransitionAnimationScale(float scale) throws Exception {
		throw new Exception("[SetTransitionAnimationScale] Method not available");
	}

	@Override
	public float GetTransitionAnimationScale() throws Exception {
		throw new Exception("[GetTransitionAnimationScale] Method not available");
	}

	@Override
	public void NTPCommunicationEnable(boolean enable) throws Exception {
		throw new Exception("[NTPCommunicationEnable] Method not available");
	}

	@Override
	public void ConfigureGlobalProxy(String host, int port) throws Exception {
		throw new Exception("[ConfigureGlobalProxy] Method not available");
	}

	@Override
	public void EnableBluetoothFileTransfer(boolean enable) throws Exception {
		throw new Exception("[EnableBluetoothFileTransfer] Method not available");
	}

	@Override
	public void DarkThemeEnabled(boolean enable) throws RemoteException {
		controller().DarkThemeEnabled(enable);
	}

	@Override
	public void RoamingEnabled(boolean enable) throws RemoteException {
		controller().RoamingEnabled(enable);
	}

	@Override
	public void SetAirplaneModeVisibility(boolean visibility) throws Exception {
		throw new Exception("[SetAirplaneModeVisibility] Method not available");
	}

	@Override
	public String ImgCommercialVersionGet() throws Exception {
		throw new Exception("[ImgCommercialVersionGet] Method not available");
	}

	@Override
	public void SetVisibleMenusSettings(VISIBLE_SETTINGS_MENU item, boolean visibility) throws Exception {
		throw new Exception("[SetVisibleMenusSettings] Method not available");
	}

	@Override
	public void CanInstallUnknownAppsEnabled(String packageName, boolean enable) throws Exception {
		throw new Exception("[CanInstallUnknownAppsEnabled] Method not available");
	}

	@Override
	public void EnableBrightnessReduction(boolean enable) throws RemoteException {
		// Uses a fixed alpha level of 60, so this equals calling the two-argument overload with
		// 60.
		controller().setBrightnessReduction(enable , 60);
	}

	@Override
	public void EnableDebugInstallMode(boolean enable) throws Exception {
		throw new Exception("[EnableDebugInstallMode] Method not available");
	}

	@Override
	public void UseOfSDCards(boolean enable) throws Exception {
		throw new Exception("[UseOfSDCards] Method not available");
	}

	@Override
	public void SidePrintButton(boolean enable) throws Exception {
		throw new Exception("[SidePrintButton] Method not available");
	}

	@Override
	public void RemoveDeviceOwner(String packageName) throws Exception {
		throw new Exception("[RemoveDeviceOwner] Method not available");
	}

	@Override
	public boolean IsAppForeground(String packageName) throws Exception {
		throw new Exception("[IsAppForeground] Method not available");
	}

	@Override
	public void SetUSBCommunicationMode(USB_MODE usb_mode) throws Exception {
		throw new Exception("[SetUSBCommunicationMode] Method not available");
	}

	@Override
	public boolean SetPreferredNetworkType(SIM_CARD slot, NETWORK_TYPE network_type) throws Exception {
		throw new Exception("[SetPreferredNetworkType] Method not available");
	}

	@Override
	public void TransitionAnimationEnabled(boolean enable) throws RemoteException {
		controller().TransitionAnimationEnabled(enable);
	}

	@Override
	public boolean PowerSaveModeSet(boolean enable) throws RemoteException {
		return controller().PowerSaveModeSet(enable);
	}

	@Override
	public boolean IsMenuKeyEnabled() throws RemoteException {
		return controller().isMenuKeyEnabled();
	}

	@Override
	public boolean IsBackKeyEnabled() throws RemoteException {
		return controller().isBackKeyEnabled();
	}

	@Override
	public boolean IsHomeKeyEnabled() throws RemoteException {
		return controller().isHomeKeyEnabled();
	}

	@Override
	public void RemoveAnimationVisibilitySet(boolean enable) throws RemoteException {
		controller().setRemoveAnimationVisible(enable);
	}

	@Override
	@SneakyThrows
	public void SetDefaultLanguage(String language) {
		// Splits a code such as "pt_BR" into language "pt" (characters 0–1) and country "BR" (from
		// index 3 on). The character at index 2 is skipped whatever it is.
		if(!language.isEmpty()){
			// A non-empty string shorter than 3 characters throws StringIndexOutOfBoundsException
			// here, and a null argument fails on isEmpty above.
			String countString =language.substring(3);
			String languageString = language.substring(0, 2);
			Log.i(logTag,"language: "+languageString + " country: "+countString);
			controller().setDefaultLocale(languageString,countString);
		}else{
			throw new Exception(
					"[SetDefaultLanguage] The language parameter cannot be empty");
		}
	}

	@Override
	public void EnableNightLight(boolean enable) throws RemoteException {
		controller().setNightLightEnabled(enable);
	}

	@Override
	public void EnableClipboardOverlay(boolean enable) throws Exception {
		throw new Exception("[EnableClipboardOverlay] Method not available");
	}

	@Override
	public void SystemChangeEnable(boolean enable) throws RemoteException {
		controller().setSystemChangeEnabled(enable);
	}

	@Override
	public void EnableBrightnessReduction(boolean enable, int alphaLevel) throws RemoteException {
		// alphaLevel is passed through unchecked.
		controller().setBrightnessReduction(enable , alphaLevel);
	}

	@Override
	public void SetJson(String s) throws Exception {
		throw new Exception("[SetJson] Method not available");
	}

	@Override
	public String GetJson() throws Exception {
		throw new Exception("[GetJson] Method not available");
	}

	@Override
	public void C1VisibleMenusConfiguration(Boolean enable) throws Exception {
		throw new Exception("[C1VisibleMenusConfiguration] Method not available");
	}

	@Override
	public String GetScheduledReboot() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		// Unlike the other unavailable methods, this one throws NoSuchMethodException, which
		// matches its declared checked exceptions.
		throw new NoSuchMethodException("[GetScheduledReboot] Method not available");
	}

	@Override
	public void ScheduledRebootSet(String time) throws Exception {
		throw new Exception("[ScheduledRebootSet] Method not available");
	}

	@Override
	@SneakyThrows
	public int UpdateFirmwareSP(String path) {
		// SneakyThrows lets this checked Exception escape even though the method declares no
		// exceptions, so callers receive it without being forced to catch it.
		throw new Exception("[UpdateFirmwareSP] Method not available");
	}
}
