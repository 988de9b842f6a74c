package br.com.alvonia.gandi;

/** EMV service interface (pool code 0): EMV application list. */
interface IEmvAppListInterface {
}
