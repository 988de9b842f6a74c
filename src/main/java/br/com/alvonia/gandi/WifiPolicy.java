/*
 * Pairs each Wi-Fi policy with the integer code that its constructor stores once and getValue
 * returns.
 */
package br.com.alvonia.gandi;

/**
 * getValue exposes the stored code: DEFAULT 0, ALWAYS_ON 1, ALWAYS_OFF 2.
 */
public enum WifiPolicy {
    DEFAULT(0),
    ALWAYS_ON(1),
    ALWAYS_OFF(2);

    private int value;

    WifiPolicy(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
