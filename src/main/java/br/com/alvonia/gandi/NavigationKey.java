/*
 * Names the home, back and menu keys through the KeyEvent constants rather than literal numbers.
 */
package br.com.alvonia.gandi;

import android.view.KeyEvent;

/**
 * Each button is paired with its Android KeyEvent key code.
 */
public enum NavigationKey {
    HOME_BUTTON(KeyEvent.KEYCODE_HOME),
    BACK_BUTTON(KeyEvent.KEYCODE_BACK),
    MENU_BUTTON(KeyEvent.KEYCODE_MENU);

    NavigationKey(int keyCode){
    }

}
