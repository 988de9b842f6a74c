package br.com.alvonia.gandi;

import android.content.Context;

/**
 * Holds a single IGandi for the whole process; getInstance is synchronized, so concurrent first
 * calls create only one GandiImpl.
 */
public class Gandi {
    private static IGandi instance;

    private Gandi() {
    }

    /**
     * Returns the Singleton instance of IGandi
     * @return IGandi instance
     */
    public static synchronized IGandi getInstance(Context context){
        if(instance == null){
            // The application context is kept so the singleton never holds an Activity; contexts
            // passed on later calls are ignored.
            instance = new GandiImpl(context.getApplicationContext());
        }
        return instance;
    }
}
