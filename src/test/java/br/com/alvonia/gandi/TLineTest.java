/*
 * Exercises each IGandi method of the GPOS760/790 line against the device from TopwiseDevice. The
 * assertions read the device's state map, its calls list, its apns list or its certificates. setUp
 * gives the device two APNs and a factory grant for the app, then start builds a GandiLegacy for
 * GPOS790. Most tests call one method and check the key it wrote or the exception it threw. The
 * last tests lower the grant or blank the device project to show the permission checks that stand
 * between a call and the device.
 */
package br.com.alvonia.gandi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.os.Build;
import android.os.RemoteException;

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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** GPOS760/790: each job from GandiLegacy through GandiDeviceManager and SystemManager to the stand-in device service. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowTopwiseServiceManager.class)
public class TLineTest {

    private Application app;
    private TopwiseDevice device;
    /**
     * Rebuilt by setUp for every test, always for GPOS790; a test that needs GPOS760 calls start
     * itself and gets a separate instance.
     */
    private IGandi gandi;

    /**
     * Order matters: the model is set before the process instance is cleared and create runs, so
     * the new instance is built for that model rather than reused.
     */
    private IGandi start(String model) {
        ShadowBuild.setModel(model);
        Terminal.freshProcess();
        return GandiLegacy.create(app);
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The two shipApn calls give ids 1 and 2, in this order; the APN tests rely on Claro being
        // first and TIM second.
        device = TopwiseDevice.get();
        device.shipApn(Terminal.apn("Claro", "claro.com.br", "724", "05"));
        device.shipApn(Terminal.apn("TIM", "timbrasil.br", "724", "02"));
        // factory is the widest grant the tests use; the permission tests lower it to customer and
        // enhanced to show which jobs each level refuses.
        device.grant(app.getPackageName(), "factory");
        gandi = start("GPOS790");
    }

    /**
     * Writes a one-byte file in the cache directory so that path-based methods find an existing
     * file; the content itself is never checked.
     */
    private File file(String name) throws Exception {
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(1);
        }
        return file;
    }

    // APN

    @Test
    public void apnListGetListsTheDeviceApnsWithTheirIds() throws Exception {
        List<ContentValues> apns = gandi.ApnListGet();
        assertEquals(2, apns.size());
        // numeric joins MCC and MNC, so 724 and 05 give 72405.
        assertEquals("72405", apns.get(0).getAsString("numeric"));
        assertEquals("2", apns.get(1).getAsString("_id"));
    }

    @Test
    public void apnListGetOfADeviceWithoutApnsIsEmpty() throws Exception {
        // Clearing the apns list directly leaves the device with no APN; CurrentApnGet then
        // returns null rather than throwing.
        device.apns.clear();
        assertTrue(gandi.ApnListGet().isEmpty());
        assertEquals(null, gandi.CurrentApnGet());
    }

    @Test
    public void apnSetAddsTheCheckedApnAndApnSwitchConnectsToIt() throws Exception {
        gandi.ApnSet(Terminal.apn("Vivo", "zap.vivo.com.br", "724", "11"));
        // The added APN becomes the third entry, index 2, with id 3, which is the id switched to
        // next.
        assertEquals("zap.vivo.com.br", device.apns.get(2).getAsString("apn"));
        gandi.ApnSwitch("3");
        assertEquals("3", gandi.ApnGetConnectedId());
        assertEquals("Vivo", gandi.CurrentApnGet().getAsString("name"));
        // An unknown id leaves the connected APN unchanged instead of throwing.
        gandi.ApnSwitch("99");
        assertEquals("3", gandi.ApnGetConnectedId());
        // Same name and APN but a one-digit MNC, so the check ApnSet runs refuses it with an
        // exception.
        assertThrows(Exception.class, () -> gandi.ApnSet(Terminal.apn("Vivo", "zap.vivo.com.br", "724", "1")));
    }

    @Test
    public void apnUpdateChangesAnApnAndRestoreIdAndRestoreBringBackTheShippedOnes() throws Exception {
        ContentValues change = new ContentValues();
        change.put("apn", "changed.tim.br");
        // ApnUpdate changes only the column given in the ContentValues, and the other TIM fields
        // are kept.
        gandi.ApnUpdate("2", change);
        assertEquals("changed.tim.br", device.apns.get(1).getAsString("apn"));
        // ApnRestoreId brings back the shipped value for that id only.
        gandi.ApnRestoreId("2");
        assertEquals("timbrasil.br", device.apns.get(1).getAsString("apn"));
        gandi.ApnSet(Terminal.apn("Oi", "gprs.oi.com.br", "724", "31"));
        // ApnRestore drops the added Oi entry and leaves the two shipped APNs.
        gandi.ApnRestore();
        assertEquals(2, gandi.ApnListGet().size());
    }

    // display and boot

    @Test
    public void screenBrightnessIsSentAsAPercentage() throws Exception {
        // 128 of 255 is 50.2 percent, sent as 50; ScreenTimeOutSet passes milliseconds through
        // unchanged.
        gandi.ScreenBrightnessSet(128);
        assertEquals(50, device.state.get("ScreenBrightness"));
        gandi.ScreenTimeOutSet(30000);
        assertEquals(30000, device.state.get("ScreenTimeout"));
    }

    @Test
    public void displayDensityIsSetAndReadBack() throws Exception {
        // Setting twice shows the read returns the latest value, not the first one written.
        gandi.SetDisplayDensityDpi(320);
        assertEquals(320, gandi.GetDisplayDensityDpi());
        gandi.SetDisplayDensityDpi(240);
        assertEquals(240, gandi.GetDisplayDensityDpi());
    }

    @Test
    public void statusBarClockBatteryAndDarkThemeReachTheDevice() throws Exception {
        gandi.StatusBarEnable(false);
        gandi.ShowClockInStatusbarRight(true);
        gandi.BatteryPercentEnabled(true);
        gandi.DarkThemeEnabled(true);
        gandi.EnableBrightnessReduction(true);
        assertEquals(true, device.state.get("StatusBarEnabled"));
        assertEquals(true, device.state.get("ClockOnRightOfStatusBar"));
        assertEquals(true, device.state.get("BatteryPercentEnabled"));
        assertEquals(true, device.state.get("DarkThemeEnabled"));
        // Brightness reduction is written as a system property holding the string true, not as a
        // boolean state entry.
        assertEquals("true", device.state.get("persist.sys.screen.dim.one.minute"));
    }

    @Test
    public void transitionAnimationScaleIsSetWithinZeroToFive() throws Exception {
        gandi.SetTransitionAnimationScale(0.5f);
        assertEquals(0.5f, gandi.GetTransitionAnimationScale(), 0f);
        // 6 is above the allowed range of 0 to 5, so the call throws with this exact message.
        Exception error = assertThrows(Exception.class, () -> gandi.SetTransitionAnimationScale(6f));
        assertEquals("[SetTransitionAnimationScale] Error: Scale value must be between 0 and 5.", error.getMessage());
    }

    @Test
    public void bootImagesAndTamperScreenAreSent() throws Exception {
        gandi.BootAnimationSet("/sdcard/boot.zip");
        gandi.BootFirstAnimation("/sdcard/logo.png");
        assertEquals("/sdcard/boot.zip", device.state.get("BootAnimation"));
        assertEquals("/sdcard/logo.png", device.state.get("writeFirstBootAnimation"));
        // A path to an existing file gives true and a missing file gives false. A value starting
        // with $ is not taken as a path: it is accepted and stored without the $ in
        // persist.sys.tamper.screen.
        assertTrue(gandi.SetTamperScreen(file("tamper.png").getPath()));
        assertFalse(gandi.SetTamperScreen("/no/such.png"));
        assertTrue(gandi.SetTamperScreen("$QRCODE"));
        assertEquals("QRCODE", device.state.get("persist.sys.tamper.screen"));
    }

    // daydream, lock and menus

    @Test
    public void daydreamIsSetAndItsUnsupportedModesAreRefused() throws Exception {
        gandi.DaydreamEnable(true);
        gandi.DaydreamActiveSet("com.example/.Dream");
        gandi.DaydreamModeSet(DAYDREAM_MODE.WHILE_CHARGING);
        assertEquals(true, device.state.get("DaydreamEnabled"));
        assertEquals("com.example/.Dream", device.state.get("ActiveDaydream"));
        // WHILE_CHARGING reaches the device as the integer 4; DOCK is a mode this line refuses
        // with an exception.
        assertEquals(4, device.state.get("DaydreamMode"));
        assertThrows(Exception.class, () -> gandi.DaydreamModeSet(DAYDREAM_MODE.DOCK));
    }

    @Test
    public void screenLockPasswordAndLockScreenCameraReachTheDevice() throws Exception {
        gandi.ScreenLockSet(SCREEN_LOCK_TYPE.PIN);
        gandi.PasswordSet("123456");
        gandi.LockScreenCameraVisibility(false);
        // The PIN lock type reaches the device as the integer 3, and the password is stored as
        // given.
        assertEquals(3, device.state.get("ScreenLock"));
        assertEquals("123456", device.state.get("Password"));
        assertEquals(false, device.state.get("LockScreenCameraVisible"));
    }

    @Test
    public void systemMenusAreSwitchedAndTheNewerOnesRefused() throws Exception {
        gandi.SystemConfigurationMenuVisibilitySet(SYSTEM_CONFIGURATION_MENU.WIFI, false);
        // The WIFI menu is stored under SystemMenuVisible4. MEDIA_VOLUME_BAR goes to a system
        // property as a string instead, and DARK_THEME is refused on this line.
        assertEquals(false, device.state.get("SystemMenuVisible4"));
        gandi.SystemConfigurationMenuVisibilitySet(SYSTEM_CONFIGURATION_MENU.MEDIA_VOLUME_BAR, true);
        assertEquals("true", device.state.get("persist.sys.qs.show_sound"));
        assertThrows(Exception.class, () -> gandi.SystemConfigurationMenuVisibilitySet(SYSTEM_CONFIGURATION_MENU.DARK_THEME, true));
    }

    @Test
    public void visibleSettingsMenusAndAirplaneVisibilityAreStored() throws Exception {
        gandi.SetVisibleMenusSettings(VISIBLE_SETTINGS_MENU.ACCOUNTS, true);
        // All settings menus share one #-separated string of 18 flags, and the test checks the
        // whole string after a single call.
        assertEquals("1#1#1#1#1#1#1#1#1#1#1#1#1#1#1#1#1#0", device.state.get("persist.sys.settings.visible.items"));
        gandi.SetAirplaneModeVisibility(false);
        assertEquals("false", device.state.get("persist.sys.airplane.mode"));
    }

    // keys

    @Test
    public void navigationKeysAndTheirTapActionsReachTheDevice() throws Exception {
        gandi.NavigationButtonEnable(NAVIGATION_BUTTON.HOME_BUTTON, false);
        gandi.NavigationButtonEnable(NAVIGATION_BUTTON.BACK_BUTTON, true);
        // NavigationButtonEnable stores the opposite of its flag: HOME set to false gives
        // HomeButtonDisabled true.
        assertEquals(true, device.state.get("HomeButtonDisabled"));
        assertEquals(false, device.state.get("BackButtonDisabled"));
        gandi.DoubleTapButtonActionSet(NAVIGATION_BUTTON.HOME_BUTTON, BUTTON_ACTION.LAUNCH_CAMERA);
        gandi.LongTapButtonActionSet(NAVIGATION_BUTTON.MENU_BUTTON, BUTTON_ACTION.SLEEP);
        gandi.CameraDoubleTapPowerEnabled(false);
        // Tap actions are keyed by the Android key code, 3 for HOME and 82 for MENU, and each
        // stores the action's integer.
        assertEquals(6, device.state.get("DoubleTapButtonAction3"));
        assertEquals(7, device.state.get("LongTapButtonAction82"));
        assertEquals(false, device.state.get("CameraDoubleTapPowerEnabled"));
    }

    // apps

    @Test
    public void clearUserDataClearsTheAppsAndResetsTheDevice() throws Exception {
        gandi.ApnSet(Terminal.apn("Oi", "gprs.oi.com.br", "724", "31"));
        // Besides clearing the named apps, ClearUserData forgets Wi-Fi, wipes the SD card and
        // restores the APNs, so the Oi APN added first is gone and two remain.
        gandi.ClearUserData("com.shop.app");
        assertArrayEquals(new String[]{"com.shop.app"}, (String[]) device.state.get("clearUserData"));
        assertTrue(device.calls.contains("forgetAllWifiNetworks"));
        assertTrue(device.calls.contains("wipeSdCard"));
        assertEquals(2, device.apns.size());
    }

    @Test
    public void uninstallAppSwitchesOneAppOrAllAndRefusesAnEmptyName() throws Exception {
        // The one-argument form sets the global switch, while the package form writes a key with
        // the package name appended; an empty package name throws.
        gandi.UninstallApp(true);
        gandi.UninstallApp("com.shop.app", false);
        assertEquals(true, device.state.get("AppUninstallEnabled"));
        assertEquals(false, device.state.get("uninstallAppcom.shop.app"));
        assertThrows(Exception.class, () -> gandi.UninstallApp("", true));
    }

    @Test
    public void appPoliciesReachTheDevice() throws Exception {
        gandi.AppPowerSaveEnabled("com.shop.app", true);
        gandi.AppPermissionEnabled("com.shop.app", true);
        gandi.SetDrawOverlay("com.shop.app", true);
        gandi.LauncherEnabled(false);
        gandi.FileManagerEnable(false);
        gandi.GalleryEnabled(false);
        gandi.CameraEnabled(false);
        assertEquals(true, device.state.get("AppPowerSaveEnabledcom.shop.app"));
        assertEquals(true, device.state.get("AppPermissionsEnabledcom.shop.app"));
        assertEquals(true, device.state.get("DrawOverlaycom.shop.app"));
        // Launcher, gallery and camera are switched off by their package names, each under
        // AppEnabled plus the package.
        assertEquals(false, device.state.get("AppEnabledcom.android.launcher3"));
        assertEquals(false, device.state.get("FileManagerEnabled"));
        assertEquals(false, device.state.get("AppEnabledcom.android.gallery3d"));
        assertEquals(false, device.state.get("AppEnabledcom.mediatek.camera"));
    }

    @Test
    public void cameraHardwareIsDisabledAndReadBack() throws Exception {
        ComponentName admin = new ComponentName("com.shop.app", "com.shop.app.Admin");
        gandi.CameraHardwareEnable(false);
        // GetCameraDisabled reports the opposite of the last CameraHardwareEnable value.
        assertTrue(gandi.GetCameraDisabled(admin));
        gandi.CameraHardwareEnable(true);
        assertFalse(gandi.GetCameraDisabled(admin));
    }

    @Test
    public void ttsTalkbackAndErrorDialogReachTheDevice() throws Exception {
        gandi.PreferredTTSEngineSet("com.google.android.tts");
        gandi.TalkbackEnable(true);
        gandi.AppErrorDialogEnabled(false);
        assertEquals("com.google.android.tts", device.state.get("PreferredTtsEngine"));
        assertEquals(true, device.state.get("Talkback"));
        assertEquals(false, device.state.get("AppErrorDialogEnabled"));
    }

    @Test
    public void deviceOwnerIsSetAndRemoved() throws Exception {
        gandi.SetDeviceOwner(new ComponentName("com.shop.app", "com.shop.app.Admin"));
        assertEquals("com.shop.app.Admin", device.state.get("DeviceOwnercom.shop.app"));
        gandi.RemoveDeviceOwner("com.shop.app");
        assertEquals("com.shop.app", device.state.get("removeDeviceOwner"));
    }

    @Test
    public void debugInstallModeOnlyChangesUserdebugBuilds() throws Exception {
        // On the default build type nothing is written; only once ro.build.type is userdebug does
        // persist.sys.verify become true.
        gandi.EnableDebugInstallMode(true);
        assertEquals(null, device.state.get("persist.sys.verify"));
        device.state.put("ro.build.type", "userdebug");
        gandi.EnableDebugInstallMode(true);
        assertEquals("true", device.state.get("persist.sys.verify"));
    }

    @Test
    public void clipboardOverlayIsRefusedOnTheGpos760() throws Exception {
        gandi.EnableClipboardOverlay(true);
        assertEquals(true, device.state.get("ClipboardOverlayEnabled"));
        // start builds a second instance for GPOS760 while gandi stays on GPOS790; there the same
        // call throws, naming Android 13.
        IGandi gpos760 = start("GPOS760");
        Exception error = assertThrows(Exception.class, () -> gpos760.EnableClipboardOverlay(true));
        assertEquals("[EnableClipboardOverlay] Method available from Android 13", error.getMessage());
    }

    @Test
    public void isAppForegroundAsksTheDevice() throws Exception {
        device.state.put("ForegroundApp", "com.shop.app");
        // The answer is a name comparison with ForegroundApp, so another package gives false.
        assertTrue(gandi.IsAppForeground("com.shop.app"));
        assertFalse(gandi.IsAppForeground("com.other.app"));
    }

    // connectivity

    @Test
    public void wifiIsForcedOnOrOffAndForgotten() throws Exception {
        gandi.SetWifiEnabled(true);
        // SetWifiEnabled(true) forces Wi-Fi mode 1 and turns Wi-Fi on, while ALWAYS_OFF forces
        // mode 2 and turns it off, so the two calls share one property.
        assertEquals("1", device.state.get("persist.sys.force.wifimode"));
        assertEquals(true, device.state.get("WifiEnabled"));
        gandi.ForceWifiMode(WIFI_MODE.ALWAYS_OFF);
        assertEquals("2", device.state.get("persist.sys.force.wifimode"));
        assertEquals(false, device.state.get("WifiEnabled"));
        gandi.ForgetAllWiFi();
        assertTrue(device.calls.contains("forgetAllWifiNetworks"));
        device.state.put("persist.sys.wifi.factory_mac", "00:11:22:33:44:55");
        // The MAC address is read straight from the factory property.
        assertEquals("00:11:22:33:44:55", gandi.GetWifiMacAddress());
    }

    @Test
    public void mobileDataAirplaneRoamingAndSimReachTheDevice() throws Exception {
        gandi.MobileDataEnabled(true);
        assertTrue(gandi.IsMobileDataEnabled());
        gandi.MobileDataEnabled(false);
        assertFalse(gandi.IsMobileDataEnabled());
        gandi.SetAirplaneMode(true);
        gandi.RoamingEnabled(false);
        gandi.SIMCardEnabled(SIM_CARD.SIM2, false);
        assertEquals(true, device.state.get("AirplaneMode"));
        assertEquals(false, device.state.get("RoamingEnabled"));
        // SIM2 is slot index 1 in the key, so SimCardEnabled1 holds its flag.
        assertEquals(false, device.state.get("SimCardEnabled1"));
    }

    @Test
    public void preferredNetworkTypeIsSetPerSlot() throws Exception {
        assertTrue(gandi.SetPreferredNetworkType(SIM_CARD.SIM1, NETWORK_TYPE.NETWORK_MODE_4G_ONLY));
        // SIM1 is slot index 0, 4G only reaches the device as 2, and the call reports true.
        assertEquals(2, device.state.get("PreferredNetworkType0"));
    }

    @Test
    public void tetheringProxyNtpUssdBluetoothAndLocationReachTheDevice() throws Exception {
        gandi.TetheringSet(TETHERING_OPTION.WIFI, true);
        gandi.ConfigureGlobalProxy("10.0.0.1", 8080);
        gandi.NTPCommunicationEnable(false);
        gandi.UssdMessagesEnabled(false);
        gandi.EnableBluetoothFileTransfer(false);
        gandi.LocationEnable(true);
        gandi.RebootModem();
        // WIFI tethering is stored under option 3, and the proxy port is stored under a key ending
        // in the host.
        assertEquals(true, device.state.get("Tethering3"));
        assertEquals(8080, device.state.get("GlobalProxy10.0.0.1"));
        assertEquals("false", device.state.get("persist.sys.support.ntp"));
        assertEquals(false, device.state.get("UssdMessagesEnabled"));
        assertEquals("false", device.state.get("persist.sys.bt.transfer_file"));
        assertEquals(true, device.state.get("LocationEnabled"));
        // NTP and Bluetooth file transfer are written as string properties; USSD and location go
        // to state as booleans, and RebootModem is recorded as restartModem.
        assertTrue(device.calls.contains("restartModem"));
    }

    // certificates

    @Test
    public void caCertificatesAreInstalledOnceAndUninstalledByAlias() throws Exception {
        File cert = file("ca.pem");
        gandi.InstallCAcertificate(cert.getPath());
        // certificates is indexed by CA type: the one-argument install goes to 1 and TYPE_USER_CA
        // to 2.
        assertTrue(device.certificates.get(1).contains("ca.pem"));
        // Installing the same file again to the same type throws a RemoteException naming the
        // file, and a missing path throws too.
        RemoteException twice = assertThrows(RemoteException.class, () -> gandi.InstallCAcertificate(cert.getPath()));
        assertEquals("ca.pem already installed", twice.getMessage());
        gandi.InstallCAcertificate(CA_TYPE.TYPE_USER_CA, cert.getPath());
        assertTrue(device.certificates.get(2).contains("ca.pem"));
        assertThrows(RemoteException.class, () -> gandi.InstallCAcertificate("/no/such.pem"));
        // Uninstall uses the file name as the alias and leaves the user list empty.
        gandi.UninstallCustomerCaCertificate(CA_TYPE.TYPE_USER_CA, "ca.pem");
        assertTrue(device.certificates.get(2).isEmpty());
        gandi.CaNotificationEnable(false);
        assertEquals(false, device.state.get("enableCaNotification"));
    }

    // identity and information

    @Test
    public void identityIsReadFromTheDevice() throws Exception {
        device.state.put("Imei0", "351234567890123");
        device.state.put("Imei1", "351234567890124");
        device.state.put("Imsi0", "724051234567890");
        device.state.put("SimSerialNumber0", "8955051234567890123");
        device.state.put("SerialNumber", "T790-0001");
        // VersionGet does not use any of the state keys set above.
        assertEquals("2.0.7-25792ad", gandi.VersionGet());
        // Index 0, SIM1 and SLOT1 all read Imei0, while SIM2 reads Imei1; IMSI and SIM serial
        // follow the same slot mapping.
        assertEquals("351234567890123", gandi.GetIMEI(0));
        assertEquals("351234567890124", gandi.GetIMEI(SIM_CARD.SIM2));
        assertEquals("351234567890123", gandi.GetIMEI(IMEI_SLOT.SLOT1));
        assertEquals("724051234567890", gandi.GetIMSI(0));
        assertEquals("724051234567890", gandi.GetIMSI(IMEI_SLOT.SLOT1));
        assertEquals("8955051234567890123", gandi.GetSimSerialNumber(0));
        assertEquals("8955051234567890123", gandi.GetSimSerialNumber(IMEI_SLOT.SLOT1));
        assertEquals("T790-0001", gandi.GetDeviceSerialNumber());
    }

    @Test
    public void deviceVersionIsReadFromTheSpData() throws Exception {
        device.state.put("SpVersion", "SP_V1.2.3_20240101");
        // GetDeviceVersion returns the SpVersion string whole.
        assertEquals("SP_V1.2.3_20240101", gandi.GetDeviceVersion());
    }

    @Test
    public void imgCommercialVersionComesFromTheBuildDisplay() throws Exception {
        // Only the 2.4.1 after the final V of Build.DISPLAY is returned.
        ReflectionHelpers.setStaticField(Build.class, "DISPLAY", "T790_ALVONIA_V2.4.1");
        assertEquals("2.4.1", gandi.ImgCommercialVersionGet());
    }

    @Test
    public void batteryUsageLevelAndProcessingStatusComeFromTheDevice() throws Exception {
        device.state.put("BatteryUsagecom.shop.app", 12.5f);
        // Battery usage is read per package, from a key ending in the package name.
        assertEquals(12.5f, gandi.GetBatteryUsage("com.shop.app"), 0f);
        device.state.put("CoinBatteryVoltage", 3850f);
        // CoinBatteryVoltage 3850 becomes 3.85, divided by 1000, unlike the divide by 100 on the
        // GPOS780 line.
        assertEquals(3.85f, gandi.GetBatteryLevel(), 0.0001f);
        assertEquals(75.0, gandi.GetProcessingStatus(), 0.001);
        // The GPOS760 instance has no such reading and throws this message.
        Exception gpos760 = assertThrows(Exception.class, () -> start("GPOS760").GetBatteryLevel());
        assertEquals("[GetBatteryLevel] Method not available", gpos760.getMessage());
    }

    // power and system

    @Test
    public void rebootShutdownAndFactoryResetReachTheDevice() throws Exception {
        gandi.RebootDevice();
        gandi.ShutdownDevice();
        assertTrue(device.calls.contains("reboot"));
        assertTrue(device.calls.contains("shutdown"));
        // FactoryResetEnabled reports true, and GetFactoryResetEnabled reads the value back.
        assertTrue(gandi.FactoryResetEnabled(true));
        assertTrue(gandi.GetFactoryResetEnabled());
    }

    @Test
    public void rescuePartyAdbLogAndAutoCheckCardReachTheDevice() throws Exception {
        gandi.RescuePartyEnabled(false);
        gandi.AdbLogEnabled(true);
        gandi.AutoCheckCard(true);
        assertEquals(false, device.state.get("RescuePartyEnabled"));
        assertEquals(true, device.state.get("enableAdbLog"));
        assertEquals(true, device.state.get("AutoCheckCard"));
    }

    @Test
    public void usbCommunicationIsBlockedOrUnblockedOnly() throws Exception {
        // Only BLOCK_ALL, written as none, and UNBLOCK_ALL, written as adb, are mapped;
        // BLOCK_ALL_EXCEPT_HID throws.
        gandi.SetUSBCommunicationMode(USB_MODE.BLOCK_ALL);
        assertEquals("none", device.state.get("persist.sys.usb.config"));
        gandi.SetUSBCommunicationMode(USB_MODE.UNBLOCK_ALL);
        assertEquals("adb", device.state.get("persist.sys.usb.config"));
        assertThrows(Exception.class, () -> gandi.SetUSBCommunicationMode(USB_MODE.BLOCK_ALL_EXCEPT_HID));
    }

    @Test
    public void methodsThisLineLacksSayNotAvailable() {
        // A method this line lacks throws a message naming the method in brackets.
        Exception error = assertThrows(Exception.class, () -> gandi.AdbGetMode());
        assertEquals("[AdbGetMode] Method not available", error.getMessage());
        assertThrows(Exception.class, () -> gandi.UpdateFirmwareSP("/sdcard/fw.bin"));
    }

    // permission service

    @Test
    public void thePermissionServiceRefusesJobsAboveTheAppLevel() throws Exception {
        // customer allows brightness but refuses BootAnimationSet with a RemoteException and
        // writes nothing.
        device.grant(app.getPackageName(), "customer");
        gandi.ScreenBrightnessSet(255);
        assertEquals(100, device.state.get("ScreenBrightness"));
        RemoteException enhanced = assertThrows(RemoteException.class, () -> gandi.BootAnimationSet("/sdcard/boot.zip"));
        assertEquals("no permission call this method", enhanced.getMessage());
        assertEquals(null, device.state.get("BootAnimation"));
        // enhanced allows the boot animation but still refuses Bluetooth file transfer, which the
        // factory grant from setUp allowed.
        device.grant(app.getPackageName(), "enhanced");
        gandi.BootAnimationSet("/sdcard/boot.zip");
        assertThrows(RemoteException.class, () -> gandi.EnableBluetoothFileTransfer(true));

        // After reset the app holds no grant, so even brightness is refused.
        device.reset();
        assertThrows(RemoteException.class, () -> gandi.ScreenBrightnessSet(128));
    }

    @Test
    public void aDeviceThatNamesNoProjectIsRefusedEveryJob() throws Exception {
        // With an empty ro.device.project every call fails, and the message names the device
        // method screenBrightnessPercentSet.
        device.state.put("ro.device.project", "");
        RemoteException error = assertThrows(RemoteException.class, () -> gandi.ScreenBrightnessSet(128));
        assertEquals("screenBrightnessPercentSet is not supported: the device names no project", error.getMessage());
    }
}
