/*
 * Makes sure the shared binder-pool client exists and refreshes its static command proxy. It then
 * forwards a command id and value, or a boolean for setEnabled, to that proxy.
 */
package br.com.alvonia.gandi;

import android.content.Context;
import android.os.RemoteException;

public class PosDeviceClient extends BinderPoolClient {

    public PosDeviceClient(Context context) {
        super.getInstance(context);
        service = PosCommandApi.Stub.asInterface(super.queryService(-1));
    }

    public int sendCommand(int commId, int commValue) throws RemoteException {
        return service.sendCommand(commId, commValue);
    }

    public int setLogEnabled(boolean enable) throws RemoteException {
        return service.setEnabled(enable);
    }

}
