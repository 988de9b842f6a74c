/*
 * Tags the two certificate authority kinds with the ints 1 and 2, which getValue() returns.
 */
package br.com.alvonia.gandi.enums;

public enum CA_TYPE {
    TYPE_SYSTEM_CA(1), // System CA certificates
    TYPE_USER_CA(2);

    private int value;

    private CA_TYPE(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
