/*
 * Numbering starts at 1, so ordinal() (0 or 1) differs from getValue() and must not be sent in its
 * place.
 */
package br.com.alvonia.gandi;

/**
 * Certificate store of the device service; values as CA_TYPE.
 */
public enum CaCertificateType {
    TYPE_SYSTEM_CA(1),
    TYPE_USER_CA(2);

    private final int value;

    CaCertificateType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
