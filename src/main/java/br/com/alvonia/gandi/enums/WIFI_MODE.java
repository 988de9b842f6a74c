/*
 * Holds the Wi-Fi modes as the ints 0 to 2 and can also turn each one into a short text keyword.
 */
package br.com.alvonia.gandi.enums;

public enum WIFI_MODE {
    DEFAULT(0),
    ALWAYS_ON(1),
    ALWAYS_OFF(2);

    private int value;

    private WIFI_MODE(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Switches on the int rather than on the constant, so ALWAYS_OFF gives 2 and then "forceoff";
     * the default branch returns an empty string for any other value.
     */
    public String getStringValue() {
        switch(getValue()) {
            case 0:
                return "default";
            case 1:
                return "forceon";
            case 2:
                return "forceoff";
            default:
                return "";
        }
    }
}
