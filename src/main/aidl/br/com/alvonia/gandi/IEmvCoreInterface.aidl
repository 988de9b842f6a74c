package br.com.alvonia.gandi;

/** EMV core interface (pool code 5): the transaction process of the EMV service. */
interface IEmvCoreInterface {
    void registerPackage(String packageName);
    void setLogEnabled(boolean enable);
}
