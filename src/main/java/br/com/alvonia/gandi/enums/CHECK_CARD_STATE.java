package br.com.alvonia.gandi.enums;

/**
 * This enum contains all states of the card check.
 */
public enum CHECK_CARD_STATE {
    /**
     * Codes 0 to 2 follow declaration order but are stored explicitly.
     */
    STOP_CHECK(0),
    WAKE_CHECK(1),
    EVERY_TIME_CHECK(2);

    private int value;

    CHECK_CARD_STATE(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
