/*
 * Certificate store kinds, system or user, used when installing or removing CA certificates.
 */
package br.com.alvonia.gandi;

public enum CaType {
    TYPE_SYSTEM_CA(1), TYPE_USER_CA(2);

    CaType(int mCa) {
    }
}
