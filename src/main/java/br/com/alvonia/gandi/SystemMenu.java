/*
 * Enumerates system menu entries such as location, Wi-Fi, flashlight and dark theme, each declared
 * with a hexadecimal integer code passed to its constructor.
 */
package br.com.alvonia.gandi;

public enum SystemMenu {
    LOCATION(0x01),
    AIRPLANE(0x02),
    LOCATION_AND_AIRPLANE(0x03),
    WIFI(0x04),
    BLUETOOTH(0x05),
    SETTINGS(0x06),
    MOBILE_DATA(0x07),
    HOTSPOT(0x08),
    CAST(0x09),
    FLASHLIGHT(0x10),
    NIGHT_LIGHT(0x11),
    DO_NOT_DISTURB(0x12),
    DATA_SAVER(0x13),
    BATTERY_SAVER(0x14),
    INVERT_COLORS(0x15),
    DARK_THEME(0x16),
    MENU_EDITOR(0x17);

    SystemMenu(int intValue) {

    }
}
