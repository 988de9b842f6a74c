/*
 * Numbers the two IMEI slots from 1, unlike SIM_CARD, whose values start at 0.
 */
package br.com.alvonia.gandi.enums;

public enum IMEI_SLOT {
    SLOT1(1),
    SLOT2(2);

    private int value;

    private IMEI_SLOT(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
