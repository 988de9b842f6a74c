/*
 * Static logging helper. log writes debug lines except on builds whose type is "user". A loggable
 * flag and a permission message are held as static values and read through getters.
 */
package br.com.alvonia.gandi;

import android.os.Build;
import android.util.Log;

public class GandiLog {
    private static boolean loggable = true;
    private static String permissionMessage = "no permission call this method";

    public static void log(String tag, String msg) {
        // Debug output is skipped on "user" builds and written on every other build type.
        if (!Build.TYPE.equals("user")) {
            Log.d(tag, msg);
        }
    }

    public static boolean isLoggable() {
        return loggable;
    }

    public static String getPermissionMessage() {
        return permissionMessage;
    }
}
