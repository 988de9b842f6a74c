/*
 * Holds one process-wide binding to a remote POS server, with all state in static fields guarded
 * by the class lock. bindPosServer starts the bind and, off the main thread, waits until
 * onServiceConnected has wrapped the binder, registered a callback token and linked a death
 * recipient. getServiceManager then hands out the proxy. When the remote binder dies, the
 * recipient clears the state and rebinds with the stored application context, so a proxy a caller
 * kept from before the death no longer works.
 */
package br.com.alvonia.gandi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import java.util.concurrent.CountDownLatch;

public class PosServerManager {
    private static ServiceConnection serviceConnection;
    private static Context appContext;
    /**
     * Replaced on every bind attempt. The connection callback counts down whichever latch is
     * current when it runs.
     */
    private static volatile CountDownLatch connectedLatch;
    private static PosServerApi posServer;
    private static boolean bound;
    private static IBinder.DeathRecipient deathRecipient;

    static {
        bound = false;
        // binderDied runs on a binder thread, which has no looper. The rebind below therefore
        // waits there, holding the class lock, until the new connection arrives.
        deathRecipient = new IBinder.DeathRecipient() {

            @Override
            public void binderDied() {
                Log.e("bindPosServer", "binderDied");
                synchronized (PosServerManager.class) {
                    if (PosServerManager.posServer != null) {
                        ((IInterface) PosServerManager.posServer).asBinder()
                                .unlinkToDeath(PosServerManager.deathRecipient, 0);
                    }

                    PosServerManager.bound = false;
                    PosServerManager.posServer = null;
                    if (PosServerManager.appContext != null) PosServerManager.bindPosServer(PosServerManager.appContext);
                }
            }
        };
        serviceConnection = new ServiceConnection() {


            @Override
            public void onServiceConnected( ComponentName componentName, IBinder service) {
                Log.e("bindPosServer", "posserver is connected!!!!!!!!!!!!!!");

                try {
                    posServer = PosServerApi.Stub.asInterface(service);
                    if (posServer != null) {
                        try {
                            Binder token = new Binder();
                            posServer.registerCallback(null, token);
                        } catch (RemoteException e1) {
                            e1.printStackTrace();
                        }

                        // Linking still runs if registration threw, because that exception is
                        // caught separately just above.
                        service.linkToDeath(deathRecipient, 0);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                Log.e("bindPosServer", "mCountDownLatch down");
                // Reached even if wrapping or linking threw, so a waiting bindPosServer resumes
                // once this callback runs.
                connectedLatch.countDown();
            }

            @Override
            public void onServiceDisconnected( ComponentName componentName) {
                // Only logs. bound stays true, so bindPosServer keeps returning 0 until the death
                // recipient resets the state.
                Log.e("bindPosServer", "posserver is Disconnected!!!!!!!!!!!!!!");
            }
        };
    }

    /**
     * If the proxy is missing, sleeps once for 100 ms while holding the class lock, then returns
     * the current value, which can still be null. onServiceConnected does not take the lock, so it
     * can fill the field during the sleep.
     */
    protected static PosServerApi getServiceManager() {
        synchronized (PosServerManager.class) {
            if (posServer == null) {
                try {
                    Log.e("bindPosServer", "getServiceManager is null");
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            return posServer;
        }
    }

    /**
     * Returns 0 when connected or already bound, 1 if the bind was refused or setting it up threw,
     * and 2 if the wait was interrupted.
     */
    protected static int bindPosServer( Context context) {
        synchronized (PosServerManager.class) {
            if (!bound) {
                try {
                    Intent intent = new Intent();
                    intent.setAction("com.pos.aidl.remote.service");
                    intent.setPackage("com.ftpos.apiservice");
                    // The latch is created before bindService, so the callback counts down the
                    // latch that this call waits on.
                    connectedLatch = new CountDownLatch(1);
                    appContext = context.getApplicationContext();
                    // Flag 1 is BIND_AUTO_CREATE. A refused bind leaves bound false, so a later
                    // call tries again.
                    bound = appContext.bindService(intent, serviceConnection, 1);
                    if (!bound) {
                        Log.e("bindPosServer", "1");
                        return 1;
                    }

                    try {
                        // No timeout, and the class lock stays held. ServiceConnection callbacks
                        // arrive on the main thread, so the main thread does not wait.
                        if (Looper.myLooper() != Looper.getMainLooper()) connectedLatch.await();
                        Log.e("bindPosServer", "0");
                        return 0;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        Log.e("bindPosServer", "2");
                        return 2;
                    }
                } catch (Exception e) {
                    // Any exception from building the intent or binding returns 1. If bindService
                    // itself threw, bound stays false.
                    e.printStackTrace();
                    Log.e("bindPosServer", "1");
                    return 1;
                }
            } else {
                // The already-bound branch returns 0 without checking whether the proxy is set, so
                // getServiceManager may still return null.
                Log.e("bindPosServer", "00");
                return 0;
            }
        }
    }
}
