/*
 * Serves as a process-wide DeviceController that forwards device-control requests to remote
 * manager interfaces. The requests cover APN entries, display, keys, system menus, apps,
 * certificates and power. The constructor runs once through getInstance, keeps the application
 * context, and turns five binders from SdkHelper into manager proxies. Each public method then
 * checks the manager it needs, may check a licence level through SdkLicenseService, validates its
 * input and forwards the call. When a manager or input is missing, the method throws, logs and
 * returns a default, reports through SdkLicenseService.reportError, or shows a Toast; which one
 * depends on the method. Boot animation setup and full APN restore run on worker threads, and
 * getBatteryUsage blocks its caller on a latch until a callback answers.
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
import android.util.AndroidException;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;

/**
 * Once getInstance has run, the only state the methods share is the set of manager references
 * filled in by initManagers. The methods don't depend on one another's call order, except where
 * one calls a helper in this class, such as clearUserData calling clearApp.
 */
public class SystemManagerImpl implements DeviceController{
    private static final String TAG = "SystemManagerImpl";

    /**
     * 预置的系统包名过滤列表
     */
    private final List<String> FILTERS;

    /**
     * 系统管理器，真正的干活的类
     */
    private SystemManager2 systemManager;

    Semaphore semaphoreAutoEnd = new Semaphore(0);
    Semaphore semaphoreContinue = new Semaphore(0);
    /**
     * context的全局实例
     */
    private Context appContext;
    /**
     * sdk助手服务类
     */
    private SdkHelper sdkHelper;

    /**
     * Declared volatile so that the double-checked locking in getInstance never hands another
     * thread a reference to an object whose constructor has not finished.
     */
    private static volatile SystemManagerImpl instance;
    /**
     * 应用程序服务类
     */
    private ApplicationManager appManager;
    /**
     * 设备管理器
     */
    private DeviceManager deviceManager;
    /**
     * modem工具类
     */
    private ModemToolManager modemToolManager;

    /**
     * 设备日志管理器
     */
    private DeviceLogManager deviceLogManager;
    /**
     * Private, so getInstance is the only way to create an instance. The managers are resolved
     * here once and are never looked up again, even if they come out null.
     */
    private SystemManagerImpl(Context context) {
        // Arrays.asList gives a fixed-size list. Only the prefix branch of clearUserData reads it:
        // a package named here is skipped even when it matches the prefix. For example, the prefix
        // "com.android." still leaves "com.android.systemui" untouched.
        FILTERS = Arrays.asList("com.android.providers.settings", //供 settings 调用
                "com.ft.possystemapi.server", "com.ftpos.apiservice",
                "br.com.alvonia.service",
                "com.android.launcher3", "com.android.systemui", "android");
        new ArrayList<String>();

        // The singleton lives for the whole process, so it keeps the application context rather
        // than the caller's context, which could be an Activity. This assignment must come before
        // initManagers, which reads this.appContext.
        appContext = context.getApplicationContext();
        initManagers(appContext);
    }

    /**
     * Only the first call uses its context argument. Every later call returns the same instance
     * and ignores whatever context it is given.
     */
    public static SystemManagerImpl getInstance(Context context) {
        // This unsynchronized check lets every call after the first skip the lock.
        if (instance == null) {
            synchronized (SystemManagerImpl.class) {
                // The check is repeated inside the lock because another thread may have created
                // the instance between the first check and taking the lock.
                if (instance == null) {
                    instance = new SystemManagerImpl(context);
                }
            }
        }
        return instance;
    }


    /**
     * All lookups share one try block, so the first exception stops the sequence. For example, if
     * the device manager binder lookup throws, appManager is set, but deviceManager,
     * modemToolManager, systemManager and deviceLogManager stay null. This is why each public
     * method checks its own manager for null before using it.
     */
    private void initManagers(Context appContext) {
        Context context = appContext;
        try {
            // SdkHelper supplies every binder below. Each Stub.asInterface call wraps its binder
            // in the proxy type that the methods call into.
            this.sdkHelper = SdkHelper.getInstance(context);
            appManager = ApplicationManager.ApplicationManagerStub.asInterface(sdkHelper.getApplicationManagerBinder());
            deviceManager = DeviceManager.Stub.asInterface(sdkHelper.getDeviceManagerBinder());
            modemToolManager = ModemToolManager.Stub.asInterface(sdkHelper.getModemToolManagerBinder());
            systemManager = SystemManager2.Stub.asInterface(sdkHelper.getSystemManagerBinder());
            deviceLogManager = DeviceLogManager.Stub.asInterface(sdkHelper.getDeviceLogManagerBinder());
            this.appContext.getPackageManager();
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            Log.d(TAG, "initFtPosSysSdk");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 判断 apnid 是否在 apn 列表中
     *
     * @param apnId
     * @return true: 存在
     * false：不存在
     */
    private boolean containsApnId(String apnId, List<ContentValues> apnList) {
        // Compares the given id with the "_id" value of each row, read as a string, and returns
        // true on the first match. If apnId or the list is null, the NullPointerException is
        // caught here and the result is false.
        try {
            for (ContentValues contentValues : apnList) {
                String temId = contentValues.getAsString("_id");
                // Calling equals on apnId means a row whose "_id" is null just fails to match; it
                // does not throw.
                if (apnId.equals(temId)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 结束 Settings 应用，并重置验证信息
     */
    private void forceStopSettings() {
        // Each step has its own null check, so a missing ApplicationManager still lets the
        // settings value be reset, and the reverse also holds. Any remote failure is printed and
        // does not reach the caller.
        try {
            ApplicationManager appManager = this.appManager;
            if (appManager != null) {
                appManager.forceStopPackage("com.android.settings");
                Log.d(TAG, "forceStopSettings: force kill settings");
            }
            DeviceManager deviceManager = this.deviceManager;
            if (deviceManager != null) {
                // Writes 0 to the "frist_write_pwd" setting through putSettingsInt, with 2 as the
                // first argument. The key is used exactly as spelled here.
                deviceManager.putSettingsInt(2,"frist_write_pwd",0);
                Log.d(TAG, "forceStopSettings: reset check settings value.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用于查找安装的应用包
     *
     * @param targetPackage 应用packageName
     * @return
     */
    private PackageInfo findInstalledPackage(String targetPackage) {
        // A null or empty name returns null without asking PackageManager. Otherwise the method
        // scans getInstalledPackages(0), where flag 0 requests no extra details, and returns the
        // first exact name match, or null if there is none.
        if (!TextUtils.isEmpty(targetPackage)) {
            PackageManager packageManager = appContext.getPackageManager();
            List<PackageInfo> list = packageManager.getInstalledPackages(0);
            if (list != null && !list.isEmpty()) {
                for (PackageInfo packageInfo : list) {
                    if (targetPackage.equals(packageInfo.packageName)) {
                        return packageInfo;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 获取系统中可用的apn信息列表
     *
     * @return
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public List<ContentValues> getApnList() throws RemoteException {
        // Starts as an empty list, so callers get an empty list rather than null when
        // DeviceManager is missing.
        List<ContentValues> candidates = new ArrayList<>();
        if (deviceManager == null){
            Log.e(TAG, "apnListGet: Error, DeviceManager is null!");
            // A missing manager is reported and logged but not thrown, unlike updateApn and
            // restoreApn.
            SdkLicenseService.reportError(appContext, "apnListGet: Error, DeviceManager is null!");
        }else{
            // Uses the default data subscription of the device.
            // SubscriptionManager.getDefaultDataSubscriptionId needs API 24, which is why the
            // method is marked RequiresApi N.
            int subId = SubscriptionManager.getDefaultDataSubscriptionId();
            candidates = deviceManager.getApnList(subId);
        }
        return candidates;
    }

    /**
     * 在后台线程中恢复系统默认的apn设置
     */
    @Override
    public void restoreAllApns() {
        // A missing manager is only logged; the caller gets no signal.
        if (deviceManager == null){
            Log.e(TAG, "apnRestore: Error, DeviceManager is null!");
        }else{
            // The restore runs on a new thread and the method returns at once. The caller gets no
            // notice of when it finishes, and a RemoteException on that thread is only printed.
            new Thread(() -> {
                try {
                    Log.d(TAG, "ApnRestore: begin restore APN to default.");
                    deviceManager.restoreDefaultApn();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }).start();
        }
    }

    /**
     * 切换到apn列表中指定ID对应的项
     */
    @Override
    public void switchApn(String apnId) throws RemoteException {
        // The checks run in this order: id, manager, current list, membership. Each failure is
        // logged and reported but never thrown, so the caller sees a normal return either way.
        if (TextUtils.isEmpty(apnId)){
            Log.e(TAG, "apnSwitch: Error, APN id is empty!");
            SdkLicenseService.reportError(appContext, "apnSwitch: Error, APN id is empty!");
        }else{
            if (deviceManager == null){
                Log.e(TAG, "apnSwitch: Error, DeviceManager is null!");
                SdkLicenseService.reportError(appContext, "apnSwitch: Error, DeviceManager is null!");
            }else{
                int subId = SubscriptionManager.getDefaultDataSubscriptionId();
                // The list is fetched again on each call, so the id is checked against the current
                // default data subscription, not against an older copy.
                List<ContentValues> apnList = deviceManager.getApnList(subId);
                if (apnList.isEmpty()){
                    Log.e(TAG, "apnSwitch: Error, available apnList is empty!");
                    SdkLicenseService.reportError(appContext, "apnSwitch: Error, invalid APN id!");
                }else{
                    // Only an id present in the current list becomes the preferred APN. For
                    // example, with rows "1" and "5", "5" is applied and "7" is reported as
                    // invalid.
                    if (containsApnId(apnId, apnList)){
                        deviceManager.setPreferredApn(apnId);
                    }else{
                        Log.e(TAG, "apnSwitch: Error, invalid APN id!");
                        SdkLicenseService.reportError(appContext, "apnSwitch: Error, invalid APN id!");
                    }
                }
            }
        }
    }

    /**
     * 添加APN，并且新添加的APN，会自动设置成"当前选择"的APN。
     *
     * @param values APN 参数，列名取自 Telephony.Carriers
     */
    @Override
    public void addApn(ContentValues values) {
        // The field is read into a local once, so the null check and the addApn call use the same
        // reference.
        DeviceManager deviceManager = this.deviceManager;
        if (deviceManager == null) {
            Log.e(TAG, "apnSet: Error, DeviceManager is null!");
        } else {
            try {
                // The returned Uri is turned into a string. If addApn returns null, toString
                // throws, and the catch below handles it.
                String uriStr = deviceManager.addApn(values).toString();
                if (!TextUtils.isEmpty(uriStr)) {
                    String curApnId = uriStr.substring(uriStr.lastIndexOf("/") + 1);
                    if (!TextUtils.isEmpty(curApnId)) {
                        this.deviceManager.setPreferredApn(curApnId);
                    } else {
                        Log.e(TAG, "apnSet: Error, apnId is empty!");
                    }
                } else {
                    Log.e(TAG, "apnSet: Error, apnUri is empty!");
                }
            } catch (Exception e) {
                // Every failure, remote or parsing, is printed here. The method has no return
                // value, so callers cannot tell whether the APN was added.
                e.printStackTrace();
            }
        }
    }

    /**
     * 修改指定ID的的APN，修改成功后切换到该APN。
     *
     * @param values APN 参数，列名取自 Telephony.Carriers
     */
    @Override
    public void updateApn(String apnId, ContentValues values) throws RemoteException {
        // Unlike switchApn, every precondition failure here throws RemoteException, so the caller
        // can tell which check failed from the message.
        if (deviceManager == null){
            Log.e(TAG, "apnUpdate: Error, DeviceManager is null!");
            throw new RemoteException("DeviceManager is null!");
        }else{
            if (TextUtils.isEmpty(apnId)){
                Log.e(TAG, "apnUpdate: Error, APN id is empty!");
                throw new RemoteException("APN id is empty!");
            }else{
                // A SIM in either slot 0 or slot 1 is enough to continue. With both slots empty
                // the method throws before it reads any APN list.
                if (deviceManager.hasSimCard(0) || deviceManager.hasSimCard(1)) {
                    int subId = SubscriptionManager.getDefaultDataSubscriptionId();
                    List<ContentValues> apnList = deviceManager.getApnList(subId);
                    if (apnList.isEmpty()){
                        Log.e(TAG, "apnUpdate: Error, available apnList is empty!");
                        throw new RemoteException("No available apnList!");
                    }else{
                        if (containsApnId(apnId, apnList)){
                            // A result of 0 or -1 counts as failure and is only logged. Any other
                            // value, for example 1, makes the updated row the preferred APN.
                            int ret = deviceManager.updateApn(apnId, values);
                            if (ret == 0 || ret == -1){
                                Log.e(TAG, "apnUpdate: update APN Failed!");
                            }else{
                                deviceManager.setPreferredApn(apnId);
                            }
                        }else{
                            Log.e(TAG, "apnUpdate: Error, invalid APN id!");
                            throw new RemoteException("Invalid APN id!");
                        }
                    }
                }else{
                    Log.e(TAG, "apnUpdate: Error, No SIM Card!");
                    throw new RemoteException("No SIM Card!");
                }
            }
        }
    }

    @Override
    public void wipeSdCard() throws RemoteException {
        if (deviceManager != null){
            // Only the fixed path "/sdcard/" is passed. What gets deleted under it is up to
            // DeviceManager.deleteFiles.
            deviceManager.deleteFiles("/sdcard/");
        }else{
            Log.e(TAG, "deleteSdCardFile: Error, DeviceManager is null!");
            throw new RemoteException("DeviceManager is null!");
        }
    }
    /**
     * 恢复指定apnId的APN信息
     */
    @Override
    public void restoreApn(String apnId) throws RemoteException {
        if (deviceManager == null){
            Log.e(TAG, "apnRestoreId: Error, DeviceManager is null!");
            throw new RemoteException("DeviceManager is null!");
        }else{
            if (TextUtils.isEmpty(apnId)){
                Log.e(TAG, "apnRestoreId: Error, APN id is empty!");
                throw new RemoteException("APN id is empty!");
            }else{
                int id = Integer.parseInt(apnId);
                Uri uri = ContentUris.withAppendedId(Telephony.Carriers.CONTENT_URI, id);
                deviceManager.restoreApn(uri);
            }
        }
    }

    /**
     * 用于禁用/启用 CA 证书通知
     */
    @Override
    public void CaNotificationEnable(boolean disable) throws RemoteException {
        // The flag is passed to setCaNotificationEnabled unchanged, so its meaning is whatever the
        // service gives it, whatever the parameter is called.
        SystemManager2 systemManager = this.systemManager;
        if (systemManager != null) {
            systemManager.setCaNotificationEnabled(disable);
        } else {
            Log.e(TAG, "CaNotificationEnable: Error, SystemManager is null!");
            throw new RemoteException("SystemManager is null!");
        }
    }

    /**
     * 获取WIFI MAC地址
     */
    @Override
    public String getWifiMacAddress() throws RemoteException {
        if (deviceManager != null) {
            // Whatever string the service returns is used as is, unless it is null or empty.
            String mac = deviceManager.getWifiMacAddress();
            if (TextUtils.isEmpty(mac)) {
                // A null or empty answer is replaced with this fixed placeholder, so a caller
                // never receives null while DeviceManager is present.
                mac = "00:00:00:00:00:00";
            }
            return mac;
        } else {
            Log.e(TAG, "getWifiMacAddress: Error, DeviceManager is null!");
            throw new RemoteException("DeviceManager is null!");
        }
    }

    /**
     * 用于重启基带模块
     */
    @Override
    public void rebootModem() throws RemoteException {
        // Unlike most methods here, a missing ModemToolManager is only logged; the method returns
        // normally.
        if(modemToolManager == null){
            Log.e(TAG, "rebootModem: Error, ModemToolManager is null!");
        }else{
            // Sends the fixed command string shown, with 0 as the first argument of sendAtCommand.
            // The call's outcome is not checked before the send is logged.
            modemToolManager.sendAtCommand(0, "AT+QCFG=\"RESET\"");
            Log.i(TAG, "rebootModem AT SEND!");
        }
    }

    /**
     * 禁用/启用相机硬件
     */
    @Override
    public void setCameraHardwareEnabled(boolean disable) throws RemoteException {
        SystemManager2 systemManager = this.systemManager;
        if (systemManager != null) {
            // The flag is forwarded unchanged to the service's setter of the same name.
            systemManager.setCameraHardwareEnabled(disable);
        } else {
            Log.e(TAG, "cameraHardwareEnable: Error, SystemManager is null!");
            throw new RemoteException("SystemManager is null!");
        }
    }

    /**
     * 获取/proc/stat内容
     */
    @Override
    public String readCpuStats() throws RemoteException {
        SystemManager2 systemManager = this.systemManager;
        if (systemManager != null) {
            // Returns the service's text as is, with no parsing or null replacement.
            return systemManager.getProcStat();
        } else {
            Log.e(TAG, "getProcStat: Error, SystemManager is null!");
            throw new RemoteException("SystemManager is null!");
        }
    }

    /**
     * 按指定策略设置WIFI，ALWAYS_ON 时打开WIFI，ALWAYS_OFF 时关闭WIFI
     */
    @Override
    public void setWifiPolicy(WifiPolicy wifiPolicy) throws RemoteException {
        SystemManager2 systemManager = this.systemManager;
        if (systemManager != null) {
            // The policy value is stored first. Then ALWAYS_ON or ALWAYS_OFF also switches the
            // radio at once to match. Any other policy is only stored, and the current Wi-Fi state
            // is left as it is. A null policy throws NullPointerException at getValue.
            systemManager.setWifiPolicy(wifiPolicy.getValue());
            switch (wifiPolicy) {
                case ALWAYS_ON:
                    systemManager.setWifiEnabled(true);
                    break;
                case ALWAYS_OFF:
                    systemManager.setWifiEnabled(false);
                    break;
                default:
                    break;
            }
        } else {
            Log.e(TAG, "forceWifiMode: Error, SystemManager is null!");
            throw new RemoteException("SystemManager is null!");
        }
    }

    /**
     * 判断是否为私有 adb
     */
    @Override
    public boolean isAdbDisabled() throws RemoteException {
        SystemManager2 systemManager = this.systemManager;
        if (systemManager != null) {
            // Returns the service's isPrivateAdb answer unchanged.
            return systemManager.isPrivateAdb();
        } else {
            Log.e(TAG, "isPrivateAdb: Error, SystemManager is null!");
            throw new RemoteException("SystemManager is null!");
        }
    }

    /**
     * 禁用/启用数据漫游功能
     */
    @Override
    public void RoamingEnabled(boolean enabled) throws RemoteException {
        SystemManager2 systemManager = this.systemManager;
        if (systemManager != null) {
            // Takes the subscription id from the service itself, not from SubscriptionManager as
            // the APN methods do.
            int subId = systemManager.getDataSubscriptionId();
            systemManager.setDataRoamingEnabled(subId, enabled);
        } else {
            Log.e(TAG, "RoamingEnabled: Error, SystemManager is null!");
            throw new RemoteException("SystemManager is null!");
        }
    }

    /**
     * 返回系统 home键 的状态.
     *
     * @return true if the key is enabled, false otherwise.
     */
    @Override
    public boolean isHomeKeyEnabled() throws RemoteException {
        SystemManager2 systemManager = this.systemManager;
        if (systemManager != null) {
            // 以下掩码值表示 home键 已被禁用
            int keyBitMask = systemManager.getKeyBitMask();
            // The Home key counts as disabled only when the mask exactly equals one of these four
            // values. Each of them contains 2097152; the others add 4194304, 16777216 or both. A
            // mask such as 2097152 + 1 = 2097153 matches none of them and is reported as enabled.
            return !(keyBitMask == 2097152 || keyBitMask == 6291456
                    || keyBitMask == 18874368 || keyBitMask == 23068672);
        } else {
            Log.e(TAG, "isHomeKeyEnabled: Error, SystemManager is null!");
            throw new RemoteException("SystemManager is null!");
        }
    }

    /**
     *
     * 返回系统 菜单键 的状态.
     *
     * @return true if the key is enabled, false otherwise.
     */
    @Override
    public boolean isMenuKeyEnabled() throws RemoteException {
        SystemManager2 systemManager = this.systemManager;
        if (systemManager != null) {
            // 以下掩码值表示 菜单键 已被禁用
            int keyBitMask = systemManager.getKeyBitMask();
            // The Menu key counts as disabled only on an exact match. Each value contains
            // 16777216, and the others add 4194304, 2097152 or both. 18874368 and 23068672 also
            // appear in the Home check, so one mask can disable several keys.
            return !(keyBitMask == 16777216 || keyBitMask == 20971520 ||
                    keyBitMask == 18874368 || keyBitMask == 23068672);
        } else {
            Log.e(TAG, "isMenuKeyEnabled: Error, SystemManager is null!");
            throw new RemoteException("SystemManager is null!");
        }
    }

    /**
     *
     * 返回系统 返回键 的状态.
     *
     * @return true if the key is enabled, false otherwise.
     */
    @Override
    public boolean isBackKeyEnabled() throws RemoteException {
        SystemManager2 systemManager = this.systemManager;
        if (systemManager != null) {
            // 以下掩码值表示 返回键 已被禁用
            int keyBitMask = systemManager.getKeyBitMask();
            // The Back key counts as disabled only on an exact match. Each value contains 4194304.
            // 23068672, the sum of all three parts, appears in all three key checks.
            return !(keyBitMask == 4194304 || keyBitMask == 6291456 ||
                    keyBitMask == 20971520 || keyBitMask == 23068672);
        } else {
            Log.e(TAG, "isBackKeyEnabled: Error, SystemManager is null!");
            throw new RemoteException("SystemManager is null!");
        }
    }

    /**
     * 禁用/启用系统配置更改
     */
    @Override
    public void setSystemChangeEnabled(boolean enabled) throws RemoteException {
        DeviceManager deviceManager = this.deviceManager;
        if (deviceManager != null) {
            // The flag is forwarded unchanged. A missing DeviceManager throws rather than being
            // ignored.
            deviceManager.setSystemChangeEnabled(enabled);
        } else {
            Log.e(TAG, "systemChangeEnable: Error, DeviceManager is null!");
            throw new RemoteException("DeviceManager is null!");
        }
    }


    /**
     * 禁用/允许 系统转换动画
     *
     */
    @Override
    public void TransitionAnimationEnabled(boolean enabled) throws RemoteException {
        DeviceManager deviceManager = this.deviceManager;
        if (deviceManager != null) {
            // The flag is forwarded to the DeviceManager method of the same name.
            deviceManager.TransitionAnimationEnabled(enabled);
        } else {
            Log.e(TAG, "TransitionAnimationEnabled: Error, DeviceManager is null!");
            throw new RemoteException("DeviceManager is null!");

        }
    }

    /**
     * 用于处理所有动画开/关
     *
     * @param disable If set to true, turns all animations off.
     */
    @Override
    public void setRemoveAnimationVisible(boolean disable) throws RemoteException {
        DeviceManager deviceManager = this.deviceManager;
        if (deviceManager != null) {
            // The flag goes to setAnimationsRemoved, so true means the animations are removed.
            deviceManager.setAnimationsRemoved(disable);
        } else {
            Log.e(TAG, "removeAnimationVisibilitySet: Error, DeviceManager is null!");
            throw new RemoteException("DeviceManager is null!");
        }
    }

    /**
     * 启用/禁用夜间模式
     *
     */
    @Override
    public void setNightLightEnabled(boolean enabled) throws RemoteException {
        SystemManager2 systemManager = this.systemManager;
        if (systemManager != null) {
            // The flag is forwarded unchanged. A missing SystemManager throws.
            systemManager.setNightLightEnabled(enabled);
        } else {
            Log.e(TAG, "enableNightLight: Error, SystemManager is null!");
            throw new RemoteException("SystemManager is null!");
        }
    }

    /**
     * 设置默认语言为指定语言
     *
     */
    @Override
    public void setDefaultLocale(String language, String country) throws AndroidException {
        SystemManager2 systemManager = this.systemManager;
        String[] availableLocales;
        if (systemManager != null) {
            // The service supplies the locale strings. A null array would throw
            // NullPointerException when the loop starts.
            availableLocales = systemManager.getAvailableLocales();
            for (String availableLocale : availableLocales) {
                // This is a substring test, not a parse. For example, language "en" and country
                // "US" accept an entry such as "en_US" or "en-US". The caller's language and
                // country are passed on, not the matched entry, and the loop stops at the first
                // match.
                if (availableLocale.contains(language) && availableLocale.contains(country)) {
                    systemManager.setDefaultLanguage(language, country);
                    return;
                }
            }
            // Thrown when no entry contains both strings. RemoteException extends
            // AndroidException, so the declared AndroidException covers this throw and the
            // null-manager throw below.
            throw new android.util.AndroidException("Make this implementation for the languages we have available and if the user types a language that is not recognized then an exception must be returned for him");
        } else {
            Log.e(TAG, "setDefaultLanguage: Error, SystemManager is null!");
            throw new RemoteException("SystemManager is null!");
        }
    }

    /**
     * 设置屏幕亮度，取值范围为10到255
     */
    @Override
    public void setScreenBrightness(int brightness) throws RemoteException {
        // The range is inclusive: 10 and 255 are accepted, while 9 or 256 only show a Toast and
        // send nothing. No exception is thrown. Toast.makeText needs a thread with a Looper, so
        // this path must run on such a thread.
        if (brightness < 10 || brightness > 255) {
            Toast.makeText(appContext, "Error: brightness value must between 10 and 255!",Toast.LENGTH_SHORT).show();
        } else {
            DeviceManager deviceManager = this.deviceManager;
            if (deviceManager == null) {
                Log.e(TAG, "screenBrightnessSet: Error, DeviceManager is null!");
            } else {
                // A missing DeviceManager above is only logged; here the value is forwarded with
                // no scaling.
                deviceManager.setScreenBrightness(brightness);
            }
        }
    }

    /**
     * 设置屏幕休眠时间
     */
    @Override
    public void setScreenTimeout(int time) throws RemoteException {
        DeviceManager deviceManager = this.deviceManager;
        if (deviceManager == null) {
            Log.e(TAG, "screenTimeOutSet: Error, DeviceManager is null!");
        } else {
            // The value is forwarded with no range check, so zero or negative values reach the
            // service as given.
            deviceManager.setScreenTimeout(time);
        }
    }

    /**
     * true 或 false 表示位置是否开启
     */
    @Override
    public void setLocationEnabled(boolean enabled) throws RemoteException {
        SystemManager2 systemManager = this.systemManager;
        if (systemManager == null) {
            Log.e(TAG, "locationEnable: Error, SystemManager is null!");
        } else {
            systemManager.setLocationEnabled(enabled);
        }
    }

    /**
     * 此函数允许你设置引导动画。
     * 注意：此功能只有 “企业版” 和 “工厂版” 能使用。
     *
     * @param animationPath 动画zip文件地址
     */
    @Override
    public void setBootAnimation(String animationPath) {
        // Licence level 2 is checked before anything else. Without it the call is only logged and
        // returns normally.
        SdkLicenseService sdkLicenseService = SdkLicenseService.getInstance(appContext);
        if (!sdkLicenseService.hasLicenseLevel(2)) {
            Log.e(TAG, "bootAnimationSet: Error, application is neither enhanced nor factory type!");
        } else {
            if (deviceManager == null) {
                Log.e(TAG, "bootAnimationSet: Error, DeviceManager is null!");
            } else {
                // The path checks run on the calling thread and report through a Toast, so that
                // thread needs a Looper when a check fails.
                if (TextUtils.isEmpty(animationPath)) {
                    Toast.makeText(appContext, "Error: animationPath is empty!",Toast.LENGTH_SHORT).show();
                } else {
                    File animationZip = new File(animationPath);
                    // Only the file's existence is checked here. Whether it is a usable archive is
                    // left to DeviceManager.setBootAnimation.
                    if (!animationZip.exists()) {
                        Toast.makeText(appContext, "Error: animation file not exists!",Toast.LENGTH_SHORT).show();
                    } else {
                        // The service call runs on a new thread, so the method returns before the
                        // animation is set. A failure is seen only through the main-thread Toast
                        // below.
                        new Thread(() -> {
                            try {
                                Log.d(TAG, "BootAnimationSet: begin set device boot animation.");
                                deviceManager.setBootAnimation(animationPath);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // A Toast needs a Looper, which this worker thread lacks: show it on the main thread.
                                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(appContext, "Error: BootAnimationSet Exception!",Toast.LENGTH_SHORT).show());
                            }
                        }).start();
                    }
                }
            }
        }
    }

    /**
     * 双击，设置双击键的新动作
     */
    @Override
    public void setDoubleTapAction(NavigationKey button, ButtonAction action) throws RemoteException {
        // Licence level 2 is required; without it the call is only logged. The button and action
        // travel as their enum name() strings, so renaming a constant changes the string the
        // service receives.
        SdkLicenseService sdkLicenseService = SdkLicenseService.getInstance(appContext);
        if (!sdkLicenseService.hasLicenseLevel(2)) {
            Log.e(TAG, "doubleTapButtonActionSet: Error, application is neither enhanced nor factory type!");
        } else {
            SystemManager2 systemManager = this.systemManager;
            if (systemManager == null) {
                Log.e(TAG, "doubleTapButtonActionSet: Error, SystemManager is null!");
            } else {
                // Sends name() of each constant, not its ordinal.
                systemManager.setDoubleTapAction(button.name(), action.name());
            }
        }
    }
    /**
     * 长按, 设置长按键的新动作
     */
    @Override
    public void setLongTapAction(NavigationKey button, ButtonAction action) throws RemoteException {
        // Uses the same licence gate and name() encoding as setDoubleTapAction, and passes them to
        // setLongTapAction instead.
        SdkLicenseService sdkLicenseService = SdkLicenseService.getInstance(appContext);
        if (!sdkLicenseService.hasLicenseLevel(2)) {
            Log.e(TAG, "longTapButtonActionSet: Error, application is neither enhanced nor factory type!");
        } else {
            SystemManager2 systemManager = this.systemManager;
            if (systemManager == null) {
                Log.e(TAG, "longTapButtonActionSet: Error, SystemManager is null!");
            } else {
                systemManager.setLongTapAction(button.name(), action.name());
            }
        }
    }

    /**
     * 启用/禁用 文件管理器
     *
     */
    @Override
    public void setFileManagerEnabled(boolean disable) throws RemoteException {
        // Licence level 2 is required. The flag, named disable here, is forwarded unchanged to
        // setFileManagerEnabled.
        SdkLicenseService sdkLicenseService = SdkLicenseService.getInstance(appContext);
        if (!sdkLicenseService.hasLicenseLevel(2)) {
            Log.e(TAG, "fileManagerEnable: Error, application is neither enhanced nor factory type!");
        } else {
            SystemManager2 systemManager = this.systemManager;
            if (systemManager == null) {
                Log.e(TAG, "fileManagerEnable: Error, SystemManager is null!");
            } else {
                systemManager.setFileManagerEnabled(disable);
            }
        }
    }

    /**
     * 隐藏或显示系统配置面板中的某些功能。
     *
     */
    @Override
    public void setSystemMenuVisible(SystemMenu menu, boolean visible) throws RemoteException {
        SdkLicenseService sdkLicenseService = SdkLicenseService.getInstance(appContext);

        // Unlike the other level-2 methods, this one throws when the licence is missing, so
        // callers must handle RemoteException.
        if (!sdkLicenseService.hasLicenseLevel(2)) {
            Log.e(TAG, "systemConfigurationMenuVisibilitySet: Error, application is neither enhanced nor factory type!");
            throw new RemoteException("Application is neither enhanced nor factory type!");
        } else {
            SystemManager2 systemManager = this.systemManager;
            if (systemManager == null) {
                Log.e(TAG, "systemConfigurationMenuVisibilitySet: Error, SystemManager is null!");
                throw new RemoteException("SystemManager is null!");
            } else {
                // A null menu throws NullPointerException when the switch runs. Most setters take
                // a hidden flag, so visible is negated. A constant with no case here makes no
                // call.
                switch (menu) {
                    case WIFI:
                        systemManager.setWifiMenuHidden(!visible);
                        break;
                    case BLUETOOTH:
                        systemManager.setBluetoothMenuHidden(!visible);
                        break;
                    case LOCATION:
                        systemManager.setLocationMenuHidden(!visible);
                        break;
                    case AIRPLANE:
                        systemManager.setAirplaneMenuHidden(!visible);
                        break;
                    // This one constant sets two menus: airplane first, then location, both with
                    // the same hidden flag.
                    case LOCATION_AND_AIRPLANE:
                        systemManager.setAirplaneMenuHidden(!visible);
                        systemManager.setLocationMenuHidden(!visible);
                        break;
                    case SETTINGS:
                        // Not negated, because setSettingsMenuVisible takes the visible flag
                        // itself.
                        systemManager.setSettingsMenuVisible(visible);
                        break;
                    case MOBILE_DATA:
                        systemManager.setMobileDataMenuHidden(!visible);
                        break;
                    case HOTSPOT:
                        systemManager.setHotspotMenuHidden(!visible);
                        break;
                    case CAST:
                        systemManager.setCastMenuHidden(!visible);
                        break;
                    case FLASHLIGHT:
                        systemManager.setFlashlightMenuHidden(!visible);
                        break;
                    case NIGHT_LIGHT:
                        systemManager.setNightLightMenuHidden(!visible);
                        break;
                    case DO_NOT_DISTURB:
                        systemManager.setDoNotDisturbMenuHidden(!visible);
                        break;
                    case DATA_SAVER:
                        systemManager.setDataSaverMenuHidden(!visible);
                        break;
                    case BATTERY_SAVER:
                        systemManager.setBatterySaverMenuHidden(!visible);
                        break;
                    case INVERT_COLORS:
                        systemManager.setInvertColorsMenuHidden(!visible);
                        break;
                    case DARK_THEME:
                        systemManager.setDarkThemeMenuHidden(!visible);
                        break;
                    case MENU_EDITOR:
                        systemManager.setMenuEditorHidden(!visible);
                        break;
                }
            }
        }
    }

    /**
     *
     * 清除指定包名的应用程序用户数据
     * <br/>注意：自己的包名需要排除在外，不会清理自己。</br>
     *
     * 当参数个数等于0时，此函数清理掉所有已安装非系统应用的用户数据。
     * 当参数个数等于1时，此函数清理掉key为packageName对应的应用的用户数据。
     * 当参数个数大于1时，此函数按照指定包名列表packageName，逐个清理每个应用的用户数据。
     *
     * @param packageName 应用包名
     */
    @Override
    public int clearUserData(String... packageName) {
        // Returns 1 only for a rejected pattern and 0 otherwise. It returns 0 even when single
        // clears fail, because clearApp swallows errors.
        int ret = 0;
        // The caller's own package is left out in every branch, including the sweep done by
        // clearNoneSystemAppData.
        String ignorePackageName = appContext.getPackageName();
        Log.d(TAG, "ClearUserData: currentPkg=" + ignorePackageName);
        // Called with no arguments, it clears every installed non-system app except this one.
        if (packageName.length == 0) {
            clearNoneSystemAppData();
        } else if (packageName.length == 1) {
            // The raw argument is used for the ".*" tests, and the trimmed copy for length and
            // prefix. A null first argument throws NullPointerException at trim. For example, "
            // .*" does not equal ".*", but its trimmed form ".*" has length 2, so it ends in the
            // ret = 1 branch.
            String pattern = packageName[0];
            String filter = pattern.trim();
            // An argument of exactly ".*" is rejected: it is reported, nothing is cleared, and the
            // result is 1.
            if (".*".equals(pattern)) {
                SdkLicenseService.reportError(appContext, "clearUserData: Error!\nPlease don't use \".*\" pattern.\nIt will do a problem.");
                ret = 1;
            } else {
                // At least one character must come before ".*". For example, "a.*" has length 3
                // and is accepted, but an argument with a trailing space such as "a.* " fails the
                // raw endsWith test and goes to the plain-name branch.
                if (pattern.endsWith(".*") && filter.length() > 2) {
                    // Each accepted single-argument form first clears all non-system apps, and
                    // only then the packages it names or matches.
                    clearNoneSystemAppData();
                    // Drops only the trailing "*" and keeps the dot. "com.acme.*" gives
                    // "com.acme.", which matches "com.acme.pay" but not "com.acmepay".
                    String rulePrefix = filter.substring(0, filter.length() - 1);
                    Log.d(TAG, "ClearUserData: rulePrefix=" + rulePrefix);
                    // This list includes system packages, so a prefix can clear system apps that
                    // the earlier sweep left alone, but not those in FILTERS.
                    List<String> allInstalledApps = getAllInstalledPackages();
                    Log.d(TAG, "ClearUserData:====================begin====================");
                    for(String app : allInstalledApps){
                        // A package is cleared only if it has the prefix, is not this app and is
                        // not in FILTERS.
                        if(app.startsWith(rulePrefix) && !app.equals(ignorePackageName) && !FILTERS.contains(app)){
                            clearApp(app);
                            Log.d(TAG, "ClearUserData: pkg=" + app);
                        }
                    }
                    Log.d(TAG, "ClearUserData:====================end======================");
                } else if (!pattern.endsWith(".*") && filter.length() > 0) {
                    clearNoneSystemAppData();
                    Log.d(TAG, "ClearUserData:=========clear " + filter + " begin========");
                    // Naming this app's own package here results in only the non-system sweep
                    // above.
                    if (!TextUtils.isEmpty(filter) && !filter.equals(ignorePackageName)) {
                        clearApp(filter);
                        Log.d(TAG, "ClearUserData: pkg=" + filter);
                    }
                    Log.d(TAG, "ClearUserData:=========clear " + filter + " end==========");
                } else {
                    // Reached by a blank argument such as "   ", or by one like " .*" whose
                    // trimmed form is only ".*". Nothing is cleared.
                    ret = 1;
                }
            }
        } else {
            // Two or more names: all non-system apps are cleared first, then each named package.
            // The names are not trimmed and FILTERS is not consulted. Null or empty entries are
            // skipped because TextUtils.isEmpty treats null as empty.
            clearNoneSystemAppData();
            Log.d(TAG, "ClearUserData:====================begin====================");
            for (String pkg : packageName) {
                if (!TextUtils.isEmpty(pkg) && !pkg.equals(ignorePackageName)) {
                    clearApp(pkg);
                    Log.d(TAG, "ClearUserData: pkg=" + pkg);
                }
            }
            Log.d(TAG, "ClearUserData:====================end======================");
        }
        return ret;
    }

    /**
     * 供 {@link #clearUserData(String...)} 内部使用的 清理应用数据的方法
     *
     * @param pkg 应用的 packageName
     */
    public void clearApp(String pkg) {
        // A missing ApplicationManager is logged. A remote failure is printed, so a loop over many
        // packages carries on after one package fails.
        if (appManager == null) {
            Log.e(TAG, "clearApp: Error, ApplicationManager is null!");
        } else {
            try {
                appManager.clearApplicationUserData(pkg);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 供 {@link #clearUserData(String...)} 内部使用的 获取所有非系统应用的 packageName 的方法
     *
     * @return 包名列表
     */
    public List<String> getNoneSystemPackages() {
        // Collects installed packages that are neither system apps nor this app. Any exception
        // ends the scan without a report, and the packages gathered so far are returned.
        List<String> packages = new ArrayList<>();
        String ignorePackageName = appContext.getPackageName();
        try {
            PackageManager packageManager = appContext.getPackageManager();
            List<PackageInfo> installedPackages = packageManager.getInstalledPackages(0);
            for (PackageInfo packageInfo : installedPackages) {
                // 如果是系统app，则过滤忽略
                if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    continue;
                }
                String packageName = packageInfo.packageName;
                // 忽略当前程序的包名
                if (!TextUtils.isEmpty(packageName) && !packageName.equals(ignorePackageName)) {
                    packages.add(packageName);
                }
            }
        } catch (Exception e) {
        }
        return packages;
    }

    /**
     * Collects non-system packages and drops those SdkLicenseService.isFilteredPackage rejects;
     * its result drives setUninstallAppsEnabled. Unlike getNoneSystemPackages, this code does not
     * itself exclude the caller's package. Exceptions end the scan without a report.
     */
    public List<String> getAllInstalledThirdApps() {
        List<String> packages = new ArrayList<>();
        try {

            PackageManager packageManager = appContext.getPackageManager();
            List<PackageInfo> installedPackages = packageManager.getInstalledPackages(0);
            Log.d(TAG, "======getAllInstalledThirdApps: begin======");
            for (PackageInfo packageInfo : installedPackages) {
                // 如果是系统app，则过滤忽略
                if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    continue;
                }
                String packageName = packageInfo.packageName;

                // 跳过需要过滤的包名
                if (!TextUtils.isEmpty(packageName)) {
                    // SdkLicenseService.getInstance is called inside the loop, once for each
                    // non-system package.
                    SdkLicenseService sdkLicenseService = SdkLicenseService.getInstance(appContext);
                    if(sdkLicenseService.isFilteredPackage(packageName)){
                        continue;
                    }
                    packages.add(packageName);
                    Log.d(TAG, "getAllInstalledThirdApps: "+packageName);
                }
            }
            Log.d(TAG, "======getAllInstalledThirdApps: end======, size="+packages.size());
        } catch (Exception e) {
        }
        return packages;
    }

    /**
     * Unlike getNoneSystemPackages, this list includes system packages; only this app is left out.
     * Exceptions end the scan and the partial list is returned.
     */
    public List<String> getAllInstalledPackages() {
        List<String> packages = new ArrayList<>();
        String ignorePackageName = appContext.getPackageName();
        try {
            PackageManager packageManager = appContext.getPackageManager();
            List<PackageInfo> installedPackages = packageManager.getInstalledPackages(0);
            for (PackageInfo packageInfo : installedPackages) {
                String packageName = packageInfo.packageName;
                // 忽略当前程序的包名
                if (!TextUtils.isEmpty(packageName) && !packageName.equals(ignorePackageName)) {
                    packages.add(packageName);
                }
            }
        } catch (Exception e) {
        }
        return packages;
    }

    /**
     * 供 {@link #clearUserData(String...)} 内部使用的 清理非系统应用的方法
     */
    public void clearNoneSystemAppData() {
        // Runs at the start of each accepted clearUserData branch, so every accepted call first
        // clears all non-system apps.
        List<String> allNoneSystemPackages = getNoneSystemPackages();
        String ignorePackageName = appContext.getPackageName();
        Log.d(TAG, "clearNoneSystemAppData:===============begin================");
        for (String packageName : allNoneSystemPackages) {
            // Repeats the empty-name and own-package test that the list source already applied.
            if (!TextUtils.isEmpty(packageName) && !packageName.equals(ignorePackageName)) {
                clearApp(packageName);
                Log.d(TAG, "clearNoneSystemAppData: pkg=" + packageName);
            }
        }
        Log.d(TAG, "clearNoneSystemAppData:===============end==================");
    }

    /**
     * 此功能用于修改 Settings.apk 的验证密码
     * 密码变更后，会结束 Settings 并重置验证信息
     */
    @Override
    public void setPassword(String pwd) throws RemoteException {
        // A missing SystemManager is only logged; no exception reaches the caller.
        if (systemManager == null) {
            Log.e(TAG, "passwordSet: Error, SystemManager is null!");
        } else {
            // Only the length is checked: exactly six characters, letters included. For example,
            // "12345" or "1234567" gets a Toast and nothing is changed, and the Toast needs a
            // thread with a Looper.
            if (TextUtils.isEmpty(pwd) || pwd.length() != 6) {
                Toast.makeText(appContext, "Error: Length of password must be equals 6!", Toast.LENGTH_SHORT).show();
            } else {
                // "000000" is sent with false as the second argument, and any other six-character
                // value with true. The service decides what the flag means.
                if (pwd.equals("000000")) {
                    systemManager.setSettingsPassword(pwd, false);
                } else {
                    systemManager.setSettingsPassword(pwd, true);
                }
                // Runs only after a password has been sent. It stops the Settings app and resets
                // the "frist_write_pwd" value.
                forceStopSettings();
            }
        }
    }

    /**
     * 禁用/启用 待机模式
     *
     */
    @Override
    public void setDaydreamEnabled(boolean enabled) throws RemoteException {
        SystemManager2 systemManager = this.systemManager;
        if (systemManager == null) {
            Log.e(TAG, "daydreamEnable: Error, SystemManager is null!");
        } else {
            // The flag is forwarded unchanged. A missing SystemManager is only logged.
            systemManager.setDaydreamEnabled(enabled);
        }
    }

    /**
     * 用于切换待机包
     *
     * @param component 应用包名
     */
    @Override
    public void setActiveDaydream(String component) throws RemoteException {
        // Only emptiness is checked; the component string is passed to the service without being
        // parsed.
        if (TextUtils.isEmpty(component)) {
            Log.e(TAG, "daydreamActiveSet: Error, packageName is empty!");
        } else {
            SystemManager2 systemManager = this.systemManager;
            if (systemManager == null) {
                Log.e(TAG, "daydreamActiveSet: Error, SystemManager is null!");
            } else {
                systemManager.setDaydreamComponent(component);
            }
        }
    }

    /**
     * 用于设置待机模式的触发时机。
     */
    @Override
    public void setDaydreamWhen(DaydreamWhen when) throws RemoteException {
        SystemManager2 systemManager = this.systemManager;
        if (systemManager == null) {
            Log.e(TAG, "daydreamModeSet: Error, SystemManager is null!");
        } else {
            // The enum constant's name() string is sent, so its spelling must match what the
            // service expects.
            systemManager.setDaydreamMode(when.name());
        }
    }

    /**
     * 用于切换TTS引擎
     * 参数为应用包名，如"com.google.android.tts"
     */
    @Override
    public void setPreferredTtsEngine(String tts_package) throws RemoteException {
        if (TextUtils.isEmpty(tts_package)) {
            Log.e(TAG, "preferredTTSEngineSet: Error, engine is empty!");
            return;
        }
        // The engine must be installed, as found through PackageManager, before the service is
        // called. An uninstalled package is only logged.
        PackageInfo packageInfo = findInstalledPackage(tts_package);
        if (packageInfo == null) {
            Log.e(TAG, "preferredTTSEngineSet: Error, engine " + tts_package + " is not installed!");
            return;
        }
        SystemManager2 systemManager = this.systemManager;
        if (systemManager == null) {
            Log.e(TAG, "preferredTTSEngineSet: Error, SystemManager is null!");
        } else {
            systemManager.setPreferredTtsEngine(tts_package);
        }
    }

    /**
     * 获取机器序列号
     */
    @Override
    public String getSerialNumber() throws RemoteException {
        // A single space is the result whenever the lookup fails, so the method never returns null
        // or an empty string.
        String serialNumber = " ";
        // Uses the PosServer device interface rather than DeviceManager, so this method still
        // works when DeviceManager is null.
        PosServerApi serviceManager = PosServerManager.getServiceManager();
        if (serviceManager != null) {
            PosDevice device = PosDevice.Stub.asInterface(serviceManager.getDeviceBinder());
            if (device != null) {
                serialNumber = device.getSerialSn();
                // Fallback order: getSerialSn, then getFtSerialNumber, then the single-space
                // default.
                if (TextUtils.isEmpty(serialNumber)) {
                    serialNumber = device.getFtSerialNumber();
                    Log.i(TAG, "getDeviceSerialNumber: getSerialSN return null, use FTSerialNumber=" + (TextUtils.isEmpty(serialNumber) ? "null" : serialNumber));
                }
                if (TextUtils.isEmpty(serialNumber)) {
                    serialNumber = " ";
                }
            } else {
                Log.e(TAG, "getDeviceSerialNumber: Error, PosServer not found IDevice interface!");
            }

        } else {
            Log.e(TAG, "getDeviceSerialNumber: Error, PosServer not connected!");
        }
        return serialNumber;
    }

    /**
     * 此函数允许你开启/禁用 USSD消息
     *
     */
    @Override
    public void setUssdMessagesEnabled(boolean enabled) throws RemoteException {
        SystemManager2 systemManager = this.systemManager;
        if (systemManager != null) {
            systemManager.setUssdMessagesEnabled(enabled);
        } else {
            Log.e(TAG, "ussdMessagesEnabled: Error, SystemManager is null!");
            throw new RemoteException("SystemManager is null!");
        }
    }

    /**
     * 此函数允许你开启/禁用 应用错误对话框
     *
     */
    @Override
    public void setAppErrorDialogEnabled(boolean enabled) throws RemoteException {
        ApplicationManager appManager = this.appManager;
        if (appManager == null) {
            Log.e(TAG, "appErrorDialogEnabled: Error, ApplicationManager is null!");
        } else {
            // The flag is forwarded unchanged. A missing ApplicationManager is only logged.
            appManager.setAppErrorDialogEnabled(enabled);
        }
    }

    /**
     * 该方法用于启用或抑制电池百分比状态栏图标。
     *
     */
    @Override
    public void setBatteryPercentEnabled(boolean enabled) throws RemoteException {
        SystemManager2 systemManager = this.systemManager;
        if (systemManager == null) {
            Log.e(TAG, "batteryPercentEnabled: Error, SystemManager is null!");
        } else {
            // The flag is forwarded unchanged to the service's setter.
            systemManager.setBatteryPercentEnabled(enabled);
        }
    }

    /**
     * 获取IMEI的方法。
     *
     * @param slotId 卡槽号
     * @return imei，DeviceManager 不可用时返回 null
     */
    @Override
    public String getImei(int slotId) throws RemoteException {
        if (deviceManager == null) {
            Log.e(TAG, "getImei: Error, mDeviceManager is null!");
            // Returns null rather than throwing when DeviceManager is missing. The slot id is not
            // range-checked here, unlike getImsi.
            return null;
        } else {
            return deviceManager.getImei(slotId);
        }
    }

    /**
     * 替换开机logo
     *
     * @param bootlogoPng 开机logo文件地址
     * @return 布尔结果指示是否设置成功。
     */
    @Override
    public boolean setBootFirstAnimation(String bootlogoPng) throws RemoteException {
        if (deviceManager == null) {
            Log.e(TAG, "setBootLogo: Error, mDeviceManager is null!");
            return false;
        } else {
            // The path is passed unchecked, and the service's boolean is the result.
            return deviceManager.setBootLogo(bootlogoPng);
        }
    }
    /**
     * 获取屏幕分辨率DPI
     */
    @Override
    public int getDisplayDensityDpi() {
        // Read from this process's resources without any service call, so it shows the density the
        // app context currently sees.
        return appContext.getResources().getDisplayMetrics().densityDpi;
    }
    /**
     * 设置屏幕分辨率DPI
     */
    @Override
    public void setDisplayDensityDpi(int density) throws RemoteException {
        if(deviceManager == null){
            Log.e(TAG, "setDisplayDensityDpi: Error, mDeviceManager is null!");
            return;
        }
        // The density is forwarded with no range check.
        deviceManager.setDisplayDensityDpi(density);
    }
    /**
     * 获取SIM卡序列号
     */
    @Override
    public String getSimSerialNumber(int slotId) throws RemoteException {
        if (deviceManager == null) {
            Log.e(TAG, "getSimSerialNumber: Error, mDeviceManager is null!");
            return null;
        } else {
            // Returns null when DeviceManager is missing; otherwise it returns the service's
            // answer for the given slot.
            return deviceManager.getSimSerialNumber(slotId);
        }
    }
    /**
     * 获取MobileData状态
     */
    @Override
    public boolean isMobileDataEnabled() throws RemoteException {
        SystemManager2 systemManager = this.systemManager;
        if (systemManager == null) {
            Log.e(TAG, "isMobileDataEnabled: Error, SystemManager is null!");
            // Returns false when SystemManager is missing, which a caller cannot tell apart from
            // mobile data being off.
            return false;
        } else {
            return systemManager.isMobileDataEnabled();
        }
    }
    /**
     * 设置(开启/关闭)MobileData状态
     */
    @Override
    public void setMobileDataEnabled(boolean status) throws RemoteException {
        SystemManager2 systemManager = this.systemManager;
        if (systemManager == null) {
            Log.e(TAG, "setMobileDataEnabled: Error, SystemManager is null!");
        } else {
            // The flag is forwarded unchanged. A missing SystemManager is only logged.
            systemManager.setMobileDataEnabled(status);
        }
    }
    /**
     * 开启/关闭飞行模式
     */
    @Override
    public void setAirplaneMode(boolean status) throws RemoteException {
        SystemManager2 systemManager = this.systemManager;
        if (systemManager == null) {
            Log.e(TAG, "setAirplaneMode: Error, SystemManager is null!");
        } else {
            // The flag is forwarded unchanged. A missing SystemManager is only logged.
            systemManager.setAirplaneMode(status);
        }
    }
    /**
     * 开启/关闭 Wifi
     */
    @Override
    public void setWifiEnabled(boolean status) throws RemoteException {
        SystemManager2 systemManager = this.systemManager;
        if (systemManager == null) {
            Log.e(TAG, "setWifiEnabled: Error, SystemManager is null!");
        } else {
            // Unlike setWifiPolicy, this changes only the radio state and stores no policy.
            systemManager.setWifiEnabled(status);
        }
    }
    /**
     * 重启设备
     */
    @Override
    public boolean reboot() throws RemoteException {
        if (deviceManager == null) {
            Log.e(TAG, "rebootDevice: Error, mDeviceManager is null!");
            return false;
        } else {
            // Returns false without trying when DeviceManager is missing; otherwise it returns the
            // service's result.
            return deviceManager.rebootDevice();
        }
    }
    /**
     * 关闭设备
     */
    @Override
    public boolean shutdown() throws RemoteException {
        if (deviceManager == null) {
            Log.e(TAG, "shutdownDevice: Error, mDeviceManager is null!");
            return false;
        } else {
            // Returns false without trying when DeviceManager is missing; otherwise it returns the
            // service's result.
            return deviceManager.shutdownDevice();
        }
    }
    @Override
    public boolean setDeviceOwner(ComponentName admin) throws RemoteException {
        if (appManager == null) {
            Log.e(TAG, "setDeviceOwner: Error, ApplicationManager is null!");
            // A missing ApplicationManager is both reported and logged, and the result is false.
            SdkLicenseService.reportError(appContext, "setDeviceOwner: Error, ApplicationManager is null!");
            return false;
        } else {
            return appManager.setDeviceOwner(admin);
        }
    }
    @Override
    public String getImsi(int slotId) throws RemoteException {
        // Only slots 0 and 1 are accepted. For example, 2 or -1 returns null with a report before
        // DeviceManager is checked.
        if (slotId < 0 || slotId > 1) {
            Log.e(TAG, "getIMSI: Error, wrong slotId!");
            SdkLicenseService.reportError(appContext, "getIMSI: Error, wrong slotId!");
            return null;
        }
        if (deviceManager == null) {
            Log.e(TAG, "getIMSI: Error, mDeviceManager is null!");
            SdkLicenseService.reportError(appContext, "getIMSI: mDeviceManager is null!");
            return null;
        }
        // Returns the service's IMSI string for the slot as is.
        return deviceManager.getImsi(slotId);
    }
    /**
     * 使恢复出厂设置功能有效/无效
     *
     */
    @Override
    public boolean setFactoryResetEnabled(boolean enabled) throws RemoteException {
        if (deviceManager == null) {
            Log.e(TAG, "factoryResetEnabled: Error, mDeviceManager is null!");
            return false;
        } else {
            // Returns false when DeviceManager is missing; otherwise it returns the service's
            // result.
            return deviceManager.setFactoryResetEnabled(enabled);
        }
    }
    /**
     * 判断当前恢复出厂设置是否有效
     *
     */
    @Override
    public boolean isFactoryResetEnabled() throws RemoteException {
        if (deviceManager == null) {
            Log.e(TAG, "getFactoryResetEnabled: Error, mDeviceManager is null!");
            // Returns true when DeviceManager is missing. This is the opposite default from
            // setFactoryResetEnabled, which returns false.
            return true;
        } else {
            return deviceManager.isFactoryResetEnabled();
        }
    }
    @Override
    public void setCameraDisabled(boolean disabled) throws RemoteException {
        if (appManager == null) {
            Log.e(TAG, "setCameraDisabled: Error, ApplicationManager is null!");
        } else {
            // The flag is forwarded unchanged. A missing ApplicationManager is only logged.
            appManager.setCameraDisabled(disabled);
        }

    }
    @Override
    public boolean isCameraDisabled(ComponentName admin) throws RemoteException {
        if (appManager == null) {
            Log.e(TAG, "getCameraDisabled: Error, ApplicationManager is null!");
            return false;
        } else {
            return appManager.getCameraDisabled((ComponentName) null);
        }

    }
    /**
     * 设置TamperScreen字符串
     */
    @Override
    public boolean setTamperScreen(String str) throws RemoteException {
        if (deviceManager == null) {
            Log.e(TAG, "setTamperScreen: Error, DeviceManager is null!");
            return false;
        } else {
            // The string is passed unchecked, and the service's boolean is returned.
            return deviceManager.setTamperScreen(str);
        }

    }
    /**
     * 用于禁用/启用救援机制
     * enable：TRUE为启用，FALSE为禁用
     *
     */
    @Override
    public void setRescuePartyEnabled(boolean enabled) throws RemoteException {
        SystemManager2 systemManager = this.systemManager;
        if (systemManager == null) {
            Log.e(TAG, "rescuePartyEnabled: Error, SystemManager is null!");
        } else {
            // The flag is forwarded unchanged. A missing SystemManager is only logged.
            systemManager.setRescuePartyEnabled(enabled);
        }
    }
    /**
     * 获取设备版本信息
     * <p>
     * 该功能以分号";"间隔两部分版本信息返回，获取失败时返回" "。
     *
     * @return 设备版本信息
     */
    @Override
    public String getDeviceVersion() throws RemoteException {
        // Starts as a single space. Both parts come from PosDevice, yet DeviceManager must also be
        // present for them to be read.
        String versionInfo = " ";
        if (deviceManager == null) {
            Log.e(TAG, "getDeviceVersion: Error, DeviceManager is null!");
        } else {
            PosServerApi serviceManager = PosServerManager.getServiceManager();
            if (serviceManager == null) {
                Log.e(TAG, "getDeviceVersion: Error, PosServer not connected!");
            } else {
                PosDevice device = PosDevice.Stub.asInterface(serviceManager.getDeviceBinder());
                if (device == null) {
                    Log.e(TAG, "getDeviceVersion: Error, PosServer not found IDevice interface!");
                } else {
                    String sdkVersion = device.getSdkVersion();
                    String deviceVersion = device.getDeviceVersion();
                    if (TextUtils.isEmpty(sdkVersion)) {
                        sdkVersion = " ";
                    }
                    if (TextUtils.isEmpty(deviceVersion)) {
                        deviceVersion = " ";
                    }
                    // Empty parts are replaced with a space before joining. For example, "abc" and
                    // an empty value give "abc; ".
                    versionInfo = sdkVersion + ";" + deviceVersion;
                }
            }
        }
        return versionInfo;
    }
    /**
     * 此函数有助于以编程方式设置屏幕锁定。
     * <p>
     * 当前仅支持类型 0 和 1；类型 2 到 5 不支持，其他值为未知类型。
     * <p>
     * 遇到不支持或未知的类型时，此功能不会抛出异常，只会输出日志并提示。
     *
     * @param lockType 屏幕锁定类型
     */
    @Override
    public void setScreenLockType(int lockType) throws RemoteException {
        // Types 0 and 1 are forwarded. Types 2 to 5 are reported as unsupported, and any other
        // value, for example 7, as unknown. None of these paths throws.
        switch (lockType) {
            case 0:
            case 1:
                if (deviceManager == null) {
                    Log.e(TAG, "screenLockSet: Error, DeviceManager is null!");
                    SdkLicenseService.reportError(appContext, "screenLockSet: Error, DeviceManager is null!");
                } else {
                    deviceManager.setScreenLock(lockType);
                }
                break;

            case 2:
            case 3:
            case 4:
            case 5:
                Log.e(TAG, "screenLockSet: current not supported unlock type: " + lockType);
                SdkLicenseService.reportError(appContext, "screenLockSet: current not supported unlock type " + lockType);
                break;

            default:
                Log.e(TAG, "screenLockSet: Encountered unknown unlock type to set: " + lockType);
                SdkLicenseService.reportError(appContext, "screenLockSet: Encountered unknown unlock type to set " + lockType);
                break;
        }
    }

    @Override
    public void setLauncherEnabled(boolean enabled) throws RemoteException {
        if (appManager != null) {
            // enabled is negated because setPackageDisabled takes a disabled flag for the fixed
            // launcher package.
            appManager.setPackageDisabled("com.android.launcher3", !enabled);
        } else {
            Log.e(TAG, "launcherEnabled: Error, ApplicationManager is null!");
            throw new RemoteException("ApplicationManager is null!");
        }
    }

    @Override
    public void forgetAllWifiNetworks() throws RemoteException {
        SystemManager2 systemManager = this.systemManager;
        if (systemManager != null) {
            // Forwards the request to the service's forgetAllWifi call; a missing SystemManager
            // throws.
            systemManager.forgetAllWifi();
        } else {
            Log.e(TAG, "forgetAllWiFi: Error, SystemManager is null!");
            throw new RemoteException("SystemManager is null!");
        }
    }

    @Override
    public void setLockScreenCameraVisible(boolean visible) throws RemoteException {
        SystemManager2 systemManager = this.systemManager;
        if (systemManager != null) {
            // The flag is forwarded unchanged. A missing SystemManager throws.
            systemManager.setLockScreenCameraVisible(visible);
        } else {
            Log.e(TAG, "lockScreenCameraVisibility: Error, SystemManager is null!");
            throw new RemoteException("SystemManager is null!");
        }
    }

    /**
     * 开启或关闭某种共享网络
     *
     * @param tether_type 共享网络类型
     * @param enabled
     * @exception RemoteException
     */
    @Override
    public void setTethering(int tether_type, boolean enabled) throws RemoteException {
        SystemManager2 systemManager = this.systemManager;
        if (systemManager != null) {
            // The tethering type is forwarded with no check of its value.
            systemManager.setTethering(tether_type, enabled);
        } else {
            Log.e(TAG, "tetheringSet: Error, SystemManager is null!");
            throw new RemoteException("SystemManager is null!");
        }
    }

    /**
     * 开启或关闭图库
     *
     * @param enabled
     * @exception RemoteException
     */
    @Override
    public void setGalleryEnabled(boolean enabled) throws RemoteException {
        if (appManager != null) {
            // Follows the same negation as setLauncherEnabled, here for the fixed gallery package.
            appManager.setPackageDisabled("org.codeaurora.gallery", !enabled);
        } else {
            Log.e(TAG, "galleryEnabled: Error, ApplicationManager is null!");
            throw new RemoteException("ApplicationManager is null!");
        }
    }

    /**
     * 安装CA证书
     *
     * @param CA_CertificatePath
     * @param type
     * @return 0：成功；2：文件不存在或无法计算；3：与另一类型已安装的证书冲突；4：已安装
     * @exception RemoteException
     */
    @Override
    public int installCaCertificate(CaType type, String CA_CertificatePath) throws RemoteException {
        // A missing SystemManager or an empty path throws NullPointerException, not
        // RemoteException.
        if (systemManager == null) {
            Log.e(TAG, "installCAcertificate: Error, SystemManager is null!");
            throw new NullPointerException("SystemManager is null!");
        }
        if (TextUtils.isEmpty(CA_CertificatePath)) {
            Log.e(TAG, "installCAcertificate: Error, sCerPath is empty!");
            throw new NullPointerException("sCerPath is empty!");
        }
        File CA_CertificateFile = new File(CA_CertificatePath);
        // The hash is computed from the path before the file is checked. An empty hash returns 2,
        // the same code as a missing file.
        String md5 = SdkLicenseService.getFileHash(CA_CertificatePath);
        if (TextUtils.isEmpty(md5)) {
            return 2;
        }
        // Both lists are fetched before the file check. Their entries are compared with the md5
        // string, so they must use the same hash format as getFileHash.
        List<String> installedUserCAList = systemManager.getInstalledUserCaList();
        List<String> installedSystemCAList = systemManager.getInstalledSystemCaList();
        // Exists and isFile must both hold, so a directory path also returns 2.
        if (CA_CertificateFile.exists() && CA_CertificateFile.isFile()) {
            switch (type) {
                case TYPE_SYSTEM_CA: {
                    // For a system CA, a hash already in the system list returns 4 and one in the
                    // user list returns 3. For example, a certificate installed only as a user CA,
                    // requested as TYPE_SYSTEM_CA, gives 3.
                    if (installedSystemCAList.contains(md5)) {
                        return 4;
                    }
                    if (installedUserCAList.contains(md5)){
                        return 3;
                    }
                    // The install call's outcome is not checked. The method returns 0 after any
                    // install it reaches.
                    systemManager.installSystemCa(CA_CertificatePath);
                    break;
                }
                case TYPE_USER_CA: {
                    // Mirror of the system case: a hash in the user list returns 4, and one in the
                    // system list returns 3.
                    if (installedUserCAList.contains(md5)) {
                        return 4;
                    }
                    if (installedSystemCAList.contains(md5)) {
                        return 3;
                    }

                    systemManager.installUserCa(CA_CertificatePath);
                    break;
                }
                // A type with no case installs nothing, yet still ends with the return value 0.
                default:
                    break;
            }
        } else {
            Log.e(TAG, "installCAcertificate: Error, CA certificate File not exists!");
            return 2;
        }
        return 0;
    }

    /**
     * 禁用/启用 应用
     *
     * @param enabled
     * @exception RemoteException
     */
    @Override
    public void setUninstallAppsEnabled(boolean enabled) throws RemoteException {
        if (appManager != null) {
            // Takes a snapshot of the non-system packages that isFilteredPackage does not reject;
            // filtered packages are never touched.
            String[] arrayOfPackages = getAllInstalledThirdApps().toArray(new String[]{});
            for (String pack : arrayOfPackages) {
                // The flag goes to setAppUninstallEnabled as its isHidden argument. So true calls
                // setPackageEnabled with false for every package, and false re-enables them. The
                // first RemoteException leaves the loop, and the remaining packages are not
                // processed.
                if (enabled) {
                    setAppUninstallEnabled(pack, true);
                } else {
                    setAppUninstallEnabled(pack, false);
                }
            }
        } else {
            Log.e(TAG, "uninstallApp: Error, ApplicationManager is null!");
            // Throws NullPointerException rather than RemoteException when ApplicationManager is
            // missing.
            throw new NullPointerException("ApplicationManager is null!");
        }
    }

    @Override
    public void setAppPowerSaveEnabled(String packageName, boolean enabled) throws RemoteException {
        if (systemManager != null) {
            if (!TextUtils.isEmpty(packageName)) {
                // The flag picks which of the two service calls is made; nothing else is sent.
                if (enabled) {
                    systemManager.enableAppPowerSave(packageName);
                } else {
                    systemManager.disableAppPowerSave(packageName);
                }
            } else {
                Log.e(TAG, "appPowerSaveEnabled: Error, packageName is empty!");
                throw new RemoteException("packageName is empty!");
            }
        } else {
            Log.e(TAG, "appPowerSaveEnabled: Error, SystemManager is null!");
            throw new RemoteException("SystemManager is null!");
        }
    }

    @Override
    public void setCameraDoubleTapPowerEnabled(boolean enabled) throws RemoteException {
        SystemManager2 mService = this.systemManager;
        if (mService != null) {
            // The flag is forwarded unchanged. A missing SystemManager throws.
            mService.setCameraDoubleTapPowerEnabled(enabled);
        } else {
            Log.e(TAG, "cameraDoubleTapPowerEnabled: Error, SystemManager is null!");
            throw new RemoteException("SystemManager is null!");
        }
    }

    @Override
    public void setAutoCheckCard(boolean autocheck) throws RemoteException {
        if (deviceManager != null) {
            // The flag is forwarded unchanged. A missing DeviceManager throws.
            this.deviceManager.setAutoCheckCard(autocheck);
        } else {
            Log.e(TAG, "autoCheckCard: Error, DeviceManager is null!");
            throw new RemoteException("DeviceManager is null!");
        }
    }

    /**
     * 获取当前APN连接的ID
     *
     * @return apnId 如果获取失败，返回字符串"unknown"
     * @throws RemoteException DeviceManager 不可用
     */
    @Override
    public String getConnectedApnId() throws RemoteException {
        // Returned when the service gives null or an empty id. A missing DeviceManager throws
        // instead.
        String apnConnectedId = "unknown";
        DeviceManager deviceManager = this.deviceManager;
        if (deviceManager != null) {
            String id = deviceManager.getConnectedApnId();
            if (!TextUtils.isEmpty(id)) {
                apnConnectedId = id;
            }
        } else {
            Log.e(TAG, "apnGetConnectedId: Error, DeviceManager is null!");
            throw new RemoteException("DeviceManager is null!");
        }
        return apnConnectedId;
    }

    /**
     * 调用该方法设置该程序在前台应用上有绘制提醒的权限
     *
     * @param packageName 应用包名
     * @param mode        是否允许绘制
     */
    @Override
    public void setDrawOverlay(String packageName, boolean mode) throws RemoteException {
        if (appManager != null) {
            // The package name is forwarded without an emptiness check, unlike most package-based
            // methods here.
            appManager.setCanDrawOverlay(packageName, mode);
        } else {
            Log.e(TAG, "setCanDrawOverlay: Error, ApplicationManager is null!");
            throw new RemoteException("ApplicationManager is null!");
        }
    }

    /**
     * 主屏幕摄像头显示/隐藏
     */
    @Override
    public void setCameraEnabled(boolean visible) throws RemoteException {
        if (appManager != null) {
            // The flag is forwarded to setMainScreenCameraVisible unchanged.
            appManager.setMainScreenCameraVisible(visible);
        } else {
            Log.e(TAG, "mainScreenCameraVisibility: Error, ApplicationManager is null!");
            throw new RemoteException("ApplicationManager is null!");
        }
    }
    /**
     * 用于显示该软件包使用的电池百分比的方法。
     * <p>
     * 输出以百分比为单位，例如 "16"。
     *
     * @param packageName 应用包名
     * @return 该软件包使用的电池百分比
     */
    @Override
    public int getBatteryUsage(String packageName) throws RemoteException {
        if (this.appManager != null) {
            if (!TextUtils.isEmpty(packageName)) {
                PackageManager packageManager = appContext.getPackageManager();
                int uid;
                try {
                    // The uid is resolved first so that the callback can match entries by uid. An
                    // uninstalled package returns 0, the same as zero usage.
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                    if (applicationInfo == null){
                        return 0;
                    }
                    uid = applicationInfo.uid;
                    Log.d(TAG, "packageBatteryUsage: packageName: " + packageName +", uid: " + uid);
                } catch (PackageManager.NameNotFoundException nameNotFoundException) {
                    Log.e(TAG, "packageBatteryUsage: not install " + packageName);
                    return 0;
                }
                // A one-element array holds the result because the anonymous callback can only use
                // effectively final locals, yet it must write the value.
                final int[] percent = new int[1];
                percent[0] = 0;
                // Count 1: the caller waits until the callback or the failure path counts down
                // once.
                CountDownLatch latch = new CountDownLatch(1);
                new Thread(() -> {
                    try {
                        // The request is made from a new thread, and the answer comes through
                        // onBatteryUsageReady.
                        appManager.requestBatteryUsage(new BatteryCallback.BatteryCallbackStub() {
                            @Override
                            public void onBatteryUsageReady() throws RemoteException {
                                try {
                                    Map<String, Double> packageList = appManager.getBatteryUsageMap();
                                    for (Map.Entry<String, Double> entry : packageList.entrySet()) {
                                        String key = entry.getKey();
                                        // Map values are fractions scaled to percent and rounded.
                                        // For example, 0.157 becomes 15.7, which rounds to 16.
                                        double value = entry.getValue() * 100;
                                        // -100 stays for keys that PackageManager cannot resolve,
                                        // so those keys match only by name.
                                        int id = -100;
                                        try {
                                            id = packageManager.getApplicationInfo(key, PackageManager.GET_META_DATA).uid;
                                        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
                                            Log.e(TAG, "packageBatteryUsage: not install " + key);
                                        }

                                        // An entry counts if its key is the package itself or
                                        // another package with the same uid. Later matches
                                        // overwrite earlier ones, so the result is the last
                                        // matching entry in map iteration order.
                                        if (packageName.equals(key)) {
                                            percent[0] = (int)Math.round(value);
                                            Log.d(TAG, "getAppBatteryPercent: AppBatteryEntry: [" + entry.getKey() + "], Percent: [" + entry.getValue() + "], Value: [" + percent[0] + "]");
                                        } else if(!packageName.equals(key) && uid == id){
                                            percent[0] = (int)Math.round(value);
                                            Log.d(TAG, "getAppBatteryPercent: AppBatteryEntry: [" + entry.getKey() + "], Percent: [" + entry.getValue() + "], Value: [" + percent[0] + "], packageName=" + packageName);
                                        }
                                    }
                                } finally {
                                    // This count-down releases the waiting caller, even when reading
                                    // the map failed. The catch below also counts down, so a failed
                                    // request does not block forever.
                                    latch.countDown();
                                }
                            }
                        });
                    } catch (Exception e) {
                        // Counts down when the request itself throws, releasing the caller with
                        // percent still 0.
                        latch.countDown();
                        Log.e(TAG, "packageBatteryUsage: Exception: " + e);
                    }
                }).start();
                try {
                    // Waits with no timeout, so the calling thread stays blocked until one of the
                    // count-downs runs. On interrupt the current value, normally 0, is returned.
                    latch.await();
                } catch (InterruptedException e) {
                    Log.e(TAG, "packageBatteryUsage: Exception: " + e);
                }
                return percent[0];
            } else {
                Log.e(TAG, "packageBatteryUsage: Error, packageName is empty!");
                throw new RemoteException("PackageName is empty!");
            }
        } else {
            Log.e(TAG, "packageBatteryUsage: Error, ApplicationManager is null!");
            throw new RemoteException("ApplicationManager is null!");
        }
    }

    /**
     * 此功能用于启用 adb日志
     * <p>
     * 注意：该功能仅对 "工厂版" 有效
     */
    @Override
    public void setAdbLogEnabled(boolean enabled) throws RemoteException {
        SdkLicenseService sdkLicenseService = SdkLicenseService.getInstance(appContext);
        // Requires licence level 4, and throws when it is missing.
        if (!sdkLicenseService.hasLicenseLevel(4)) {
            Log.e(TAG, "adbLogEnabled: Error, application is not factory type!");
            throw new RemoteException("Application is not factory type!");
        } else {
            if (this.deviceLogManager != null) {
                this.deviceLogManager.setAdbLogEnabled(enabled);
            } else {
                Log.e(TAG, "adbLogEnabled: Error, DeviceLogManager is null!");
                throw new RemoteException("DeviceLogManager is null!");
            }
        }
    }

    @Override
    public void setAppUninstallEnabled(String packageName, boolean isHidden) throws RemoteException {
        // An empty name or a missing ApplicationManager throws. isHidden true calls
        // setPackageEnabled with false, and false calls it with true.
        if (!TextUtils.isEmpty(packageName)) {
            if (appManager != null) {
                if (isHidden) {
                    appManager.setPackageEnabled(packageName, false);
                } else {
                    appManager.setPackageEnabled(packageName, true);
                }
            } else {
                throw new RemoteException("ApplicationManager is null!");
            }
        } else {
            throw new RemoteException("PackageName is empty!");
        }
    }

    @Override
    public void uninstallCaCertificate(CaType type, String alias) throws RemoteException {
        if (!TextUtils.isEmpty(alias)) {
            if (systemManager != null) {
                // A null type throws NullPointerException. System aliases are sent as given, while
                // user aliases get the prefix "user:". For example, "myca" becomes "user:myca". A
                // type with no case makes no call.
                switch (type) {
                    case TYPE_SYSTEM_CA:
                        systemManager.setSystemCaAlias(alias);
                        break;
                    case TYPE_USER_CA:
                        systemManager.setUserCaAlias("user:" + alias);
                        break;
                }
            } else {
                throw new RemoteException("SystemManager is null!");
            }
        } else {
            throw new RemoteException("CertAlias is empty!");
        }
    }
    /**
     * 此函数允许你启用 省电模式<p>
     * 
     * @return 一个布尔值指示是否成功启用电池省电模式。
     *
     */
    @Override
    public boolean PowerSaveModeSet (boolean value) throws RemoteException {
        SystemManager2 systemManager = this.systemManager;
        if (systemManager != null) {
            try {
                // Returns true when the call does not throw. Any exception is printed and gives
                // false, so only a missing SystemManager throws.
                systemManager.setPowerSaveMode(value);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            Log.e(TAG, "PowerSaveModeSet: Error, SystemManager is null!");
            throw new RemoteException("SystemManager is null!");
        }
    }
    /**
     * 此函数允许你打开/关闭 黑暗主题<p>
     *
     */
    @Override
    public void DarkThemeEnabled(boolean enabled) throws RemoteException {
        SystemManager2 systemManager = this.systemManager;
        if (systemManager != null) {
            // Service errors are printed and passed on to the caller.
            try {
                systemManager.setDarkThemeEnabled(enabled);
            } catch (Exception e) {
                e.printStackTrace();
                throw e;
            }
        } else {
            Log.e(TAG, "DarkThemeEnabled: Error, SystemManager is null!");
            throw new RemoteException("SystemManager is null!");
        }
    }
    /**
     * 此功能允许软件减少屏幕最低亮度<p>
     * @param activate 是否启用亮度降低
     * @param minLuxValue 最低亮度值
     *
     */
    @Override
    public void setBrightnessReduction(boolean activate, int minLuxValue) throws RemoteException {
        SystemManager2 systemManager = this.systemManager;
        if (systemManager != null) {
            // Both values are forwarded with no range check on minLuxValue.
            systemManager.setBrightnessReduction(activate, minLuxValue);
        } else {
            Log.e(TAG, "enableBrightnessReduction: Error, SystemManager is null!");
            throw new RemoteException("SystemManager is null!");
        }
    }
}
