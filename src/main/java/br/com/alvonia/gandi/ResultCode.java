/*
 * Pairs success with 0 and failure with -1, so getValue, not ordinal(), gives the reported number.
 */
package br.com.alvonia.gandi;

/**
 * Result of a device service operation as the library reports it: 0 is success.
 */
public enum ResultCode {
    SUCCESS(0),
    Fail(-1);

    private final int value;

    ResultCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
