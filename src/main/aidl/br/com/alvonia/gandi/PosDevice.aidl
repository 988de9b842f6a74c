package br.com.alvonia.gandi;

/** Device binder of the POS API service: serial numbers and versions. */
interface PosDevice {
    String getSerialSn();
    String getFtSerialNumber();
    String getSdkVersion();
    String getDeviceVersion();
}
