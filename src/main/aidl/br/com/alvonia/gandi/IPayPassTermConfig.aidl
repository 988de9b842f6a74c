package br.com.alvonia.gandi;

/** EMV service interface (pool code 8): PayPass terminal configuration. */
interface IPayPassTermConfig {
}
