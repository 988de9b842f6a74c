package br.com.alvonia.gandi;

import android.content.Context;
import android.os.RemoteException;

public class BaseServiceClient extends BinderPoolClient {

    /**
     * Connects before asking for binder -1. baseService is static, so each new client replaces the
     * one all clients share.
     */
    public BaseServiceClient(Context context) {
        BinderPoolClient.getInstance(context);
        BinderPoolClient.service = PosCommandApi.Stub.asInterface(queryService(-1));
    }

    public int queryBaseInt(int fetchCount, int timeout) throws RemoteException {
        return BinderPoolClient.service.sendCommand(fetchCount, timeout);
    }

    public int setBaseFlag(boolean enableFlag) throws RemoteException {
        return BinderPoolClient.service.setEnabled(enableFlag);
    }
}
