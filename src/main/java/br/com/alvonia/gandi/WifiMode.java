/*
 * Three Wi-Fi modes, each carrying a fixed int code returned by getValue: 0, 1 or 2.
 */
package br.com.alvonia.gandi;

public enum WifiMode {
    DEFAULT(0),
    ALWAYS_ON(1),
    ALWAYS_OFF(2);

    private int value;

    WifiMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
