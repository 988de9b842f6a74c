/*
 * The values run from 0 to 4, matching their ordinals, from no lock up to a password.
 */
package br.com.alvonia.gandi;

/**
 * Screen lock of the device service; values as SCREEN_LOCK_TYPE.
 */
public enum ScreenLockMode {
    NONE(0),
    SWIPE(1),
    PATTERN(2),
    PIN(3),
    PASSWORD(4);

    private final int value;

    ScreenLockMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
