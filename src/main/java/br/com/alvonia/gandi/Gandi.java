package br.com.alvonia.gandi;

import android.content.Context;
import android.os.Build;
import android.util.Log;

/**
 * <font color="DD0000"> <Strong> Gandi </Strong> </font>
 * <p>
 * Classe principal, por aqui é instanciado a classe IGandi.
 */
public class Gandi {
    /**
     * Cached for the life of the process; only the first successful call picks the implementation,
     * and later calls ignore their context argument.
     */
    private static IGandi instance;

    private Gandi() {

    }

    /**
     * <font color="DD0000"> <Strong> Gandi </Strong> </font>
     * Este é um metódo sincronizado, utilizando o padrão singleton para instaciação.
     *
     * @return Uma instância de IGandi.
     */
    public synchronized static IGandi getInstance(Context context) {
        if (instance == null) {
            // Build.MODEL is compared exactly and case-sensitively against the model names listed
            // below.
            String model = android.os.Build.MODEL;

            if (model.equals("GPOS720")) {
                instance = GandiHolder.getInstance(context);
            } else if (model.equals("GPOS760") || model.equals("GPOS790")) {
                instance = GandiLegacy.create(context);
            } else if (model.equals("GPOS780") || model.equals("GPOS700X") || model.equals("GPOS700 MINI") || model.equals("GPOS700")) {
                instance = GandiProvider.create(context);
            }

            // Log version and device model
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("getInstance 2.0.7-25792ad");
            stringBuilder.append(" | ");
            stringBuilder.append(model);

            Log.i("GANDI", stringBuilder.toString());
        }
        // On a model not listed above this returns null and caches nothing, so every call repeats
        // the check and the log line.
        return instance;
    }
}
