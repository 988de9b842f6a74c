/*
 * Gives access to the EMV core interface: the constructor ensures the shared pool, fetches binder
 * code 5 and registers the caller's package, and setLogEnabled forwards to it.
 */
package br.com.alvonia.gandi;

import android.content.Context;
import android.os.RemoteException;

public class EmvCoreManager extends EmvBinderPool {

    public EmvCoreManager(Context context) {
        EmvBinderPool.getInstance(context);
        // The binder is null if the pool has not connected yet, as on the main thread.
        emvCoreInterface = IEmvCoreInterface.Stub.asInterface(getBinder(5));
        try {
            emvCoreInterface.registerPackage(context.getPackageName());
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置LOG日志开关
     *
     * @param enable true:开启；false:关闭
     */
    public void setLogEnabled(boolean enable) throws RemoteException {
        emvCoreInterface.setLogEnabled(enable);
    }

}
