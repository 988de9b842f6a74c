/*
 * Abstract base joining Binder with IInterface; it adds no members.
 */
package br.com.alvonia.gandi;

import android.os.Binder;
import android.os.IInterface;

public abstract class GandiBinder extends Binder implements IInterface {

}
