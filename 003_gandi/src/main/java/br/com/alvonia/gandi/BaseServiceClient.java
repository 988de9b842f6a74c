package br.com.alvonia.gandi;

import android.content.Context;
import android.os.RemoteException;

public class BaseServiceClient extends ServiceConnector {

    /**
     * Connects before asking for binder -1. baseService is static, so each new client replaces the
     * one all clients share.
     */
    public BaseServiceClient(Context context) {
        ServiceConnector.connect(context);
        ServiceConnector.baseService = BaseService.BaseServiceStub.asInterface(getBinder(-1));
    }

    public int queryBaseInt(int fetchCount, int timeout) throws RemoteException {
        return ServiceConnector.baseService.queryInt(fetchCount, timeout);
    }

    public int setBaseFlag(boolean enableFlag) throws RemoteException {
        return ServiceConnector.baseService.setFlag(enableFlag);
    }
}
