package br.com.alvonia.gandi;

import android.os.RemoteException;

public interface DalInfoApi {

    /**
     * Returns a ResultCode value. On success, len[0] holds the number of bytes written into data.
     */
    int readSpData(byte[] data, int[] len) throws RemoteException;
    public String getCustomerSn() throws RemoteException;
}
