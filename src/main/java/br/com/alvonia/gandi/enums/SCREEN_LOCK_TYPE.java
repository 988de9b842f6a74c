/*
 * Ranks screen lock types by int from NONE at 0 up to PASSWORD at 4, in step with ordinal().
 */
package br.com.alvonia.gandi.enums;

public enum SCREEN_LOCK_TYPE {
    NONE(0),
    SWIPE(1),
    PATTERN(2),
    PIN(3),
    PASSWORD(4);

    private int value;

    private SCREEN_LOCK_TYPE(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
