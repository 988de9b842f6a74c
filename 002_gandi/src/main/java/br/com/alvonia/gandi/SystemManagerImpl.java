/*
 * Implements GandiBridge as one process-wide object that forwards each bridge call to one of five
 * remote interfaces taken from PosSysapiClient, to the local PackageManager, or to a device
 * interface reached through PosServerConnector. initSdk binds the remote interfaces once, in the
 * constructor. Most public methods first check that the interface they need is non-null, and on
 * null either log and return a default, show an error, or throw, with the choice differing from
 * method to method. App-data clearing joins PackageManager listings with
 * ApplicationManager.clearApp. A few calls hand their remote work to a new thread, and the
 * battery-share query blocks on a latch until a remote callback answers.
 */
package br.com.alvonia.gandi;

import android.content.ComponentName;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.provider.Telephony;
import android.telephony.SubscriptionManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;

public class SystemManagerImpl implements GandiBridge {
    private static final String TAG = "SystemManagerImpl";
    /**
     * The single shared instance, created lazily by getInstance and returned to every later caller
     * whatever context they pass.
     */
    private static SystemManagerImpl instance = null;
    /**
     * Always the application context, not the caller's, so keeping it for the life of the process
     * does not hold an activity alive.
     */
    private Context appContext;
    /**
     * The client that supplies the binders. The five interface fields below are filled from it in
     * initSdk and stay null if that step, or an earlier one, throws.
     */
    private PosSysapiClient sdk = null;
    private ApplicationManager applicationManager = null;
    private IDeviceManager deviceManager = null;
    private IModemToolManager modemToolManager = null;
    private SystemManager systemManager = null;
    private IDeviceLogManager deviceLogManager = null;
    private Semaphore mapInitSemaphore = new Semaphore(0);
    private Semaphore dataListInitSemaphore = new Semaphore(0);

    /**
     * Package names that the wildcard branch of ClearUserData never clears, even when they start
     * with the requested prefix. The other clearing paths do not consult this list.
     */
    private final List<String> systemApps = Arrays.asList(
            "com.android.providers.settings",
            "com.ft.possystemapi.server",
            "com.ftpos.apiservice",
            "br.com.alvonia.service",
            "com.android.launcher3",
            "com.android.systemui",
            "android"
    );
    private List<String> appDataAllow = new ArrayList();

    /**
     * Private so that getInstance is the only way in. Binding the remote interfaces happens here,
     * once, for the whole process.
     */
    private SystemManagerImpl(Context context) {
        appContext = context.getApplicationContext();
        initSdk(appContext);
    }

    /**
     * Double-checked locking: the outer test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from building two instances. The context
     * argument matters only on the first call.
     */
    public static SystemManagerImpl getInstance(Context context) {
        if (instance == null) {
            synchronized (SystemManagerImpl.class) {
                if (instance == null) {
                    instance = new SystemManagerImpl(context);
                }
            }
        }
        return instance;
    }

    /**
     * The remote interfaces are bound in a fixed order inside one try block, so an exception at
     * any step leaves that field and all later ones null. The exception is printed and swallowed,
     * so construction never fails and each public method must cope with null fields itself.
     */
    private void initSdk(Context context) {
        try {
            sdk = PosSysapiClient.getInstance(context);
            applicationManager = ApplicationManager.Stub.asInterface(sdk.getSecondaryBinder());
            deviceManager = IDeviceManager.DeviceManagerStub.asInterface(sdk.getPrimaryBinder());
            modemToolManager = IModemToolManager.ModemToolManagerStub.asInterface(sdk.getQuinaryBinder());
            systemManager = SystemManager.SystemManagerStub.asInterface(sdk.getTertiaryBinder());
            deviceLogManager = IDeviceLogManager.DeviceLogManagerStub.asInterface(sdk.getQuaternaryBinder());
            appContext.getPackageManager();

            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            Log.d(TAG, "initFtPosSysSdk");
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear search for a record whose _ID column, read as a string, equals apnId. For example,
     * apnId "7" against records with _ID 3 and 7 returns true at the second record. Any exception,
     * such as a null list or null apnId, is printed and the answer is false.
     */
    private boolean hasApnId(String apnId, List<ContentValues> apnList) {
        try {
            boolean isMatching = false;
            for (ContentValues contentValues : apnList) {
                isMatching = apnId.equals(contentValues.getAsString(Telephony.Carriers._ID));
                if (isMatching) {
                    return true;
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Two independent remote steps, each guarded by its own null check. Both sit in one try block,
     * so an exception while killing the settings package skips the property write. PasswordSet
     * calls this after storing a new value.
     */
    private void forceStopSettings () {
        try{
            if(null != applicationManager) {
                applicationManager.killApplication("com.android.settings");
                Log.d(TAG, "forceStopSettings: force kill settings");
            }
            if(null != deviceManager) {
                // Writes the value 0 under the key shown, through setProperty with first argument
                // 2, after the settings package has been killed.
                deviceManager.setProperty(2, "frist_write_pwd", 0);
                Log.d(TAG, "forceStopSettings: reset check settings value.");
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null for an empty name or an empty or null package list. Flags 0 ask only for basic
     * PackageInfo, which is enough to compare packageName while scanning every installed package
     * in order.
     */
    private PackageInfo findInstalledPackage(String packageName) {
        if(TextUtils.isEmpty(packageName)) {
            return null;
        }

        int flags = 0;
        List<PackageInfo> packageInfoList = appContext.getPackageManager().getInstalledPackages(flags);
        if(null == packageInfoList || packageInfoList.isEmpty()) {
            return null;
        }

        for(PackageInfo packageInfo : packageInfoList) {
            if(packageName.equals(packageInfo.packageName)) {
                return packageInfo;
            }
        }

        return null;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public List<ContentValues> ApnListGet() throws RemoteException {
        List<ContentValues> apnList = new ArrayList<>();
        if (null == deviceManager) {
            Log.e(TAG, "apnListGet: Error, DeviceManager is null!");
            PermissionChecker.showError(appContext, "apnListGet: Error, DeviceManager is null!");
            return apnList;
        }

        int subId = SubscriptionManager.getDefaultDataSubscriptionId();

        apnList = deviceManager.queryRecords(subId);
        return apnList;
    }

    @Override
    public void ApnRestore() {
        if(null == deviceManager) {
            Log.e(TAG, "apnRestore: Error, DeviceManager is null!");
            return;
        }

        Thread thread = new Thread(() -> {
            try {
                Log.d(TAG, "ApnRestore: begin restore APN to default.");
                deviceManager.getCount();
            }
            catch (RemoteException e) {
                e.printStackTrace();
            }
        });
        thread.start();
    }

    @Override
    public void ApnSwitch(String apnId) throws RemoteException {
        if(TextUtils.isEmpty(apnId)) {
            Log.e(TAG, "apnSwitch: Error, APN id is empty!");
            PermissionChecker.showError(appContext, "apnSwitch: Error, APN id is empty!");
            return;
        }

        if (null == deviceManager) {
            Log.e(TAG, "apnSwitch: Error, DeviceManager is null!");
            PermissionChecker.showError(appContext, "apnSwitch: Error, DeviceManager is null!");
            return;
        }

        int subId = SubscriptionManager.getDefaultDataSubscriptionId();

        List<ContentValues> apnList = deviceManager.queryRecords(subId);
        if (apnList.isEmpty()) {
            Log.e(TAG, "apnSwitch: Error, available apnList is empty!");
            PermissionChecker.showError(appContext, "apnSwitch: Error, invalid APN id!");
            return;
        }

        if (hasApnId(apnId, apnList)) {
           deviceManager.setTitle(apnId);
        }
        else {
            Log.e(TAG, "apnSwitch: Error, invalid APN id!");
            PermissionChecker.showError(appContext, "apnSwitch: Error, invalid APN id!");
        }
    }

    @Override
    public void ApnSet(ContentValues contentValues) {
        if (null == deviceManager) {
            Log.e(TAG, "apnSet: Error, DeviceManager is null!");
            return;
        }

        try {
            String apnUri = deviceManager.insertRecord(contentValues).toString();
            if(TextUtils.isEmpty(apnUri)) {
                Log.e(TAG, "apnSet: Error, apnUri is empty!");
                return;
            }

            // the APN id is the last path segment of the inserted record's URI
            String apnId = apnUri.substring(apnUri.lastIndexOf("/") + 1);
            // When the URI has no "/", lastIndexOf gives -1, so the whole string becomes the id. A
            // URI ending in "/" gives an empty id and is only logged.
            if(!TextUtils.isEmpty(apnId)) {
                deviceManager.setTitle(apnId);
            }
            else {
                Log.e(TAG, "apnSet: Error, apnId is empty!");
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void ApnUpdate(String apnId, ContentValues contentValues) throws RemoteException {
        if (null == deviceManager) {
            Log.e(TAG, "apnUpdate: Error, DeviceManager is null!");
            throw new RemoteException("DeviceManager is null!");
        }

        if (TextUtils.isEmpty(apnId)) {
            Log.e(TAG, "apnUpdate: Error, APN id is empty!");
            throw new RemoteException("APN id is empty!");
        }

        if (!deviceManager.hasCapability(0) &&
                !deviceManager.hasCapability(1)) {
            Log.e(TAG, "apnUpdate: Error, No SIM Card!");
            throw new RemoteException("No SIM Card!");
        }

        int subId = SubscriptionManager.getDefaultDataSubscriptionId();

        List<ContentValues> apnList = deviceManager.queryRecords(subId);
        if (apnList.isEmpty()) {
            Log.e(TAG, "apnUpdate: Error, available apnList is empty!");
            throw new RemoteException("No available apnList!");
        }

        if (hasApnId(apnId, apnList)) {
            int rows  = deviceManager.updateRecord(apnId, contentValues);
            // A row count of 0 or -1 is treated as a failed update and is only logged, not thrown.
            // setTitle runs only after an update that reported other rows.
            if (0 == rows || -1  == rows){
                Log.e(TAG, "apnUpdate: update APN Failed!");
            }
            else {
                deviceManager.setTitle(apnId);
            }

        }
        else {
            Log.e(TAG, "apnUpdate: Error, invalid APN id!");
            throw new RemoteException("Invalid APN id!");
        }
    }

    @Override
    public void RebootModem() throws RemoteException {
        if (null != deviceManager) {
            deviceManager.unregister("/sdcard/");
        } else {
            Log.e(TAG, "deleteSdCardFile: Error, DeviceManager is null!");
            throw new RemoteException("DeviceManager is null!");
        }
    }

    @Override
    public void ApnRestoreId(String apnId) throws RemoteException {
        if (null == deviceManager) {
            Log.e(TAG, "apnRestoreId: Error, DeviceManager is null!");
            throw new RemoteException("DeviceManager is null!");
        }

        if (!TextUtils.isEmpty(apnId)) {
            int id = Integer.parseInt(apnId);
            Uri uri = ContentUris.withAppendedId(Telephony.Carriers.CONTENT_URI, id);

            deviceManager.deleteRecord(uri);
        }
        else {
            Log.e(TAG, "apnRestoreId: Error, APN id is empty!");
            throw new RemoteException("APN id is empty!");
        }
    }

    @Override
    public int GetRssiThreshold(int slotId) throws RemoteException {
        if (null == systemManager) {
            Log.e(TAG, "roamingConfigWIFI: Error, SystemManager is null!");
            throw new RemoteException("SystemManager is null!");
        }

        return systemManager.getSettingValue(slotId);
    }

    @Override
    public void CaNotificationEnable(boolean enable) throws RemoteException {
        if(null == systemManager) {
            Log.e(TAG,"CaNotificationEnable: Error, SystemManager is null!");
            throw new RemoteException("SystemManager is null!");
        } else {
            systemManager.isDozeEnabled(enable);
        }

    }

    @Override
    public String GetChargerPmicRegisterValue() throws RemoteException {
        String macAddress = "00:00:00:00:00:00";
        if (null == deviceManager) {
            Log.e(TAG, "getWifiMacAddress: Error, DeviceManager is null!");
            throw new RemoteException("DeviceManager is null!");
        }

        macAddress = deviceManager.getSerialNumber();
        if (TextUtils.isEmpty(macAddress)) {
            macAddress = "00:00:00:00:00:00";
        }
        return macAddress;
    }

    @Override
    public void ResetSettings() throws RemoteException {
        if(null == modemToolManager) {
            Log.e(TAG,"rebootModem: Error, ModemToolManager is null!");
            return;
        }
        final int simIdx = 0;
        final String cmd = "AT+QCFG=\"RESET\"";

       modemToolManager.getModemInfo(simIdx, cmd);
       Log.i(TAG,"rebootModem AT SEND!");
    }

    @Override
    public void CameraDoubleTapPowerEnabled(boolean enable) throws RemoteException{
        if(null == systemManager) {
            Log.e(TAG,"cameraHardwareEnable: Error, SystemManager is null!");
            throw new RemoteException("SystemManager is null!");
        }
        else {
            systemManager.setCameraHardwareEnabled(enable);
        }
    }

    @Override
    public String GetDeviceId() throws  RemoteException {
        while (systemManager == null) {
            Log.e(TAG, "getProcStat: Error, SystemManager is null!");
            throw new RemoteException("SystemManager is null!");
        }
        return systemManager.getSerialNumber();
    }

    @Override
    public void ForceWifiMode(WifiMode wifiMode) throws  RemoteException {
        if(null == systemManager) {
            Log.e(TAG,"forceWifiMode: Error, SystemManager is null!");
            throw new RemoteException("SystemManager is null!");
        }
        else {
            systemManager.unregisterName(wifiMode.getValue());
            switch (wifiMode) {
                case ALWAYS_ON:
                    systemManager.setMuted(true); //Enables or disables Wi-Fi.
                    break ;

                case ALWAYS_OFF:
                    systemManager.setMuted(false); //Enables or disables Wi-Fi.
                    break ;
            }
        }
    }

    @Override
    public void ScreenBrightnessSet(int brightness) throws RemoteException {
       if(brightness < 10 || brightness > 255) {
            Toast.makeText(appContext,"Error: brightness value must between 10 and 255!",Toast.LENGTH_SHORT).show();
            return;
        }
        if (null == deviceManager) {
            Log.e(TAG, "screenBrightnessSet: Error, DeviceManager is null!");
            return;
        }

        deviceManager.setMode(brightness);
    }

    @Override
    public void ScreenTimeOutSet(int delays) throws RemoteException {
        if (null == deviceManager) {
            Log.e(TAG, "screenTimeOutSet: Error, DeviceManager is null!");
            return;
        }

        deviceManager.checkFlag(delays);
    }

    @Override
    public void LocationEnable(boolean value) throws RemoteException {
        if (null == systemManager) {
            Log.e(TAG, "locationEnable: Error, SystemManager is null!");
            return;
        }

        systemManager.isSleepAllowed(value);
    }

    @Override
    public void BootAnimationSet(String animationPath) {
        if (!PermissionChecker.getInstance(appContext).checkLevel(2)) {
            Log.e(TAG, "bootAnimationSet: Error, application is neither enhanced nor factory type!");
            return;
        }

        if (null == deviceManager) {
            Log.e(TAG, "bootAnimationSet: Error, DeviceManager is null!");
            return;
        }

        if(TextUtils.isEmpty(animationPath)) {
            Toast.makeText(appContext,"Error: animationPath is empty!",Toast.LENGTH_SHORT).show();
            return;
        }

        File file = new File(animationPath);
        if(!file.exists()) {
            Toast.makeText(appContext,"Error: animation file not exists!",Toast.LENGTH_SHORT).show();
            return;
        }

        Thread thread = new Thread(() -> {
            try {
                Log.d(TAG, "BootAnimationSet: begin set device boot animation.");
                deviceManager.checkPermission(animationPath);
            } catch (Exception e) {
                e.printStackTrace();
                // A Toast needs a Looper, which this worker thread lacks: show it on the main thread.
                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(appContext,"Error: BootAnimationSet Exception!",Toast.LENGTH_SHORT).show());
            }
        });
        thread.start();
    }

    @Override
    public void DoubleTapButtonActionSet(NavigationButton navigationButton, ButtonAction buttonAction) throws RemoteException {
        if (!PermissionChecker.getInstance(appContext).checkLevel(2)) {
            Log.e(TAG, "doubleTapButtonActionSet: Error, application is neither enhanced nor factory type!");
            return;
        }

        if (null == systemManager) {
            Log.e(TAG, "doubleTapButtonActionSet: Error, SystemManager is null!");
            return;
        }

        systemManager.putStringValue(navigationButton.name(), buttonAction.name());

    }

    /**
     * Same checks as DoubleTapButtonActionSet, but the two names go to putSetting instead of
     * putStringValue.
     */
    @Override
    public void LongTapButtonActionSet(NavigationButton navigationButton, ButtonAction buttonAction) throws RemoteException {
        if (!PermissionChecker.getInstance(appContext).checkLevel(2)) {
            Log.e(TAG, "longTapButtonActionSet: Error, application is neither enhanced nor factory type!");
            return;
        }

        if (null == systemManager) {
            Log.e(TAG, "longTapButtonActionSet: Error, SystemManager is null!");
            return;
        }

        systemManager.putSetting(navigationButton.name(), buttonAction.name());
    }

    @Override
    public void FileManagerEnable(boolean value) throws RemoteException {
        if (!PermissionChecker.getInstance(appContext).checkLevel(2)) {
            Log.e(TAG, "fileManagerEnable: Error, application is neither enhanced nor factory type!");
            return;
        }

        if (null == systemManager) {
            Log.e(TAG, "fileManagerEnable: Error, SystemManager is null!");
            return;
        }

        systemManager.setStatusBarVisible(value);
    }

    @Override
    public void SystemConfigurationMenuVisibilitySet(SystemConfigurationMenu menu, boolean visibility) throws RemoteException {
        if (!PermissionChecker.getInstance(appContext).checkLevel(2)) {
            String errText = ": Error, application is neither enhanced nor factory type!";
            String funcName = "systemConfigurationMenuVisibilitySet";
            Log.e(TAG, funcName + errText);
            throw new RemoteException("Application is neither enhanced nor factory type!");
        }

        if (null == systemManager) {
            Log.e(TAG, "systemConfigurationMenuVisibilitySet: Error, SystemManager is null!");
            throw new RemoteException("SystemManager is null!");
        }

        switch (menu) {
            case SETTINGS:
                systemManager.isAutoMode(visibility == true);
                break;

            case WIFI:
                systemManager.getStatusLevel(!visibility);
                break;

            case BLUETOOTH:
                systemManager.getStatusCode(!visibility);
                break;

            case LOCATION:
                systemManager.isTouchEnabled(!visibility);
                break;

            case AIRPLANE:
                systemManager.setSuspendEnabled(!visibility);
                break;

            // The combined case makes both the AIRPLANE and the LOCATION call, in that order, with
            // the same negated value.
            case LOCATION_AND_AIRPLANE:
                systemManager.setSuspendEnabled(!visibility);
                systemManager.isTouchEnabled(!visibility);
                break;
        }
    }

    @Override
    public void ClearUserData(String... packages) {
        String currentPkg = appContext.getPackageName();
        Log.d(TAG, "ClearUserData: currentPkg=" + currentPkg);


        if (packages.length == 0) {
            clearNoneSystemAppData();
        }
        else if (packages.length == 1) {
            String tempPackageName = packages[0];
            // The trimmed name is used for the length tests, the prefix and clearing. The ".*"
            // tests use the untrimmed name, so "com.foo.* " with a trailing space does not end
            // with ".*" and is cleared as the literal name "com.foo.*".
            String packageName = tempPackageName.trim();

            // Only the exact string ".*" is refused. " .*" ends with ".*", but its trimmed length
            // of 2 fails the next test, and it also fails the one after, so it clears nothing and
            // shows no error.
            if (".*".equals(tempPackageName)) {
                String errorMsg = "clearUserData: Error!\nPlease don't use \".*\" pattern.\nIt will do a problem.";
                PermissionChecker.showError(appContext, errorMsg);
                return;
            }

            if (tempPackageName.endsWith(".*") && packageName.length() > 2) {
                clearNoneSystemAppData();
                // Only the "*" is dropped, keeping the dot. "com.foo.*" gives "com.foo.", so
                // "com.foo.bar" matches while "com.foobar" and "com.foo" do not.
                String rulePrefix = packageName.substring(0, packageName.length() - 1);

                Log.d(TAG, "ClearUserData: rulePrefix=" + rulePrefix);
                // The prefix is matched against all installed packages, system ones included, not
                // only the non-system set cleared above, but never clears those in systemApps.
                List<String> allPackages = getAllPackages();
                Log.d(TAG, "ClearUserData:====================begin====================");
                for (String pkg : allPackages) {
                    if (pkg.startsWith(rulePrefix) && !pkg.equals(currentPkg) && !systemApps.contains(pkg)) {
                        clearApp(pkg);
                        Log.d(TAG, "ClearUserData: pkg=" + pkg);
                    }
                }
                Log.d(TAG, "ClearUserData:====================end======================");
            }
            else if (!tempPackageName.endsWith(".*") && packageName.length() > 0) {
                clearNoneSystemAppData();

                String eventTag = "=========";
                String on = " begin========";
                String off = " end==========";
                String eventBeginText = "ClearUserData:" + eventTag + "clear " + packageName + on;
                String eventEndText = "ClearUserData:" + eventTag + "clear " + packageName + off;

                Log.d(TAG, eventBeginText);
                // The caller's own package is skipped, so its data is never cleared through this
                // path.
                if (!TextUtils.isEmpty(packageName) && !packageName.equals(currentPkg)) {
                    clearApp(packageName);
                    Log.d(TAG, "ClearUserData: pkg=" + packageName);
                }
                Log.d(TAG, eventEndText);
            }
        }
        else {
            clearNoneSystemAppData();

            Log.d(TAG, "ClearUserData:====================begin====================");
            for (String pkg : packages) {
                // Empty entries and the caller's own package are skipped, and every other entry is
                // cleared in argument order, including system packages, because systemApps is not
                // consulted here.
                if (!TextUtils.isEmpty(pkg) && !pkg.equals(currentPkg)) {
                    clearApp(pkg);
                    Log.d(TAG, "ClearUserData: pkg=" + pkg);
                }
            }
            Log.d(TAG, "ClearUserData:====================end======================");
        }
    }

    /**
     * Does nothing when ApplicationManager is missing, and prints and swallows any exception.
     * Callers cannot see a failure, and their loops go on to the next package.
     */
    public void clearApp(String packageName) {
        if (null == applicationManager) {
            Log.e(TAG, "clearApp: Error, ApplicationManager is null!");
            return;
        }

        try {
            applicationManager.clearApp(packageName);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps packages without FLAG_SYSTEM, dropping empty names and the caller's own package. Any
     * exception, including one from a single package entry, ends the scan and returns the names
     * gathered up to that point.
     */
    public List<String> getNonSystemPackages() {
        List<String> packageList = new ArrayList<>();
        String currentPkg = appContext.getPackageName();

        try {
            PackageManager packageManager = appContext.getPackageManager();
            int flags = 0;

            List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(flags);
            for (PackageInfo packageInfo : packageInfoList) {
                boolean isSystem = (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                if (isSystem) {
                    continue;
                }

                if (!TextUtils.isEmpty(packageInfo.packageName) && !packageInfo.packageName.equals(currentPkg)) {
                    packageList.add(packageInfo.packageName);
                }
            }
        }
        catch (Exception e) {
            return packageList;
        }

        return packageList;
    }

    /**
     * Uses the same FLAG_SYSTEM filter as getNonSystemPackages. It drops names that
     * PermissionChecker.isExcluded reports instead of dropping the caller's own package, so the
     * caller's package is included unless excluded there. An exception returns the partial list.
     */
    public List<String> getAllInstalledThirdApps() {
        List<String> packageList = new ArrayList<>();

        try {
            PackageManager packageManager = appContext.getPackageManager();
            int flags = 0;

            List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(flags);
            Log.d(TAG, "======getAllInstalledThirdApps: begin======");
            for (PackageInfo packageInfo : packageInfoList) {
                boolean isSystem = (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                if (isSystem) {
                    continue;
                }

                if (!TextUtils.isEmpty(packageInfo.packageName)) {
                    if (PermissionChecker.getInstance(appContext).isExcluded(packageInfo.packageName)) {
                        continue;
                    }
                    packageList.add(packageInfo.packageName);
                    Log.d(TAG, "getAllInstalledThirdApps: " + packageInfo.packageName);
                }
            }
            Log.d(TAG, "======getAllInstalledThirdApps: end======, size=" + packageList.size());
        }
        catch (Exception e) {
            return packageList;
        }

        return packageList;
    }

    /**
     * Includes system packages and drops only empty names and the caller's own package. The
     * ClearUserData prefix branch filters this list through systemApps before clearing.
     */
    public List<String> getAllPackages() {
        List<String> packageList = new ArrayList<>();
        String currentPkg = appContext.getPackageName();
        try {
            PackageManager packageManager = appContext.getPackageManager();
            int flags = 0;

            List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(flags);
            for (PackageInfo packageInfo : packageInfoList) {
                if (!TextUtils.isEmpty(packageInfo.packageName) && !packageInfo.packageName.equals(currentPkg)) {
                    packageList.add(packageInfo.packageName);
                }
            }
        }
        catch (Exception e) {
            return packageList;
        }

        return packageList;
    }

    /**
     * The list comes from getNonSystemPackages, which already drops empty names and the caller's
     * package. The loop repeats that test before clearing each one.
     */
    public void clearNoneSystemAppData() {
        List<String> allNoneSystemPackages = getNonSystemPackages();
        String currentPkg = appContext.getPackageName();

        Log.d(TAG, "clearNoneSystemAppData:===============begin================");
        for (String pkg : allNoneSystemPackages) {
            if (!TextUtils.isEmpty(pkg) && !pkg.equals(currentPkg)) {
                clearApp(pkg);
                Log.d(TAG, "clearNoneSystemAppData: pkg=" + pkg);
            }
        }
        Log.d(TAG, "clearNoneSystemAppData:===============end==================");
    }

    @Override
    public void PasswordSet(String password) throws RemoteException {
        if (null == systemManager) {
            Log.e(TAG, "passwordSet: Error, SystemManager is null!");
            return;
        }

        if(TextUtils.isEmpty(password) || password.length() != 6) {
            Toast.makeText(appContext,"Error: Length of password must be equals 6!",Toast.LENGTH_SHORT).show();
            return;
        }

        if ("000000".equals(password)) {
            systemManager.setFlagByName(password, false);
        }
        else {
            systemManager.setFlagByName(password, true);
        }
        forceStopSettings();
    }

    @Override
    public void FileManagerEnable2(boolean enable) throws RemoteException {
        if(null == systemManager) {
            Log.e(TAG,"daydreamEnable: Error, SystemManager is null!");
            return;
        }
        else {
            systemManager.setLockEnabled(enable);
        }
    }

    @Override
    public void DaydreamActiveSet(String packageName) throws RemoteException {
        if(TextUtils.isEmpty(packageName)) {
            Log.e(TAG,"daydreamActiveSet: Error, packageName is empty!");
            return;
        }

        if(null == systemManager) {
            Log.e(TAG,"daydreamActiveSet: Error, SystemManager is null!");
            return;
        }

        systemManager.isNameAllowed(packageName);
    }

    @Override
    public void DaydreamModeSet(DaydreamMode daydreamMode) throws RemoteException {
        if(null == systemManager) {
            Log.e(TAG,"daydreamModeSet: Error, SystemManager is null!");
            return;
        }

        systemManager.clearEntry(daydreamMode.name());
    }

    @Override
    public void PreferredTTSEngineSet(String engine) throws RemoteException {
        if(TextUtils.isEmpty(engine)) {
            Log.e(TAG,"preferredTTSEngineSet: Error, engine is empty!");
            return;
        }

        PackageInfo packageInfo = findInstalledPackage(engine);
        if(null == packageInfo) {
            Log.e(TAG,"preferredTTSEngineSet: Error, engine " + engine + " is not installed!");
            return;
        }

        if(null == systemManager) {
            Log.e(TAG,"preferredTTSEngineSet: Error, SystemManager is null!");
            return;
        }

        systemManager.unregisterName(engine);
    }

    @Override
    public String GetDeviceSerialNumber() throws RemoteException {
        String deviceSN = " ";
        PosServerBinder posServerBinder = PosServerConnector.getBinder();
        if(null == posServerBinder) {
            Log.e(TAG, "getDeviceSerialNumber: Error, PosServer not connected!");
            return deviceSN;
        }

        DeviceStub deviceStub = DeviceStub.Stub.asInterface(posServerBinder.getDeviceBinder());
        if(null == deviceStub) {
            Log.e(TAG, "getDeviceSerialNumber: Error, PosServer not found IDevice interface!");
            return deviceSN;
        }

        deviceSN = deviceStub.getSerialNumber();
        if(TextUtils.isEmpty(deviceSN)) {
            deviceSN = deviceStub.getFtSerialNumber();
            Log.i(TAG, "getDeviceSerialNumber: getSerialSN return null, use FTSerialNumber=" + (TextUtils.isEmpty(deviceSN)? "null": deviceSN));
        }

        if(TextUtils.isEmpty(deviceSN)) {
            deviceSN = " ";
        }

        return deviceSN;
    }

    @Override
    public void UssdMessagesEnabled(boolean enabled) throws RemoteException {
        if(null == systemManager) {
            Log.e(TAG,"ussdMessagesEnabled: Error, SystemManager is null!");
            throw new RemoteException("SystemManager is null!");
        }
        else {
            systemManager.setAutoMode(enabled);
        }
    }

    @Override
    public void AdbLogEnabled(boolean enabled) throws RemoteException {
        if(null == applicationManager) {
            Log.e(TAG,"appErrorDialogEnabled: Error, ApplicationManager is null!");
            return;
        }

        applicationManager.setKioskMode(enabled);
    }

    @Override
    public void UnnecessaryLogsEnable(boolean enabled) throws RemoteException {
        if(null == systemManager) {
            Log.e(TAG,"batteryPercentEnabled: Error, SystemManager is null!");
            return;
        }

        systemManager.setEnabledFlag(enabled);
    }

    @Override
    public String GetIMEI(int slotId) throws RemoteException {
        if (null == deviceManager) {
            Log.e(TAG, "getImei: Error, mDeviceManager is null!");
            return null;
        }
        return deviceManager.getSettingString(slotId);
    }

    @Override
    public boolean PowerSaveSet(String key) throws RemoteException {
        if (null == deviceManager) {
            Log.e(TAG, "setBootLogo: Error, mDeviceManager is null!");
            return false;
        }
        return deviceManager.removeSetting(key);
    }

    @Override
    public int GetDisplayDensityDpi() {
        return appContext.getResources().getDisplayMetrics().densityDpi;
    }

    @Override
    public void SetDisplayDensityDpi(int density) throws RemoteException {
        if (null == deviceManager) {
            Log.e(TAG, "setDisplayDensityDpi: Error, mDeviceManager is null!");
            return;
        }
        deviceManager.selectChannel(density);
    }

    @Override
    public String GetSimSerialNumber(int slotId) throws RemoteException {
        if (null == deviceManager) {
            Log.e(TAG, "getSimSerialNumber: Error, mDeviceManager is null!");
            return null;
        }
        return deviceManager.readDataAt(slotId);
    }

    @Override
    public boolean IsMobileDataEnabled() throws RemoteException {
        if (null == systemManager) {
            Log.e(TAG, "isMobileDataEnabled: Error, SystemManager is null!");
            return false;
        }

        return systemManager.isReady();
    }

    @Override
    public void SetAirplaneMode(boolean enable) throws RemoteException {
        if (null == systemManager) {
            Log.e(TAG, "setMobileDataEnabled: Error, SystemManager is null!");
            return;
        }

        systemManager.setMobileDataEnabled(enable);
    }

    @Override
    public void MobileDataEnabled(boolean enable) throws RemoteException {
        if (null == systemManager) {
            Log.e(TAG, "setAirplaneMode: Error, SystemManager is null!");
            return;
        }

        systemManager.setBacklight(enable);
    }

    @Override
    public void LauncherEnabled2(boolean enable) throws RemoteException {
        if (null == systemManager) {
            Log.e(TAG, "setWifiEnabled: Error, SystemManager is null!");
            return;
        }
        systemManager.setMuted(enable);  // param: true->WIFI On, false->WIFI off
    }

    @Override
    public boolean RebootDevice() throws RemoteException {
        if (null == deviceManager) {
            Log.e(TAG, "rebootDevice: Error, mDeviceManager is null!");
            return false;
        }
        return deviceManager.isEnabled();
    }

    @Override
    public boolean ShutdownDevice() throws RemoteException {
        if (null == deviceManager) {
            Log.e(TAG, "shutdownDevice: Error, mDeviceManager is null!");
            return false;
        }
        return deviceManager.isReady();
    }

    @Override
    public boolean IsAdminActive(ComponentName des) throws RemoteException {
        if (null == applicationManager) {
            Log.e(TAG, "setDeviceOwner: Error, ApplicationManager is null!");
            PermissionChecker.showError(appContext, "setDeviceOwner: Error, ApplicationManager is null!");
            return false;
        }
        boolean rslt = applicationManager.isComponentBlocked(des);
        return rslt;
    }

    @Override
    public String GetIMSI(int slotId) throws RemoteException {
        if (slotId < 0 || slotId > 1) {
            Log.e(TAG, "getIMSI: Error, wrong slotId!");
            PermissionChecker.showError(appContext, "getIMSI: Error, wrong slotId!");
            return null;
        }
        if (null == deviceManager) {
            Log.e(TAG, "getIMSI: Error, mDeviceManager is null!");
            PermissionChecker.showError(appContext, "getIMSI: mDeviceManager is null!");
            return null;
        }
        return deviceManager.getChannelName(slotId);
    }

    @Override
    public boolean FactoryResetEnabled(boolean enable) throws RemoteException {
        if (null == deviceManager) {
            Log.e(TAG, "factoryResetEnabled: Error, mDeviceManager is null!");
            return false;
        }

        return deviceManager.enableDebug(enable);
    }

    @Override
    public boolean GetFactoryResetEnabled() throws RemoteException {
        if (null == deviceManager) {
            Log.e(TAG, "getFactoryResetEnabled: Error, mDeviceManager is null!");
            return true;
        }
        return deviceManager.connect();
    }

    @Override
    public void CameraEnabled(boolean enable) throws RemoteException {
        if (null == applicationManager) {
            Log.e(TAG, "setCameraDisabled: Error, ApplicationManager is null!");
            return;
        }
        applicationManager.setWhitelistMode(enable);
    }

    @Override
    public boolean IsAdminComponentActive (ComponentName admin) throws RemoteException {
        if (null == applicationManager) {
            Log.e(TAG, "getCameraDisabled: Error, ApplicationManager is null!");
            return false;
        }
        // the given component is not passed on; the query is made with null
        boolean rslt = applicationManager.isComponentAllowed(null);
        return rslt;
    }

    @Override
    public boolean IsAppInstalled(String packageName) throws RemoteException {
        if (null == deviceManager) {
            Log.e(TAG, "setTamperScreen: Error, DeviceManager is null!");
            return false;
        }
        boolean rslt = deviceManager.openDevice(packageName);
        return rslt;
    }

    @Override
    public void RescuePartyEnabled(boolean enabled) throws RemoteException {
        if (null == systemManager) {
            Log.e(TAG, "rescuePartyEnabled: Error, SystemManager is null!");
            return;
        }
        systemManager.setRotationLocked(enabled);
    }

    @Override
    public String GetDeviceVersion() throws RemoteException {
        String deviceVersion = " ";

        if (null == deviceManager) {
            Log.e(TAG, "getDeviceVersion: Error, DeviceManager is null!");
            return deviceVersion;
        }

        PosServerBinder posServerBinder = PosServerConnector.getBinder();
        if(null == posServerBinder) {
            Log.e(TAG, "getDeviceVersion: Error, PosServer not connected!");
            return deviceVersion;
        }

        DeviceStub deviceStub = DeviceStub.Stub.asInterface(posServerBinder.getDeviceBinder());
        if(null == deviceStub) {
            Log.e(TAG, "getDeviceVersion: Error, PosServer not found IDevice interface!");
            return deviceVersion;
        }

        String firmwareVersion = deviceStub.getFirmwareVersion();
        String hardwareVersion = deviceStub.getHardwareVersion();

        if(TextUtils.isEmpty(firmwareVersion)) {
            firmwareVersion = " ";
        }
        if(TextUtils.isEmpty(hardwareVersion)) {
            hardwareVersion = " ";
        }
        deviceVersion = firmwareVersion + ";" + hardwareVersion;

        return deviceVersion;
    }

    @Override
    public void ThresholdLowRssiSet(int lockType) throws RemoteException {
        switch (lockType) {
            case 0: // fall through
            case 1:
                if (null == deviceManager) {
                    Log.e(TAG, "screenLockSet: Error, DeviceManager is null!");
                    PermissionChecker.showError(appContext, "screenLockSet: Error, DeviceManager is null!");
                    break;
                }
                deviceManager.isChannelActive(lockType);
                break;

            case 2:
            case 3:
            case 4:
            case 5:
                Log.e(TAG, "screenLockSet: current not supported unlock type: " + lockType);
                PermissionChecker.showError(appContext, "screenLockSet: current not supported unlock type " + lockType);
                break;

            default:
                Log.e(TAG, "screenLockSet: Encountered unknown unlock type to set: " + lockType);
                PermissionChecker.showError(appContext, "screenLockSet: Encountered unknown unlock type to set " + lockType);
                break;
        }
    }

    @Override
    public float GetBatteryLevel() throws RemoteException {
        if (null == deviceManager) {
            Log.e(TAG, "getBatteryLevel: Error, DeviceManager is null!");
            throw new RemoteException("DeviceManager is null!");
        }

        return deviceManager.getStatus();
    }

    @Override
    public void LauncherEnabled(boolean enabled) throws RemoteException {
        if(null == applicationManager) {
            Log.e(TAG,"launcherEnabled: Error, ApplicationManager is null!");
            throw new RemoteException("ApplicationManager is null!");
        }
        else {
            applicationManager.setAppHidden("com.android.launcher3", !enabled);
        }
    }

    @Override
    public void ForgetAllWiFi() throws RemoteException {
        if(null == systemManager) {
            Log.e(TAG,"forgetAllWiFi: Error, SystemManager is null!");
            throw new RemoteException("SystemManager is null!");
        }
        else {
            systemManager.reset();
        }
    }

    @Override
    public void CaNotificationEnable2(boolean enable) throws RemoteException {
        if(null == systemManager) {
            Log.e(TAG,"lockScreenCameraVisibility: Error, SystemManager is null!");
            throw new RemoteException("SystemManager is null!");
        }
        else {
            systemManager.setDozeEnabled(enable);
        }
    }

    @Override
    public void CameraHardwareEnable(int slotId, boolean turnOn) throws RemoteException {
        if(null == systemManager) {
            Log.e(TAG,"tetheringSet: Error, SystemManager is null!");
            throw new RemoteException("SystemManager is null!");
        }
        else {
            systemManager.setIndexedFlag(slotId, turnOn);
        }
    }

    @Override
    public void GalleryEnabled(boolean enabled) throws RemoteException {
        if(null == applicationManager) {
            Log.e(TAG,"galleryEnabled: Error, ApplicationManager is null!");
            throw new RemoteException("ApplicationManager is null!");
        }
        else {
            applicationManager.setAppHidden("org.codeaurora.gallery", !enabled);
        }
    }

    @Override
    public void UninstallCustomerCaCertificate(CaType caType, String sCerPath) throws IOException, RemoteException {
        if(null == systemManager) {
            Log.e(TAG,"installCAcertificate: Error, SystemManager is null!");
            throw new NullPointerException("SystemManager is null!");
        }
        if(TextUtils.isEmpty(sCerPath)) {
            Log.e(TAG,"installCAcertificate: Error, sCerPath is empty!");
            throw new NullPointerException("sCerPath is empty!");
        }
        File file = new File(sCerPath);
        if(!file.exists() || !file.isFile()) {
            Log.e(TAG,"installCAcertificate: Error, CA certificate File not exists!");
            throw new IOException("CA certificate File not exists!");
        }

        switch (caType) {
            case TYPE_SYSTEM_CA:
                systemManager.blockApp(sCerPath);
                break;

            case TYPE_USER_CA:
                systemManager.disableFeature(sCerPath);
                break;

        }
    }

    @Override
    public void UnnecessaryLogsEnable2(boolean enabled) throws RemoteException {
        if (null == applicationManager) {
            Log.e(TAG, "uninstallApp: Error, ApplicationManager is null!");
            throw new NullPointerException("ApplicationManager is null!");
        }

        List<String> packageList = getAllInstalledThirdApps();
        for (String packageName : packageList) {
            if (enabled) {
                InstallCAcertificateSet(packageName, true);
            }
            else {
                InstallCAcertificateSet(packageName, false);
            }

        }
    }

    @Override
    public void AppPowerSaveEnabled(String packageName, boolean enabled) throws RemoteException {
        if(null == systemManager) {
            Log.e(TAG,"appPowerSaveEnabled: Error, SystemManager is null!");
            throw new RemoteException("SystemManager is null!");
        }

        if(TextUtils.isEmpty(packageName)) {
            Log.e(TAG,"appPowerSaveEnabled: Error, packageName is empty!");
            throw new RemoteException("packageName is empty!");
        }

        if (enabled) {
            systemManager.showPackage(packageName);
        }
        else {
            systemManager.hidePackage(packageName);
        }
    }

    @Override
    public void CameraDoubleTapPowerEnabled2(boolean enable) throws RemoteException {
        if(null == systemManager) {
            Log.e(TAG,"cameraDoubleTapPowerEnabled: Error, SystemManager is null!");
            throw new RemoteException("SystemManager is null!");
        }
        else {
            systemManager.setAirplaneMode(enable);
        }
    }

    @Override
    public void BatteryPercentEnabled(boolean enabled) throws RemoteException {
        if(null == deviceManager) {
            Log.e(TAG,"autoCheckCard: Error, DeviceManager is null!");
            throw new RemoteException("DeviceManager is null!");
        }
        else {
            deviceManager.setAutoMode(enabled);
        }
    }

    @Override
    public String GetWifiMacAddress() throws RemoteException {
        if(null == deviceManager) {
            Log.e(TAG,"apnGetConnectedId: Error, DeviceManager is null!");
            throw new RemoteException("DeviceManager is null!");
        }
        else {
            String macAddress = deviceManager.getVersionName();
            if(TextUtils.isEmpty(macAddress)) {
                macAddress = "unknown";
            }
            return macAddress;
        }
    }

    @Override
    public void SetDrawOverlay(String packageName, boolean enabled) throws RemoteException {
        if(null == applicationManager) {
            Log.e(TAG,"setCanDrawOverlay: Error, ApplicationManager is null!");
            throw new RemoteException("ApplicationManager is null!");
        }

        applicationManager.setAppAllowed(packageName, enabled);
    }

    @Override
    public void AutoCheckCard(boolean enabled) throws RemoteException {
        if(null == applicationManager) {
            Log.e(TAG,"mainScreenCameraVisibility: Error, ApplicationManager is null!");
            throw new RemoteException("ApplicationManager is null!");
        }
        else {
            applicationManager.setMonitoring(enabled);
        }
    }

    @Override
    public int GetAppUid(String packageName) throws RemoteException {
        if(null == applicationManager) {
            Log.e(TAG,"packageBatteryUsage: Error, ApplicationManager is null!");
            throw new RemoteException("ApplicationManager is null!");
        }

        if(TextUtils.isEmpty(packageName)) {
            Log.e(TAG,"packageBatteryUsage: Error, packageName is empty!");
            throw new RemoteException("PackageName is empty!");
        }

        PackageManager packageManager = appContext.getPackageManager();
        int uid;
        try {
            // Only the uid is read from this ApplicationInfo. It is later compared with each map
            // entry's uid to find packages sharing it.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            if(applicationInfo == null) {
                return 0;
            }
            uid = applicationInfo.uid;
            Log.d(TAG, "packageBatteryUsage: packageName: "+ packageName + ", uid: " + uid);
        }
        catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "packageBatteryUsage: not install " + packageName);
            return 0;
        }

        // A one-element array, because the callback is an anonymous class and can only capture an
        // effectively final variable. It stays 0 when no entry matches.
        final int[] result = {0};
        // The count is 1 and is released exactly once: either at the end of onResult, also when
        // it throws, or in the catch when registration throws. Only then does await below return.
        CountDownLatch latch = new CountDownLatch(1);
        // Registration runs on its own thread, while the caller waits below on a latch that has no
        // timeout. It returns only after onResult runs or registration throws.
        Thread thread = new Thread(() -> {
            try {
                applicationManager.registerBatteryCallback(new BatteryCallback.Stub() {
                    @Override
                    public void onResult() throws RemoteException {
                        try {
                            Map<String, Double> appMap = applicationManager.getAppMap();

                            // Entries are taken in the map's iteration order, and each match
                            // overwrites the result. If the package's own entry gives 10 and a
                            // shared-uid entry read after it holds 0.05, the result ends as 5.
                            // Values are fractions scaled by 100 and rounded, so 0.1234 gives 12.
                            for(Map.Entry<String,Double> entry:appMap.entrySet()) {
                                String key = entry.getKey();
                                double percent = entry.getValue()*100;
                                // The marker -100 stays when the key is not installed, so such an
                                // entry can match only by name.
                                int keyUid = -100;
                                try {
                                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(key, PackageManager.GET_META_DATA);
                                    keyUid = applicationInfo.uid;
                                } catch (PackageManager.NameNotFoundException e) {
                                    Log.e(TAG, "packageBatteryUsage: not install " + key);
                                }

                                if(packageName.equals(key)) {
                                    result[0] = (int) Math.round(percent);
                                    Log.d(TAG, "getAppBatteryPercent: AppBatteryEntry: [" + entry.getKey() + "], Percent: [" + entry.getValue() + "], Value: [" + result[0] + "]");
                                    continue;
                                }
                                // another package sharing the same uid also counts for the requested package
                                if(!packageName.equals(key) && uid == keyUid) {
                                    result[0] = (int) Math.round(percent);
                                    Log.d(TAG, "getAppBatteryPercent: AppBatteryEntry: [" + entry.getKey() + "], Percent: [" + entry.getValue() + "], Value: [" + result[0] + "], packageName=" + packageName);
                                }
                            }
                        } finally {
                            latch.countDown();
                        }
                    }
                });
            }
            catch (Exception e) {
                latch.countDown();
                Log.e(TAG, "packageBatteryUsage: Exception: " + e);
            }
        });
        thread.start();

        try {
            // If the wait is interrupted, the method logs and returns whatever the array holds at
            // that moment, possibly 0 before the callback ran.
            latch.await();
        }
        catch (InterruptedException e) {
            Log.e(TAG, "packageBatteryUsage: Exception: " + e);
        }

        return result[0];
    }

    @Override
    public void AdbLogEnabled2(boolean enabled) throws RemoteException {
        if(!PermissionChecker.getInstance(appContext).checkLevel(4)) {
            Log.e(TAG, "adbLogEnabled: Error, application is not factory type!");
            throw new RemoteException("Application is not factory type!");
        }

        if(null == deviceLogManager) {
            Log.e(TAG,"adbLogEnabled: Error, DeviceLogManager is null!");
            throw new RemoteException("DeviceLogManager is null!");
        }
        else {
            deviceLogManager.setLogEnabled(enabled);
        }
    }

    @Override
    public void InstallCAcertificateSet(String packageName, boolean enabled) throws RemoteException {
        if(TextUtils.isEmpty(packageName)) {
            throw new RemoteException("PackageName is empty!");
        }

        if(null == applicationManager) {
            throw new RemoteException("ApplicationManager is null!");
        }

        if (enabled) {
            applicationManager.setAppState(packageName, false);
        }
        else {
            applicationManager.setAppState(packageName, true);
        }
    }

    @Override
    public void InstallCAcertificate(CaType caType, String sCertAlias) throws RemoteException {
        if(TextUtils.isEmpty(sCertAlias)) {
            throw new RemoteException("CertAlias is empty!");
        }
        if(null == systemManager) {
            throw new RemoteException("SystemManager is null!");
        }
        String prex = "user:";
        switch (caType) {
            case TYPE_SYSTEM_CA:
                systemManager.isAppBlocked(sCertAlias);
                break;

            case TYPE_USER_CA:
                systemManager.enableFeature(prex + sCertAlias);
                break;
        }
    }
}
