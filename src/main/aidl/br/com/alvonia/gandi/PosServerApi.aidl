package br.com.alvonia.gandi;

/** Root binder of the POS API service (com.ftpos.apiservice). */
interface PosServerApi {
    void registerCallback(IBinder callback, IBinder token);
    IBinder getDeviceBinder();
}
