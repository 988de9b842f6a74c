package br.com.alvonia.gandi;

/** Modem service of the system API hub. */
interface ModemToolManager {
    String sendAtCommand(int slot, String command);
}
