/*
 * Maps each key action to the integer the device service expects. The numbers skip 3 and 4, so
 * send getValue(), never ordinal().
 */
package br.com.alvonia.gandi;

/**
 * Action the device service runs on a double or long tap of a key.
 */
public enum ButtonActionType {
    NOTHING(0),
    MENU(1),
    APP_SWITCH(2),
    IN_APP_SEARCH(5),
    LAUNCH_CAMERA(6),
    SLEEP(7);

    private final int value;

    ButtonActionType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
