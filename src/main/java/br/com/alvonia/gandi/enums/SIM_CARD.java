/*
 * Numbers the two SIM cards from 0, so SIM2.getValue() returns 1.
 */
package br.com.alvonia.gandi.enums;

public enum SIM_CARD {
    SIM1(0),
    SIM2(1);

    private int value;

    private SIM_CARD(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
