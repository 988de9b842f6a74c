/*
 * Wraps the command-service proxy that BinderPoolClient keeps in a static field. It registers the
 * caller's package name once at construction and then forwards data processing, transmit,
 * transceive and mode requests to it unchanged. Each forwarding call reads the static field when
 * it runs, and other clients or the connection callback can replace that field.
 */
package br.com.alvonia.gandi;

import android.content.Context;
import android.os.Binder;
import android.os.RemoteException;

public class AuthorizedBinderClient extends BinderPoolClient {
    private String callerPackage = "";
    private static final char[] CHARSET_HEX = "0123456789ABCDEF".toCharArray();

    public AuthorizedBinderClient(Context context) {
        // This is a static call through super. The implicit parent constructor does nothing, so
        // this call is what creates the pool singleton and starts the bind. On the main thread it
        // returns before the connection arrives.
        super.getInstance(context);
        // Asks the pool for binder code -1. queryService yields null while the pool is not yet
        // connected.
        service = PosCommandApi.Stub.asInterface(super.queryService(-1));
        // Outside a binder transaction, getCallingUid returns this process's own uid, so the name
        // is normally the app's own package.
        this.callerPackage = context.getPackageManager().getNameForUid(Binder.getCallingUid());

        try {
            service.registerCaller(this.callerPackage);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    public int processData(int operation, int totalLen, int offset, int len, byte[] data, byte[] out, int[] status) throws RemoteException {
        return service.processData(operation, totalLen, offset, len, data, out, status);
    }

    public int transmitBytes(byte[] bytes) throws RemoteException {
        return service.transmit(bytes);
    }

    public int transceive(byte[] recvBuf, int[] recvLen) throws RemoteException {
        return service.transceive(recvBuf, recvLen);
    }

    public int setSidePrintButtonEnabled(boolean enabled) throws RemoteException {
        // Only the last byte depends on enabled: 1 when true, 0 when false. The first three bytes are
        // fixed.
        byte[] nfccmd = new byte[]{1, 10, 1, 0};
        if (enabled) {
            nfccmd[3] = 1;
        } else {
            nfccmd[3] = 0;
        }

        return service.setMode(nfccmd);
    }
}
