package br.com.alvonia.gandi.enums;

/**
 * This enum contains all network mode that can be configured
 * in setting.
 */
public enum NETWORK_TYPE {
    /**
     * Codes are stored per constant, so reordering entries leaves getValue() results unchanged.
     */
    NETWORK_MODE_2G_ONLY(0),
    NETWORK_MODE_3G_ONLY(1),
    NETWORK_MODE_4G_ONLY(2),
    NETWORK_MODE_2G_3G(3),
    NETWORK_MODE_2G_3G_4G(4);

    private int value;

    NETWORK_TYPE(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
