package br.com.alvonia.gandi;

import android.content.Context;
import android.os.RemoteException;

public class BaseServiceClient extends BinderPoolClient {

    /**
     * Connects before asking for binder -1. BinderPoolClient.service is static, so each new client replaces the
     * one all clients share.
     */
    public BaseServiceClient(Context context) {
        BinderPoolClient.getInstance(context);
        BinderPoolClient.service = PosCommandApi.Stub.asInterface(queryService(-1));
    }

    public int sendCommand(int commId, int commValue) throws RemoteException {
        return BinderPoolClient.service.sendCommand(commId, commValue);
    }

    public int setLogEnabled(boolean enable) throws RemoteException {
        return BinderPoolClient.service.setEnabled(enable);
    }
}
