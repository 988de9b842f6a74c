/*
 * Assigns each daydream mode an int from 0 to 5 in declaration order, so getValue() equals
 * ordinal().
 */
package br.com.alvonia.gandi.enums;

public enum DAYDREAM_MODE {
    DOCK(0),
    SLEEP(1),
    EITHER(2),
    ALWAYS(3),
    WHILE_CHARGING(4),
    NEVER(5);

    private int value;

    private DAYDREAM_MODE(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
