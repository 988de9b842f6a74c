package br.com.alvonia.gandi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.WangPosManager;

import org.robolectric.Robolectric;

import java.util.Arrays;

/**
 * Stand-in for the GPOS780/700 terminal's binder services and the Alvonia service app: the base
 * binder pool wangpos.sdk4.base (its command service: battery, device version, card check, log
 * flag, side print button, MCU firmware flash), the EMV binder pool wangpos.sdk4.emv (its core
 * interface) and the allow-list provider br.com.alvonia.service.listmethodsallowedprovider, which
 * allows nothing until {@link #allowed} is set, as the terminal's owner would. The settings the
 * library reaches by reflection live in the stand-in android.os.WangPosManager.
 */
public class WangPosDevice extends StandInDevice {

    /** The JSON array of method names the provider allows; "[]" allows none. */
    public static String allowed = "[]";
    /** What SetJson last stored; GetJson returns it. */
    public static String json = "";
    /** The MCU image the last firmware flash wrote. */
    public byte[] firmware;
    private byte[] flashing;

    /** Registers both binder pools and the allow-list provider of a new device. */
    public static WangPosDevice install(Application application, ContentValues... shippedApns) {
        WangPosManager.reset(shippedApns);
        allowed = "[]";
        json = "";
        WangPosDevice device = new WangPosDevice();
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("wangpos.sdk4.base.service.BinderPoolService").setPackage("wangpos.sdk4.base"),
                new ComponentName("wangpos.sdk4.base", "BinderPoolService"),
                device.binder("wangpos.sdk4.base.IBinderPool", BinderPoolApi.class));
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("wangpos.sdk4.emv.service.BinderPoolService").setPackage("wangpos.sdk4.emv"),
                new ComponentName("wangpos.sdk4.emv", "BinderPoolService"),
                device.binder("br.com.alvonia.gandi.IBinderPool", IBinderPool.class));
        Robolectric.setupContentProvider(AllowListProvider.class, "br.com.alvonia.service.listmethodsallowedprovider");
        return device;
    }

    @Override
    protected Object answer(String name, Object[] a) throws Exception {
        switch (name) {
            case "queryBinder": {
                int code = (Integer) a[0];
                if (code == -1) return binder("wangpos.sdk4.base.IBaseService", PosCommandApi.class);
                if (code == 5) return binder("br.com.alvonia.gandi.IEmvCoreInterface", IEmvCoreInterface.class);
                return null;
            }
            case "transmit": {
                // battery voltage as three ASCII digits, "372" for 3.72 V
                byte[] digits = String.valueOf(state.get("BatteryVoltage")).getBytes();
                System.arraycopy(digits, 0, a[0], 0, Math.min(digits.length, ((byte[]) a[0]).length));
                return 0;
            }
            case "transceive": {
                byte[] version = String.valueOf(state.get("DeviceVersion")).getBytes();
                System.arraycopy(version, 0, a[0], 0, version.length);
                ((int[]) a[1])[0] = version.length;
                return 0;
            }
            case "sendCommand": state.put("Command" + a[0], a[1]); return 0;
            case "setMode": state.put("Mode", Arrays.toString((byte[]) a[0])); return 0;
            case "processData": return flash((Integer) a[0], (Integer) a[1], (Integer) a[2], (Integer) a[3], (byte[]) a[4], (byte[]) a[5]);
            default: return UNHANDLED;
        }
    }

    /** MCU flash: 1 starts an image of the total length, 2 writes a chunk at its offset, 3 ends it. */
    private int flash(int operation, int total, int offset, int length, byte[] data, byte[] out) {
        if (operation == 1) {
            flashing = new byte[total];
        }
        if (flashing == null || offset + length > flashing.length) {
            out[0] = (byte) operation;
            out[1] = 1;
            return -1;
        }
        System.arraycopy(data, 0, flashing, offset, Math.min(length, flashing.length - offset));
        if (operation == 3) {
            firmware = flashing;
            flashing = null;
        }
        out[0] = (byte) operation;
        out[1] = 0;
        return 0;
    }

    /** The allow-list provider of the Alvonia service app. */
    public static class AllowListProvider extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle result = new Bundle();
            switch (method) {
                case "ListMethodsAllowed": result.putString("return", allowed); break;
                case "SetJson": json = arg; break;
                case "GetJson": result.putString("return", json); break;
                default: break;
            }
            return result;
        }

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }
}
