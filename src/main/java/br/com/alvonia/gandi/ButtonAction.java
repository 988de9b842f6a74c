/*
 * Actions a navigation button tap can trigger, each declared with an int code.
 */
package br.com.alvonia.gandi;

public enum ButtonAction {
    NOTHING(0),
    MENU(1),
    APP_SWITCH(2),
    IN_APP_SEARCH(5),
    LAUNCH_CAMERA(6),
    SLEEP(7);

    ButtonAction(int mAction) {
    }


}
