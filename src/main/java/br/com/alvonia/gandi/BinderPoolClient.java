/*
 * Keeps one process-wide binding to a remote binder-pool service and publishes the binder fetched
 * from it with code -1 in a static field that subclasses use. getInstance creates the singleton.
 * Its constructor binds and, off the main thread, blocks until onServiceConnected has stored the
 * pool, linked a death recipient and fetched that binder. When the pool binder dies or
 * disconnects, the client rebinds through connectService, so the static fields can be replaced at
 * any later time.
 */
package br.com.alvonia.gandi;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CountDownLatch;

public class BinderPoolClient {
    /**
     * binderDied runs on a binder thread, which has no looper. The connectService call below
     * therefore blocks that thread until the new connection arrives.
     */
    private IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
        public void binderDied() {
            ((IInterface) BinderPoolClient.binderPool).asBinder().unlinkToDeath(BinderPoolClient.this.deathRecipient, 0);
            BinderPoolClient.binderPool = null;
            BinderPoolClient.this.connectService();
        }
    };
    private CountDownLatch connectedLatch;
    private static BinderPoolApi binderPool;
    protected static PosCommandApi service;
    private Context context;
    private static BinderPoolClient instance;
    protected boolean connected;
    private ServiceConnection serviceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            Log.e("BaseBinder", "mBinderPoolConnection onServiceConnected start 1 --->>>");
            binderPool = BinderPoolApi.Stub.asInterface(iBinder);
            Log.e("BaseBinder", "mBinderPoolConnection onServiceConnected start 2 --->>>");

            try {
                Log.e("BaseBinder", "mBinderPoolConnection onServiceConnected start 3 --->>>");
                ((IInterface) binderPool).asBinder().linkToDeath(BinderPoolClient.this.deathRecipient, 0);
                Log.e("BaseBinder", "mBinderPoolConnection onServiceConnected start 4 --->>>");
                BinderPoolClient.service = PosCommandApi.Stub.asInterface(BinderPoolClient.this.queryService(-1));
            } catch (RemoteException e) {
                e.printStackTrace();
            }

            // The latch is released even when linking or the query threw, so a waiting
            // connectService resumes once this callback runs. connected is set only after the
            // release.
            BinderPoolClient.this.connectedLatch.countDown();
            BinderPoolClient.this.connected = true;
        }

        // If the named service class is among the running services, rebinding starts at once.
        // Otherwise this thread sleeps 2000 ms first. Each rebind replaces the latch and binds
        // again.
        public void onServiceDisconnected(ComponentName componentName) {
            if (BinderPoolClient.this.isServiceRunning(BinderPoolClient.this.context, "wangpos.sdk4.base.service.BinderPoolService")) {
                BinderPoolClient.this.connectService();
            } else {
                try {
                    Thread.sleep(2000L);
                    BinderPoolClient.this.connectService();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

        }
    };

    private BinderPoolClient(Context context) {
        // The application context is the one later used for bindService and for the
        // running-service check.
        this.context = context.getApplicationContext();
        binderPool = null;
        this.connectService();
    }

    public BinderPoolClient() {
    }

    /**
     * Double-checked under the class lock, but the check is on binderPool, not on instance.
     * Whenever the pool is not connected, a new instance is built and binds again; once the pool
     * is connected, the stored instance is returned.
     */
    static BinderPoolClient getInstance(Context context) {
        PackageLogger.logPackageName(context);
        if (binderPool == null) {
            synchronized(BinderPoolClient.class) {
                if (binderPool == null) {
                    instance = new BinderPoolClient(context);
                }
            }
        }

        return instance;
    }

    /**
     * Each call replaces the latch, then waits without a timeout until onServiceConnected counts
     * it down or the thread is interrupted. A refused bind, or the main thread, which delivers
     * onServiceConnected, does not wait.
     */
    private synchronized void connectService() {
        this.connectedLatch = new CountDownLatch(1);
        Intent intent = new Intent("wangpos.sdk4.base.service.BinderPoolService");
        intent.setPackage("wangpos.sdk4.base");
        // Flag 1 is BIND_AUTO_CREATE, so the system starts the service if it is not running.
        boolean bound = this.context.bindService(intent, this.serviceConnection, 1);
        Log.e("BaseBinder", "mBinderPoolConnection connectBinderPoolService start 1 --->>>");

        try {
            Log.e("BaseBinder", "mBinderPoolConnection connectBinderPoolService start 2 --->>>");
            if (bound && Looper.myLooper() != Looper.getMainLooper()) this.connectedLatch.await();
            Log.e("BaseBinder", "mBinderPoolConnection connectBinderPoolService start 3 --->>>");
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns null when the pool is not connected or when the remote query throws. Callers pass
     * the result straight to Stub.asInterface.
     */
    IBinder queryService(int binderCode) {
        IBinder binder = null;
        if (binderPool != null) {
            try {
                binder = binderPool.queryBinder(binderCode);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return binder;
    }

    /**
     * Scans at most 40 running services, the limit passed to getRunningServices, and matches the
     * exact class name. Returns false for an empty list.
     */
    public boolean isServiceRunning(Context context, String serviceName) {
        ActivityManager activityManager = (ActivityManager)context.getSystemService("activity");
        List<ActivityManager.RunningServiceInfo> runningServices = activityManager.getRunningServices(40);
        if (runningServices.size() <= 0) {
            return false;
        } else {
            for(int i = 0; i < runningServices.size(); ++i) {
                if (((ActivityManager.RunningServiceInfo)runningServices.get(i)).service.getClassName().toString().equals(serviceName)) {
                    return true;
                }
            }

            return false;
        }
    }
}
