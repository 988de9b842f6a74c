/*
 * Runs the library as a terminal app would. It sets Build.MODEL from the model system property,
 * prepares the device for that model, and picks a context. It then asks Gandi.getInstance for the
 * matching implementation and exercises the version, serial number, APN and brightness calls.
 * switchOnTerminal returns the device's state map, which is printed at the end, so the printout
 * shows what the calls wrote. GPOS78x and GPOS700 models get a context keyed ENHANCED through
 * KeyedPackageManager; the others get the plain application. A null instance ends the run early.
 */
package br.com.alvonia.gandi;

import android.app.Application;
import android.app.KeyedPackageManager;
import android.content.ContentValues;
import android.content.Context;
import android.os.WangPosManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

import java.util.Map;

/**
 * Example: a terminal app configuring the terminal through Gandi, run under Robolectric on the
 * stand-in device of the model given as -Dmodel (GPOS720, GPOS760, GPOS790, GPOS780, GPOS700...).
 * Run it with: mvn -q test -Dtest=GandiExample -Dmodel=GPOS780
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowTopwiseServiceManager.class)
public class GandiExample {

    @Test
    public void run() throws Exception {
        // Defaults to GPOS780, so a run without -Dmodel takes the WangPosManager branch of
        // switchOnTerminal.
        String model = System.getProperty("model", "GPOS780");
        Application app = RuntimeEnvironment.getApplication();
        // The model is set before getInstance, which chooses the implementation from Build.MODEL.
        ShadowBuild.setModel(model);
        Map<String, Object> device = switchOnTerminal(model, app);
        // The GPOS78 prefix covers GPOS780, and the GPOS700 prefix also covers GPOS700X and
        // GPOS700 MINI; every other model uses the application as it is.
        Context context = model.startsWith("GPOS78") || model.startsWith("GPOS700")
                ? KeyedPackageManager.context(app, "ENHANCED") : app;

        IGandi gandi = Gandi.getInstance(context);
        if (gandi == null) {
            System.out.println(model + ": not a terminal the library serves");
            return;
        }
        // Only an implementation that declares a controller or emvCoreManager field is passed to
        // Terminal.ready; a class with neither is used as returned.
        for (String field : new String[]{"controller", "emvCoreManager"}) {
            if (org.robolectric.util.ReflectionHelpers.hasField(gandi.getClass(), field)) {
                Terminal.ready(gandi, field);
            }
        }

        System.out.println("model: " + model + " -> " + gandi.getClass().getSimpleName());
        System.out.println("version: " + gandi.VersionGet());
        System.out.println("serial number: " + gandi.GetDeviceSerialNumber());
        for (ContentValues apn : gandi.ApnListGet()) {
            System.out.println("apn: " + apn.getAsString("_id") + " " + apn.getAsString("name") + " " + apn.getAsString("apn"));
        }
        gandi.ApnSet(Terminal.apn("Vivo", "zap.vivo.com.br", "724", "11"));
        // Takes the last entry of a fresh ApnListGet as the APN just added, so this depends on
        // ApnSet appending to the end of the list.
        String added = gandi.ApnListGet().get(gandi.ApnListGet().size() - 1).getAsString("_id");
        gandi.ApnSwitch(added);
        System.out.println("added and switched to apn " + added + ": connected " + gandi.ApnGetConnectedId()
                + " (" + gandi.CurrentApnGet().getAsString("name") + ")");
        gandi.ScreenBrightnessSet(200);
        System.out.println("brightness set to 200; the device holds " + device);
    }

    /** The terminal as it comes: its services running, and the app's level or allow-list set by its owner. */
    private static Map<String, Object> switchOnTerminal(String model, Application app) {
        // Every model ships this one APN, so ApnListGet already has an entry before the Vivo APN
        // is added.
        ContentValues claro = Terminal.apn("Claro", "claro.com.br", "724", "05");
        if (model.equals("GPOS720")) {
            FtPosDevice device = new FtPosDevice(claro).install(app);
            device.state.put("SerialSn", "F720-000123");
            device.state.put("Imsi0", "724051234567890");
            System.out.println("stand-in: system API hub and POS API service; licence open (not an ALVONIA F20)");
            return device.state;
        }
        // GPOS760 and GPOS790 share the device service branch; the enhanced grant lets the calls
        // in run reach the device.
        if (model.equals("GPOS760") || model.equals("GPOS790")) {
            TopwiseDevice device = TopwiseDevice.get();
            device.shipApn(claro);
            device.state.put("SerialNumber", "T790-000123");
            device.grant(app.getPackageName(), "enhanced");
            System.out.println("stand-in: topwise_cloudpos_device_service; permission level 'enhanced' granted to " + app.getPackageName());
            return device.state;
        }
        // Any other model, including one the library does not serve, reaches this WangPos setup;
        // getInstance later decides whether such a model gets an instance.
        WangPosDevice.install(app, claro);
        WangPosManager.state.put("SN", "W780-000123");
        // The allow-list is a JSON array string; here it holds the single entry ALLOWALL.
        WangPosDevice.allowed = "[\"ALLOWALL\"]";
        System.out.println("stand-in: WangPosManager, binder pools, allow-list provider; allow-list set to ALLOWALL, install key ENHANCED");
        // Returns the static WangPosManager map, so the printed state belongs to the process
        // rather than to a device object.
        return WangPosManager.state;
    }
}
