/*
 * Entries of the system configuration menu whose visibility SystemConfigurationMenuVisibilitySet
 * toggles, each declared with an int code.
 */
package br.com.alvonia.gandi;

public enum SystemConfigurationMenu {

    LOCATION(1),
    AIRPLANE(2),
    LOCATION_AND_AIRPLANE(3),
    WIFI(4),
    BLUETOOTH(5),
    SETTINGS(6);

    SystemConfigurationMenu(int mConfiguration) { }


}
