/*
 * Gives a context whose package manager reports a fixed install key.
 */
package android.app;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;

import org.robolectric.util.ReflectionHelpers;

/**
 * Stand-in for a GPOS780/700 terminal's PackageManager, which has the hidden getInstallKey: the
 * key the app was installed with (FACTORY, ENHANCED or CUSTOMER), set by a test as the terminal's
 * owner would. {@link #context} gives an application context that hands it out.
 */
public class KeyedPackageManager extends ApplicationPackageManager {

    private final String installKey;

    private KeyedPackageManager(ApplicationPackageManager base, String installKey) {
        super(ReflectionHelpers.getField(base, "mContext"), ReflectionHelpers.getField(base, "mPM"));
        this.installKey = installKey;
    }

    public String getInstallKey(String packageName) {
        return installKey;
    }

    /** The application as an app installed with installKey sees itself. */
    public static Context context(Context application, String installKey) {
        PackageManager keyed = new KeyedPackageManager((ApplicationPackageManager) application.getPackageManager(), installKey);
        return new ContextWrapper(application) {
            @Override
            public Context getApplicationContext() {
                // ContextWrapper would return the base's context, losing the keyed manager.
                return this;
            }

            @Override
            public PackageManager getPackageManager() {
                return keyed;
            }
        };
    }
}
