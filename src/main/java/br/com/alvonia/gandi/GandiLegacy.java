/*
 * Hands out one GandiDeviceManager, built from the application context, as the process's IGandi.
 * The method is synchronized, so two simultaneous first calls cannot build two managers.
 */
package br.com.alvonia.gandi;

import android.content.Context;

public class GandiLegacy {

    private static IGandi instance;

    /**
     * Created once for the process; later calls ignore their context argument.
     */
    public synchronized static IGandi create(Context context) {
        if (instance == null) {
            instance = new GandiDeviceManager(context.getApplicationContext());
        }
        return instance;
    }
}
