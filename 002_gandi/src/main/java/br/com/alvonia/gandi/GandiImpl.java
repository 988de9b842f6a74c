/*
 * Implements IGandi for a device-management SDK. It forwards most calls to a GandiBridge that
 * ServiceLocator provides, and that lookup runs on a background thread started by the constructor.
 * Every bridge call goes through settings(), which waits for the lookup except on the main thread.
 * A few features skip the bridge: the navigation and status bars are changed by broadcasts to a
 * system package, and the wallpaper and Bluetooth are handled with platform APIs directly. The
 * map* helpers turn the public enums' numeric values into the bridge's types, and ClearUserData
 * chains several resets in a fixed order.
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
import android.provider.Settings;
import android.util.Log;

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

import java.lang.reflect.Method;
import java.util.List;
import java.util.Scanner;
import java.util.Set;

class GandiImpl implements IGandi
{
	/**
	 * Both fields are written by the init thread and read by callers, so they are volatile; join()
	 * in settings() also makes the writes visible to threads that wait.
	 */
	private volatile ServiceLocator locator = null;
	private volatile GandiBridge settings = null;
	/**
	 * Set and started once in the constructor; settings() joins it, and joining a finished thread
	 * returns at once, so later calls don't block.
	 */
	private Thread initThread = null;
	private Context context = null;

	GandiImpl(Context context)
	{
		// The application context lives as long as the process, unlike the context passed in,
		// which may belong to a shorter-lived component.
		this.context = context.getApplicationContext();
		// Returns at once. Until the thread below finishes, settings is null: calls from other
		// threads wait for it, and a call on the main thread that uses it throws
		// NullPointerException.
		this.initInBackground(this.context);
	}

	/**
	 * Service lookup runs off the calling thread. Only settings() waits for it.
	 */
	private void initInBackground(final Context context)
	{
		// If getInstance or getBridge throws, the stack trace is printed and settings stays null
		// for good, so every later bridge-backed call throws NullPointerException.
		this.initThread = new Thread(new Runnable()
		{
			public void run()
			{
				try
				{
					GandiImpl.this.locator = ServiceLocator.getInstance(context);
					GandiImpl.this.settings = GandiImpl.this.locator.getBridge();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		});
		this.initThread.start();
	}

	/**
	 * The bridge, once the lookup is done. The main thread, which delivers the service connection
	 * the lookup waits for, does not wait, so there it may still be null.
	 */
	private GandiBridge settings()
	{
		// Off the main thread, this blocks until the lookup thread has ended, whether it succeeded
		// or failed.
		if (Looper.myLooper() != Looper.getMainLooper())
		{
			try
			{
				this.initThread.join();
			}
			catch (InterruptedException e)
			{
				// Restores the interrupt flag and falls through, so the caller may get a null
				// bridge if the lookup has not finished.
				Thread.currentThread().interrupt();
			}
		}
		return this.settings;
	}

	private void resetWallpaper()
	{
		Log.d("GANDI", "[START] resetWallpaper");
		// Failures are logged and swallowed so that ClearUserData carries on with its remaining
		// steps.
		WallpaperManager wm = WallpaperManager.getInstance(this.context);

		try
		{
			wm.setResource(R.raw.default_wallpaper_720);
		}
		catch (Exception e)
		{
			Log.d("GANDI", "[ERROR] resetWallpaper");
			e.printStackTrace();
		}

		Log.d("GANDI", "[END] resetWallpaper");
	}

	private void forgetAllWifiNetworks()
	{
		Log.d("GANDI", "[START] forgetAllWifiNetworks");

		try
		{
			// The catch also covers a NullPointerException from a missing bridge, so this step
			// never stops ClearUserData.
			this.settings().ForgetAllWiFi();
		}
		catch (Exception e)
		{
			Log.d("GANDI", "[ERROR] Forget All Wifi Networks ");
			e.printStackTrace();
		}

		Log.d("GANDI", "[END] forgetAllWifiNetworks");
	}

	private void unpairAllBluetoothDevices()
	{
		Log.d("GANDI", "[START] unpairAllBluetoothDevices");

		Set<BluetoothDevice> bondedDevices = BluetoothAdapter.getDefaultAdapter().getBondedDevices();
		if (bondedDevices != null && bondedDevices.size() > 0)
		{
			// Each device has its own try block, so a failed unbond is logged and the loop moves
			// on to the next device.
			for (BluetoothDevice device : bondedDevices)
			{
				Log.d("GANDI", "unpair Bluetooth device: " + device.getName());

				try
				{
					// removeBond is hidden from the public API, so it is reached through reflection
					Method m = device.getClass().getMethod("removeBond", (Class[])null);
					m.invoke(device, (Object[])null);

				}
				catch (Exception e)
				{
					Log.d("GANDI", "[ERROR] unpairAllBluetoothDevices: " + device.getName());
					e.printStackTrace();
				}
			}
		}

		Log.d("GANDI", "[END] unpairAllBluetoothDevices");
	}

	private void wipeSdCard()
	{
		Log.d("GANDI", "[START] wipeSDCard");

		try
		{
			// Errors are printed but not logged under the GANDI tag, unlike the other reset steps.
			this.settings().wipeSdCard();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		Log.d("GANDI", "[END] wipeSDCard");
	}

	/**
	 * Only values 3, 4 and 82 map to a button; any other value returns null. The two tap-action
	 * setters pass that null straight to the bridge, and a null argument throws
	 * NullPointerException on getValue().
	 */
	public NavigationButton mapNavigationButton(NAVIGATION_BUTTON button)
	{
		NavigationButton mappedButton = null;

		if(button.getValue() == 3)
		{
			mappedButton = NavigationButton.HOME_BUTTON;
		}
		else if(button.getValue() == 4)
		{
			mappedButton = NavigationButton.BACK_BUTTON;
		}
		else if(button.getValue() == 82)
		{
			mappedButton = NavigationButton.MENU_BUTTON;
		}

		return mappedButton;
	}

	/**
	 * Values with no branch here, such as 3 or 4, return null and reach the bridge unchanged.
	 */
	public ButtonAction mapButtonAction(BUTTON_ACTION action)
	{
		ButtonAction mappedAction = null;

		if(action.getValue() == 0)
		{
			mappedAction = ButtonAction.NOTHING;
		}
		else if(action.getValue() == 1)
		{
			mappedAction = ButtonAction.MENU;
		}
		else if(action.getValue() == 2)
		{
			mappedAction = ButtonAction.APP_SWITCH;
		}
		else if(action.getValue() == 5)
		{
			mappedAction = ButtonAction.IN_APP_SEARCH;
		}
		else if(action.getValue() == 6)
		{
			mappedAction = ButtonAction.LAUNCH_CAMERA;
		}
		else if(action.getValue() == 7)
		{
			mappedAction = ButtonAction.SLEEP;
		}

		return mappedAction;
	}

	/**
	 * Values outside 1 to 6 return null.
	 */
	public SystemConfigurationMenu mapSystemMenu(SYSTEM_CONFIGURATION_MENU menu)
	{
		SystemConfigurationMenu mappedMenu = null;

		if(menu.getValue() == 1)
		{
			mappedMenu = SystemConfigurationMenu.LOCATION;
		}
		else if(menu.getValue() == 2)
		{
			mappedMenu = SystemConfigurationMenu.AIRPLANE;
		}
		else if(menu.getValue() == 3)
		{
			mappedMenu = SystemConfigurationMenu.LOCATION_AND_AIRPLANE;
		}
		else if(menu.getValue() == 4)
		{
			mappedMenu = SystemConfigurationMenu.WIFI;
		}
		else if(menu.getValue() == 5)
		{
			mappedMenu = SystemConfigurationMenu.BLUETOOTH;
		}
		else if(menu.getValue() == 6)
		{
			mappedMenu = SystemConfigurationMenu.SETTINGS;
		}

		return mappedMenu;
	}

	/**
	 * Values outside 0 to 3 return null.
	 */
	public DaydreamMode mapDaydreamMode(DAYDREAM_MODE mode)
	{
		DaydreamMode mappedMode = null;

		if(mode.getValue() == 0)
		{
			mappedMode = DaydreamMode.DOCK;
		}
		else if(mode.getValue() == 1)
		{
			mappedMode = DaydreamMode.SLEEP;
		}
		else if(mode.getValue() == 2)
		{
			mappedMode = DaydreamMode.EITHER;
		}
		else if(mode.getValue() == 3)
		{
			mappedMode = DaydreamMode.ALWAYS;
		}

		return mappedMode;
	}

	/**
	 * Only 1 and 2 are mapped; anything else returns null to the certificate calls.
	 */
	public CaType mapCaType(CA_TYPE type)
	{
		CaType mapped = null;

		if(type.getValue() == 1)
		{
			mapped = CaType.TYPE_SYSTEM_CA;
		}
		else if(type.getValue() == 2)
		{
			mapped = CaType.TYPE_USER_CA;
		}

		return mapped;
	}

	/**
	 * Values outside 0 to 2 return null.
	 */
	public WifiMode mapWifiMode(WIFI_MODE mode)
	{
		WifiMode mapped = null;

		if(mode.getValue() == 0)
		{
			mapped = WifiMode.DEFAULT;
		}
		else if(mode.getValue() == 1)
		{
			mapped = WifiMode.ALWAYS_ON;
		}
		else if(mode.getValue() == 2)
		{
			mapped = WifiMode.ALWAYS_OFF;
		}

		return mapped;
	}

	public String VersionGet()
	{
		// A fixed string returned by this class; it is not read from the device or the bridge.
		return "0.1.19";
	}

	public void NavigationButtonEnable(NAVIGATION_BUTTON button, boolean enable)
	{
		// Starts from the current flags, or 0 if the setting is absent, so buttons not named here
		// keep their state. For example, starting at 0, disabling HOME gives 2097152, then
		// disabling BACK gives 6291456, and enabling HOME gives 4194304.
		int state = Settings.System.getInt(this.context.getContentResolver(), "disable_nav_bar_flag", 0);
		int value = 0;

		try
		{
			// a set bit hides the matching navigation button
			switch (button)
			{
				case DISABLE_ALL:
					// DISABLE_ALL is the sum of the three single-button bits: 2097152 + 4194304 +
					// 16777216 = 23068672. The enable mask is its complement, so it clears exactly
					// those three bits.
					value = 23068672;
					if (enable) {
						state &= 0xFE9FFFFF;
					} else {
						state |= value;
					}
					break;
				case HOME_BUTTON:
					value = 2097152;
					if (enable) {
						// Each enable mask is the bitwise complement of its value, so enable
						// clears the same bit that disable sets.
						state &= 0xFFDFFFFF;
					} else {
						state |= value;
					}
					break;
				case BACK_BUTTON:
					value = 4194304;
					if (enable) {
						state &= 0xFFBFFFFF;
					} else {
						state |= value;
					}
					break;
				case MENU_BUTTON:
					value = 16777216;
					if (enable) {
						state &= 0xFEFFFFFF;
					} else {
						state |= value;
					}
					break;
			// Any other button leaves state as it was, but it is still broadcast.
			default:
				break;
			}

			// The new flags are not written to Settings here. They travel only in this broadcast
			// extra, so the next call starts again from whatever the setting holds by then.
			Intent intent = new Intent();
			intent.setPackage("com.ft.possystemapi.server");
			intent.setAction("action_navigation_button_enable");
			intent.putExtra("enable_navigation_button", state);

			this.context.sendBroadcast(intent);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void ApnRestoreId(String id)
	{
		this.settings().restoreApnId(id);
	}

	public List<ContentValues> ApnListGet()
	{
		return this.settings().getApnList();
	}

	public void ApnRestore()
	{
		this.settings().restoreApn();
	}

	public void ApnSwitch(String id)
	{
		this.settings().switchApn(id);
	}

	public void ApnSet(ContentValues apnCv)
	{
		// The values pass through ApnConfig before reaching the bridge, whereas ApnUpdate forwards
		// its ContentValues unchanged.
		ApnConfig config = new ApnConfig();

		config.loadFrom(apnCv);
		this.settings().setApn(config.toContentValues());
	}

	public void ApnUpdate(String id, ContentValues apnCv)
	{
		this.settings().updateApn(id, apnCv);
	}

	public String ApnGetConnectedId()
	{
		return this.settings().getConnectedApnId();
	}

	public void ScreenBrightnessSet(int mode)
	{
		this.settings().setScreenBrightness(mode);
	}

	public void ScreenTimeOutSet(int mode)
	{
		this.settings().setScreenTimeout(mode);
	}

	public void LocationEnable(boolean enable)
	{
		this.settings().setLocationEnabled(enable);
	}

	public void StatusBarEnable(boolean enable)
	{
		try
		{
			// Goes to the same receiver package as the navigation-button broadcast, but carries a
			// boolean extra instead of a bit set.
			Intent i = new Intent();
			i.setPackage("com.ft.possystemapi.server");
			i.setAction("action_status_bar_enable");
			i.putExtra("enable_status_bar", enable);
			this.context.sendBroadcast(i);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void BootAnimationSet(String bootanimPath)
	{
		this.settings().setBootAnimation(bootanimPath);
	}

	public void DoubleTapButtonActionSet(NAVIGATION_BUTTON button, BUTTON_ACTION action)
	{
		this.settings().setDoubleTapButtonAction(mapNavigationButton(button), mapButtonAction(action));
	}

	public void LongTapButtonActionSet(NAVIGATION_BUTTON button, BUTTON_ACTION action)
	{
		this.settings().setLongTapButtonAction(mapNavigationButton(button), mapButtonAction(action));
	}

	public void FileManagerEnable(boolean enable)
	{
		this.settings().setFileManagerEnabled(enable);
	}

	public void SystemConfigurationMenuVisibilitySet(SYSTEM_CONFIGURATION_MENU menu, boolean visibility)
	{
		this.settings().setSystemConfigurationMenuVisibility(mapSystemMenu(menu), visibility);
	}

	public void ClearUserData(String... packageName)
	{
		Log.d("GANDI", "[START] ClearUserData");
		// This call is not guarded, so an exception here skips every later step. The wallpaper,
		// Wi-Fi, Bluetooth and SD-card steps catch their own errors, while ApnRestore does not.
		this.settings().clearUserData(packageName);

		this.resetWallpaper();
		this.forgetAllWifiNetworks();
		this.unpairAllBluetoothDevices();
		this.ApnRestore();
		this.wipeSdCard();

		Log.d("GANDI", "[END] ClearUserData");
	}

	public void PasswordSet(String password)
	{
		this.settings().setPassword(password);
	}

	public void DaydreamEnable(boolean enable)
	{
		this.settings().setDaydreamEnabled(enable);
	}

	public void DaydreamActiveSet(String dreamComponent)
	{
		this.settings().setActiveDaydream(dreamComponent);
	}

	public void DaydreamModeSet(DAYDREAM_MODE mode)
	{
		this.settings().setDaydreamMode(mapDaydreamMode(mode));
	}

	public void PreferredTTSEngineSet(String engine)
	{
		this.settings().setPreferredTtsEngine(engine);
	}

	public String GetDeviceSerialNumber()
	{
		return this.settings().getDeviceSerialNumber();
	}

	public String GetIMEI(int simSlot)
	{
		return this.settings().getImei(simSlot);
	}

	public String GetIMEI(SIM_CARD simSlot)
	{
		// The SIM_CARD value is passed to the bridge as is, while the IMEI_SLOT overloads subtract
		// one first, so an IMEI_SLOT value of 1 becomes index 0.
		return this.settings().getImei(simSlot.getValue());
	}

	public String GetIMEI(IMEI_SLOT simSlot)
	{
		return this.settings().getImei(simSlot.getValue() - 1);
	}

	public String GetIMSI(int simSlot)
	{
		return this.settings().getImsi(simSlot);
	}

	public String GetIMSI(IMEI_SLOT slot)
	{
		// Same one-based to zero-based shift as GetIMEI(IMEI_SLOT).
		return this.settings().getImsi(slot.getValue() - 1);
	}

	public void AdbLogEnabled(boolean enable)
	{
		this.settings().setAdbLogEnabled(enable);
	}

	public void UssdMessagesEnabled(boolean enable)
	{
		this.settings().setUssdMessagesEnabled(enable);
	}

	public void AppErrorDialogEnabled(boolean enable)
	{
		this.settings().setAppErrorDialogEnabled(enable);
	}

	public void BatteryPercentEnabled(boolean enable)
	{
		this.settings().setBatteryPercentEnabled(enable);
	}

	public boolean RebootDevice()
	{
		return this.settings().rebootDevice();
	}

	public boolean ShutdownDevice()
	{
		return this.settings().shutdownDevice();
	}

	public void SetWifiEnabled(boolean enabled)
	{
		this.settings().setWifiEnabled(enabled);
	}

	public String GetSimSerialNumber(int simSlot)
	{
		return this.settings().getSimSerialNumber(simSlot);
	}

	public String GetSimSerialNumber(IMEI_SLOT simSlot)
	{
		// An IMEI_SLOT value of 2 reaches the bridge as index 1.
		return this.settings().getSimSerialNumber(simSlot.getValue() - 1);
	}

	public boolean IsMobileDataEnabled()
	{
		return this.settings().isMobileDataEnabled();
	}

	public void MobileDataEnabled(boolean enabled)
	{
		this.settings().setMobileDataEnabled(enabled);
	}

	public void SetAirplaneMode(boolean enabled)
	{
		this.settings().setAirplaneMode(enabled);
	}

	public void BootFirstAnimation(String bootanimPath)
	{
		this.settings().setBootFirstAnimation(bootanimPath);
	}

	public int GetDisplayDensityDpi()
	{
		return this.settings().getDisplayDensityDpi();
	}

	public void SetDisplayDensityDpi(int density)
	{
		this.settings().setDisplayDensityDpi(density);
	}

	public boolean FactoryResetEnabled(boolean gandiNeverOverridden)
	{
		// Passes the flag through unchanged and returns the bridge's result.
		return this.settings().setFactoryResetEnabled(gandiNeverOverridden);
	}

	public boolean GetFactoryResetEnabled()
	{
		return this.settings().isFactoryResetEnabled();
	}

	public void CameraEnabled(boolean enable)
	{
		// Disabling also hides the lock-screen camera and turns off the power-button double tap
		// before setCameraDisabled is called. Enabling does not turn those two back on; that takes
		// the dedicated methods below.
		this.settings().setCameraEnabled(enable);

		if (!enable)
		{
			this.settings().setLockScreenCameraVisible(false);
			this.settings().setCameraDoubleTapPowerEnabled(false);
		}

		this.settings().setCameraDisabled(!enable);
	}

	public boolean SetTamperScreen(String inputText)
	{
		return this.settings().setTamperScreen(inputText);
	}

	public void ScreenLockSet(SCREEN_LOCK_TYPE mode)
	{
		this.settings().setScreenLock(mode.getValue());
	}

	public String GetDeviceVersion()
	{
		return this.settings().getDeviceVersion();
	}

	public void RescuePartyEnabled(boolean enable)
	{
		this.settings().setRescuePartyEnabled(enable);
	}

	public void TetheringSet(TETHERING_OPTION mode, boolean state)
	{
		this.settings().setTethering(mode.getValue(), state);
	}

	public void LauncherEnabled(boolean enable)
	{
		this.settings().setLauncherEnabled(enable);
	}

	public void AppPowerSaveEnabled(String pkgName, boolean enable)
	{
		this.settings().setAppPowerSaveEnabled(pkgName, enable);
	}

	public void AutoCheckCard(boolean enable)
	{
		this.settings().setAutoCheckCard(enable);
	}

	public Float GetBatteryLevel()
	{
		return this.settings().getBatteryLevel();
	}

	public float GetBatteryUsage(String pkgName)
	{
		return this.settings().getBatteryUsage(pkgName);
	}

	public void CameraDoubleTapPowerEnabled(boolean enable)
	{
		// While the camera is disabled, any request is forced to false, so this only takes effect
		// after CameraEnabled(true).
		if (!this.settings().isCameraDisabled(null))
		{
			this.settings().setCameraDoubleTapPowerEnabled(enable);
		}
		else
		{
			this.settings().setCameraDoubleTapPowerEnabled(false);
		}
	}

	public void LockScreenCameraVisibility(boolean enable)
	{
		// Same gate as CameraDoubleTapPowerEnabled: a disabled camera keeps the lock-screen
		// shortcut hidden.
		if (!this.settings().isCameraDisabled(null))
		{
			this.settings().setLockScreenCameraVisible(enable);
		}
		else
		{
			this.settings().setLockScreenCameraVisible(false);
		}
	}

	public void ForgetAllWiFi()
	{
		this.settings().ForgetAllWiFi();
	}

	public void GalleryEnabled(boolean enable)
	{
		this.settings().setGalleryEnabled(enable);
	}

	public void InstallCAcertificate(CA_TYPE type, String filePath)
	{
		this.settings().installCaCertificate(mapCaType(type), filePath);
	}

	public void InstallCAcertificate(String filePath)
	{
		// Without a type, the certificate is installed as a system CA.
		this.settings().installCaCertificate(CaType.TYPE_SYSTEM_CA, filePath);
	}

	public void UninstallCustomerCaCertificate(CA_TYPE type, String filePath)
	{
		this.settings().uninstallCaCertificate(mapCaType(type), filePath);
	}

	public void CaNotificationEnable(boolean enable)
	{
		this.settings().CaNotificationEnable(enable);
	}

	public void UninstallApp(boolean enable)
	{
		this.settings().setUninstallAllowed(enable);
	}

	public void UninstallApp(String packageName, boolean enable)
	{
		this.settings().setAppUninstallAllowed(packageName, enable);
	}

	public void SetDrawOverlay(String packageName, boolean enable)
	{
		this.settings().setDrawOverlay(packageName, enable);
	}

	// Samples the "cpu" lines twice, 100 ms apart, and returns the busy share in percent
	public double GetProcessingStatus() {
		long total = 0;
		long idle = 0;

		// Reads lines only while they start with "cpu" and stops at the first that does not,
		// summing every numeric field into total and the fourth number (toks[4]) into idle across
		// all those lines.
		Scanner s = new Scanner(this.settings().readCpuStat());
		while (s.hasNextLine())
		{
			String line = s.nextLine();
			if (line.startsWith("cpu")) {
				String[] toks = line.split("\\s+");
				for (int i = 1; i < toks.length; i++) {
					total += Long.parseLong(toks[i]);
				}
				idle += Long.parseLong(toks[4]);
			} else {
				break;
			}
		}
		s.close();

		try {
			// An interrupt ends the pause early, so the two samples are closer together than 100
			// ms.
			Thread.sleep(100);
		} catch (InterruptedException ignored) {
		}

		long total2 = 0;
		long idle2 = 0;

		s = new Scanner(this.settings().readCpuStat());
		while (s.hasNextLine())
		{
			String line = s.nextLine();
			if (line.startsWith("cpu")) {
				String[] toks = line.split("\\s+");
				for (int i = 1; i < toks.length; i++) {
					total2 += Long.parseLong(toks[i]);
				}
				idle2 += Long.parseLong(toks[4]);
			} else {
				break;
			}
		}
		s.close();

		// Busy time is the growth in total minus the growth in idle, over the growth in total. For
		// example, with 1000/800 then 1200/950 the result is (200 - 150) / 200 * 100 = 25.0. If
		// total does not grow, the double division is 0.0/0 and yields NaN.
		return (double) (total2 - total - (idle2 - idle)) / (total2 - total) * 100.0;
	}

	public String GetWifiMacAddress()
	{
		return this.settings().getWifiMacAddress();
	}

	public void AppPermissionEnabled(String pkgName, boolean enable) throws Exception
	{
		// Throws on every call, as do the other methods here that report "Method not available";
		// callers have to catch Exception.
		throw new Exception("[AppPermissionEnabled] Method not available");
	}

	public void RebootModem()
	{
		this.settings().rebootModem();
	}

	public void ShowClockInStatusbarRight(boolean enable) throws Exception
	{
		throw new Exception("[ShowClockInStatusbarRight] Method not available");
	}

	public void SIMCardEnabled(SIM_CARD simSlot, boolean enable) throws Exception
	{
		throw new Exception("[SIMCardEnabled] Method not available");
	}

	public String GetChargerPmicRegisterValue() throws Exception
	{
		throw new Exception("[GetChargerPmicRegisterValue] Method not available");
	}

	public void clearApp(String pkgName) throws Exception
	{
		throw new Exception("[clearApp] Method not available");
	}

	public void ClearApp(String pkgName) throws Exception
	{
		throw new Exception("[ClearApp] Method not available");
	}

	public void ForceWifiMode(WIFI_MODE mode)
	{
		this.settings().setWifiMode(mapWifiMode(mode));
	}

	public void CameraHardwareEnable(boolean enable)
	{
		this.settings().setCameraHardwareEnabled(enable);
	}

	public void UnnecessaryLogsEnable(boolean enable) throws Exception
	{
		throw new Exception("[UnnecessaryLogsEnable] Method not available");
	}

	public void TalkbackEnable(boolean enable) throws Exception
	{
		throw new Exception("[TalkbackEnable] Method not available");
	}

	/**
	 * Both band-specific variants only throw; ThresholdLowRssiSet is the one that reaches the
	 * bridge.
	 */
	@Deprecated
	@SuppressWarnings("unused")
	public void ThresholdLowRssi24Set(int rssi) throws Exception
	{
		throw new Exception("[ThresholdLowRssi24Set] Method not available");
	}

	@Deprecated
	@SuppressWarnings("unused")
	public void ThresholdLowRssi5Set(int rssi) throws Exception
	{
		throw new Exception("[ThresholdLowRssi5Set] Method not available");
	}

	public void ThresholdLowRssiSet(int rssi)
	{
		this.settings().setThresholdLowRssi(rssi);
	}

	public void SetDeviceOwner(ComponentName admin)
	{
		// The bridge's result is only logged; callers get no indication of failure.
		boolean result = this.settings().setDeviceOwner(admin);
		Log.d("GANDI", "setDeviceOwner " + admin + ", result=" + result);
	}
}
