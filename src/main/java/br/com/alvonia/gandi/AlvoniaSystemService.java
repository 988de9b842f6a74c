/*
 * Gives a binder handle to the system service whose descriptor is
 * "br.com.alvonia.service.IAlvoniaSystemService" as an AlvoniaSystemService. asInterface uses the
 * in-process object when there is one, and otherwise wraps the binder in a proxy.
 */
package br.com.alvonia.gandi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface AlvoniaSystemService extends IInterface {
    abstract class AlvoniaSystemServiceStub extends Binder implements AlvoniaSystemService {

        public static AlvoniaSystemService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // A missing local object, or one of another type, means the service is in another
            // process. The proxy then only holds the binder and hands it back from asBinder.
            IInterface localInterface = binder.queryLocalInterface("br.com.alvonia.service.IAlvoniaSystemService");
            if (localInterface == null || !(localInterface instanceof AlvoniaSystemService)) {
                return new AlvoniaSystemServiceProxy(binder);
            }
            return (AlvoniaSystemService) localInterface;
        }

        private static class AlvoniaSystemServiceProxy implements AlvoniaSystemService {
            private IBinder remote;

            AlvoniaSystemServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
