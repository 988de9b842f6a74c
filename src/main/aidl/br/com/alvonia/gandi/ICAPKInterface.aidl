package br.com.alvonia.gandi;

/** EMV service interface (pool code 1): CA public keys. */
interface ICAPKInterface {
}
