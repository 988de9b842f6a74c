/*
 * Lists four daydream conditions, each with a mode number equal to its ordinal.
 */
package br.com.alvonia.gandi;

/**
 * Daydream modes are numbered zero to three in declaration order.
 */
public enum DaydreamWhen {
    DOCK(0),
    SLEEP(1),
    EITHER(2),
    ALWAYS(3);

    DaydreamWhen(int mMode) {
    }
}
