/*
 * Names the quick-settings entries with fixed integer codes 1 to 14. getValue returns the code
 * given to each constant, not its zero-based ordinal.
 */
package br.com.alvonia.gandi;

/**
 * Quick-settings entry of the device service; values as SYSTEM_CONFIGURATION_MENU.
 */
public enum SystemMenuOption {
    LOCATION(1),
    AIRPLANE(2),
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
    MEDIA_VOLUME_BAR(14);

    private final int value;

    SystemMenuOption(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
