/*
 * Binds the system API service through an explicit intent. A background caller is blocked on a
 * CountDownLatch until onServiceConnected stores the PosSysServiceApi, which then serves the five
 * manager binders. The service field is shared by the getters, the connection callbacks and the
 * death recipient: onServiceConnected sets it, onServiceDisconnected and binderDied clear it, and
 * binderDied binds again.
 */
package br.com.alvonia.gandi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import java.util.concurrent.CountDownLatch;

/**
 * Process-wide client that binds the system API service once and hands out the binders it exposes.
 * Every getter returns null when no connection is held or the remote call fails, so callers must
 * check.
 */
public class SdkHelper {

    /**
     * Read without locking on the fast path of getInstance. volatile makes a fully built instance
     * visible to other threads.
     */
    public static volatile SdkHelper instance = null;
    public Context appContext;
    public PosSysServiceApi service;
    /**
     * Replaced on every bind and counted down once by onServiceConnected.
     */
    public CountDownLatch latch;

    public SdkHelper(Context context) {
        // Only the application context is kept, so the singleton does not hold an Activity alive;
        // binderDied needs it to rebind.
        appContext = context.getApplicationContext();
        // The initializers of connection and deathRecipient have already run here, though they are
        // declared below, so bindService can pass connection. Building the client therefore blocks
        // a background caller until the service connects.
        bindService();
    }

    /**
     * Double-checked locking with a volatile field, so no thread sees a half-built client. The
     * context passed after the first call is ignored.
     */
    public static SdkHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (SdkHelper.class) {
                if (instance == null) {
                    instance = new SdkHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized on this, so two binds cannot swap the latch under each other. The monitor is
     * held during the wait, but onServiceConnected is not synchronized, so it can still release
     * the latch.
     */
    private synchronized void bindService() {
        Logger.getInstance();
        // Records which method triggered the bind.
        Logger.log("ServiceManager", "bindPosSysapiServer", "caller=" + Logger.getCaller());
        // A fresh latch on every bind, so a rebind from binderDied waits for its own connection
        // rather than the one already released.
        latch = new CountDownLatch(1);
        Intent intent = new Intent("com.ft.possystemapi.server.PosSysapiService");
        // setPackage makes the intent explicit; Android rejects implicit intents passed to
        // bindService.
        intent.setPackage("com.ft.possystemapi.server");
        // BIND_AUTO_CREATE starts the service if it is not running. bindService returns false when
        // the service cannot be found or bound.
        boolean bound = appContext.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        // Blocks until onServiceConnected releases the latch. A refused bind, or the main thread,
        // which delivers onServiceConnected, does not wait: the getters return null until then.
        try {
            if (bound && Looper.myLooper() != Looper.getMainLooper()) latch.await();
        } catch (InterruptedException e) {
            // An interrupt ends the wait early, and service may still be null afterwards.
            e.printStackTrace();
        }
    }

    public IBinder getDeviceManagerBinder() {
        try {
            // Each call is a new binder transaction, and nothing is cached, so two calls make two
            // round trips.
            if (service != null) return service.getDeviceManager();
        } catch (RemoteException e) {
            // A RemoteException, for example from a server that has died, results in null.
            e.printStackTrace();
        }
        return null;
    }

    public IBinder getApplicationManagerBinder() {
        try {
            if (service != null) return service.getApplicationManager();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    public IBinder getSystemManagerBinder() {
        try {
            if (service != null) return service.getSystemManager();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    public IBinder getDeviceLogManagerBinder() {
        try {
            if (service != null) return service.getDeviceLogManager();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    public IBinder getModemToolManagerBinder() {
        try {
            if (service != null) return service.getModemToolManager();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The framework calls these methods on the main thread once bindService succeeds.
     */
    public ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            Logger.getInstance();
            Logger.log("ServiceConnection", "onServiceConnected", "caller=" + Logger.getCaller());
            // Stored before the latch is released, so a waiting caller sees the service as soon as
            // it resumes.
            service = PosSysServiceApi.Stub.asInterface(binder);
            try {
                // If the remote is already dead, linkToDeath throws and no recipient is
                // registered, but the latch is still released below so the caller stops waiting.
                service.asBinder().linkToDeath(deathRecipient, 0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            // A latch already at zero ignores further counts. If the service reconnects after a
            // disconnect without a new bind, the call has no effect.
            latch.countDown();
        }
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Logger.getInstance();
            Logger.log("ServiceConnection", "onServiceDisconnected", "ComponentName=" + (name != null ? name.toShortString() : "null") + ", caller=" + Logger.getCaller());
            // Only clears the reference; the rebind happens in binderDied.
            service = null;
        }
    };

    // Rebinds to the service when its process dies.
    public IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            Logger.getInstance();
            Logger.log("IBinder.DeathRecipient", "binderDied", "caller=" + Logger.getCaller());
            if (service != null) {
                // Detaches the recipient from the dead binder before the reference is dropped.
                service.asBinder().unlinkToDeath(deathRecipient, 0);
            }
            // The getters return null from here until the rebind connects.
            service = null;
            if (appContext != null) {
                // Runs on the thread that delivered the death notice and blocks it until the new
                // connection arrives.
                bindService();
            }
        }
    };
}
