/*
 * Exposes device settings, certificate handling, firmware update, battery reading and card
 * detection through the IGandi interface. Most calls look up a named method on a platform manager
 * class, loaded by reflection, and invoke it on one shared instance, often inverting a boolean or
 * turning an enum into an int or string. Platform result codes are turned into exceptions.
 * Battery, version, firmware and card calls go through McuProtocol and BaseServiceClient clients
 * that are built on background threads; awaitInit joins those threads first, except on the main
 * thread. Checked exceptions in methods that do not declare them are rethrown unchecked through
 * sneakyThrow.
 */
package br.com.alvonia.gandi;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import br.com.alvonia.gandi.enums.BUTTON_ACTION;
import br.com.alvonia.gandi.enums.CA_TYPE;
import br.com.alvonia.gandi.enums.CHECK_CARD_STATE;
import br.com.alvonia.gandi.enums.CHECK_CARD_TYPE;
import br.com.alvonia.gandi.enums.DAYDREAM_MODE;
import br.com.alvonia.gandi.enums.NAVIGATION_BUTTON;
import br.com.alvonia.gandi.enums.SCREEN_LOCK_TYPE;
import br.com.alvonia.gandi.enums.SYSTEM_CONFIGURATION_MENU;
import br.com.alvonia.gandi.enums.TETHERING_OPTION;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Semaphore;

class GandiImpl implements IGandi
{
	/**
	 * Firmware version string cached by readFirmwareVersion; it stays null until a read returns
	 * status 0.
	 */
	private String deviceVersion;
	/**
	 * Set only by serviceConnection when a non-null binder arrives.
	 */
	private DeviceSystemService gandiService;
	private Context appContext;
	boolean connected = false;
	/**
	 * Released by serviceConnection after gandiService is stored, so code that acquires it sees
	 * the interface already set.
	 */
	Semaphore bindSemaphore;
	
	// Platform manager accessed through reflection
	private Class managerClass;
	/**
	 * Instance of managerClass that every reflective call is invoked on; null if the class could
	 * not be loaded or created.
	 */
	private Object manager;
	
	/**
	 * Volatile so a caller on another thread sees the client written by the init thread.
	 */
	private volatile BaseServiceClient cardSettings;
	private volatile McuProtocol mcu;
	private Thread mcuThread;
	private Thread cardServiceThread;
	private String logTag = GandiImpl.class.getName();
		
	/**
	 * Keeps the application context rather than the caller's, so the long-lived clients built from
	 * it do not hold the caller's Context. If loading or creating the manager throws, the error is
	 * printed, neither init thread is started, and managerClass and manager stay null.
	 */
	GandiImpl(Context ctx)
	{
		appContext = ctx.getApplicationContext();
		
		try
		{
			// Looked up by name at runtime, so this code builds without that platform class on the
			// compile classpath.
			managerClass = Class.forName("android.os.WangPosManager");
			manager = managerClass.newInstance();
			
			// mcu and cardSettings are built on separate threads, so they stay null until those
			// threads finish. Calls from other threads wait for them in awaitInit; on the main
			// thread, locking on or calling them before then throws NullPointerException.
			initMcu();
			initCardService();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void initMcu()
	{
		mcuThread = new Thread(new Runnable() {
			@Override
			public void run()
			{
				// Both init threads lock this instance, so the two client constructions run one
				// after the other, never at the same time.
				synchronized (GandiImpl.this)
				{
					mcu = new McuProtocol(appContext);
				}
			}
		});
		mcuThread.start();
	}
	
	private void initCardService()
	{
		cardServiceThread = new Thread(new Runnable() {
			@Override
			public void run()
			{
				synchronized (GandiImpl.this)
				{
					cardSettings = new BaseServiceClient(appContext);
				}
			}
		});
		cardServiceThread.start();
	}
	
	/**
	 * Waits until initMcu and initCardService have built their clients. The main thread, which
	 * delivers the service connections they wait for, does not wait.
	 */
	private void awaitInit()
	{
		if (Looper.myLooper() != Looper.getMainLooper())
		{
			try
			{
				if (mcuThread != null) mcuThread.join();
				if (cardServiceThread != null) cardServiceThread.join();
			}
			catch (InterruptedException e)
			{
				// Restores the interrupt flag and returns without waiting further, so mcu or
				// cardSettings may still be null afterwards.
				Thread.currentThread().interrupt();
			}
		}
	}
	
	private void readFirmwareVersion()
	{
		try
		{
			byte[] a_bBuffer = new byte[256];
			int[] a_bLen = new int[1];
			
			awaitInit();
			// The client writes up to 256 bytes into the buffer and the number of bytes used into
			// a_bLen[0]; both are used only when the status is 0.
			int res = mcu.fillBufferWithStatus(a_bBuffer, a_bLen);
			
			// Only the first a_bLen[0] bytes become the string, decoded with the platform default
			// charset; on any other status deviceVersion keeps its old value.
			if (res == 0)
				deviceVersion = new String(Arrays.copyOf(a_bBuffer, a_bLen[0]));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	
	// Service connection, not in use for now
	private ServiceConnection serviceConnection = new ServiceConnection()
	{
		@Override
		public void onServiceConnected(ComponentName name, IBinder service)
		{
			connected = true;
			Log.e(logTag, "[onServiceConnected]");
			
			if (service != null)
			{
				gandiService = DeviceSystemService.Stub.asInterface(service);
				
				bindSemaphore.release();
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name)
		{
			connected = false;
			Log.e(logTag, "[onServiceDisconnected]");
		}
	};
	
	private void setScheduledRebootEnabled(boolean p_bEnabled) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
	{
		Method method = managerClass.getMethod("enableScheduledReboot", String.class);
		// The platform method takes the flag as the string "1" or "0", not as a boolean.
		method.invoke(manager, p_bEnabled ? "1" : "0");
	}
	
	
	//Firmware update
	private boolean isReadableFile(File path)
	{
		return path.exists() && path.isFile() && path.canRead();
	}
	
	/**
	 * Rejects a null or blank path with "File Name is NULL", and a path that is missing, a
	 * directory or unreadable with "File Not Found!". The caller owns and must close the returned
	 * stream.
	 */
	private InputStream openFirmwareFile(String p_sFuncName) throws Exception
	{
		File f;
		
		if (p_sFuncName == null || p_sFuncName.trim().isEmpty())
			throw new Exception("File Name is NULL");
		
		f = new File(p_sFuncName);
		
		if (isReadableFile(f))
		{
			return new FileInputStream(f);
		}
		
		throw new Exception("File Not Found!");
	}
	
	/**
	 * Returns a fixed string held in this class and never asks the device.
	 */
	@Override
	public String VersionGet()
	{
		return "1.2.10";
	}

	/**
	 * Each button has its own manager method. The value passed is the inverse of a_bEnable, so
	 * enabling a button sends false.
	 */
	@Override
	public void NavigationButtonEnable(NAVIGATION_BUTTON a_Button, boolean a_bEnable) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
	{
		Method method = null;
		
		switch (a_Button)
		{
		case BACK_BUTTON:
			method = managerClass.getMethod("setPropForControlBackKey", boolean.class);
			break;
		case HOME_BUTTON:
			method = managerClass.getMethod("setPropForControlHomeKey", boolean.class);
			break;
		case MENU_BUTTON:
			method = managerClass.getMethod("setPropForControlMenuKey", boolean.class);
			break;
		
		}
		
		method.invoke(manager, !a_bEnable);
	}

	@Override
	public List<ContentValues> ApnListGet() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
	{
		Method method = managerClass.getMethod("getApnList");
		return (List<ContentValues>) method.invoke(manager);
	}

	@Override
	public void ApnRestore() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
	{
		Method method = managerClass.getMethod("restoreApn");
		method.invoke(manager);
	}

	@Override
	public void ApnSwitch(String a_sApnId) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
	{
		Method method = managerClass.getMethod("switchApn", String.class);
		method.invoke(manager, a_sApnId);
	}

	/**
	 * The incoming values are loaded into an ApnSettings and converted back before they are sent,
	 * so only what ApnSettings carries reaches the manager.
	 */
	@Override
	public void ApnSet(ContentValues a_cApnSettings) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
	{
		Method method = managerClass.getMethod("setCustomerApn", ContentValues.class);
		ApnSettings apnSettings = new ApnSettings();
		
		apnSettings.loadFromValues(a_cApnSettings);
		
		method.invoke(manager, apnSettings.toContentValues());
	}
	
	@Override
	public void ScreenBrightnessSet(int a_nValue) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
	{
		Method method = managerClass.getMethod("setBrightness", int.class);
		method.invoke(manager, a_nValue);
	}
	
	@Override
	public void ScreenTimeOutSet(int a_nValueMs) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
	{
		Method method = managerClass.getMethod("setScreenTimeOut", int.class);
		method.invoke(manager, a_nValueMs);
	}
	
	@Override
	public void LocationEnable(boolean a_bEnable) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
	{
		Method method = managerClass.getMethod("setLocationEnabled", boolean.class);
		method.invoke(manager, a_bEnable);
	}
	
	@Override
	public void StatusBarEnable(boolean a_bEnable) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
	{
		Method method = managerClass.getMethod("setStatusbarMode", int.class);
		// Enabled maps to 0 and disabled to 1.
		method.invoke(manager, !a_bEnable ? 1 : 0);
	}
	
	@Override
	public void BootFirstAnimation(String a_sFileAddr) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
	{
		Method method = managerClass.getMethod("setBootFirstAnimation", String.class);
		method.invoke(manager, a_sFileAddr);
	}
	
	@Override
	public void BootAnimationSet(String a_sFileAddr) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
	{
		Method method = managerClass.getMethod("setBootAnimation", String.class);
		method.invoke(manager, a_sFileAddr);
	}
	
	@Override
	public void DoubleTapButtonActionSet(NAVIGATION_BUTTON a_Button, BUTTON_ACTION a_Action) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
	{
		// The manager receives the int codes from the enums' getValue, not the enum constants.
		int param1 = a_Button.getValue();
		int param2 = a_Action.getValue();
		
		Method method = managerClass.getMethod("setDoubleTapButtonBehavior", int.class, int.class);
		method.invoke(manager, param1, param2);
	}
	
	@Override
	public void LongTapButtonActionSet(NAVIGATION_BUTTON a_Button, BUTTON_ACTION a_Action) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
	{
		int param1 = a_Button.getValue();
		int param2 = a_Action.getValue();
		
		Method method = managerClass.getMethod("setLongTapButtonBehavior", int.class, int.class);
		method.invoke(manager, param1, param2);
	}
	
	@Override
	public void FileManagerEnable(boolean a_bEnable) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
	{
		Method method = managerClass.getMethod("setFileManagerMode", int.class);
		// As with the status bar, enabling sends 0 and disabling sends 1.
		method.invoke(manager, !a_bEnable ? 1 : 0);
	}
	
	@Override
	public void SystemConfigurationMenuVisibilitySet(SYSTEM_CONFIGURATION_MENU a_Menu, boolean a_bEnable) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
	{
		Method method = null;
		
		// Wi-Fi, Bluetooth and Settings go through setSystemConfigurationMenus with a string key,
		// while Location, Airplane and both together go through setSystemComponentsVisibility with
		// the enum's int value. A value that no case matches makes no call.
		switch (a_Menu)
		{
		
		case WIFI:	
			method = managerClass.getMethod("setSystemConfigurationMenus", String.class, boolean.class);
			method.invoke(manager, "WIFI", a_bEnable);
			
			break;
			
		case BLUETOOTH:	
			method = managerClass.getMethod("setSystemConfigurationMenus", String.class, boolean.class);
			method.invoke(manager, "BT", a_bEnable);
			
			break;
		
		case LOCATION:		
		case AIRPLANE:
		case LOCATION_AND_AIRPLANE:
			method = managerClass.getMethod("setSystemComponentsVisibility", int.class, boolean.class);
			method.invoke(manager, a_Menu.getValue(), a_bEnable);
			
			break;
			
		case SETTINGS:
			method = managerClass.getMethod("setSystemConfigurationMenus", String.class, boolean.class);
			method.invoke(manager, "SETTINGS", a_bEnable);
			
			break;
		}
	}
	
	@Override
	public void MobileDataEnabled(boolean enable) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
	{
		Method method = managerClass.getMethod("setMobileDataEnabled", boolean.class);
		
		method.invoke(manager, enable);
	}
	
	@Override
	public void PasswordSet(String a_sPassword) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
	{
		Method method = managerClass.getMethod("setSettingsPassword", String.class);
		
		method.invoke(manager, a_sPassword);
	}
	
	@Override
	public void DaydreamEnable(boolean enable) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
	{
		Method method = managerClass.getMethod("setDreamsEnabled", boolean.class);
		
		method.invoke(manager, enable);
	}
	
	@Override
	public void DaydreamActiveSet(String packageName) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
	{
		Method method = managerClass.getMethod("setActiveDream", String.class);
		
		method.invoke(manager, packageName);
	}
	
	@Override
	public void DaydreamModeSet(DAYDREAM_MODE mode) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
	{
		Method method = managerClass.getMethod("setWhenToDaydream", int.class);
		
		method.invoke(manager, mode.getValue());
	}
	
	@Override
	public void PreferredTTSEngineSet(String packageName) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
	{
		Method method = managerClass.getMethod("setPreferredTTSEngine", String.class);
		
		method.invoke(manager, packageName);
	}
		
	/**
	 * When the manager has no getDeviceSN the platform serial is used instead. Any other failure,
	 * including an exception thrown inside getDeviceSN, is rethrown unchecked.
	 */
	@Override
	public String GetDeviceSerialNumber()
	{
		String deviceSerial = "";
		
		try
		{
			Method method = managerClass.getMethod("getDeviceSN");
	        deviceSerial = (String) method.invoke(manager);
	        
		}
		catch(NoSuchMethodException ex)
		{
			// Fall back to the platform serial when the manager has no getDeviceSN
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
			{
				// On Android O and later the serial comes from Build.getSerial, which needs the
				// phone-state permission and throws SecurityException without it.
				return Build.getSerial();
			}
			else
			{
				return Build.SERIAL;
			}
		}
		catch(Exception ex)
		{
			throw sneakyThrow(ex);
		}
		
        return deviceSerial;
	}
	
	@Override
	public void UssdMessagesEnabled(boolean p_bEnable) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
	{
		Method method = managerClass.getMethod("setUssdMessagesEnabled", boolean.class);
		
		// The manager receives the inverse of p_bEnable.
		method.invoke(manager, !p_bEnable);
	}
	
	@Override
	public void AppErrorDialogEnabled(boolean p_bEnable) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
	{
		Method method = managerClass.getMethod("setAppErrorDialogEnabled", boolean.class);
		
		// Inverted as well: enabling the dialog sends false.
		method.invoke(manager, !p_bEnable);
	}
	
	@Override
	public void BatteryPercentEnabled(boolean a_bEnable) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
	{
		Method method = managerClass.getMethod("setBatteryPercentMode", int.class);
		
		// Not inverted, unlike most toggles here: enabled sends 1.
		method.invoke(manager, a_bEnable ? 1 : 0);
	}
	
	@Override
	public void InstallCAcertificate(String p_sCaFileName) throws Exception
	{
		int res = -1;
		
		Method method = managerClass.getMethod("installCAcertificate", String.class);
		// The manager's Integer result is unboxed. 0 returns normally, and 2, 3 and 4 each raise
		// their own message. Any other code raises ERROR_UNKNOWN.
		res = (int) method.invoke(manager, p_sCaFileName);
		
		switch (res)
		{
		case 0:
			break;
			
		case 3:
			throw new Exception("InstallCAcertificate error: ERROR_FILE_INVALID_TYPE ");
			
		case 2:
			throw new Exception("InstallCAcertificate error: ERROR_FILE_NOT_FOUND ");
			
		case 4:
			throw new Exception("InstallCAcertificate error: ERROR_FILE_IS_EXISTS ");
			
		default:
			throw new Exception("InstallCAcertificate error: ERROR_UNKNOWN ");
		}
	}
	
	@Override
	public void InstallCAcertificate(CA_TYPE enumCatype, String p_sCaFileName) throws Exception
	{
		Method method;
		int res = -1;

		// TYPE_SYSTEM_CA uses the same manager method as the one-argument overload. Every other
		// CA_TYPE uses the user-certificate method. Both share the result-code table below.
		if (enumCatype == CA_TYPE.TYPE_SYSTEM_CA)
		{
			method = managerClass.getMethod("installCAcertificate", String.class);
		}
		else
		{
			method = managerClass.getMethod("installUserCAcertificate", String.class);
		}
		
		res = (int) method.invoke(manager, p_sCaFileName);
		
		switch (res)
		{
		case 0:
			break;
			
		case 3:
			throw new Exception("InstallCAcertificate error: ERROR_FILE_INVALID_TYPE ");
			
		case 2:
			throw new Exception("InstallCAcertificate error: ERROR_FILE_NOT_FOUND ");
			
		case 4:
			throw new Exception("InstallCAcertificate error: ERROR_FILE_IS_EXISTS ");
			
		default:
			throw new Exception("InstallCAcertificate error: ERROR_UNKNOWN ");
		}
	}
	
	@Override
	public void UninstallCustomerCaCertificate(CA_TYPE enumCatype, String p_sNumber) throws Exception
	{
		int res = -1;
		
		Method method = managerClass.getMethod("uninstallCustomerCaCertificate", int.class, String.class);
		// The CA type is sent as its int value with the certificate number string. Here 1 means
		// the certificate does not exist and 2 means the type is invalid.
		res = (int) method.invoke(manager, enumCatype.getValue(), p_sNumber);
		
		switch (res)
		{
		case 0:
			break;
			
		case 2:
			throw new Exception("uninstallCustomerCaCertificate error: uninstall fail for invalid catype");
			
		case 1:
			throw new Exception("uninstallCustomerCaCertificate error: uninstall fail fot CA certificate is not exists");
			
		default:
			throw new Exception("uninstallCustomerCaCertificate error: uninstall fail for unknown error");
		}
	}
	
	@Override
	public void AppPowerSaveEnabled(String a_sPackageName, boolean a_bEnable) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
	{
		Method method = managerClass.getMethod("setPowerSaveWhitelistApp", String.class, int.class);
		
		// Enabling power save sends 0 and disabling sends 1.
		method.invoke(manager, a_sPackageName, !a_bEnable ? 1 : 0);
	}
	
	@Override
	public void TetheringSet(TETHERING_OPTION mode, boolean enabled) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
	{
		Method method = managerClass.getMethod("setTetheringEnabled", String.class, boolean.class);
		
		// The enum constant's name is sent as the string, so renaming a TETHERING_OPTION constant
		// changes what the manager receives.
		method.invoke(manager, mode.name(), enabled);
	}
	
	@Override
	public String GetScheduledReboot() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
	{
		Method method = managerClass.getMethod("getScheduledReboot");
		// Keeps only the text before the first comma. After ScheduledRebootSet("07:30") the stored
		// value starts with "07:30,true,...", so this returns "07:30".
		String res = (String)(method.invoke(manager)),
				time = res.split(",")[0];
		
		return time;
	}
	
	@Override
	public void ScheduledRebootSet(String a_sHMTime) throws Exception
	{
		String sMsg = "wrong time format: 'HH:mm'";
		String sFormat = "HH:mm";
		
		// Only the length is checked: "07:30" (5 characters) passes, while "07:30:00" (8
		// characters) throws before any manager call.
		if (a_sHMTime.length() > sFormat.length())
			throw new Exception(sMsg);
		
		Method method = managerClass.getMethod("setScheduledReboot", String.class);
		
		// The time is sent with seven "true" fields appended. The schedule is written first and
		// then switched on through setScheduledRebootEnabled, so a failure in the first call
		// leaves the enable flag untouched.
		method.invoke(manager, a_sHMTime + ",true,true,true,true,true,true,true");
		setScheduledRebootEnabled(true);
	}
	
	@Override
	public void LauncherEnabled(boolean p_bEnable) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
	{
		Method method = managerClass.getMethod("setLauncherEnabled", boolean.class);
		
		method.invoke(manager, p_bEnable);
	}
	
	@Override
	public void LockScreenCameraVisibility(boolean p_bEnable) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
	{
		Method method = managerClass.getMethod("setKeyguardCameraVisibility", boolean.class);
		
		method.invoke(manager, p_bEnable);
	}
	
	@Override
	public void ScreenLockSet(SCREEN_LOCK_TYPE a_ScreenLockType) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
	{
		Method method = managerClass.getMethod("setScreenLock", int.class, String.class);
		
		// The lock type goes as its int value together with a constant empty second argument.
		method.invoke(manager, a_ScreenLockType.getValue(), "");
	}
		
	@Override
	public void CameraEnabled(boolean p_bEnable) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
	{
		Method method = managerClass.getMethod("setSnapdragonCameraEnabled", int.class);
		
		// Enabling sends 0 and disabling sends 1.
		method.invoke(manager, !p_bEnable ? 1 : 0);
	}
	
	@Override
	public void GalleryEnabled(boolean p_bEnable) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
	{
		Method method = managerClass.getMethod("setGalleryEnabled", int.class);
		
		// Same inverted 0/1 mapping as the camera.
		method.invoke(manager, !p_bEnable ? 1 : 0);
	}
		
	@Override
	public void UninstallApp(boolean p_bEnable) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
	{
		Method method = managerClass.getMethod("setUninstallApp", boolean.class);
		
		method.invoke(manager, p_bEnable);
	}
	
	@Override
	public void FactoryResetEnabled(boolean p_bEnable) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
	{
		Method method = managerClass.getMethod("setFactoryResetEnabled", boolean.class);
		
		method.invoke(manager, p_bEnable);
	}
	
	@Override
	public void RescuePartyEnabled(boolean p_bEnable) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
	{
		Method method = managerClass.getMethod("setRescuePartyEnabled", boolean.class);
		
		method.invoke(manager, p_bEnable);
	}
	
	@Override
	public void AdbLogEnabled(boolean p_bEnable) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
	{
		Method method = managerClass.getMethod("setAdbLogEnabled", boolean.class);
		
		method.invoke(manager, p_bEnable);
	}
	
	@Override
	public void ForgetAllWiFi() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
	{
		Method method = managerClass.getMethod("resetWifi");
		
		method.invoke(manager);
	}
	
	@Override
	public void CameraDoubleTapPowerEnabled(boolean p_bEnable) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
	{
		Method method = managerClass.getMethod("setCameraDoubleTapPowerEnabled", boolean.class);
		
		method.invoke(manager, p_bEnable);
	}
	
	@Override
	public void CaNotificationEnable(boolean p_bEnable) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
	{
		Method method = managerClass.getMethod("setCaNotificationEnable", boolean.class);
		
		method.invoke(manager, p_bEnable);
	}
	
	@Override
	public void UnnecessaryLogsEnable(boolean p_bEnable)
	{
		// Builds a new client for each call instead of using cardSettings, so this call does not
		// wait on awaitInit. A RemoteException is printed and not passed on.
		BaseServiceClient baseService = new BaseServiceClient(appContext);

		try
		{
			baseService.setLogEnabled(p_bEnable);
		}
		catch (RemoteException ex)
		{
			ex.printStackTrace();
		}
	}
	
	@Override
	public String GetDeviceVersion()
	{
		// Reads again on every call while the cached value is null or empty, so a device that
		// keeps failing is asked each time.
		if (deviceVersion == null || deviceVersion.isEmpty())
		{
			readFirmwareVersion();
		}
		
		return deviceVersion;
	}
	
	/**
	 * Reads the whole file into memory, then drives mcu through three phases. Phase 1 is operation
	 * 1 with the first 256 bytes. Phase 2 is operation 2 with 1024-byte chunks. Phase 3 is
	 * operation 3, a finish notice with no data. Each phase checks the two status bytes mcu writes
	 * into a_bOutBuffer and throws on any mismatch.
	 */
	@Override
	public int UpdateFirmwareSP(String a_sFuncName) // Returns 0 on success, throws on error
	{
		int index = 0;
		InputStream file = null;
		int statusResult[] = new int[1];
		float fPercentage = 0.0f;
		
		int a_nOperationType = 1;
		
		byte[] a_bNotify = new byte[1];
		byte[] a_bOutBuffer = new byte[50];
		
		try
		{
			file = openFirmwareFile(a_sFuncName);
			
			// The stream's available count is used as the file size; an empty file is closed and
			// rejected before any mcu call.
			int a_nFileSize = file.available();
		
			if (a_nFileSize == 0)
			{
				file.close();
				throw new Exception("File Is Empty");
			}
			
			byte[] a_bInputData = new byte[a_nFileSize];
			// The number of bytes actually read becomes the total length sent with every operation
			// and the end of the chunk loop.
			int a_nSrcLen = file.read(a_bInputData);
			
			a_bNotify = new byte[1];
			
			file.close();
			
			Arrays.fill(a_bOutBuffer, (byte) 0x00);
			
			byte data_buff[] = new byte[0x100];
			// copyOfRange pads with zeros past the end of the input, so data_buff is always 256
			// bytes even when the file is shorter.
			data_buff = Arrays.copyOfRange(a_bInputData, index, index + 0x100);
			
			awaitInit();
			// Phase 1 sends operation 1 with the total length, offset 0 and the first 256 bytes.
			mcu.processData(a_nOperationType,
					a_nSrcLen,
					index,
					data_buff.length,
					data_buff,
					a_bOutBuffer,
					statusResult);
			
			Log.d(logTag, "Update: " + fPercentage + " [" + a_nOperationType + ", " + a_nSrcLen + ", " + index + ", " + data_buff.length + ", " + data_buff.length + ", " + a_bOutBuffer[0] + "," + a_bOutBuffer[1] + ", " + statusResult[0] + "]");
			
			// Only the low four bits of the first status byte must equal 1, and the second byte
			// must be 0, before any chunks are sent.
			if ( (a_bOutBuffer[0] & (byte) 15) == 1)
			{
				if (a_bOutBuffer[1] == 0)
				{
					byte a_bSendPacket[] = new byte[1024];
					int nlen = 1024;

					// Chunks start right after the first 256 bytes. For a 2000-byte file the
					// offsets are 256 (1024 bytes) and 1280 (720 bytes), after which index equals
					// 2000.
					for (index = 0x100; index < a_nSrcLen; index += nlen)
					{
						Arrays.fill(a_bOutBuffer, (byte) 0x00);
						Arrays.fill(a_bSendPacket, (byte) 0x00);
						a_nOperationType = 2;

						if ( (index + nlen) > a_nSrcLen)
						{
							// Trims the last chunk so it never reads past a_nSrcLen.
							nlen = a_nSrcLen - index;
						}
						a_bSendPacket = Arrays.copyOfRange(a_bInputData, index, index + nlen);
						mcu.processData(a_nOperationType,
							a_nSrcLen,
							index,
							a_bSendPacket.length,
							a_bSendPacket,
							a_bOutBuffer,
							statusResult);
					
						// In phase 2 the whole first status byte must equal 0x02, not only its low
						// four bits.
						if (a_bOutBuffer[0] == 0x02)
						{
							if (a_bOutBuffer[1] == 0)
							{
								// Progress is the end of this chunk over the total. In the
								// 2000-byte example, the chunk at 256 logs 1280/2000*100 = 64.00,
								// and the last chunk logs 100.00.
								fPercentage = (float) (index + nlen) / (float) a_nSrcLen * 100;
								DecimalFormat decimalFormat = new DecimalFormat("0.00");   
								
								Log.d(logTag, "Update: " + decimalFormat.format(fPercentage) + "[" + a_nOperationType + ", " + a_nSrcLen + ", " + (index + nlen) + ", " + a_bSendPacket.length + ", " + a_bSendPacket.length + ", " + a_bOutBuffer[0] + ", " + a_bOutBuffer[1] + ", " + statusResult[0] + "]");
							}
							else
							{
								String sErr = "Update Firmware Error " + a_nOperationType + "   is  " + a_bOutBuffer[1];
								Log.e(logTag, sErr);
								throw new Exception(sErr);
							}
						}
						else
						{
							String sErr = "Update Firmware Error " + a_nOperationType + "   is  " + a_bOutBuffer[0];
							Log.e(logTag, sErr);
							throw new Exception(sErr);
						}
					}
					
					Arrays.fill(a_bOutBuffer, (byte) 0x00);
					a_nOperationType = 3;
					// Phase 3 sends operation 3 with length 0 and the one-byte a_bNotify. index is
					// where the loop stopped: a_nSrcLen after at least one chunk, or 0x100 when
					// the file fits in the first packet.
					mcu.processData(a_nOperationType,
							a_nSrcLen,
							index,
							0,
							a_bNotify,
							a_bOutBuffer,
							statusResult);
					
					Log.d(logTag, "Update: [" + a_nOperationType + ", " + a_nSrcLen + ", " + index + ", " + 0 + ", " + a_bNotify[0] + ", [" + a_bOutBuffer[0] + ", " + a_bOutBuffer[1] + "], " + statusResult[0] + "]");
					
					// Success needs the low four bits of the first status byte to equal 3 and the
					// second byte to be 0. That is the only path that returns 0.
					if ( (a_bOutBuffer[0] & (byte) 15) == 3)
					{
						if (a_bOutBuffer[1] == 0)
						{
							return 0;
						}
						else
						{
							String sErr = "Notify Upgrade error " + a_nOperationType + " is " + (a_bOutBuffer[1] & (byte) 15);
							Log.e(logTag, sErr);
							throw new Exception(sErr);
						}
					}
					else
					{
						String sErr = "Finish Notify Update Error " + a_nOperationType + " is " + ( (a_bOutBuffer[0] & (byte) 15));
						Log.e(logTag, sErr);
						throw new Exception(sErr);
					}
					
				}
				else
				{
					String sErr = "Failed during the of upgrade error: " + (a_bOutBuffer[1]);
					Log.e(logTag, sErr);
					throw new Exception(sErr);
				}
			}
			else
			{
				String sErr = "Failed during the of upgrade error:a_bOutBuffer[0] != 0x01 " + a_nOperationType + "   is  " + a_bOutBuffer[0];
				Log.e(logTag, sErr);
				throw new Exception(sErr);
			}
		
		} 
		catch (Throwable t)
		{
			// Everything thrown above, including the method's own Exceptions, leaves the method
			// unchecked and unchanged.
			throw sneakyThrow(t);
		}
	}
	
	@Override
	public Float GetBatteryLevel()
	{
		Float fRet = 0.0f;
		// The client fills three bytes that are read as digit characters.
		byte[] batteryBuffer = new byte[3];
	    StringBuffer sBuffer = new StringBuffer();
	    
		try
		{
			awaitInit();
			// Locks on the shared client so battery reads do not overlap with other code that
			// locks mcu.
			synchronized(mcu)
			{
				int res = mcu.fillBuffer(batteryBuffer);
			
				if (res != 0 || batteryBuffer.length == 0)
				{
					throw new Exception("Failed to Get Battery Level Voltage");
				}
				
				String sBat = (new String(batteryBuffer));
				
				if (sBat.isEmpty())
				{
					throw new Exception("Failed to Get Battery Level Voltage");
				}
				
				// Inserts a decimal point after the first character: the digits "412" become
				// "4.12", which parses to 4.12.
				sBuffer.append(sBat.substring(0, 1)).append(".").append(sBat.substring(1, 3));
				
				fRet = Float.parseFloat(sBuffer.toString());
			}
		}
		catch (RemoteException ex)
		{
			// The remote failure is printed and then rethrown like any other exception.
			ex.printStackTrace();
			throw sneakyThrow(ex);
		}
		catch (Exception ex)
		{
			throw sneakyThrow(ex);
		}
		
		return fRet;
	}
	
	@Override
	public void AutoCheckCard(boolean p_bContactAVS) //Contact and Magnetic
	{
		// Every call asks for a check on each card event. true selects contact plus magnetic
		// cards, and false selects magnetic only.
		int CardState = CHECK_CARD_STATE.EVERY_TIME_CHECK.getValue();
		int CardType = 0;
		
		if (p_bContactAVS)
		{
			CardType = CHECK_CARD_TYPE.CONTACT_AND_MAG.getValue();
		}
		else
		{
			CardType = CHECK_CARD_TYPE.MAG.getValue();
		}
		
		awaitInit();
		// Locks the shared client so this command does not interleave with other code that locks
		// cardSettings.
		synchronized (cardSettings)
		{
			try
			{
				cardSettings.sendCommand(CardState, CardType);
			}
			catch (RemoteException ex)
			{
				ex.printStackTrace();
				throw sneakyThrow(ex);
			}
		}
	}
	
	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// T is inferred as RuntimeException at each call site, so the compiler demands no throws
		// clause, while the cast does nothing at run time. The declared return type lets callers
		// write "throw sneakyThrow(e)", but the method never returns.
		throw (T) thrown;
	}
}
