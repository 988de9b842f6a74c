/*
 * Keeps one process-wide binding to a remote system-API service in static fields, and the class
 * lock serialises bind attempts and death handling. bindPosSysServer creates a fresh latch, binds
 * with the application context and, off the main thread, waits until onServiceConnected has
 * wrapped the binder, linked the death recipient and counted the latch down. On binder death the
 * recipient unlinks, clears the proxy and the bound flag, and rebinds. On a disconnect only the
 * proxy is cleared.
 */
package br.com.alvonia.gandi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;

import java.util.concurrent.CountDownLatch;

/**
 * Same bind-and-wait pattern as PosServerManager, but it returns 1 when connected or already
 * bound, -1 when interrupted and -2 on other exceptions or when the bind is refused.
 */
public class PosSysServiceManager {
    private static IBinder.DeathRecipient deathRecipient;
    private static ServiceConnection serviceConnection;
    private static PosSysServiceApi posSysService;
    private static boolean bound;
    private static Context appContext;
    private static CountDownLatch connectedLatch;

    static {
        bound = false;

        // binderDied runs on a binder thread, so the rebind it triggers waits on the new latch
        // there while holding the class lock.
        deathRecipient = new IBinder.DeathRecipient() {
            public void binderDied() {
                Logger.getInstance();
                Logger.log("IBinder.DeathRecipient"
                        , "binderDied"
                        , "caller=" + Logger.getCaller());
                synchronized(PosSysServiceManager.class) {
                    if (PosSysServiceManager.posSysService != null) {
                        ((IInterface) PosSysServiceManager.posSysService).asBinder().unlinkToDeath(PosSysServiceManager.deathRecipient, 0);
                    }

                    PosSysServiceManager.posSysService = null;
                    // Clearing bound is what lets bindPosSysServer bind again instead of taking
                    // its already-bound branch.
                    bound = false;
                    if (PosSysServiceManager.appContext != null) {
                        bindPosSysServer(PosSysServiceManager.appContext);
                    }

                }
            }
        };

        serviceConnection = new ServiceConnection() {
            public void onServiceConnected( ComponentName componentName, IBinder iBinder) {
                Logger.getInstance();
                Logger.log("ServiceConnection"
                        , "onServiceConnected"
                        , "PosSysServer is connected! caller=" + Logger.getCaller());
                PosSysServiceManager.posSysService = PosSysServiceApi.Stub.asInterface(iBinder);

                try {
                    ((IInterface) PosSysServiceManager.posSysService).asBinder().linkToDeath(PosSysServiceManager.deathRecipient, 0);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

                Logger.getInstance();
                Logger.log("ServiceConnection"
                        , "onServiceConnected"
                        , "mCountDownLatch down, caller=" + Logger.getCaller());
                // Counted down only after the proxy is stored and linked, so a waiting bind
                // resumes with both already in place.
                PosSysServiceManager.connectedLatch.countDown();
            }

            public void onServiceDisconnected(ComponentName componentName) {
                Logger.getInstance();
                Logger.log("ServiceConnection"
                        , "onServiceDisconnected"
                        , "ComponentName=" + (componentName != null ? componentName.toShortString() : "null") + ", caller=" + Logger.getCaller());
                // Unlike binderDied, this leaves bound true. Later bindPosSysServer calls
                // therefore return 1 without rebinding while the proxy is null.
                PosSysServiceManager.posSysService = null;
            }
        };
    }

    /**
     * Other threads calling here block on the class lock until a running wait ends.
     */
    public static int bindPosSysServer( Context context) {
        synchronized(PosSysServiceManager.class) {
            if (!bound) {
                Logger.getInstance();
                Logger.log("SysServiceManager"
                        , "bindPosSysServer"
                        , "caller=" + Logger.getCaller());
                Intent intent = new Intent("com.ft.possystemapi.server.PosSysapiService");
                intent.setPackage("com.ft.possystemapi.server");
                // The latch is created before bindService, so the callback counts down the latch
                // that this call waits on.
                connectedLatch = new CountDownLatch(1);
                appContext = context.getApplicationContext();
                // Flag 1 is BIND_AUTO_CREATE. This call sits outside the try, so an exception from
                // it reaches the caller instead of producing -2.
                bound = appContext.bindService(intent, serviceConnection, 1);
                // A refused bind leaves bound false, so the next call tries again.
                if (!bound) {
                    return -2;
                }

                try {
                    // No timeout, and the class lock stays held. The main thread, where
                    // onServiceConnected is delivered, does not wait.
                    if (Looper.myLooper() != Looper.getMainLooper()) connectedLatch.await();
                    Logger.getInstance();
                    Logger.log("SysServiceManager"
                            , "bindPosSysServer"
                            , "return 1, caller=" + Logger.getCaller());
                    return 1;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Logger.getInstance();
                    Logger.log("SysServiceManager"
                            , "bindPosSysServer"
                            , "Occurs InterruptedException, return -1, caller=" + Logger.getCaller());
                    return -1;
                }catch (Exception e){
                    // Only unchecked exceptions can reach this catch, for example from the logging
                    // calls inside the try. await throws no other checked exception.
                    e.printStackTrace();
                    Logger.getInstance();
                    Logger.log("SysServiceManager"
                            , "bindPosSysServer"
                            , "Occurs Exception, return -2, caller=" + Logger.getCaller());
                    return -2;
                }
            } else {
                Logger.getInstance();
                Logger.log("SysServiceManager"
                        , "bindPosSysServer"
                        , "already bind PosSysServer, return 1, caller=" + Logger.getCaller());
                // Returns 1 without checking whether the proxy is currently set.
                return 1;
            }
        }
    }
}
