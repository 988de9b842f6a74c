/*
 * An abstract base that extends InstructionSendDataCallback.Stub and adds no behaviour.
 */
package br.com.alvonia.gandi;

abstract class ServiceStub extends InstructionSendDataCallback.Stub {
    ServiceStub() {
    }
}
