/*
 * Lazily builds one IGandi from the application context; synchronized so concurrent callers share
 * it.
 */
package br.com.alvonia.gandi;

import android.content.Context;

public class GandiProvider {

    private static IGandi instance;

    public synchronized static IGandi create(Context context) {
        if (instance == null) {
            instance = new GandiImpl2(context.getApplicationContext());
        }
        return instance;
    }
}
