/*
 * Pairs each navigation button with a fixed int; the values do not follow declaration order, since
 * DISABLE_ALL is 2.
 */
package br.com.alvonia.gandi.enums;

public enum NAVIGATION_BUTTON {
    HOME_BUTTON(3),
    BACK_BUTTON(4),
    MENU_BUTTON(82),
    DISABLE_ALL(2);

    private int value;

    private NAVIGATION_BUTTON(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
