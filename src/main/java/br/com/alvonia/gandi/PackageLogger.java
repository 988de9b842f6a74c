/*
 * Logs the given context's package name at info level under the tag Version; a null context is
 * ignored.
 */
package br.com.alvonia.gandi;

import android.content.Context;
import android.util.Log;

public class PackageLogger {

    static String tag = "Version";

    public static void logPackageName(Context context) {
        if (context != null) {
            Log.i(tag, "PachageName = " + context.getPackageName());
        }
    }

}
