package br.com.alvonia.gandi.enums;

/**
 * This enum contains all type of card that can be
 * checked.
 */
public enum CHECK_CARD_TYPE {
    NON(0),
    CONTACT(1),
    MAG(2),
    /**
     * Code 3 is the sum of CONTACT (1) and MAG (2).
     */
    CONTACT_AND_MAG(3);

    private int value;

    CHECK_CARD_TYPE(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
