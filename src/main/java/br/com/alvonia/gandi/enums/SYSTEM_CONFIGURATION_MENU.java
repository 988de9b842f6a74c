package br.com.alvonia.gandi.enums;

/**
 * This enum contains all menu information that can be
 * visible in Status Bar or Volume Bar.
 */
public enum SYSTEM_CONFIGURATION_MENU {
    /**
     * Codes run from 1 to 18 without gaps, and no entry uses 0.
     */
    LOCATION(1),
    AIRPLANE(2),
    /**
     * Has its own code 3, equal to LOCATION plus AIRPLANE.
     */
    LOCATION_AND_AIRPLANE(3),
    WIFI(4),
    BLUETOOTH(5),
    SETTINGS(6),
    MOBILE_DATA(7),
    HOTSPOT(8),
    CAST(9),
    FLASHLIGHT(10),
    NIGHT_LIGHT(11),
    DO_NOT_DISTURB(12),
    DATA_SAVER(13),
    MEDIA_VOLUME_BAR(14),
    MENU_EDITOR(15),
    BATTERY_SAVER(16),
    INVERT_COLORS(17),
    DARK_THEME(18);

    private int value;

    SYSTEM_CONFIGURATION_MENU(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
