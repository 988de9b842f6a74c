/*
 * Exercises the library as a GPOS780 or GPOS700 terminal. Each test calls IGandi methods, then
 * checks what reached WangPosManager's static state, calls, apns and certificate sets, or the
 * WangPosDevice's state and firmware. setUp installs the device with two APNs and starts an
 * ENHANCED install allowed every method. start can be called again inside a test to change model,
 * install key or allow-list. Refusals are checked by their exact exception messages.
 */
package br.com.alvonia.gandi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.KeyedPackageManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.os.WangPosManager;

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
import org.robolectric.shadows.ShadowBuild;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** GPOS780/700: each job from GandiProvider through GandiImpl2 to the stand-in WangPosManager and binder pools. */
@RunWith(RobolectricTestRunner.class)
public class WLineTest {

    private Application app;
    /**
     * The device installed by setUp. Its state map and firmware array hold what reaches the binder
     * services, apart from WangPosManager's static maps.
     */
    private WangPosDevice device;
    private IGandi gandi;

    /** The library on a new process of model, for an app installed with installKey and allowed the methods of allowList. */
    private IGandi start(String model, String installKey, String allowList) throws Exception {
        // The model is set before the singletons are cleared and create runs. The tests expect
        // GPOS780 and GPOS700 to accept different methods, so the model must be in place before
        // the new instance is built.
        ShadowBuild.setModel(model);
        Terminal.freshProcess();
        // allowed is static and holds a JSON array of method names. "ALLOWALL" permits every
        // method and an empty array permits none, as theAllowListRefusesEveryMethodItDoesNotName
        // shows.
        WangPosDevice.allowed = allowList;
        // KeyedPackageManager.context wraps app so the library sees it installed with installKey.
        // FACTORY, ENHANCED and CUSTOMER are used here, and CUSTOMER is refused the enhanced jobs.
        IGandi impl = GandiProvider.create(KeyedPackageManager.context(app, installKey));
        // Both background binds must finish before a test calls in: authorizedBinderClient first,
        // then emvCoreManager. Each wait fails with an AssertionError after about five seconds.
        Terminal.ready(impl, "authorizedBinderClient");
        return Terminal.ready(impl, "emvCoreManager");
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Two APNs with ids "1" and "2", so ApnSet of a third gets id "3" and ApnRestore brings
        // the list back to these two.
        device = WangPosDevice.install(app, Terminal.apn("Claro", "claro.com.br", "724", "05"), Terminal.apn("TIM", "timbrasil.br", "724", "02"));
        gandi = start("GPOS780", "ENHANCED", "[\"ALLOWALL\"]");
    }

    /**
     * Writes size bytes counting 0, 1, 2, and so on; write keeps only the low byte, so 2000 bytes
     * wrap after 255. The varied content lets the firmware be compared byte for byte.
     */
    private File file(String name, int size) throws Exception {
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            for (int i = 0; i < size; i++) out.write(i);
        }
        return file;
    }

    // navigation keys

    @Test
    public void navigationKeysAndTheirTapActionsReachTheDevice() throws Exception {
        // Disabling the home key sets one flag. DISABLE_ALL then also sets the back and menu
        // flags.
        gandi.NavigationButtonEnable(NAVIGATION_BUTTON.HOME_BUTTON, false);
        assertEquals(true, WangPosManager.state.get("HomeKeyDisabled"));
        gandi.NavigationButtonEnable(NAVIGATION_BUTTON.DISABLE_ALL, false);
        assertEquals(true, WangPosManager.state.get("BackKeyDisabled"));
        assertEquals(true, WangPosManager.state.get("MenuKeyDisabled"));
        gandi.DoubleTapButtonActionSet(NAVIGATION_BUTTON.HOME_BUTTON, BUTTON_ACTION.LAUNCH_CAMERA);
        gandi.LongTapButtonActionSet(NAVIGATION_BUTTON.MENU_BUTTON, BUTTON_ACTION.SLEEP);
        // The key ends with the device's number for the button, and the value is the device's
        // number for the action: LAUNCH_CAMERA is expected as 6 and SLEEP as 7.
        assertEquals(6, WangPosManager.state.get("DoubleTap3"));
        assertEquals(7, WangPosManager.state.get("LongTap82"));
    }

    // APN

    @Test
    public void apnsAreListedAddedSwitchedUpdatedAndRestored() throws Exception {
        assertEquals(2, gandi.ApnListGet().size());
        gandi.ApnSet(Terminal.apn("Vivo", "zap.vivo.com.br", "724", "11"));
        // Ids are strings. The APN added by ApnSet becomes "3", and switching to it makes it both
        // the connected id and the current APN.
        gandi.ApnSwitch("3");
        assertEquals("3", gandi.ApnGetConnectedId());
        assertEquals("Vivo", gandi.CurrentApnGet().getAsString("name"));
        ContentValues change = new ContentValues();
        change.put("apn", "changed.tim.br");
        gandi.ApnUpdate("2", change);
        // Index 1 of apns is the TIM entry with id "2". ApnUpdate changes only its apn key, and
        // ApnRestoreId then puts back the installed value.
        assertEquals("changed.tim.br", WangPosManager.apns.get(1).getAsString("apn"));
        gandi.ApnRestoreId("2");
        assertEquals("timbrasil.br", WangPosManager.apns.get(1).getAsString("apn"));
        // Id "3" was added rather than installed, so it has no installed value to restore and the
        // call throws.
        assertThrows(Exception.class, () -> gandi.ApnRestoreId("3"));
        // ApnRestore drops the added Vivo APN, leaving only the two APNs from setUp.
        gandi.ApnRestore();
        List<ContentValues> restored = gandi.ApnListGet();
        assertEquals(2, restored.size());
    }

    // screen and UI

    @Test
    public void screenSettingsReachTheDevice() throws Exception {
        gandi.ScreenBrightnessSet(200);
        gandi.ScreenTimeOutSet(60000);
        gandi.StatusBarEnable(false);
        gandi.BatteryPercentEnabled(true);
        gandi.ShowClockInStatusbarRight(true);
        gandi.SetDisplayDensityDpi(320);
        gandi.SetTransitionAnimationScale(0.5f);
        gandi.FileManagerEnable(false);
        gandi.PasswordSet("1234");
        assertEquals(200, WangPosManager.state.get("Brightness"));
        assertEquals(60000, WangPosManager.state.get("ScreenTimeOut"));
        // StatusBarEnable(false) and FileManagerEnable(false) record 1, while
        // BatteryPercentEnabled(true) also records 1. The meaning of 1 depends on the key.
        assertEquals(1, WangPosManager.state.get("StatusbarMode"));
        assertEquals(1, WangPosManager.state.get("BatteryPercentMode"));
        assertEquals(true, WangPosManager.state.get("ClockRight"));
        // Density is read back through GetDisplayDensityDpi rather than from the state map.
        assertEquals(320, gandi.GetDisplayDensityDpi());
        assertEquals(0.5f, WangPosManager.state.get("TransitionAnimationScale"));
        assertEquals(1, WangPosManager.state.get("FileManagerMode"));
        assertEquals("1234", WangPosManager.state.get("SettingsPassword"));
        // 200 is accepted but 256 is refused.
        assertThrows(Exception.class, () -> gandi.ScreenBrightnessSet(256));
    }

    @Test
    public void systemMenusAreSwitchedAndUnsupportedOnesRefused() throws Exception {
        gandi.SystemConfigurationMenuVisibilitySet(SYSTEM_CONFIGURATION_MENU.BLUETOOTH, false);
        gandi.SystemConfigurationMenuVisibilitySet(SYSTEM_CONFIGURATION_MENU.AIRPLANE, false);
        assertEquals(false, WangPosManager.state.get("MenuBT"));
        // The airplane menu is recorded under a numbered component key rather than a menu name.
        assertEquals(false, WangPosManager.state.get("Component2"));
        // A menu the device has no setting for throws, with the enum name in brackets in the
        // message.
        Exception error = assertThrows(Exception.class,
                () -> gandi.SystemConfigurationMenuVisibilitySet(SYSTEM_CONFIGURATION_MENU.BATTERY_SAVER, true));
        assertEquals("[BATTERY_SAVER] Option not available", error.getMessage());
    }

    @Test
    public void settingsMenusC1MenusAndAirplaneVisibilityOnTheGpos780Only() throws Exception {
        gandi.SetVisibleMenusSettings(VISIBLE_SETTINGS_MENU.ACCOUNTS, false);
        gandi.C1VisibleMenusConfiguration(true);
        gandi.SetAirplaneModeVisibility(false);
        assertEquals(false, WangPosManager.state.get("SettingsMenuACCOUNTS"));
        assertEquals(true, WangPosManager.state.get("C1Menus"));
        assertEquals(false, WangPosManager.state.get("AirplaneModeVisibility"));
        // The GPOS700 refuses the airplane visibility call that the GPOS780 from setUp accepted.
        IGandi gpos700 = start("GPOS700", "ENHANCED", "[\"ALLOWALL\"]");
        assertThrows(Exception.class, () -> gpos700.SetAirplaneModeVisibility(false));
    }

    // boot

    @Test
    public void bootAnimationsNeedAFactoryOrEnhancedInstall() throws Exception {
        IGandi gpos700 = start("GPOS700", "ENHANCED", "[\"ALLOWALL\"]");
        gpos700.BootAnimationSet("/sdcard/boot.zip");
        gpos700.BootFirstAnimation("/sdcard/logo.raw");
        assertEquals("/sdcard/boot.zip", WangPosManager.state.get("BootAnimation"));
        assertEquals("/sdcard/logo.raw", WangPosManager.state.get("BootFirstAnimation"));
        // Both GPOS700 starts allow every method, so only the install key differs. The CUSTOMER
        // call throws before writing, as the unchanged BootAnimation shows.
        IGandi customer = start("GPOS700", "CUSTOMER", "[\"ALLOWALL\"]");
        Exception error = assertThrows(Exception.class, () -> customer.BootAnimationSet("/sdcard/other.zip"));
        assertEquals("Application signature is not factory or enhanced.", error.getMessage());
        assertEquals("/sdcard/boot.zip", WangPosManager.state.get("BootAnimation"));
    }

    @Test
    public void tamperScreenIsCopiedOnTheGpos780() throws Exception {
        // The library copies the image to a fixed path outside the cache directory. The finally
        // block removes both the file and its folder even if an assertion fails.
        File tamper = new File("/sdcard/.TAMPER/img.png");
        try {
            assertTrue(gandi.SetTamperScreen(file("tamper.png", 8).getPath()));
            // 8 is the size of the source file, so the whole image was copied.
            assertEquals(8, tamper.length());
        } finally {
            tamper.delete();
            tamper.getParentFile().delete();
        }
    }

    // daydream and TTS

    @Test
    public void daydreamAndTtsReachTheDevice() throws Exception {
        gandi.DaydreamEnable(true);
        gandi.DaydreamActiveSet("com.example/.Dream");
        gandi.DaydreamModeSet(DAYDREAM_MODE.NEVER);
        gandi.PreferredTTSEngineSet("com.google.android.tts");
        assertEquals(true, WangPosManager.state.get("DreamsEnabled"));
        assertEquals("com.example/.Dream", WangPosManager.state.get("ActiveDream"));
        assertEquals(5, WangPosManager.state.get("WhenToDaydream"));
        assertEquals("com.google.android.tts", WangPosManager.state.get("TTSEngine"));
    }

    // apps

    @Test
    public void appsAreClearedUninstalledAndSwitched() throws Exception {
        // Both the lower-case and upper-case clearApp methods exist, and each records one clear
        // call for its package.
        gandi.clearApp("com.shop.app");
        gandi.ClearApp("com.bank.app");
        // UninstallApp with only a boolean sets one global flag. With a package, it sets a flag
        // keyed by that package name.
        gandi.UninstallApp(false);
        gandi.UninstallApp("com.shop.app", true);
        gandi.AppPowerSaveEnabled("com.shop.app", false);
        gandi.AppPermissionEnabled("com.shop.app", true);
        gandi.CanInstallUnknownAppsEnabled("com.shop.app", false);
        gandi.CameraEnabled(false);
        gandi.GalleryEnabled(false);
        gandi.EnableDebugInstallMode(true);
        assertTrue(WangPosManager.calls.contains("clear:com.shop.app"));
        assertTrue(WangPosManager.calls.contains("clear:com.bank.app"));
        assertEquals(false, WangPosManager.state.get("UninstallApp"));
        assertEquals(true, WangPosManager.state.get("Uninstallcom.shop.app"));
        // AppPowerSaveEnabled(false), CameraEnabled(false) and GalleryEnabled(false) are each
        // recorded as 1.
        assertEquals(1, WangPosManager.state.get("PowerSavecom.shop.app"));
        assertEquals(true, WangPosManager.state.get("Permissionscom.shop.app"));
        assertEquals(false, WangPosManager.state.get("UnknownAppscom.shop.app"));
        assertEquals(1, WangPosManager.state.get("CameraApp"));
        assertEquals(1, WangPosManager.state.get("Gallery"));
        assertEquals(true, WangPosManager.state.get("DebugInstallMode"));
    }

    @Test
    public void launcherIsSwitched() throws Exception {
        // LauncherEnabled is exercised on the GPOS700.
        IGandi gpos700 = start("GPOS700", "ENHANCED", "[\"ALLOWALL\"]");
        gpos700.LauncherEnabled(false);
        assertEquals(false, WangPosManager.state.get("LauncherEnabled"));
    }

    @Test
    public void deviceOwnerIsSetAndRemovedAndTheForegroundAppAsked() throws Exception {
        gandi.SetDeviceOwner(new ComponentName("com.shop.app", "com.shop.app.Admin"));
        assertEquals("com.shop.app", WangPosManager.state.get("DeviceOwner"));
        gandi.RemoveDeviceOwner("com.shop.app");
        // RemoveDeviceOwner removes the key, so get returns null.
        assertNull(WangPosManager.state.get("DeviceOwner"));
        // IsAppForeground compares the package it is given with the device's ForegroundApp value,
        // so only an exact match gives true.
        WangPosManager.state.put("ForegroundApp", "com.shop.app");
        assertTrue(gandi.IsAppForeground("com.shop.app"));
        assertFalse(gandi.IsAppForeground("com.other.app"));
    }

    // security

    @Test
    public void lockScreenAndCameraSettingsReachTheDevice() throws Exception {
        gandi.ScreenLockSet(SCREEN_LOCK_TYPE.PIN);
        gandi.CameraHardwareEnable(false);
        assertEquals(3, WangPosManager.state.get("ScreenLock"));
        assertEquals(true, WangPosManager.state.get("CameraDisabled"));
        // The GPOS780 refuses the lock-screen camera call. The same call and CameraDoubleTapPower
        // work once the library is restarted as a GPOS700.
        assertThrows(Exception.class, () -> gandi.LockScreenCameraVisibility(false));
        IGandi gpos700 = start("GPOS700", "ENHANCED", "[\"ALLOWALL\"]");
        gpos700.LockScreenCameraVisibility(false);
        gpos700.CameraDoubleTapPowerEnabled(false);
        assertEquals(false, WangPosManager.state.get("KeyguardCamera"));
        assertEquals(false, WangPosManager.state.get("CameraDoubleTapPower"));
    }

    @Test
    public void caCertificatesAreInstalledOnceAndUninstalled() throws Exception {
        File cert = file("ca.pem", 4);
        gandi.InstallCAcertificate(cert.getPath());
        // Between them, the two overloads put the file name into both the system set and the user
        // set.
        gandi.InstallCAcertificate(CA_TYPE.TYPE_USER_CA, cert.getPath());
        assertTrue(WangPosManager.systemCas.contains("ca.pem"));
        assertTrue(WangPosManager.userCas.contains("ca.pem"));
        // Installing the same file a second time throws, and so does a path that does not exist.
        assertThrows(Exception.class, () -> gandi.InstallCAcertificate(cert.getPath()));
        assertThrows(Exception.class, () -> gandi.InstallCAcertificate("/no/such.pem"));
        // Uninstalling is by type and file name, not by path.
        gandi.UninstallCustomerCaCertificate(CA_TYPE.TYPE_USER_CA, "ca.pem");
        assertFalse(WangPosManager.userCas.contains("ca.pem"));
        gandi.CaNotificationEnable(false);
        assertEquals(false, WangPosManager.state.get("CaNotification"));
    }

    // connectivity

    @Test
    public void wifiIsSwitchedForcedForgottenAndItsMacFormatted() throws Exception {
        // SetWifiEnabled(true) records a forceon call but leaves WifiMode at default.
        // ForceWifiMode is what changes the stored mode.
        gandi.SetWifiEnabled(true);
        assertTrue(WangPosManager.calls.contains("wifi:forceon"));
        assertEquals("default", WangPosManager.state.get("WifiMode"));
        gandi.ForceWifiMode(WIFI_MODE.ALWAYS_OFF);
        assertEquals("forceoff", WangPosManager.state.get("WifiMode"));
        gandi.ForgetAllWiFi();
        assertTrue(WangPosManager.calls.contains("resetWifi"));
        // The MAC is stored as 12 hex digits. GetWifiMacAddress inserts a colon after every two,
        // so 001122334455 becomes 00:11:22:33:44:55.
        WangPosManager.state.put("WifiMac", "001122334455");
        assertEquals("00:11:22:33:44:55", gandi.GetWifiMacAddress());
        gandi.ThresholdLowRssiSet(-80);
        assertEquals(-80, WangPosManager.state.get("Rssi34"));
    }

    @Test
    public void radiosAndNetworkSettingsReachTheDevice() throws Exception {
        gandi.LocationEnable(true);
        gandi.MobileDataEnabled(true);
        gandi.SetAirplaneMode(false);
        gandi.TetheringSet(TETHERING_OPTION.USB, true);
        // The keys number the SIMs differently: SIM2 is recorded as Sim1, while SIM1's network
        // type is recorded as NetworkType1.
        gandi.SIMCardEnabled(SIM_CARD.SIM2, false);
        gandi.UssdMessagesEnabled(false);
        assertTrue(gandi.SetPreferredNetworkType(SIM_CARD.SIM1, NETWORK_TYPE.NETWORK_MODE_4G_ONLY));
        assertEquals(true, WangPosManager.state.get("Location"));
        // Mobile data is checked by reading it back through IsMobileDataEnabled.
        assertTrue(gandi.IsMobileDataEnabled());
        assertEquals(false, WangPosManager.state.get("AirplaneMode"));
        assertEquals(true, WangPosManager.state.get("TetheringUSB"));
        assertEquals(false, WangPosManager.state.get("Sim1"));
        assertEquals(false, WangPosManager.state.get("Ussd"));
        assertEquals(11, WangPosManager.state.get("NetworkType1"));
    }

    @Test
    public void rebootModemBroadcastsToTheDevice() throws Exception {
        // RebootModem sends a broadcast instead of calling WangPosManager. Only the last intent
        // sent is checked, so earlier broadcasts do not matter.
        gandi.RebootModem();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("com.wiseasy.status.REBOOT_MODEM", sent.get(sent.size() - 1).getAction());
    }

    // identity and information

    @Test
    public void identityIsReadFromTheDevice() throws Exception {
        WangPosManager.state.put("SN", "W780-0001");
        WangPosManager.state.put("Imei1", "351234567890123");
        WangPosManager.state.put("Imei2", "351234567890124");
        // The IMSI and ICCID keys count slots from 0, while the IMEI keys count from 1.
        // GetIMEI(1), GetIMEI(IMEI_SLOT.SLOT1), GetIMSI(SLOT1) and GetSimSerialNumber(0) all read
        // the first SIM.
        WangPosManager.state.put("Imsi0", "724051234567890");
        WangPosManager.state.put("Iccid0", "8955051234567890123");
        WangPosManager.state.put("Pmic", "0x1F");
        // No state value supplies the version; it comes from the library itself.
        assertEquals("2.0.7-25792ad", gandi.VersionGet());
        assertEquals("W780-0001", gandi.GetDeviceSerialNumber());
        assertEquals("351234567890123", gandi.GetIMEI(1));
        assertEquals("351234567890124", gandi.GetIMEI(SIM_CARD.SIM2));
        assertEquals("351234567890123", gandi.GetIMEI(IMEI_SLOT.SLOT1));
        assertEquals("724051234567890", gandi.GetIMSI(IMEI_SLOT.SLOT1));
        assertEquals("8955051234567890123", gandi.GetSimSerialNumber(0));
        assertEquals("8955051234567890123", gandi.GetSimSerialNumber(IMEI_SLOT.SLOT1));
        assertEquals("0x1F", gandi.GetChargerPmicRegisterValue());
    }

    @Test
    public void versionsBatteryAndLoadComeFromTheDevice() throws Exception {
        device.state.put("DeviceVersion", "MCU_V1.0.3");
        device.state.put("BatteryVoltage", "372");
        WangPosManager.state.put("BatteryUsagecom.shop.app", 12.5);
        // The values are put before this start, so the new instance reads them.
        IGandi fresh = start("GPOS780", "ENHANCED", "[\"ALLOWALL\"]");
        assertEquals("MCU_V1.0.3", fresh.GetDeviceVersion());
        // The voltage string "372" is returned as 3.72f, which is its value divided by 100.
        assertEquals(3.72f, fresh.GetBatteryLevel(), 0.0001f);
        assertEquals(12.5f, fresh.GetBatteryUsage("com.shop.app"), 0f);
        assertEquals(75.0, fresh.GetProcessingStatus(), 0.001);
    }

    // power

    @Test
    public void powerAndSystemSettingsReachTheDevice() throws Exception {
        // A FACTORY install may reboot, shut down and turn off factory reset, and each of these
        // returns true.
        IGandi factory = start("GPOS780", "FACTORY", "[\"ALLOWALL\"]");
        assertTrue(factory.RebootDevice());
        assertTrue(factory.ShutdownDevice());
        assertTrue(factory.FactoryResetEnabled(false));
        factory.RescuePartyEnabled(false);
        factory.AdbLogEnabled(true);
        factory.AppErrorDialogEnabled(false);
        factory.UseOfSDCards(false);
        factory.SetUSBCommunicationMode(USB_MODE.BLOCK_ALL);
        factory.EnableBluetoothFileTransfer(false);
        assertEquals(false, WangPosManager.state.get("BluetoothFileTransfer"));
        assertTrue(WangPosManager.calls.contains("reboot"));
        assertTrue(WangPosManager.calls.contains("shutdown"));
        assertEquals(false, WangPosManager.state.get("FactoryReset"));
        assertEquals(false, WangPosManager.state.get("RescueParty"));
        assertEquals(true, WangPosManager.state.get("AdbLog"));
        // The state keys can be inverted from the method: AppErrorDialogEnabled(false) records
        // AppErrorDialogDisabled as true, and UseOfSDCards(false) records SdCardsBlocked as true.
        assertEquals(true, WangPosManager.state.get("AppErrorDialogDisabled"));
        assertEquals(true, WangPosManager.state.get("SdCardsBlocked"));
        assertEquals(1, WangPosManager.state.get("UsbMode"));
    }

    // card reader and hardware

    @Test
    public void cardReaderLogsAndSidePrintButtonReachTheBinderServices() throws Exception {
        gandi.AutoCheckCard(true);
        // AutoCheckCard is recorded in the device's binder state, not in WangPosManager.
        assertEquals(3, device.state.get("Command2"));
        // Turning logs off clears two flags, Enabled and LogEnabled.
        gandi.UnnecessaryLogsEnable(false);
        assertEquals(false, device.state.get("Enabled"));
        assertEquals(false, device.state.get("LogEnabled"));
        gandi.SidePrintButton(true);
        // The side print button records a mode of four numbers, compared here as its string form.
        assertEquals("[1, 10, 1, 1]", device.state.get("Mode"));
    }

    // wipe, remote configuration, scheduled reboot, firmware

    @Test
    public void clearUserDataResetsTheDevice() throws Exception {
        // The extra APN shows that the wipe also restores the APN list to the two from setUp, in
        // addition to the Wi-Fi reset.
        gandi.ApnSet(Terminal.apn("Oi", "gprs.oi.com.br", "724", "31"));
        gandi.ClearUserData();
        assertTrue(WangPosManager.calls.contains("resetWifi"));
        assertEquals(2, WangPosManager.apns.size());
    }

    @Test
    public void setJsonAndGetJsonGoThroughTheProviderExceptForCustomerInstalls() throws Exception {
        // GetJson returns exactly the string SetJson stored. A CUSTOMER install is refused
        // GetJson.
        gandi.SetJson("{\"brightness\":120}");
        assertEquals("{\"brightness\":120}", gandi.GetJson());
        IGandi customer = start("GPOS780", "CUSTOMER", "[\"ALLOWALL\"]");
        assertThrows(Exception.class, () -> customer.GetJson());
    }

    @Test
    public void scheduledRebootIsSetAndReadBack() throws Exception {
        gandi.ScheduledRebootSet("08:30");
        // A single time is stored as HH:mm followed by seven true flags, and the enabled flag as
        // the string "1". GetScheduledReboot returns only the time part.
        assertEquals("08:30,true,true,true,true,true,true,true", WangPosManager.state.get("ScheduledReboot"));
        assertEquals("1", WangPosManager.state.get("ScheduledRebootEnabled"));
        assertEquals("08:30", gandi.GetScheduledReboot());
        // A time that includes seconds is refused, with a message naming the expected format.
        Exception error = assertThrows(Exception.class, () -> gandi.ScheduledRebootSet("08:30:00"));
        assertEquals("wrong time format: 'HH:mm'", error.getMessage());
    }

    @Test
    public void updateFirmwareSpFlashesTheWholeImage() throws Exception {
        File image = file("mcu.bin", 2000);
        // 0 means success. The flashed bytes equal the whole 2000-byte file.
        assertEquals(0, gandi.UpdateFirmwareSP(image.getPath()));
        assertArrayEquals(java.nio.file.Files.readAllBytes(image.toPath()), device.firmware);
        // A missing file and an empty file are refused with different messages.
        Exception missing = assertThrows(Exception.class, () -> gandi.UpdateFirmwareSP("/no/such.bin"));
        assertEquals("File Not Found!", missing.getMessage());
        Exception empty = assertThrows(Exception.class, () -> gandi.UpdateFirmwareSP(file("empty.bin", 0).getPath()));
        assertEquals("File Is Empty", empty.getMessage());
    }

    // allow-list and install key

    @Test
    public void theAllowListRefusesEveryMethodItDoesNotName() throws Exception {
        // Only ScreenBrightnessSet is named, so it works and any other method throws with its own
        // name in brackets.
        IGandi listed = start("GPOS780", "ENHANCED", "[\"ScreenBrightnessSet\"]");
        listed.ScreenBrightnessSet(100);
        assertEquals(100, WangPosManager.state.get("Brightness"));
        Exception refused = assertThrows(Exception.class, () -> listed.ScreenTimeOutSet(1000));
        assertEquals("[ScreenTimeOutSet] App not permitted to use this method", refused.getMessage());
        // With an empty list even ScreenBrightnessSet throws. Brightness keeps the 100 from
        // before, because start clears the singletons but not WangPosManager.state.
        IGandi none = start("GPOS780", "ENHANCED", "[]");
        assertThrows(Exception.class, () -> none.ScreenBrightnessSet(50));
        assertEquals(100, WangPosManager.state.get("Brightness"));
    }

    @Test
    public void customerInstallsAreRefusedTheEnhancedJobs() throws Exception {
        // The CUSTOMER call throws before writing, so AdbLog stays unset, and the message says the
        // install is not enhanced.
        IGandi customer = start("GPOS780", "CUSTOMER", "[\"ALLOWALL\"]");
        Exception error = assertThrows(Exception.class, () -> customer.AdbLogEnabled(true));
        assertNull(WangPosManager.state.get("AdbLog"));
        assertTrue(error.getMessage().contains("not enhanced"));
        assertThrows(Exception.class, () -> customer.FactoryResetEnabled(true));
        // gandi, the ENHANCED install from setUp, is refused FactoryResetEnabled(true) as well,
        // whereas the FACTORY install elsewhere accepted false.
        assertThrows(Exception.class, () -> gandi.FactoryResetEnabled(true));
    }
}
