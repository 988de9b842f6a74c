/*
 * Lets a client app change device settings, APNs, network, certificates and app state by
 * forwarding each call to remote stubs obtained from a DeviceService. getInstance stores a Context
 * and a DeviceService in static fields and then reads the nested holder, whose first load builds
 * the one instance and pulls four stubs from that service. Every interface method then runs the
 * same sequence: checkAndRebind, enforceAccess with a method key and a grant level, then one or
 * more stub calls. The stub fields and the static service are shared by all callers and are
 * replaced in place when a rebind succeeds.
 */
package br.com.alvonia.gandi;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.RemoteException;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Facade over the device-side remote stubs. Every public operation first probes the binding and
 * rebinds if the probe fails. It then checks that the current project allows the named access key
 * and that this package holds the required level, and only then calls a stub. The access key decides
 * which grant is needed. Most operations only log when the static service reference is null, so a
 * caller cannot tell a skipped call from a completed one.
 */
public class SystemManager implements GandiService {

    private static final String TAG = "DAL_LIB_SystemManager";
    /**
     * Grant levels passed to enforceAccess. Only enableBluetoothFileTransfer passes a different
     * level, the literal "factory", instead of one of these two constants.
     */
    private static final String PERMISSION_CUSTOMER = "customer";
    private static final String PERMISSION_ENHANCED = "enhanced";
    /**
     * Attempt budget for reBindIfNeeded. A sleep of RESEND_DELAY follows every failed attempt, so
     * three failures hold the calling thread for about 3 × 1000 = 3000 ms before the method gives
     * up.
     */
    private static final int MAX_REFLECT_TIMES = 3;
    private static final long RESEND_DELAY = 1000L;

    /**
     * These four stub fields are package-private and are assigned by both the constructor and
     * reBindIfNeeded. systemSettings carries most operations and also serves as the liveness
     * probe. factoryResetService backs only the two factory-reset methods, and permissionService
     * backs hasPermission and setAppUninstallEnabled.
     */
    SystemService systemSettings;
    PackageManagerService permissionService;
    ShellMonitor factoryResetService;
    CertificateService certificateService;

    /**
     * Static so that getInstance can set them before the holder-built constructor reads service.
     * Later getInstance calls still replace the context used for package-name and Wi-Fi lookups
     * and the service used in null checks, but they do not refresh the stub fields.
     */
    private static Context context;
    private static DeviceService service;

    /**
     * Sets both statics before reading Holder.instance, because the first access to Holder runs
     * the constructor, and the constructor reads service. Every later call returns the same
     * instance.
     */
    public static SystemManager getInstance(Context context, DeviceService service){
        GandiLog.log(TAG,"getInstance ==");
        SystemManager.context = context;
        SystemManager.service = service;
        return SystemManager.Holder.instance;
    }

    /**
     * Fetches each stub binder from the static service and wraps it. A RemoteException on any
     * fetch is printed and leaves that stub and all later ones unassigned. If systemSettings
     * itself stays null, the first isServiceDead probe throws and so triggers a rebind.
     */
    private SystemManager() {
        try {
            this.systemSettings = SystemService.Stub.asInterface(service.getSystemService());
            this.permissionService = PackageManagerService.PackageManagerStub.asInterface(service.getPermissionService());
            this.factoryResetService = ShellMonitor.Stub.asInterface(service.getShellMonitor());
            this.certificateService = CertificateService.Stub.asInterface(service.getCertificateService());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The JVM runs this initializer once, on the first access to instance, and other threads wait
     * until it finishes. Code that reads Holder.instance directly, before getInstance has run,
     * builds the instance with whatever the statics hold at that moment.
     */
    public static class Holder {
        public static SystemManager instance = new SystemManager();
    }

    /**
     * Looks up the device service by name through DalLiteDeviceManager, replaces the static
     * service with it, and then fetches all four stubs again. Any exception in that chain counts
     * as one failed attempt.
     */
    private void reBindIfNeeded(){
        Exception e = null;
        GandiLog.log(TAG,"checkIfNeed reBind");
        int tryTimes = 0;
        // After MAX_REFLECT_TIMES failures the method returns without throwing. Callers then
        // continue to enforceAccess with whatever stubs the last partial attempt left behind.
        while ( tryTimes < MAX_REFLECT_TIMES){
            try {
                // The static reference is swapped here first. An attempt that fails on a later
                // stub line has therefore already replaced the shared service that every method
                // null-checks.
                service = DeviceService.Stub.asInterface(  DalLiteDeviceManager.getService(DalLiteDeviceManager.serviceName) );
                this.systemSettings = SystemService.Stub.asInterface(service.getSystemService());
                this.permissionService = PackageManagerService.PackageManagerStub.asInterface(service.getPermissionService());
                this.factoryResetService = ShellMonitor.Stub.asInterface(service.getShellMonitor());
                this.certificateService = CertificateService.Stub.asInterface(service.getCertificateService());
                GandiLog.log(TAG,"reBindIfneed return");
                return ;
            } catch ( Exception ea) {
                ea.printStackTrace();
                e = ea;
                GandiLog.log(TAG,"reBindIfneed e is " + e);
                tryTimes++;
                GandiLog.log(TAG,"reBindIfneed tryTimes=" + tryTimes);
                try {
                    // The sleep follows every failure, including the last one, so the delay is
                    // paid even when no retry follows.
                    Thread.sleep(RESEND_DELAY);
                } catch (InterruptedException ee) {
                    ee.printStackTrace();
                }
            }
        }

    }
    /**
     * Probes the binding by making a real restart call on the settings stub. Any exception counts
     * as dead, including a NullPointerException when systemSettings is null. Because
     * checkAndRebind calls this probe, the restart call runs on every operation, before the access
     * checks.
     */
    private boolean isServiceDead(){
        try {
            systemSettings.restart();
            return false;
        }catch (Exception e){
            e.printStackTrace();
            GandiLog.log(TAG,"checkIfNeed e is " + e);
            return true;
        }
    }
    /**
     * Runs on the caller's thread at the start of every interface operation, so a dead binding can
     * delay any call by the full retry budget. The operation continues even if rebinding failed.
     */
    private void checkAndRebind(){
        if(isServiceDead()){
            //设备服务意外挂掉了，重新绑定
            reBindIfNeeded();
        }
    }
    /**
     * 检查调用方是否获得权限
     *
     * @param permission 权限名称
     * @return Boolean 是否获得权限
     */
    private boolean hasPermission(String permission) throws RemoteException {
        // The grant is checked for the package name of the static context set in getInstance. A
        // different context there changes which package's grant is tested.
        if (!permissionService.hasPackagePermission(context.getPackageName(), permission)) {
            GandiLog.log(TAG, "no Permission");
            return false;
        }
        return true;
    }
    /**
     * 当前机型不支持该方法或调用方没有权限时抛出 RemoteException
     */
    private void enforceAccess(String methodName, String level) throws RemoteException {
        // The project check runs first. An operation that the project does not allow fails with
        // the project message even when the grant is present, and the grant level is asked for
        // only after the project check passes.
        if (!ProjectCheck.isAllowed(getProjectName(), methodName)) {
            throw new RemoteException(ProjectCheck.getErrorMessage());
        }
        if (!hasPermission(level)) {
            throw new RemoteException(GandiLog.getPermissionMessage());
        }
    }
    private String getProjectName() throws RemoteException {
        // The property is read remotely on every call and is not cached. When it is absent,
        // "Z3909" is the default value handed to the stub.
        return systemSettings.getKeyValue("ro.device.project", "Z3909");
    }

    /**
     * Each stub setter takes a disabled flag, so activate is inverted before the call. A button
     * code other than home, back or menu falls through with no call and no error.
     */
    @Override
    public void setNavigationButtonEnabled(final NavigationButtonCode button, final boolean activate) throws RemoteException {
        checkAndRebind();
        enforceAccess("navigationButtonEnable",PERMISSION_CUSTOMER);
        if(service!=null){
            if(NavigationButtonCode.HOME_BUTTON==button){
                boolean result= systemSettings.setHomeButtonDisabled(!activate);
                GandiLog.log(TAG,"navigationButtonEnable enableHomeButton== "+result);
            }else if(NavigationButtonCode.BACK_BUTTON==button){
                boolean result= systemSettings.setBackButtonDisabled(!activate);
                GandiLog.log(TAG,"navigationButtonEnable enableRecentAppButton== "+result);
            }else if(NavigationButtonCode.MENU_BUTTON==button){
                systemSettings.setMenuButtonDisabled(!activate);
                GandiLog.log(TAG,"navigationButtonEnable enableHomeButton== ");
            }
        }
    }
    /**
     * Returns an empty list when the service reports no entries or every entry is filtered out.
     * Entries of type "ia" or "cmmail" are skipped, and
     * so are entries whose apn is null or empty.
     */
    @Override
    public List<ContentValues> getApnList() throws RemoteException {
        checkAndRebind();
        enforceAccess("apnListGet", PERMISSION_CUSTOMER);
        if(service!=null){
            // The stub's list is iterated directly. An empty list takes the early return with a
            // new empty ArrayList rather than a shared one.
            List<ApnEntry> list =systemSettings.getApnList();
            if(list.size()==0){
                GandiLog.log(TAG,"APNList null === ");
                return new ArrayList<>();
            }else {
                List<ContentValues> contentValuesList=new ArrayList<>();
                for(ApnEntry apnEntry:list){
                    GandiLog.log(TAG,"type=="+apnEntry.getType());
                    // The type match is exact and case-sensitive. A combined type string such as
                    // "default,ia" is therefore kept, not skipped.
                    if("ia".equals(apnEntry.getType()) || "cmmail".equals(apnEntry.getType())) continue;
                    if(apnEntry.getApn()==null || "".equals(apnEntry.getApn())) continue;
                    // The project property is read again, up to four times per entry. For the four
                    // listed projects the whole condition is false and ims entries are kept. On
                    // any other project, for example the default "Z3909", entries whose type is
                    // exactly "ims" are dropped.
                    if( !"Z1018".equals(getProjectName()) && !"Z6519".equals(getProjectName())
                            && !"Z6520".equals(getProjectName()) && !"Z6532".equals(getProjectName())){
                        if("ims".equals(apnEntry.getType())) continue;
                    }
                    ContentValues contentValues=new ContentValues();
                    contentValues.put("id",apnEntry.getId());
                    contentValues.put("name",apnEntry.getName());
                    contentValues.put("apn",apnEntry.getApn());
                    contentValues.put("mcc",apnEntry.getMcc());
                    contentValues.put("mnc",apnEntry.getMnc());
                    // numeric is the only derived value, built with + from mcc and mnc. If both
                    // getters return strings, "310" and "260" become "310260".
                    contentValues.put("numeric",apnEntry.getMcc()+apnEntry.getMnc());
                    contentValues.put("user",apnEntry.getUser());
                    contentValues.put("password",apnEntry.getPassword());
                    contentValues.put("mmsc",apnEntry.getMmsc());
                    contentValues.put("authtype",apnEntry.getAuthType());
                    contentValues.put("port",apnEntry.getPort());
                    contentValues.put("server",apnEntry.getServer());
                    contentValues.put("proxy",apnEntry.getProxy());
                    contentValues.put("mvno_type",apnEntry.getMvnoType());
                    contentValues.put("mvno_match_data",apnEntry.getMvnoMatchData());
                    contentValues.put("bearer",apnEntry.getBearer());
                    contentValues.put("type",apnEntry.getType());
                    contentValues.put("protocol",apnEntry.getProtocol());
                    contentValues.put("roaming_protocol",apnEntry.getRoamingProtocol());
                    contentValues.put("mmsport",apnEntry.getMmsPort());
                    contentValues.put("mmsproxy",apnEntry.getMmsProxy());
                    GandiLog.log(TAG,"APNList  === Id=["+apnEntry.getId()+"],Name=["+apnEntry.getName()+"]");
                    contentValuesList.add(contentValues);
                }
                GandiLog.log(TAG,"APNList size === "+contentValuesList.size());
                return contentValuesList;
            }
        }else{
            // Unlike the void setters, this method throws a RemoteException when the service
            // reference is null instead of only logging.
            GandiLog.log(TAG,"AidlDeviceService null === ");
            throw  new RemoteException("AidlDeviceService  is null");
        }
    }
    @Override
    public void restoreApn() throws RemoteException {
          checkAndRebind();
          enforceAccess("apnRestore", PERMISSION_CUSTOMER);
          if(service!=null){
              systemSettings.restoreApn();
          }else{
              GandiLog.log(TAG,"AidlDeviceService null === ");
          }
    }
    @Override
    public int restoreApnById(String id) throws RemoteException {
        checkAndRebind();
        enforceAccess("apnRestoreId", PERMISSION_CUSTOMER);
        // The service reference is not null-checked here. The stub's boolean is mapped to the
        // integer values of ResultCode SUCCESS or Fail.
        if(systemSettings.restoreApnById(id)){
            return ResultCode.SUCCESS.getValue();
        }else {
            return ResultCode.Fail.getValue();
        }
    }

    @Override
    public void switchApn(String id) throws RemoteException {
        checkAndRebind();
        enforceAccess("apnSwitch",PERMISSION_CUSTOMER);
        if(service!=null){
           // The stub's boolean result is only logged. The caller gets no sign of whether the
           // switch happened.
           boolean result= systemSettings.switchApn(id);
           GandiLog.log(TAG," apnSwitch === "+result);
        }else{
            GandiLog.log(TAG,"AidlDeviceService null === ");
        }
    }

    @Override
    public void addApn(ContentValues apn) throws RemoteException {
        checkAndRebind();
        enforceAccess("apnSet",PERMISSION_CUSTOMER);
        if(service!=null){
            systemSettings.addApn(apn);
            GandiLog.log(TAG," apnSet === ");
        }else{
            GandiLog.log(TAG,"AidlDeviceService null === ");
        }
    }
    @Override
    public void setScreenBrightness(int percent) throws RemoteException {
        checkAndRebind();
        enforceAccess("screenBrightnessPercentSet",PERMISSION_CUSTOMER);
        if(service!=null){
            // percent is not range-checked here. Any int, including negative values or values over
            // 100, goes to the stub unchanged.
            systemSettings.setScreenBrightness(percent);
            GandiLog.log(TAG," screenBrightnessPercentSet = "+percent);
        }else{
            GandiLog.log(TAG,"AidlDeviceService null");
        }
    }

    @Override
    public void setLocationEnabled(boolean enable) throws RemoteException {
        checkAndRebind();
        enforceAccess("locationEnable",PERMISSION_CUSTOMER);
        if(service!=null){
            systemSettings.setLocationEnabled(enable);
            GandiLog.log(TAG," locationEnable === "+enable);
        }else{
            GandiLog.log(TAG,"AidlDeviceService null === ");
        }
    }
    @Override
    public void setScreenTimeout(int timeout) throws RemoteException {
        checkAndRebind();
        enforceAccess("screenTimeOutSet",PERMISSION_CUSTOMER);
        if(service!=null){
            // timeout is passed unchanged, with no validation or unit conversion at this layer.
            systemSettings.setScreenTimeout(timeout);
            GandiLog.log(TAG," screenTimeOutSet === "+timeout);
        }else{
            GandiLog.log(TAG,"AidlDeviceService null === ");
        }
    }
    @Override
    public void setStatusBarEnabled(boolean enable) throws RemoteException {
        checkAndRebind();
        enforceAccess("statusBarEnable",PERMISSION_CUSTOMER);
        if(service!=null){
            // The stub receives the inverse of enable, so setStatusBarEnabled(true) sends false.
            systemSettings.setStatusBarEnabled(!enable);
            GandiLog.log(TAG," statusBarEnable === "+enable);
        }else{
            GandiLog.log(TAG,"AidlDeviceService null === ");
        }
    }

    @Override
    public void setBootAnimation(String path) throws RemoteException {
        //Rebind
        checkAndRebind();
        //check Allow access
        enforceAccess("bootAnimationSet",PERMISSION_ENHANCED);
        if(service!=null){
            systemSettings.setBootAnimation(path);
            GandiLog.log(TAG," bootAnimationSet === ");
        }else{
            GandiLog.log(TAG,"AidlDeviceService null === ");
        }
    }

    @Override
    public void setDoubleTapButtonAction(NavigationButtonCode buttonCode, ButtonActionType mode) throws RemoteException {
        //Rebind
        checkAndRebind();
        //check Allow access
        enforceAccess("doubleTapButtonActionSet",PERMISSION_ENHANCED);
        if(service!=null){
            // Both enums are sent as their integer values. The log line joins them without a
            // separator, so values 1 and 2 print as "12".
            systemSettings.setDoubleTapButtonAction(buttonCode.getValue(),mode.getValue());
            GandiLog.log(TAG," doubleTapButtonActionSet === "+buttonCode.getValue()+mode.getValue());
        }else{
            GandiLog.log(TAG,"AidlDeviceService null === ");
        }
    }

    @Override
    public void setLongTapButtonAction(NavigationButtonCode buttonCode, ButtonActionType mode) throws RemoteException {
        //Rebind
        checkAndRebind();
        //check Allow access
        enforceAccess("longTapButtonActionSet",PERMISSION_ENHANCED);
        if(service!=null){
            systemSettings.setLongTapButtonAction(buttonCode.getValue(),mode.getValue());
            GandiLog.log(TAG," longTapButtonActionSet === ");
        }else{
            GandiLog.log(TAG,"AidlDeviceService null === ");
        }
    }

    @Override
    public void setFileManagerEnabled(boolean enable) throws RemoteException {
        //Rebind
        checkAndRebind();
        //check Allow access
        enforceAccess("fileManagerEnable",PERMISSION_ENHANCED);
        if(service!=null){
            systemSettings.setFileManagerEnabled(enable);
            GandiLog.log(TAG," fileManagerEnable === "+enable);
        }else{
            GandiLog.log(TAG,"AidlDeviceService null === ");
        }
    }

    /**
     * MEDIA_VOLUME_BAR also writes a property before the shared call, and every option reaches
     * setSystemMenuVisible. The comparison is on getValue(), so any option with the same value takes the
     * property branch.
     */
    @Override
    public void setSystemMenuVisible(SystemMenuOption systemMenuOption, boolean enable) throws RemoteException {
        //Rebind
        checkAndRebind();
        //check Allow access
        enforceAccess("systemConfigurationMenuVisibilitySet",PERMISSION_ENHANCED);
        if(service!=null){
            if(systemMenuOption.getValue()==SystemMenuOption.MEDIA_VOLUME_BAR.getValue()){
                // The property value is "true" or "false" from String.valueOf. It is written
                // before the stub call, so the property has already changed if that call throws.
                systemSettings.setKeyValue("persist.sys.qs.show_sound", String.valueOf(enable));
                systemSettings.setSystemMenuVisible(systemMenuOption.getValue(), enable);
            }else{
                systemSettings.setSystemMenuVisible(systemMenuOption.getValue(),enable);
            }
            // This line is logged under the tag "qwer" rather than TAG, so filtering the log by
            // TAG does not show it.
            GandiLog.log("qwer","systemConfigurationMenuVisibilitySet: "+systemMenuOption.getValue()+enable);
            GandiLog.log(TAG," systemConfigurationMenuVisibilitySet === ");
        }else{
            GandiLog.log(TAG,"AidlDeviceService null === ");
        }
    }

    @Override
    public void clearUserData(String... packageNames) throws RemoteException {
        //Rebind
        checkAndRebind();
        //check Allow access
        enforceAccess("clearUserData",PERMISSION_CUSTOMER);
        if(service!=null){
            // With no arguments, packageNames is an empty array, not null.
            systemSettings.clearUserData(packageNames);
            GandiLog.log(TAG," clearUserData === ");
        }else{
            GandiLog.log(TAG,"AidlDeviceService null === ");
        }
    }
    @Override
    public void setPassword(String password) throws RemoteException {
        //Rebind
        checkAndRebind();
        //check Allow access
        enforceAccess("passwordSet",PERMISSION_CUSTOMER);
        if(service!=null){
            // The password is passed to the stub unchanged and is not written to the log here.
            systemSettings.setPassword(password);
            GandiLog.log(TAG," passwordSet === ");
        }else{
            GandiLog.log(TAG,"AidlDeviceService null === ");
        }
    }

    @Override
    public void setDaydreamEnabled(boolean enable) throws RemoteException {
        //Rebind
        checkAndRebind();
        //check Allow access
        enforceAccess("daydreamEnable",PERMISSION_CUSTOMER);
        if(service!=null){
            systemSettings.setDaydreamEnabled(enable);
            GandiLog.log(TAG," daydreamEnable === ");
        }else{
            GandiLog.log(TAG,"AidlDeviceService null === ");
        }
    }
    @Override

    public void setActiveDaydream(String id) throws RemoteException {
        //Rebind
        checkAndRebind();
        //check Allow access
        enforceAccess("daydreamActiveSet",PERMISSION_CUSTOMER);
        if(service!=null){
            systemSettings.setActiveDaydream(id);
            GandiLog.log(TAG," daydreamActiveSet === "+id);
        }else{
            GandiLog.log(TAG,"AidlDeviceService null === ");
        }
    }


    @Override
    public void setDaydreamMode(DaydreamModeOption daydreamModeOption) throws RemoteException {
        //Rebind
        checkAndRebind();
        //check Allow access
        enforceAccess("daydreamModeSet",PERMISSION_CUSTOMER);
        if(service!=null){
            // The daydream option is reduced to its integer value before the stub call.
            systemSettings.setDaydreamMode(daydreamModeOption.getValue());
            GandiLog.log(TAG," daydreamModeSet === "+daydreamModeOption.getValue());
        }else{
            GandiLog.log(TAG,"AidlDeviceService null === ");
        }
    }

    @Override
    public void setPreferredTtsEngine(String engine) throws RemoteException {
        //Rebind
        checkAndRebind();
        //check Allow access
        enforceAccess("preferredTTSEngineSet",PERMISSION_CUSTOMER);
        if(service!=null){
            systemSettings.setPreferredTtsEngine(engine);
            GandiLog.log(TAG," preferredTTSEngineSet === ");
        }else{
            GandiLog.log(TAG,"AidlDeviceService null === ");
        }
    }
    @Override
    public void setUssdMessagesEnabled(boolean enable) throws RemoteException {
        //Rebind
        checkAndRebind();
        //check Allow access
        enforceAccess("ussdMessagesEnabled",PERMISSION_CUSTOMER);
        if(service!=null){
            systemSettings.setUssdMessagesEnabled(enable);
            GandiLog.log(TAG," ussdMessagesEnabled === ");
        }else{
            GandiLog.log(TAG,"AidlDeviceService null === ");
        }
    }
    @Override
    public void setAppErrorDialogEnabled(boolean enable) throws RemoteException {
        //Rebind
        checkAndRebind();
        //check Allow access
        enforceAccess("appErrorDialogEnabled",PERMISSION_CUSTOMER);
        if(service!=null){
            systemSettings.setAppErrorDialogEnabled(enable);
            GandiLog.log(TAG," appErrorDialogEnabled === ");
        }else{
            GandiLog.log(TAG,"AidlDeviceService null === ");
        }
    }
    @Override
    public void setBatteryPercentEnabled(boolean enable) throws RemoteException {
        //Rebind
        checkAndRebind();
        //check Allow access
        enforceAccess("batteryPercentEnabled",PERMISSION_CUSTOMER);
        if(service!=null){
            systemSettings.setBatteryPercentEnabled(enable);
            GandiLog.log(TAG," batteryPercentEnabled === "+enable);
        }else{
            GandiLog.log(TAG,"AidlDeviceService null === ");
        }
    }
    @Override
    public boolean setFactoryResetEnabled(boolean enable) throws RemoteException {
        //Rebind
        checkAndRebind();
        //check Allow access
        enforceAccess("factoryResetEnabled",PERMISSION_CUSTOMER);
        if(service!=null){
          // Uses the shell monitor stub rather than the settings stub and returns its result.
          // false also comes back when the service reference is null, so false alone does not tell
          // which happened.
          return  factoryResetService.setFactoryResetEnabled(enable);
        }else{
            GandiLog.log(TAG,"AidlDeviceService null === ");
            return false;
        }
    }
    @Override
    public boolean isFactoryResetEnabled() throws RemoteException {
        //Rebind
        checkAndRebind();
        //check Allow access
        enforceAccess("getFactoryResetEnabled",PERMISSION_CUSTOMER);
        if(service!=null){
            // Returns false both when the stub reports the feature off and when the service
            // reference is null.
            return  factoryResetService.isFactoryResetEnabled();
        }else{
            GandiLog.log(TAG,"AidlDeviceService null === ");
            return false;
        }
    }
    @Override
    public void setAirplaneMode(boolean enable) throws RemoteException {
        //Rebind
        checkAndRebind();
        //check Allow access
        enforceAccess("setAirplaneMode",PERMISSION_CUSTOMER);
        if(service!=null){
            systemSettings.setAirplaneMode(enable);
            GandiLog.log(TAG," setAirplaneMode === "+enable);
        }else{
            GandiLog.log(TAG,"AidlDeviceService null === ");
        }
    }
    @Override
    public int getDisplayDensityDpi() throws RemoteException {
        //Rebind
        checkAndRebind();
        //check Allow access
        enforceAccess("getDisplayDensityDpi",PERMISSION_CUSTOMER);
        // Starts at 0, which is what callers receive when the service reference is null.
        int result=0;
        if(service!=null){
            result= systemSettings.getDisplayDensityDpi();
            GandiLog.log(TAG," getDisplayDensityDpi === "+result);
        }else{
            GandiLog.log(TAG,"AidlDeviceService null === ");
        }
        return result;
    }
    @Override
    public void setDisplayDensityDpi(int dpi) throws RemoteException {
        //Rebind
        checkAndRebind();
        //check Allow access
        enforceAccess("setDisplayDensityDpi",PERMISSION_CUSTOMER);
        if(service!=null){
            systemSettings.setDisplayDensityDpi(dpi);
            GandiLog.log(TAG," setDisplayDensityDpi === "+dpi);
        }else{
            GandiLog.log(TAG,"AidlDeviceService null === ");
        }
    }
    @Override
    public void setWifiEnabled(boolean enable) throws RemoteException {
        //Rebind
        checkAndRebind();
        //check Allow access
        enforceAccess("setWifiEnabled",PERMISSION_CUSTOMER);
        if(service!=null){
            systemSettings.setWifiEnabled(enable);
            GandiLog.log(TAG," setWifiEnabled === "+enable);
        }else{
            GandiLog.log(TAG,"AidlDeviceService null === ");
        }
    }
    @Override
    public String getSimSerialNumber(int index) throws RemoteException {
        //Rebind
        checkAndRebind();
        //check Allow access
        enforceAccess("getSimSerialNumber",PERMISSION_CUSTOMER);
        // Stays null when the service reference is null. Otherwise the stub's value for the given
        // slot index is returned.
        String result = null;
        if(service!=null){
            result= systemSettings.getSimSerialNumber(index);
        }else{
            GandiLog.log(TAG,"AidlDeviceService null === ");
        }
        return result;
    }
    @Override
    public boolean isMobileDataEnabled() throws RemoteException {
        //Rebind
        checkAndRebind();
        //check Allow access
        enforceAccess("isMobileDataEnabled",PERMISSION_CUSTOMER);
        // Defaults to false, so a null service reference reads the same as mobile data being off.
        boolean button=false;
        if(service!=null){
            button=systemSettings.isMobileDataEnabled();
            GandiLog.log(TAG," isMobileDataEnabled === "+button);
        }else{
            GandiLog.log(TAG,"AidlDeviceService null === ");

        }
        return button;
    }
    @Override
    public void setMobileDataEnabled(boolean enable) throws RemoteException {
        //Rebind
        checkAndRebind();
        //check Allow access
        enforceAccess("setMobileDataEnabled",PERMISSION_CUSTOMER);
        if(service!=null){
            systemSettings.setMobileDataEnabled(enable);
            GandiLog.log(TAG," setMobileDataEnabled === "+enable);
        }else{
            GandiLog.log(TAG,"AidlDeviceService null === ");
        }
    }
    @Override
    public String getImsi(int index) throws RemoteException {
        //Rebind
        checkAndRebind();
        //check Allow access
        enforceAccess("getIMSI",PERMISSION_CUSTOMER);
        // Same rule as getSimSerialNumber: null on a null service reference, otherwise the stub's
        // value for the index.
        String result = null;
        if(service!=null){
            result= systemSettings.getImsi(index);
        }else{
            GandiLog.log(TAG,"AidlDeviceService null === ");
        }
        return result;
    }
    @Override
    public boolean reboot() throws RemoteException {
        //Rebind
        checkAndRebind();
        //check Allow access
        enforceAccess("rebootDevice",PERMISSION_CUSTOMER);
        // true only means the reboot call returned without throwing. false means the service
        // reference was null and nothing was sent.
        if(service!=null){
            systemSettings.reboot();
            GandiLog.log(TAG," rebootDevice === ");
            return true;
        }else{
            GandiLog.log(TAG,"AidlDeviceService null === ");
            return false;
        }
    }
    /**
     * Same result rule as reboot: true means the call was issued, false means the service
     * reference was null.
     */
    @Override
    public boolean shutdown() throws RemoteException {
        //Rebind
        checkAndRebind();
        //check Allow access
        enforceAccess("shutdownDevice",PERMISSION_CUSTOMER);
        if(service!=null){
            systemSettings.shutdown();
            GandiLog.log(TAG," shutDownDevice === ");
            return true;
        }else{
            GandiLog.log(TAG,"AidlDeviceService null === ");
        }
        return false;
    }
    @Override
    public void setCameraHardwareDisabled(boolean enable) throws RemoteException {
        //Rebind
        checkAndRebind();
        //check Allow access
        enforceAccess("setCameraDisabled",PERMISSION_CUSTOMER);
        if(service!=null){
            // The flag is passed as given: true asks the stub to disable the camera hardware.
            systemSettings.setCameraDisabled(enable);
            GandiLog.log(TAG," setCameraDisabled === "+enable);
        }else{
            GandiLog.log(TAG,"AidlDeviceService null === ");
        }
    }
    @Override
    public void setAutoCheckCard(boolean enable) throws RemoteException {
        //Rebind
        checkAndRebind();
        //check Allow access
        enforceAccess("autoCheckCard",PERMISSION_CUSTOMER);
        // The service reference is not null-checked here. The stub is called whenever both access
        // checks pass.
        systemSettings.setAutoCheckCard(enable);
    }
    @Override
    public void forgetAllWifiNetworks() throws RemoteException {
        //Rebind
        checkAndRebind();
        //check Allow access
        enforceAccess("forgetAllWiFi",PERMISSION_CUSTOMER);
        if(service!=null){
            systemSettings.forgetAllWifiNetworks();
            GandiLog.log(TAG," ForgetAllWiFi === ");
        }else{
            GandiLog.log(TAG,"AidlDeviceService null === ");
        }
    }

    @Override
    public void setAppPowerSaveEnabled(String packageName, boolean enable) throws RemoteException {
        //Rebind
        checkAndRebind();
        //check Allow access
        enforceAccess("appPowerSaveEnabled",PERMISSION_CUSTOMER);
        if(service!=null){
            systemSettings.setAppPowerSaveEnabled(packageName, enable);
            GandiLog.log(TAG," appPowerSaveEnabled  ===     package name :  "+packageName+"      enable : "+enable);
        }else{
            GandiLog.log(TAG,"AidlDeviceService null === ");
        }
    }

    @Override
    public String getImei(int index) throws RemoteException {

        checkAndRebind();
        enforceAccess("getIMEI", PERMISSION_CUSTOMER);
        // Returned straight from the stub with no null check on the service reference.
        return systemSettings.getImei(index);
    }

    @Override
    public void installSystemCaCertificate(String path) throws RemoteException {
        // Delegates under installCaCertificate's access key and enhanced level. Allowing this
        // operation for a project therefore means allowing installCACertificate.
        installCaCertificate(CaCertificateType.TYPE_SYSTEM_CA, path);
    }

    @Override
    public void setFirstBootAnimation(String path) throws RemoteException {
        checkAndRebind();
        enforceAccess("bootFirstAnimation", PERMISSION_CUSTOMER);
        // Runs under the customer level, while setBootAnimation requires enhanced.
        systemSettings.writeFirstBootAnimation(path);
    }

    @Override
    public int setAdbLogEnabled(boolean enable) throws RemoteException {
        checkAndRebind();
        enforceAccess("adbLogEnabled", PERMISSION_ENHANCED);
        // The stub's integer is logged and returned unchanged. No ResultCode mapping is applied.
        int result = systemSettings.enableAdbLog(enable);
        GandiLog.log(TAG," result === " + result);
        return result;
    }

    @Override
    public int updateApn(String apnId, ContentValues values) throws RemoteException {
        checkAndRebind();
        enforceAccess("apnUpdate", PERMISSION_CUSTOMER);
        // The stub's integer result is returned unchanged for the caller to interpret.
        int result = systemSettings.updateApnEntry(apnId, values);
        GandiLog.log(TAG," result === " + result);
        return result;
    }

    @Override
    public void rebootModem() throws RemoteException {
        checkAndRebind();
        enforceAccess("rebootModem", PERMISSION_CUSTOMER);
        systemSettings.restartModem();
    }

    @Override
    public void setCameraEnabled(boolean enable) throws RemoteException {
        checkAndRebind();
        enforceAccess("cameraEnabled", PERMISSION_CUSTOMER);
        if (service != null) {
            // Enables or disables the camera app package, named by a fixed string, through
            // setAppEnabled. setCameraHardwareDisabled is the separate path for the hardware.
            systemSettings.setAppEnabled("com.mediatek.camera", enable);
            GandiLog.log(TAG," cameraEnabled === " + enable);
        } else {
            GandiLog.log(TAG,"AidlDeviceService null === ");
        }
    }

    @Override
    public void setCaNotificationEnabled(boolean enable) throws RemoteException {
        checkAndRebind();
        enforceAccess("caNotificationEnable", PERMISSION_CUSTOMER);
        // Passes the flag straight to the stub, with no service null check.
        systemSettings.enableCaNotification(enable);
    }

    @Override
    public void installCaCertificate(CaCertificateType type, String path) throws RemoteException {
        checkAndRebind();
        enforceAccess("installCACertificate", PERMISSION_ENHANCED);
        // the service answers "<status>;<message>"
        String[] result = systemSettings.installCertificate(type.getValue(), path).split(";");
        // split drops trailing empty strings, so "0;" gives one element and ends in "Data error".
        // A message that itself contains ";" gives three elements and fails the same way.
        if (result.length == 2) {
            // Status "0" finishes the install and returns normally. "1" to "4" finish it and then
            // throw. "5" throws without finishing. Any other status returns silently. For "3;msg",
            // finishCertificateInstall receives "msg" and the RemoteException carries "msg".
            switch (result[0]) {
                case "0":
                    systemSettings.finishCertificateInstall(result[1], false);
                    break;
                case "1":
                case "2":
                case "3":
                case "4":
                    systemSettings.finishCertificateInstall(result[1], false);
                    throw new RemoteException(result[1]);
                case "5":
                    throw new RemoteException(result[1]);
                default:
                    break;
            }
        } else {
            throw new RemoteException("Data error");
        }
    }

    @Override
    public void uninstallCustomerCaCertificate(CaCertificateType type, String alias) throws RemoteException {
        checkAndRebind();
        enforceAccess("uninstallCustomerCACertificate", PERMISSION_ENHANCED);
        // The type is sent as its integer value together with the alias, and no result is returned
        // to the caller.
        systemSettings.uninstallCertificate(type.getValue(), alias);
    }

    @Override
    public int enableTalkback(boolean enable) throws RemoteException {
        checkAndRebind();
        enforceAccess("talkbackEnable", PERMISSION_CUSTOMER);
        GandiLog.log(TAG,"talkbackEnable RemoteException=== ");
        // Only a stub result of 0 counts as success. Any other value, negative or positive, maps
        // to Fail.
        if (systemSettings.setTalkback(enable) == 0) {
            return ResultCode.SUCCESS.getValue();
        } else {
            return ResultCode.Fail.getValue();
        }
    }

    @Override
    public String getProcStat() throws RemoteException {
        checkAndRebind();
        enforceAccess("getProcStat", PERMISSION_CUSTOMER);
        // Returns the stub's text unchanged, with no parsing at this layer.
        return systemSettings.readProcStat();
    }

    @Override
    public void enableBluetoothFileTransfer(boolean enable) throws RemoteException {
        checkAndRebind();
        // Checked against the "factory" level, not customer or enhanced. The property then
        // receives the literal "true" or "false".
        enforceAccess("enableBluetoothFileTransfer", "factory");
        systemSettings.setKeyValue("persist.sys.bt.transfer_file", enable ? "true" : "false");
    }

    @Override
    public void setAppPermissionEnabled(String packageName, boolean enable) throws RemoteException {
        checkAndRebind();
        enforceAccess("appPermissionEnabled", PERMISSION_CUSTOMER);
        systemSettings.setAppPermissionsEnabled(packageName, enable);
    }

    @Override
    public boolean isCameraDisabled(ComponentName admin) throws RemoteException {
        checkAndRebind();
        enforceAccess("getCameraDisabled", PERMISSION_CUSTOMER);
        if (service != null) {
            // The admin component is passed through. false is also returned when the service
            // reference is null.
            boolean result = systemSettings.getCameraDisabled(admin);
            GandiLog.log(TAG," getCameraDisabled === "+result);
            return result;
        } else {
            GandiLog.log(TAG,"AidlDeviceService null === ");
            return false;
        }
    }

    @Override
    public boolean setTamperScreen(String fileName) throws RemoteException {
        checkAndRebind();
        enforceAccess("setTamperScreen", PERMISSION_CUSTOMER);
        // The file name is logged before the service null check, so it appears in the log even
        // when nothing is sent.
        GandiLog.log(TAG," setTamperScreen === fileName=[" + fileName + "]");
        if (service != null) {
            // "$QRCODE" writes the tamper-screen property and returns true without asking the
            // service. Any other name goes to the service, and that result is returned.
            if ("$QRCODE".equals(fileName)) {
                GandiLog.log(TAG," setTamperScreen === isQrcodeTamperScreen fileName=[" + fileName + "]");
                systemSettings.setKeyValue("persist.sys.tamper.screen", "QRCODE");
                return true;
            } else {
                 return systemSettings.setTamperScreen(fileName);
            }
        }  else {
            GandiLog.log(TAG,"AidlDeviceService null === ");
        }
        return false;
    }

    @Override
    public void setGalleryEnabled(boolean enable) throws RemoteException {
        checkAndRebind();
        enforceAccess("galleryEnabled", PERMISSION_CUSTOMER);
        if (service != null) {
            // Same mechanism as setCameraEnabled, applied to the gallery app package named by a
            // fixed string.
            systemSettings.setAppEnabled("com.android.gallery3d", enable);
            GandiLog.log(TAG," GalleryEnabled === " + enable);
        } else {
            GandiLog.log(TAG,"AidlDeviceService null === ");
        }
    }

    @Override
    public void setLockScreenCameraVisible(boolean visible) throws RemoteException {
        checkAndRebind();
        enforceAccess("lockScreenCameraVisibility", PERMISSION_CUSTOMER);
        if (service != null) {
            systemSettings.setLockScreenCameraVisible(visible);
            GandiLog.log(TAG," lockScreenCameraVisibility === " + visible);
        } else {
            GandiLog.log(TAG,"AidlDeviceService null === ");
        }
    }

    @Override
    public void setRescuePartyEnabled(boolean enable) throws RemoteException {
        checkAndRebind();
        enforceAccess("rescuePartyEnabled", PERMISSION_CUSTOMER);
        if (service != null) {
            systemSettings.setRescuePartyEnabled(enable);
            GandiLog.log(TAG," RescuePartyEnabled === " + enable);
        } else {
            GandiLog.log(TAG,"AidlDeviceService null === ");
        }
    }

    @Override
    public void setCameraDoubleTapPowerEnabled(boolean enable) throws RemoteException {
        checkAndRebind();
        enforceAccess("cameraDoubleTapPowerEnabled", PERMISSION_CUSTOMER);
        if (service != null) {
            systemSettings.setCameraDoubleTapPowerEnabled(enable);
            GandiLog.log(TAG," CameraDoubleTapPowerEnabled === " + enable);
        } else {
            GandiLog.log(TAG,"AidlDeviceService null === ");
        }
    }

    /**
     * Checked under "uninstallApp", the same key as uninstallApp(String, boolean), so one grant for
     * that key enables both operations. The call goes to the permission stub.
     */
    @Override
    public void setAppUninstallEnabled(boolean enable) throws RemoteException {
        checkAndRebind();
        enforceAccess("uninstallApp", PERMISSION_CUSTOMER);
        if (service != null) {
            permissionService.setAppUninstallEnabled(enable);
            GandiLog.log(TAG," UninstallApp enable is " + enable);
        } else {
            GandiLog.log(TAG,"AidlDeviceService null === ");
        }
    }

    @Override
    public void setLauncherEnabled(boolean enable) throws RemoteException {
        checkAndRebind();
        enforceAccess("launcherEnabled", PERMISSION_CUSTOMER);
        if (service != null) {
            // Same mechanism again, applied to the launcher package. Turning it off depends on the
            // stub accepting that package name.
            systemSettings.setAppEnabled("com.android.launcher3", enable);
            GandiLog.log(TAG," LauncherEnabled enable is " + enable);
        } else {
            GandiLog.log(TAG,"AidlDeviceService null === ");
        }
    }

    @Override
    public void setTethering(TetheringMode type, boolean enable) throws RemoteException {
        checkAndRebind();
        enforceAccess("tetheringSet", PERMISSION_CUSTOMER);
        if (service != null) {
            // The tethering mode is reduced to its integer value. The enable flag is passed
            // unchanged.
            systemSettings.setTethering(type.getValue(), enable);
            GandiLog.log(TAG," TetheringSet ===type :  "+type.getValue()+"    enable : "+enable);
        } else {
            GandiLog.log(TAG,"AidlDeviceService null === ");
        }
    }

    @Override
    public void setScreenLock(ScreenLockMode type) throws RemoteException {
        checkAndRebind();
        enforceAccess("screenLockSet", PERMISSION_CUSTOMER);
        if (service != null) {
            // Only the lock mode's integer value reaches the stub.
            systemSettings.setScreenLock(type.getValue());
            GandiLog.log(TAG," ScreenLockSet  type=== " + type.getValue());
        } else {
            GandiLog.log(TAG,"AidlDeviceService null === ");
        }
    }

    @Override
    public String getWifiMacAddress() throws RemoteException {
        checkAndRebind();
        enforceAccess("getWifiMacAddress", PERMISSION_CUSTOMER);
        // The Wi-Fi state comes from the local WifiManager through the static context, not from
        // the stub.
        WifiManager manage = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Stays null unless the state is exactly 3. Intermediate states such as enabling or
        // disabling therefore also return null.
        String result = null;
        if ( manage.getWifiState() == 3 ) {
            //WifiManager.WIFI_STATE_ENABLED
            result =  systemSettings.getKeyValue("persist.sys.wifi.factory_mac", "");
        }
        return result;
    }

    @Override
    public float getBatteryUsage(String packageName) throws RemoteException {
        checkAndRebind();
        enforceAccess("getBatteryUsage", PERMISSION_CUSTOMER);
        // Returns the stub's float for the package unchanged. The package name is not validated
        // here.
        return systemSettings.getBatteryUsage(packageName);
    }

    @Override
    public void setClockOnRightOfStatusBar(boolean enable) throws RemoteException {
        checkAndRebind();
        enforceAccess("showClockInStatusbarRight", PERMISSION_CUSTOMER);
        systemSettings.setClockOnRightOfStatusBar(enable);
    }

    @Override
    public void wipeSdCard() throws RemoteException {
        checkAndRebind();
        enforceAccess("clearSdcard", PERMISSION_CUSTOMER);
        GandiLog.log(TAG,"clearSdcard");
        // The wipe request goes straight to the stub after the checks, and no result is reported
        // back.
        systemSettings.wipeSdCard();
    }

    @Override
    public String getConnectedApnId() throws RemoteException {
        checkAndRebind();
        enforceAccess("apnGetConnectedId", PERMISSION_CUSTOMER);
        GandiLog.log(TAG,"apnGetConnectedId");
        // Returns the stub's id string as is.
        return systemSettings.getConnectedApnId();
    }

    @Override
    public int setSimCardEnabled(int slot, boolean enable) throws RemoteException {
        checkAndRebind();
        enforceAccess("simCardEnabled", PERMISSION_CUSTOMER);
        GandiLog.log(TAG,"apnGetConnectedId");
        // Returns the stub's integer for the slot unchanged, with no ResultCode mapping. The log
        // line reuses the apnGetConnectedId text.
        return systemSettings.setSimCardEnabled(slot, enable);
    }

    @Override
    public void uninstallApp(String packageName, boolean enable) throws RemoteException {
        checkAndRebind();
        enforceAccess("uninstallApp", PERMISSION_CUSTOMER);
        GandiLog.log(TAG,"uninstallApp packageName=" + packageName + ",enable=" + enable);
        // A null or empty package name skips the stub call without any error, even though the
        // access checks have already passed.
        if (!TextUtils.isEmpty(packageName)) {
            systemSettings.uninstallApp(packageName, enable);
        }
    }
    @Override
    public void setWifiMode(WifiMode mode) throws RemoteException {
        checkAndRebind();
        enforceAccess("forceWifiMode", PERMISSION_CUSTOMER);
        GandiLog.log(TAG,"forceWifiMode mode is " + mode.getValue());
        // Modes other than these three are ignored. DEFAULT writes the property and leaves
        // Wi-Fi as it was. ALWAYS_ON and ALWAYS_OFF also switch Wi-Fi on or off after writing the
        // property.
        if (mode.getValue() == WifiMode.DEFAULT.getValue() || mode.getValue() == WifiMode.ALWAYS_ON.getValue() || mode.getValue() == WifiMode.ALWAYS_OFF.getValue()) {
            // The property stores the mode's integer as text, so a mode value of 2 is written as
            // "2".
            systemSettings.setKeyValue("persist.sys.force.wifimode", String.valueOf(mode.getValue()));
            if (mode.getValue() == WifiMode.ALWAYS_ON.getValue()) {
                systemSettings.setWifiEnabled(true);
            } else if (mode.getValue() == WifiMode.ALWAYS_OFF.getValue()) {
                systemSettings.setWifiEnabled(false);
            }

        }
    }
    @Override
    public void setEnabledOverlay(String packageName, boolean enable) throws RemoteException {
        checkAndRebind();
        enforceAccess("setDrawOverlay", PERMISSION_CUSTOMER);
        GandiLog.log(TAG,"setDrawOverlay packageName=" + packageName + ",enable=" + enable);
        // Same rule as uninstallApp: a null or empty package name is ignored.
        if (!TextUtils.isEmpty(packageName)) {
            systemSettings.setDrawOverlay(packageName, enable);
        }
    }
    @Override
    public int setClipboardOverlayEnabled(boolean enable) throws RemoteException {
        checkAndRebind();
        enforceAccess("enableClipboardOverlay", PERMISSION_CUSTOMER);
        // Any exception from the stub, RemoteException included, is caught and becomes Fail. Only
        // enforceAccess can make this method throw.
        try {
            systemSettings.setClipboardOverlayEnabled(enable);
        } catch (Exception e) {
            e.printStackTrace();
            return ResultCode.Fail.getValue();
        }
        return ResultCode.SUCCESS.getValue();
    }
    @Override
    public void setGlobalProxy(String host, int port) throws RemoteException {
        checkAndRebind();
        enforceAccess("configureGlobalProxy", PERMISSION_CUSTOMER);
        // Host and port are passed unvalidated, so an empty host or an out-of-range port reaches
        // the stub as given.
        systemSettings.setGlobalProxy(host, port);
    }
    @Override
    public void setNtpEnabled(boolean enable) throws RemoteException {
        checkAndRebind();
        enforceAccess("enableNtpService", PERMISSION_CUSTOMER);
        // The support flag is stored as the literal "true" or "false". No stub setter is called.
        systemSettings.setKeyValue("persist.sys.support.ntp", enable ? "true" : "false");
    }
    @Override
    public float GetTransitionAnimationScale() throws RemoteException {
        checkAndRebind();
        enforceAccess("GetTransitionAnimationScale", PERMISSION_CUSTOMER);
        // Returns the stub's scale value unchanged.
        return systemSettings.getTransitionAnimationScale();
    }

    @Override
    public void SetTransitionAnimationScale(float value) throws RemoteException {
        checkAndRebind();
        enforceAccess("SetTransitionAnimationScale", PERMISSION_CUSTOMER);
        // The value is not range-checked here.
        systemSettings.setTransitionAnimationScale(value);
    }

    @Override
    public void setDeviceOwner(ComponentName componentName) throws RemoteException {
        checkAndRebind();
        enforceAccess("setDeviceOwner", PERMISSION_CUSTOMER);
        // Splits the component into package and class names for the stub. A null componentName
        // throws a NullPointerException after the access checks and before any remote call.
        systemSettings.setDeviceOwner(componentName.getPackageName(), componentName.getClassName());
    }
    @Override
    public void DarkThemeEnabled(boolean enable) throws RemoteException {
        checkAndRebind();
        enforceAccess("DarkThemeEnabled", PERMISSION_CUSTOMER);
        // Passes the flag straight to the stub.
        systemSettings.setDarkThemeEnabled(enable);
    }

    @Override
    public void RoamingEnabled(boolean enable) throws RemoteException {
        checkAndRebind();
        enforceAccess("RoamingEnabled", PERMISSION_CUSTOMER);
        // Passes the flag straight to the stub, with no service null check.
        systemSettings.setRoamingEnabled(enable);
    }
    @Override
    public void setAirplaneModeVisible(boolean enable) throws RemoteException {
        checkAndRebind();
        enforceAccess("setAirplaneModeVisibility", PERMISSION_CUSTOMER);
        // Visibility is stored as "true" or "false" in a property. No stub setter is called.
        systemSettings.setKeyValue("persist.sys.airplane.mode", String.valueOf(enable));
    }

    @Override

    public void setSettingsMenuVisible(String itemTag, boolean visible) throws RemoteException {
        checkAndRebind();
        enforceAccess("setVisibleMenusConfiguration", PERMISSION_CUSTOMER);
        // buildVisibility works from systemSettings and the tag. Its returned string replaces the
        // whole property value in a single write.
        String visibleItems = SettingsVisibility.buildVisibility(systemSettings, itemTag, visible);
        systemSettings.setKeyValue("persist.sys.settings.visible.items" , visibleItems);
    }
    @Override
    public float getBatteryLevel() throws RemoteException {
        checkAndRebind();
        enforceAccess("getCoinBatteryVoltage", PERMISSION_CUSTOMER);
        // Returns the stub's coin battery voltage reading, checked under the getCoinBatteryVoltage
        // key.
        return systemSettings.getCoinBatteryVoltage();
    }
    @Override
    public void setBrightnessReductionEnabled(boolean enable) throws RemoteException {
        checkAndRebind();
        enforceAccess("enableBrightnessReduction", PERMISSION_CUSTOMER);
        // The flag is stored as "true" or "false" through String.valueOf.
        systemSettings.setKeyValue("persist.sys.screen.dim.one.minute", String.valueOf(enable));
    }
    @Override
    public void setUsbCommunicationEnabled(boolean enable) throws RemoteException {
        checkAndRebind();
        enforceAccess("USBCommunicationEnable", PERMISSION_CUSTOMER);
        // Enabling sets the modifiable flag before the USB writes, and disabling clears it only
        // after them, so the flag is true while any of them is written. setUsbCommunicationMode receives 1 or
        // 0 to match the otg mode.
        if(enable) {
            systemSettings.setKeyValue("persist.sys.usb.config.modifiable", "true");
            systemSettings.setKeyValue("sys.usb.config", "adb");
            systemSettings.setKeyValue("sys.usb.state", "adb");
            systemSettings.setKeyValue("persist.sys.usb.config", "adb");
            systemSettings.setKeyValue("persist.sys.otg.mode", "1");
            systemSettings.setUsbCommunicationMode(1);
        } else {
            systemSettings.setKeyValue("sys.usb.config", "none");
            systemSettings.setKeyValue("sys.usb.state", "none");
            systemSettings.setKeyValue("persist.sys.usb.config", "none");
            systemSettings.setKeyValue("persist.sys.otg.mode", "0");
            // The mode value 0 matches the "0" otg mode written just before. The modifiable flag
            // is cleared only after this call.
            systemSettings.setUsbCommunicationMode(0);

            systemSettings.setKeyValue("persist.sys.usb.config.modifiable", "false");
        }
    }

    @Override
    public void setDebugInstallModeEnabled(boolean enable) throws RemoteException {
        checkAndRebind();
        enforceAccess("SecondarySignatureEnable", PERMISSION_CUSTOMER);
        // Only builds reporting "userdebug" change the property. On any other build type,
        // including the "user" default used when the property is missing, the method returns
        // silently.
        if (systemSettings.getKeyValue("ro.build.type", "user").equals("userdebug")) {
            systemSettings.setKeyValue("persist.sys.verify", String.valueOf(enable));
        }
    }

    @Override
    public void removeDeviceOwner(String packageName) throws RemoteException {
        checkAndRebind();
        enforceAccess("removeDeviceOwner", PERMISSION_CUSTOMER);
        // The package name is passed unchanged. An empty or null name is not filtered here, unlike
        // uninstallApp.
        systemSettings.removeDeviceOwner(packageName);
    }

    @Override
    public boolean setPreferredNetworkType(SimSlot simSlot, NetworkModeType modeType) throws RemoteException {
        checkAndRebind();
        enforceAccess("setPreferredNetworkType", PERMISSION_ENHANCED);
        // Requires the enhanced level. Both enums are reduced to their integer values, and the
        // stub's boolean is returned.
        return systemSettings.setPreferredNetworkType(simSlot.getValue(), modeType.getValue());
    }
    @Override
    public boolean isAppForeground(String packageName) throws RemoteException {
        checkAndRebind();
        enforceAccess("isAppForeground", PERMISSION_CUSTOMER);
        // Returns the stub's answer unchanged.
        return systemSettings.isAppForeground(packageName);
    }
}
