/*
 * Checks how Gandi.getInstance maps Build.MODEL to an implementation: GPOS720 to GandiImpl,
 * GPOS760 and GPOS790 to GandiDeviceManager, GPOS780 and the GPOS700 family to GandiImpl2, and
 * anything else to null. The instance is kept for the process, so setUp and the tests call
 * Terminal.freshProcess before switching models. Each test installs the device for its model, then
 * sets the model, then gets the instance. Implementations that start in the background are passed
 * through Terminal.ready on the named field before use.
 */
package br.com.alvonia.gandi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyedPackageManager;
import android.os.WangPosManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

/** Gandi.getInstance picks each line's implementation by Build.MODEL, once for the process. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowTopwiseServiceManager.class)
public class GandiTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Clears the per-process instance so that each test runs getInstance afresh; without this,
        // every test would get the first test's implementation.
        Terminal.freshProcess();
    }

    @Test
    public void gpos720GetsTheSystemApiLineOnceForTheProcess() throws Exception {
        ShadowBuild.setModel("GPOS720");
        FtPosDevice device = new FtPosDevice().install(app);
        IGandi gandi = Terminal.ready(Gandi.getInstance(app), "controller");
        assertTrue(gandi instanceof GandiImpl);
        // A second call returns the same object even though the first was already started.
        assertSame(gandi, Gandi.getInstance(app));
        gandi.SetWifiEnabled(true);
        assertEquals(true, device.state.get("WifiEnabled"));
    }

    @Test
    public void gpos760And790GetTheDeviceServiceLine() throws Exception {
        TopwiseDevice device = TopwiseDevice.get();
        // A customer grant is enough for brightness; 255 reaches the device as 100, so this line
        // sends a percentage.
        device.grant(app.getPackageName(), "customer");
        ShadowBuild.setModel("GPOS760");
        IGandi gandi = Gandi.getInstance(app);
        assertTrue(gandi instanceof GandiDeviceManager);
        gandi.ScreenBrightnessSet(255);
        assertEquals(100, device.state.get("ScreenBrightness"));
        // Without a fresh process the GPOS760 instance would be returned again, and the assertion
        // below would not test the GPOS790 mapping.
        Terminal.freshProcess();
        ShadowBuild.setModel("GPOS790");
        assertTrue(Gandi.getInstance(app) instanceof GandiDeviceManager);
    }

    @Test
    public void gpos780And700ModelsGetTheWangPosLine() throws Exception {
        WangPosDevice.install(app);
        // Only ScreenBrightnessSet is allowed, which is the one device call this test makes after
        // the loop.
        WangPosDevice.allowed = "[\"ScreenBrightnessSet\"]";
        // GPOS700X and GPOS700 MINI are served too, so the match goes by prefix, not equality.
        for (String model : new String[]{"GPOS780", "GPOS700X", "GPOS700 MINI", "GPOS700"}) {
            Terminal.freshProcess();
            ShadowBuild.setModel(model);
            IGandi gandi = Terminal.ready(Gandi.getInstance(KeyedPackageManager.context(app, "CUSTOMER")), "emvCoreManager");
            assertTrue(gandi instanceof GandiImpl2);
        }
        // There is no freshProcess before this call, so it returns the GPOS700 instance from the
        // last loop pass even though the plain app is passed. The value 90 is stored unscaled as
        // Brightness, unlike the percentage on the GPOS760/790 line.
        Gandi.getInstance(app).ScreenBrightnessSet(90);
        assertEquals(90, WangPosManager.state.get("Brightness"));
    }

    @Test
    public void aCallFromAnotherThreadRightAfterGetInstanceWaitsForTheStart() throws Exception {
        ShadowBuild.setModel("GPOS720");
        FtPosDevice ftPos = new FtPosDevice().install(app);
        IGandi gpos720 = Gandi.getInstance(app);
        // There is no Terminal.ready here, so the call made on the worker thread must itself wait
        // for the start to finish before WifiEnabled is written.
        Terminal.onWorker(() -> {
            gpos720.SetWifiEnabled(true);
            return null;
        });
        assertEquals(true, ftPos.state.get("WifiEnabled"));

        Terminal.freshProcess();
        // BatteryVoltage is stored as the string 372 and read back as 3.72, so it is divided by
        // 100.
        WangPosDevice.install(app).state.put("BatteryVoltage", "372");
        WangPosDevice.allowed = "[\"ALLOWALL\"]";
        ShadowBuild.setModel("GPOS780");
        IGandi gpos780 = Gandi.getInstance(KeyedPackageManager.context(app, "ENHANCED"));
        assertEquals(3.72f, Terminal.onWorker(gpos780::GetBatteryLevel), 0.0001f);
    }

    @Test
    public void aGpos720WhoseServicesRefuseTheBindStillStarts() throws Exception {
        ShadowBuild.setModel("GPOS720");
        new FtPosDevice().install(app);
        // Both service actions refuse the bind, yet getInstance still returns a usable instance
        // whose serial number is a single space.
        shadowOf(app).declareActionUnbindable("com.ft.possystemapi.server.PosSysapiService");
        shadowOf(app).declareActionUnbindable("com.pos.aidl.remote.service");
        IGandi gandi = Terminal.ready(Gandi.getInstance(app), "controller");
        assertEquals(" ", gandi.GetDeviceSerialNumber());
    }

    @Test
    public void anUnknownModelGetsNothing() {
        ShadowBuild.setModel("Pixel 9");
        assertNull(Gandi.getInstance(app));
        // Lower-case gpos720 also gets null, so model matching is case-sensitive.
        ShadowBuild.setModel("gpos720");
        assertNull(Gandi.getInstance(app));
    }
}
