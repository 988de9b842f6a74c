package br.com.alvonia.gandi;

/** EMV service interface (pool code 2): revoked CA public keys. */
interface ICAPKRevokeInterface {
}
