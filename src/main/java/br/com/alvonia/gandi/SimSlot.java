/*
 * Names two SIM slots, each carrying a zero-based int index returned by getValue.
 */
package br.com.alvonia.gandi;

/**
 * SIM slot of the device service; values as SIM_CARD.
 */
public enum SimSlot {
    SIM1(0),
    SIM2(1);

    private final int value;

    SimSlot(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
