package br.com.alvonia.gandi;

/** Binder pool of the EMV service (wangpos.sdk4.emv): hands out each EMV interface by code. */
interface IBinderPool {
    IBinder queryBinder(int binderCode);
}
