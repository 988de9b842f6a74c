/*
 * Gives each tethering option an int from 1 to 5, always one more than its ordinal().
 */
package br.com.alvonia.gandi.enums;

public enum TETHERING_OPTION {
    TETHER(1),
    USB(2),
    WIFI(3),
    SETWIFI(4),
    BLUETOOTH(5);

    private int value;

    private TETHERING_OPTION(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
