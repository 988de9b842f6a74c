/*
 * The values run from 0 to 4 in declaration order, from 2G only up to combined 2G, 3G and 4G.
 * getValue is what the service receives.
 */
package br.com.alvonia.gandi;

/**
 * Preferred network mode of the device service; values as NETWORK_TYPE.
 */
public enum NetworkModeType {
    NETWORK_MODE_2G_ONLY(0),
    NETWORK_MODE_3G_ONLY(1),
    NETWORK_MODE_4G_ONLY(2),
    NETWORK_MODE_2G_3G(3),
    NETWORK_MODE_2G_3G_4G(4);

    private final int value;

    NetworkModeType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
