package br.com.alvonia.gandi;

/** EMV service interface (pool code 3): EMV parameters. */
interface IEmvParamInterface {
}
