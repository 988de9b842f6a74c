package br.com.alvonia.gandi.enums;

/**
 * This enum contains all printer density level setting.
 */
public enum PRINT_DENSITY {
    /**
     * Codes start at 1 and grow as density falls, so HIGH is 1.
     */
    HIGH(1),
    MEDIUN(2),
    LOW(3);

    private int value;

    PRINT_DENSITY(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
