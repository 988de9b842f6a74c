/*
 * The values run from 3 to 5, not from 0 to 2 as the ordinals do, so pass getValue() to the device
 * service.
 */
package br.com.alvonia.gandi;

/**
 * When the device service starts the daydream; values as DAYDREAM_MODE.
 */
public enum DaydreamModeOption {
    ALWAYS(3),
    WHILE_CHARGING(4),
    NEVER(5);

    private final int value;

    DaydreamModeOption(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
