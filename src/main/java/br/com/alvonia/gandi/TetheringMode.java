/*
 * Lists tethering kinds, each carrying the fixed code 1 to 5 that getValue returns instead of its
 * zero-based ordinal.
 */
package br.com.alvonia.gandi;

/**
 * Tethering kind of the device service; values as TETHERING_OPTION.
 */
public enum TetheringMode {
    TETHER(1),
    USB(2),
    WIFI(3),
    SETWIFI(4),
    BLUETOOTH(5);

    private final int value;

    TetheringMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
