/*
 * Gives each button action a fixed int; the numbering skips 3 and 4, so getValue() cannot be
 * derived from ordinal().
 */
package br.com.alvonia.gandi.enums;

public enum BUTTON_ACTION {
    NOTHING(0),
    MENU(1),
    APP_SWITCH(2),
    IN_APP_SEARCH(5),
    LAUNCH_CAMERA(6),
    SLEEP(7);

    private int value;

    private BUTTON_ACTION(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
