/*
 * Lazily builds one process-wide IGandi under a lock, from the application context so no caller's
 * Activity is retained.
 */
package br.com.alvonia.gandi;

import android.content.Context;

public class GandiHolder {

    private static IGandi instance;

    public synchronized static IGandi getInstance(Context context) {
        if (instance == null) {
            instance = new GandiImpl(context.getApplicationContext());
        }
        return instance;
    }
}
