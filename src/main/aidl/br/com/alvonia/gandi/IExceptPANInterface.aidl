package br.com.alvonia.gandi;

/** EMV service interface (pool code 4): exception PAN list. */
interface IExceptPANInterface {
}
