package br.com.alvonia.gandi;

/** Log service of the system API hub. */
interface DeviceLogManager {
    void setAdbLogEnabled(boolean enabled);
}
