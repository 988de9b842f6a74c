package br.com.alvonia.gandi.enums;

/**
 * This enum contains all menu information that can be
 * visible in Settings Menu of android.
 */
public enum VISIBLE_SETTINGS_MENU {
    /**
     * Codes run from 1 to 17 in declaration order, and no entry uses 0.
     */
    ABOUT_DEVICE(1),
    ACCESSIBILITY(2),
    ACCOUNTS(3),
    APPS_NOTIFICATIONS(4),
    BATTERY(5),
    CONNECTED_DEVICES(6),
    DISPLAY(7),
    LOCATION(8),
    NETWORK_INTERNET(9),
    PRINT_SETTING(10),
    PRIVACY(11),
    SCHEDULED_REBOOT(12),
    SEARCH_SETTINGS(13),
    SECURITY(14),
    SOUND(15),
    STORAGE(16),
    SYSTEM(17);

    private int value;

    VISIBLE_SETTINGS_MENU(int value){
        this.value = value;
    }

    /**
     * Returns the stored code, which is one higher than ordinal() here.
     */
    public int getValue() {
        return value;
    }
}
