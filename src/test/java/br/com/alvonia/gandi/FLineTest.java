/*
 * Drives each service job on a GPOS720 model through the IGandi handle and checks what reaches the
 * FtPosDevice. That device records settings in its state map and commands in its calls list. start
 * runs before every test and builds a new device and handle, so tests share no state. Some jobs
 * answer through broadcasts, Settings or the package manager instead. Work that finishes later is
 * checked only after Terminal.settle. The last test sets model and customer properties to show
 * jobs held back by a licence level until the app is listed in Settings.
 */
package br.com.alvonia.gandi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.RemoteException;
import android.provider.Settings;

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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** GPOS720: each job from GandiHolder through GandiImpl and SystemManagerImpl to the stand-in device. */
@RunWith(RobolectricTestRunner.class)
public class FLineTest {

    private Application app;
    /**
     * Tests read results from its state map, keyed by a setting name with any argument appended
     * (Tethering2, Clearedcom.shop.app), and from its calls list.
     */
    private FtPosDevice device;
    private IGandi gandi;

    @Before
    public void start() throws Exception {
        // The model is set first, before the process, the device and the handle are prepared, so
        // every later step already sees GPOS720.
        ShadowBuild.setModel("GPOS720");
        Terminal.freshProcess();
        app = RuntimeEnvironment.getApplication();
        // The two APNs get ids 1 and 2 in this order. The APN tests rely on this: id 2 is the
        // second entry, and index 2 of device.apns is the next one added.
        device = new FtPosDevice(Terminal.apn("Claro", "claro.com.br", "724", "05"), Terminal.apn("TIM", "timbrasil.br", "724", "02"));
        // Slot 0 has an IMSI so that APN updates pass the SIM check; apnUpdateNeedsASimCard
        // removes it to get the refusal.
        device.state.put("Imsi0", "724051234567890");
        device.install(app);
        gandi = Terminal.ready(GandiHolder.getInstance(app), "controller");
    }

    /**
     * Creates a file in the app cache, filled from a classpath resource, or with one byte when
     * resource is null, so that the file exists and is not empty.
     */
    private File file(String name, String resource) throws Exception {
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (resource != null) {
                try (InputStream in = getClass().getResourceAsStream(resource)) {
                    in.transferTo(out);
                }
            } else {
                out.write(1);
            }
        }
        return file;
    }

    /**
     * Registers a package by name only, with no application info and so no system flag, unlike the
     * systemUi package built in the clear test.
     */
    private void installPackage(String name) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    // APN

    @Test
    public void apnListGetListsTheDeviceApns() throws Exception {
        List<ContentValues> apns = gandi.ApnListGet();
        // The list keeps device order, so index 0 is the first APN handed to the device in start.
        assertEquals(2, apns.size());
        assertEquals("claro.com.br", apns.get(0).getAsString("apn"));
    }

    @Test
    public void apnSetAddsTheCheckedApnAndConnectsToIt() throws Exception {
        ContentValues vivo = Terminal.apn("Vivo", "zap.vivo.com.br", "724", "11");
        // Plain IPv4 must be written as IP, and the new row lands at index 2 after the two initial
        // APNs.
        vivo.put("protocol", "IPv4");
        gandi.ApnSet(vivo);
        ContentValues added = device.apns.get(2);
        assertEquals("zap.vivo.com.br", added.getAsString("apn"));
        assertEquals("IP", added.getAsString("protocol"));
        // The connected id equals the new row's _id, so ApnSet also switches to the APN it added.
        assertEquals(added.getAsString("_id"), gandi.ApnGetConnectedId());
        assertEquals("Vivo", gandi.CurrentApnGet().getAsString("name"));
    }

    @Test
    public void apnSwitchSelectsAListedApnAndRefusesAnUnknownId() throws Exception {
        gandi.ApnSwitch("2");
        assertEquals("2", gandi.ApnGetConnectedId());
        assertEquals("TIM", gandi.CurrentApnGet().getAsString("name"));
        // An unknown id is ignored without an exception, unlike ApnUpdate below, and the
        // connection stays on 2.
        gandi.ApnSwitch("99");
        assertEquals("2", gandi.ApnGetConnectedId());
    }

    @Test
    public void apnUpdateChangesAnApnAndRestoreIdAndRestoreBringBackTheDefaults() throws Exception {
        ContentValues change = new ContentValues();
        change.put("apn", "changed.tim.br");
        // Only the given field changes in place and id 2 stays connected; an unknown id throws
        // RemoteException.
        gandi.ApnUpdate("2", change);
        assertEquals("changed.tim.br", device.apns.get(1).getAsString("apn"));
        assertEquals("2", gandi.ApnGetConnectedId());
        assertThrows(RemoteException.class, () -> gandi.ApnUpdate("99", change));

        // Restoring by id puts back the value id 2 had in start.
        gandi.ApnRestoreId("2");
        assertEquals("timbrasil.br", device.apns.get(1).getAsString("apn"));

        // ApnRestore drops the added APN and leaves the two from start; the count is read only
        // after Terminal.settle.
        gandi.ApnSet(Terminal.apn("Oi", "gprs.oi.com.br", "724", "31"));
        gandi.ApnRestore();
        Terminal.settle();
        assertEquals(2, gandi.ApnListGet().size());
    }

    @Test
    public void apnUpdateNeedsASimCard() {
        device.state.remove("Imsi0");
        // With no IMSI in slot 0, the update is refused with this message even though id 1 exists.
        RemoteException error = assertThrows(RemoteException.class, () -> gandi.ApnUpdate("1", new ContentValues()));
        assertEquals("No SIM Card!", error.getMessage());
    }

    // display and boot

    @Test
    public void screenBrightnessSetStoresLevelsInRangeOnly() throws Exception {
        // 120 is accepted and 9 is refused, and the refused call leaves 120 stored, so the range
        // check comes before the device is written.
        gandi.ScreenBrightnessSet(120);
        assertEquals(120, device.state.get("ScreenBrightness"));
        assertThrows(Exception.class, () -> gandi.ScreenBrightnessSet(9));
        assertEquals(120, device.state.get("ScreenBrightness"));
    }

    @Test
    public void screenTimeOutSetRefusesZero() {
        // 30000 is stored as given; 0 is refused.
        gandi.ScreenTimeOutSet(30000);
        assertEquals(30000, device.state.get("ScreenTimeout"));
        assertThrows(Exception.class, () -> gandi.ScreenTimeOutSet(0));
    }

    @Test
    public void displayDensityIsSetOnTheDeviceAndReadFromTheDisplay() throws Exception {
        // The setter goes to the device, but the getter reports the app's display metrics, so the
        // two values need not match.
        gandi.SetDisplayDensityDpi(320);
        assertEquals(320, device.state.get("DisplayDensityDpi"));
        assertEquals(app.getResources().getDisplayMetrics().densityDpi, gandi.GetDisplayDensityDpi());
    }

    @Test
    public void bootAnimationSetSendsAnExistingFile() throws Exception {
        // BootAnimationSet needs an existing file, hence the one-byte file; the stored path is
        // read only after Terminal.settle.
        File zip = file("boot.zip", null);
        gandi.BootAnimationSet(zip.getPath());
        Terminal.settle();
        assertEquals(zip.getPath(), device.state.get("BootAnimation"));
    }

    @Test
    public void bootFirstAnimationAndTamperScreenSetTheirImages() throws Exception {
        gandi.BootFirstAnimation("/sdcard/logo.png");
        assertEquals("/sdcard/logo.png", device.state.get("BootLogo"));
        assertTrue(gandi.SetTamperScreen("/sdcard/tamper.png"));
        assertEquals("/sdcard/tamper.png", device.state.get("TamperScreen"));
    }

    @Test
    public void statusBarEnableBroadcastsToTheSystemApi() throws Exception {
        // The status bar is switched by a broadcast to the system API package, not through the
        // device, with the wanted state in enable_status_bar.
        gandi.StatusBarEnable(false);
        Intent sent = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("action_status_bar_enable", sent.getAction());
        assertEquals("com.ft.possystemapi.server", sent.getPackage());
        assertFalse(sent.getBooleanExtra("enable_status_bar", true));
    }

    @Test
    public void displaySwitchesReachTheDevice() throws Exception {
        gandi.BatteryPercentEnabled(true);
        gandi.DarkThemeEnabled(true);
        gandi.EnableNightLight(true);
        gandi.EnableBrightnessReduction(true);
        gandi.TransitionAnimationEnabled(false);
        gandi.RemoveAnimationVisibilitySet(true);
        assertEquals(true, device.state.get("BatteryPercentEnabled"));
        assertEquals(true, device.state.get("DarkThemeEnabled"));
        assertEquals(true, device.state.get("NightLightEnabled"));
        // Brightness reduction without a level stores 60; the two-argument form stores the level
        // given, here 80.
        assertEquals(60, device.state.get("BrightnessReductiontrue"));
        assertEquals(false, device.state.get("TransitionAnimationEnabled"));
        assertEquals(true, device.state.get("AnimationsRemoved"));
        gandi.EnableBrightnessReduction(true, 80);
        assertEquals(80, device.state.get("BrightnessReductiontrue"));
    }

    // navigation keys and system menus

    @Test
    public void navigationButtonEnableBroadcastsTheWholeFlagWord() throws Exception {
        // Seeds the stored flag word with bit 22, so the first broadcast shows HOME_BUTTON's bit
        // 21 added to it, (1 << 21) | (1 << 22), instead of replacing the word. DISABLE_ALL with
        // true then broadcasts 0, clearing every bit.
        Settings.System.putInt(app.getContentResolver(), "disable_nav_bar_flag", 1 << 22);
        gandi.NavigationButtonEnable(NAVIGATION_BUTTON.HOME_BUTTON, false);
        gandi.NavigationButtonEnable(NAVIGATION_BUTTON.DISABLE_ALL, true);
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("action_navigation_button_enable", sent.get(0).getAction());
        assertEquals((1 << 21) | (1 << 22), sent.get(0).getIntExtra("enable_navigation_button", -1));
        assertEquals(0, sent.get(1).getIntExtra("enable_navigation_button", -1));
    }

    @Test
    public void tapActionsAreSetByKeyAndActionName() throws Exception {
        // The device records each tap action under the key name, with the action as its constant
        // name.
        gandi.DoubleTapButtonActionSet(NAVIGATION_BUTTON.HOME_BUTTON, BUTTON_ACTION.LAUNCH_CAMERA);
        gandi.LongTapButtonActionSet(NAVIGATION_BUTTON.MENU_BUTTON, BUTTON_ACTION.SLEEP);
        assertEquals("LAUNCH_CAMERA", device.state.get("DoubleTapActionHOME_BUTTON"));
        assertEquals("SLEEP", device.state.get("LongTapActionMENU_BUTTON"));
    }

    @Test
    public void keyStatesAreReadFromTheKeyMask() throws Exception {
        // A set bit marks a key as disabled. With only bit 21, home is off and back and menu stay
        // on; adding bits 22 and 24 turns back and menu off as well.
        device.state.put("KeyBitMask", 1 << 21);
        assertFalse(gandi.IsHomeKeyEnabled());
        assertTrue(gandi.IsBackKeyEnabled());
        assertTrue(gandi.IsMenuKeyEnabled());
        device.state.put("KeyBitMask", (1 << 21) | (1 << 22) | (1 << 24));
        assertFalse(gandi.IsBackKeyEnabled());
        assertFalse(gandi.IsMenuKeyEnabled());
    }

    @Test
    public void systemMenusAreHiddenOrShownAndTheVolumeBarIsRefused() throws Exception {
        gandi.SystemConfigurationMenuVisibilitySet(SYSTEM_CONFIGURATION_MENU.WIFI, false);
        // LOCATION_AND_AIRPLANE hides both menus, and SETTINGS is stored as SettingsMenuVisible
        // false rather than as a hidden flag.
        gandi.SystemConfigurationMenuVisibilitySet(SYSTEM_CONFIGURATION_MENU.LOCATION_AND_AIRPLANE, false);
        gandi.SystemConfigurationMenuVisibilitySet(SYSTEM_CONFIGURATION_MENU.SETTINGS, false);
        assertEquals(true, device.state.get("WifiMenuHidden"));
        assertEquals(true, device.state.get("LocationMenuHidden"));
        assertEquals(true, device.state.get("AirplaneMenuHidden"));
        assertEquals(false, device.state.get("SettingsMenuVisible"));
        // MEDIA_VOLUME_BAR is refused with its constant name in the message.
        Exception error = assertThrows(Exception.class,
                () -> gandi.SystemConfigurationMenuVisibilitySet(SYSTEM_CONFIGURATION_MENU.MEDIA_VOLUME_BAR, true));
        assertEquals("[MEDIA_VOLUME_BAR] Option not available", error.getMessage());
    }

    @Test
    public void fileManagerAndSystemChangeSwitchesReachTheDevice() throws Exception {
        gandi.FileManagerEnable(false);
        gandi.SystemChangeEnable(false);
        assertEquals(false, device.state.get("FileManagerEnabled"));
        assertEquals(false, device.state.get("SystemChangeEnabled"));
    }

    // daydream, TTS, lock and language

    @Test
    public void daydreamIsEnabledWithItsComponentAndMode() throws Exception {
        gandi.DaydreamEnable(true);
        gandi.DaydreamActiveSet("com.example/.Dream");
        // The component is passed as text and the mode as its constant name.
        gandi.DaydreamModeSet(DAYDREAM_MODE.EITHER);
        assertEquals(true, device.state.get("DaydreamEnabled"));
        assertEquals("com.example/.Dream", device.state.get("DaydreamComponent"));
        assertEquals("EITHER", device.state.get("DaydreamMode"));
    }

    @Test
    public void preferredTtsEngineIsSetWhenInstalled() throws Exception {
        // While the engine is not installed, the call stores nothing and throws nothing; after
        // installPackage the same call stores it.
        gandi.PreferredTTSEngineSet("com.google.android.tts");
        assertEquals(null, device.state.get("PreferredTtsEngine"));
        installPackage("com.google.android.tts");
        gandi.PreferredTTSEngineSet("com.google.android.tts");
        assertEquals("com.google.android.tts", device.state.get("PreferredTtsEngine"));
    }

    @Test
    public void passwordSetStoresSixCharactersAndStopsSettings() throws Exception {
        // A six-character password is stored, the settings package is stopped and frist_write_pwd
        // is set to 0. For 000000 the device records false.
        gandi.PasswordSet("123456");
        assertEquals(true, device.state.get("SettingsPassword123456"));
        assertEquals(true, device.state.get("Stoppedcom.android.settings"));
        assertEquals(0, device.state.get("SettingsInt2frist_write_pwd"));
        gandi.PasswordSet("000000");
        assertEquals(false, device.state.get("SettingsPassword000000"));
    }

    @Test
    public void screenLockSetAcceptsNoneAndSwipeOnly() throws Exception {
        gandi.ScreenLockSet(SCREEN_LOCK_TYPE.SWIPE);
        assertEquals(1, device.state.get("ScreenLock"));
        // PIN is not applied: the stored lock stays at 1 from SWIPE and no exception is thrown.
        gandi.ScreenLockSet(SCREEN_LOCK_TYPE.PIN);
        assertEquals(1, device.state.get("ScreenLock"));
    }

    @Test
    public void setDefaultLanguageNeedsALocaleTheDeviceOffers() throws Exception {
        device.state.put("AvailableLocales", new String[]{"en-US", "pt-BR"});
        // pt_BR is accepted because the device lists pt-BR, so underscores and hyphens are matched
        // alike; fr_FR is not listed and throws.
        gandi.SetDefaultLanguage("pt_BR");
        assertEquals("pt_BR", device.state.get("DefaultLanguage"));
        assertThrows(Exception.class, () -> gandi.SetDefaultLanguage("fr_FR"));
    }

    // apps

    @Test
    public void clearUserDataClearsTheListedAppsAndResetsTheDevice() throws Exception {
        // Besides clearing each named app, the job forgets Wi-Fi, restores the default APN and
        // deletes /sdcard/, all checked after Terminal.settle.
        gandi.ClearUserData("com.shop.app", "com.bank.app");
        Terminal.settle();
        assertEquals(true, device.state.get("Clearedcom.shop.app"));
        assertEquals(true, device.state.get("Clearedcom.bank.app"));
        assertTrue(device.calls.contains("forgetAllWifi"));
        assertTrue(device.calls.contains("restoreDefaultApn"));
        assertEquals(true, device.state.get("Deleted/sdcard/"));
    }

    @Test
    public void clearUserDataGsRefusesTheMatchAllPattern() throws Exception {
        // The match-all pattern returns -1 and does nothing, not even the Wi-Fi reset; a narrower
        // pattern returns 0 and clears every installed match.
        assertEquals(-1, gandi.ClearUserDataGS(".*"));
        assertFalse(device.calls.contains("forgetAllWifi"));
        installPackage("com.shop.one");
        installPackage("com.shop.two");
        assertEquals(0, gandi.ClearUserDataGS("com.shop.*"));
        assertEquals(true, device.state.get("Clearedcom.shop.one"));
        assertEquals(true, device.state.get("Clearedcom.shop.two"));
        PackageInfo systemUi = new PackageInfo();
        systemUi.packageName = "com.android.systemui";
        systemUi.applicationInfo = new android.content.pm.ApplicationInfo();
        systemUi.applicationInfo.flags = android.content.pm.ApplicationInfo.FLAG_SYSTEM;
        shadowOf(app.getPackageManager()).installPackage(systemUi);
        installPackage("com.android.chrome");
        // com.android.* matches both packages, but the one flagged FLAG_SYSTEM is skipped.
        assertEquals(0, gandi.ClearUserDataGS("com.android.*"));
        assertEquals(true, device.state.get("Clearedcom.android.chrome"));
        assertFalse(device.state.containsKey("Clearedcom.android.systemui"));
    }

    @Test
    public void uninstallAppDisablesOnePackageOrAllThirdPartyApps() throws Exception {
        // A name with true disables that package; the one-argument form with false re-enables the
        // other installed apps.
        gandi.UninstallApp("com.shop.app", true);
        assertEquals(false, device.state.get("PackageEnabledcom.shop.app"));
        installPackage("com.other.app");
        gandi.UninstallApp(false);
        assertEquals(true, device.state.get("PackageEnabledcom.other.app"));
    }

    @Test
    public void appSwitchesReachTheApplicationManager() throws Exception {
        gandi.LauncherEnabled(false);
        gandi.GalleryEnabled(false);
        gandi.AppPowerSaveEnabled("com.shop.app", true);
        gandi.SetDrawOverlay("com.shop.app", true);
        gandi.AppErrorDialogEnabled(false);
        assertEquals(true, device.state.get("PackageDisabledcom.android.launcher3"));
        assertEquals(true, device.state.get("AppPowerSavecom.shop.app"));
        assertEquals(true, device.state.get("CanDrawOverlaycom.shop.app"));
        assertEquals(false, device.state.get("AppErrorDialogEnabled"));
        // LauncherEnabled false disables launcher3; this check shows GalleryEnabled false disabled
        // some other package.
        assertTrue(device.state.keySet().stream().anyMatch(k -> k.startsWith("PackageDisabled") && !k.endsWith("launcher3")));
    }

    @Test
    public void setDeviceOwnerNamesTheAdminReceiver() throws Exception {
        ComponentName admin = new ComponentName("com.shop.app", "com.shop.app.Admin");
        gandi.SetDeviceOwner(admin);
        assertTrue(device.calls.contains("setDeviceOwner"));
    }

    @Test
    public void getBatteryUsageReadsThePackageShareFromTheDeviceStatistics() throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.shop.app";
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = "com.shop.app";
        info.applicationInfo.uid = 10123;
        // The package is installed with a uid; the device share 0.164 is reported as 16, a whole
        // percent, and a package that is not installed gives 0.
        shadowOf(app.getPackageManager()).installPackage(info);
        Map<String, Double> usage = new HashMap<>();
        usage.put("com.shop.app", 0.164);
        device.state.put("BatteryUsageMap", usage);
        assertEquals(16f, gandi.GetBatteryUsage("com.shop.app"), 0f);
        assertEquals(0f, gandi.GetBatteryUsage("com.not.installed"), 0f);
        device.state.remove("BatteryUsageMap");
        // Without the usage map, the call run through Terminal.onWorker returns 0 instead of
        // throwing.
        assertEquals(0f, Terminal.onWorker(() -> gandi.GetBatteryUsage("com.shop.app")), 0f);
    }

    // connectivity

    @Test
    public void wifiIsSwitchedForcedAndForgotten() throws Exception {
        gandi.SetWifiEnabled(true);
        assertEquals(true, device.state.get("WifiEnabled"));
        gandi.ForceWifiMode(WIFI_MODE.ALWAYS_OFF);
        // ALWAYS_OFF stores policy code 2 and also switches Wi-Fi off.
        assertEquals(2, device.state.get("WifiPolicy"));
        assertEquals(false, device.state.get("WifiEnabled"));
        gandi.ForgetAllWiFi();
        assertTrue(device.calls.contains("forgetAllWifi"));
        device.state.put("WifiMacAddress", "00:11:22:33:44:55");
        assertEquals("00:11:22:33:44:55", gandi.GetWifiMacAddress());
    }

    @Test
    public void mobileDataAirplaneAndRoamingAreSwitched() throws Exception {
        gandi.MobileDataEnabled(true);
        assertTrue(gandi.IsMobileDataEnabled());
        gandi.SetAirplaneMode(true);
        assertEquals(true, device.state.get("AirplaneMode"));
        device.state.put("DataSubscriptionId", 3);
        // Roaming is set on the data subscription the device reports, here 3.
        gandi.RoamingEnabled(true);
        assertEquals(true, device.state.get("DataRoamingEnabled3"));
    }

    @Test
    public void tetheringLocationAndUssdAreSwitched() throws Exception {
        gandi.TetheringSet(TETHERING_OPTION.USB, true);
        gandi.LocationEnable(false);
        gandi.UssdMessagesEnabled(false);
        // USB tethering is stored under its code 2.
        assertEquals(true, device.state.get("Tethering2"));
        assertEquals(false, device.state.get("LocationEnabled"));
        assertEquals(false, device.state.get("UssdMessagesEnabled"));
    }

    @Test
    public void rebootModemSendsTheResetCommand() throws Exception {
        gandi.RebootModem();
        // The reset goes out as an AT command, recorded by the device with the prefix AT0:.
        assertTrue(device.calls.contains("AT0:AT+QCFG=\"RESET\""));
    }

    // camera

    @Test
    public void cameraEnabledFalseAlsoHidesLockScreenCameraAndDoubleTap() throws Exception {
        gandi.CameraEnabled(false);
        // Disabling the camera also hides the main-screen and lock-screen camera and turns off the
        // power-key double tap, and GetCameraDisabled then reads true.
        assertEquals(false, device.state.get("MainScreenCameraVisible"));
        assertEquals(true, device.state.get("CameraDisabled"));
        assertEquals(false, device.state.get("LockScreenCameraVisible"));
        assertEquals(false, device.state.get("CameraDoubleTapPowerEnabled"));
        assertTrue(gandi.GetCameraDisabled(null));
    }

    @Test
    public void doubleTapAndLockScreenCameraStayOffWhileTheCameraIsDisabled() throws Exception {
        gandi.CameraDoubleTapPowerEnabled(true);
        gandi.LockScreenCameraVisibility(true);
        assertEquals(true, device.state.get("CameraDoubleTapPowerEnabled"));
        assertEquals(true, device.state.get("LockScreenCameraVisible"));
        device.state.put("CameraDisabled", true);
        // Once the camera is disabled, requests to turn these on are stored as false instead of
        // being refused.
        gandi.CameraDoubleTapPowerEnabled(true);
        gandi.LockScreenCameraVisibility(true);
        assertEquals(false, device.state.get("CameraDoubleTapPowerEnabled"));
        assertEquals(false, device.state.get("LockScreenCameraVisible"));
    }

    @Test
    public void cameraHardwareEnableReachesTheDevice() throws Exception {
        gandi.CameraHardwareEnable(false);
        assertEquals(false, device.state.get("CameraHardwareEnabled"));
    }

    // certificates

    @Test
    public void caCertificatesAreInstalledOnceAndUninstalledByAlias() throws Exception {
        File cert = file("ca.pem", "/certs/test_ca.pem");
        gandi.InstallCAcertificate(cert.getPath());
        // The alias is the file hash, so uninstalling needs that same hash.
        String alias = SdkLicenseService.getFileHash(cert.getPath());
        assertTrue(device.systemCas.contains(alias));
        // A second system install of the same file gives ERROR_FILE_IS_EXISTS. Installing it as a
        // user CA while it is in the system store gives ERROR_FILE_INVALID_TYPE, and a missing
        // path gives ERROR_FILE_NOT_FOUND.
        Exception exists = assertThrows(Exception.class, () -> gandi.InstallCAcertificate(cert.getPath()));
        assertEquals("InstallCAcertificate error: ERROR_FILE_IS_EXISTS", exists.getMessage());
        Exception otherStore = assertThrows(Exception.class, () -> gandi.InstallCAcertificate(CA_TYPE.TYPE_USER_CA, cert.getPath()));
        assertEquals("InstallCAcertificate error: ERROR_FILE_INVALID_TYPE", otherStore.getMessage());
        Exception missing = assertThrows(Exception.class, () -> gandi.InstallCAcertificate("/no/such.pem"));
        assertEquals("InstallCAcertificate error: ERROR_FILE_NOT_FOUND", missing.getMessage());
        gandi.UninstallCustomerCaCertificate(CA_TYPE.TYPE_SYSTEM_CA, alias);
        assertTrue(device.systemCas.isEmpty());
        // After it is removed from the system store, the same file is accepted as a user CA.
        gandi.InstallCAcertificate(CA_TYPE.TYPE_USER_CA, cert.getPath());
        assertTrue(device.userCas.contains(alias));
    }

    @Test
    public void caNotificationEnableReachesTheDevice() throws Exception {
        gandi.CaNotificationEnable(false);
        assertEquals(false, device.state.get("CaNotificationEnabled"));
    }

    // identity and information

    @Test
    public void identityIsReadFromTheDevice() throws Exception {
        device.state.put("Imei0", "351234567890123");
        device.state.put("Imei1", "351234567890124");
        device.state.put("SimSerialNumber0", "8955051234567890123");
        assertEquals("2.0.7-25792ad", gandi.VersionGet());
        assertEquals("351234567890123", gandi.GetIMEI(0));
        // SIM_CARD.SIM2 reads index 1 and IMEI_SLOT.SLOT1 reads index 0, so both enums count from
        // one.
        assertEquals("351234567890124", gandi.GetIMEI(SIM_CARD.SIM2));
        assertEquals("351234567890123", gandi.GetIMEI(IMEI_SLOT.SLOT1));
        assertEquals("724051234567890", gandi.GetIMSI(0));
        assertEquals("724051234567890", gandi.GetIMSI(IMEI_SLOT.SLOT1));
        assertEquals("8955051234567890123", gandi.GetSimSerialNumber(0));
        assertEquals("8955051234567890123", gandi.GetSimSerialNumber(IMEI_SLOT.SLOT1));
    }

    @Test
    public void serialNumberAndVersionComeFromThePosApiService() throws Exception {
        device.state.put("FtSerialNumber", "F20-0001");
        device.state.put("SdkVersion", "3.1.0");
        device.state.put("DeviceVersion", "V1.2");
        assertEquals("F20-0001", gandi.GetDeviceSerialNumber());
        device.state.put("SerialSn", "SN-42");
        // SerialSn, once present, is chosen over FtSerialNumber.
        assertEquals("SN-42", gandi.GetDeviceSerialNumber());
        // The version is SdkVersion and DeviceVersion joined with a semicolon.
        assertEquals("3.1.0;V1.2", gandi.GetDeviceVersion());
    }

    @Test
    public void productImgVersionDropsTheImagePrefix() throws Exception {
        // Only the trailing V3.4.5 of the build display string is returned.
        org.robolectric.util.ReflectionHelpers.setStaticField(Build.class, "DISPLAY",
                "F20-ALVONIA-USER-RELEASE-20240101-BUILD-01V3.4.5");
        assertEquals("V3.4.5", gandi.ProductImgVersion());
    }

    @Test
    public void processingStatusIsTheBusyShareOfTwoCpuReadings() throws Exception {
        // The expected 75.0 follows from the two CPU readings in this setup; changing either
        // reading changes it.
        assertEquals(75.0, gandi.GetProcessingStatus(), 0.001);
    }

    @Test
    public void adbGetModeIsTrueUnlessAdbIsPrivate() throws Exception {
        // ADB mode reads true by default and false once PrivateAdb is set.
        assertTrue(gandi.AdbGetMode());
        device.state.put("PrivateAdb", true);
        assertFalse(gandi.AdbGetMode());
    }

    // power and system

    @Test
    public void rebootAndShutdownReachTheDevice() throws Exception {
        assertTrue(gandi.RebootDevice());
        assertTrue(gandi.ShutdownDevice());
        assertTrue(device.calls.contains("rebootDevice"));
        assertTrue(device.calls.contains("shutdownDevice"));
    }

    @Test
    public void factoryResetIsSwitchedAndReadBack() throws Exception {
        // The setter returns true when applied, and the stored switch reads back as false.
        assertTrue(gandi.FactoryResetEnabled(false));
        assertFalse(gandi.GetFactoryResetEnabled());
    }

    @Test
    public void powerSwitchesReachTheDevice() throws Exception {
        gandi.RescuePartyEnabled(false);
        assertTrue(gandi.PowerSaveModeSet(true));
        gandi.AdbLogEnabled(true);
        gandi.AutoCheckCard(true);
        assertEquals(false, device.state.get("RescuePartyEnabled"));
        assertEquals(true, device.state.get("PowerSaveMode"));
        assertEquals(true, device.state.get("AdbLogEnabled"));
        assertEquals(true, device.state.get("AutoCheckCard"));
    }

    @Test
    public void methodsThisLineLacksSayNotAvailable() {
        // Methods this model lacks throw with the method name in brackets; UpdateFirmwareSP is
        // only checked to throw.
        Exception error = assertThrows(Exception.class, () -> gandi.IsAppForeground("com.shop.app"));
        assertEquals("[IsAppForeground] Method not available", error.getMessage());
        assertThrows(Exception.class, () -> gandi.UpdateFirmwareSP("/sdcard/fw.bin"));
    }

    // licence

    @Test
    public void licenceRefusesLevelGatedJobsOnAnAlvoniaF20UntilTheAppIsListed() throws Exception {
        // With these model and customer properties, jobs are held back by licence level.
        // AdbLogEnabled throws and changes nothing, while FileManagerEnable returns quietly
        // without being applied.
        ShadowSystemProperties.override("ro.ft.product.model", "F20");
        ShadowSystemProperties.override("ro.ft.customer", "ALVONIA");
        RemoteException refused = assertThrows(RemoteException.class, () -> gandi.AdbLogEnabled(true));
        assertEquals(null, device.state.get("AdbLogEnabled"));
        assertNotNull(refused.getMessage());
        assertThrows(RemoteException.class,
                () -> gandi.SystemConfigurationMenuVisibilitySet(SYSTEM_CONFIGURATION_MENU.WIFI, false));
        gandi.FileManagerEnable(false);
        assertEquals(null, device.state.get("FileManagerEnabled"));

        // Listing the app in the enhanced-app setting unlocks FileManagerEnable but not
        // AdbLogEnabled, which needs the factory-app setting; each change is checked after
        // Terminal.settle.
        Settings.System.putString(app.getContentResolver(), "alvonia_enhanced_app", app.getPackageName());
        Terminal.settle();
        gandi.FileManagerEnable(false);
        assertEquals(false, device.state.get("FileManagerEnabled"));
        assertThrows(RemoteException.class, () -> gandi.AdbLogEnabled(true));
        Settings.System.putString(app.getContentResolver(), "alvonia_factory_app", app.getPackageName());
        Terminal.settle();
        gandi.AdbLogEnabled(true);
        assertEquals(true, device.state.get("AdbLogEnabled"));
    }
}
