/*
 * Binder glue for a camera scan service. asInterface turns an IBinder into a
 * CameraScanCodeService, preferring a same-process object registered under the descriptor and
 * otherwise wrapping the binder in a proxy.
 */
package br.com.alvonia.gandi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface CameraScanCodeService extends IInterface {
    abstract class CameraScanStub extends Binder implements CameraScanCodeService {
        private static final String signature = "com.topwise.cloudpos.aidl.camera.AidlCameraScanCode";

        public static CameraScanCodeService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(signature);
                // A null binder yields null, and a local object that is not a
                // CameraScanCodeService also falls back to the proxy.
                return (iin != null && iin instanceof CameraScanCodeService) ? (CameraScanCodeService) iin : new CameraScanProxy(obj);
            }
        }

        private static class CameraScanProxy implements CameraScanCodeService {
            private IBinder binder;

            CameraScanProxy(IBinder remote) {
                binder = remote;
            }

            @Override
            public IBinder asBinder() {
                return binder;
            }

        }
    }

}
