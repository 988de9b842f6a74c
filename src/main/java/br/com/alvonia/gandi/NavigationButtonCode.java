/*
 * Home is 3, back 4 and menu 82, the same numbers as KeyEvent.KEYCODE_HOME, KEYCODE_BACK and
 * KEYCODE_MENU.
 */
package br.com.alvonia.gandi;

/**
 * Navigation key of the device service, by Android key code.
 */
public enum NavigationButtonCode {
    HOME_BUTTON(3),
    BACK_BUTTON(4),
    MENU_BUTTON(82);

    private final int value;

    NavigationButtonCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
