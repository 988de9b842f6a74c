/*
 * Empty package-private abstract subclass of GandiBinder that adds no members.
 */
package br.com.alvonia.gandi;

abstract class DefaultAidlStub extends GandiBinder {
}
