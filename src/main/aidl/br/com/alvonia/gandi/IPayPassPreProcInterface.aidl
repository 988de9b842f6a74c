package br.com.alvonia.gandi;

/** EMV service interface (pool code 7): PayPass pre-processing. */
interface IPayPassPreProcInterface {
}
