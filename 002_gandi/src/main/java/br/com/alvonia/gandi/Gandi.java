package br.com.alvonia.gandi;

import android.content.Context;

/**
 * Class to get instance of the Gandi implementation.
 */
public class Gandi {

    /**
     * Holds the single shared implementation; it is created on the first call and kept for the
     * life of the process.
     */
    private static IGandi instance;

    private Gandi(){
    }

    /**
     * Returns an instance of the {@link IGandi} implementation.
     *
     * @param context Context used to obtain the application context.
     * @return Instance of the {@link IGandi} implementation
     */
    public static synchronized IGandi getInstance(Context context) {
        // Synchronized, so two threads making the first call at once still create only one
        // instance; later calls ignore their context argument.
        if (instance == null) {
            // Only the application context is handed over, so a short-lived Activity passed in is
            // not the one used.
            instance = new GandiImpl(context.getApplicationContext());
        }
        return instance;
    }
}
