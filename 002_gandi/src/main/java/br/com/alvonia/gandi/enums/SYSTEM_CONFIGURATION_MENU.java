/*
 * Maps each system configuration menu entry to a fixed int from 1 to 6, so getValue() is always
 * ordinal() plus one.
 */
package br.com.alvonia.gandi.enums;

public enum SYSTEM_CONFIGURATION_MENU {
    LOCATION(1),
    AIRPLANE(2),
    LOCATION_AND_AIRPLANE(3),
    WIFI(4),
    BLUETOOTH(5),
    SETTINGS(6);

    private int value;

    private SYSTEM_CONFIGURATION_MENU(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
