/*
 * Binds to a remote binder-pool service and hands out its feature binders by integer code.
 * getInstance creates the instance, whose constructor binds and, off the main thread, waits on a
 * latch until onServiceConnected stores the pool. Subclasses then call getBinder and keep the
 * resulting proxies in shared static fields. A death recipient clears the pool and rebinds, and
 * the next onServiceConnected re-fetches each cached proxy that is non-null.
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
import android.util.Log;

import java.util.concurrent.CountDownLatch;

/**
 * 绑定池基类
 */
public class EmvBinderPool {
    /**
     * binderPool is null until onServiceConnected and again after the service dies; getInstance
     * tests it rather than instance.
     */
    private static EmvBinderPool instance   = null;
    private static IBinderPool binderPool   = null;

    /**
     * Proxies shared by all subclasses; any that is non-null is re-fetched from the new pool on
     * reconnect, so a proxy a subclass assigned stays usable after the service restarts.
     */
    protected static ICAPKInterface icapkInterface   = null;       //CA密钥
    protected static IEmvAppListInterface emvAppListInterface = null;    //AID管理
    protected static IEmvParamInterface emvParamInterface   = null;   //参数设置
    protected static IExceptPANInterface exceptPanInterface  = null;  //PAN管理
    protected static IPayPassTermConfig payPassTermConfig  = null;
    protected static ICAPKRevokeInterface icapkRevokeInterface   = null;  //CA密钥
    protected static IPayPassPreProcInterface payPassPreProcInterface  = null;  //预处理
    protected static IEmvCoreInterface emvCoreInterface   = null; //交易过程接口

    /**
     * 绑定服务是否连接
     */
    protected boolean  connected  = false;
	

    /** 同步类 **/
    private CountDownLatch connectLatch;
    /** 绑定上下文 **/
    private        Context context;

    /**
     * Binds and, off the main thread, blocks until the service connects, so getBinder can return a
     * binder as soon as this constructor returns.
     */
    private EmvBinderPool(Context context) {
        this.context = context;
        binderPool   = null;
        connectService();
    }

    /**
     * Used by subclasses: it binds nothing and leaves context and the latch null, relying on the
     * static pool set up through getInstance.
     */
    public EmvBinderPool() {
    }

    protected static EmvBinderPool getInstance(Context context) {

        VersionLogger.logVersion(context);

        // A new instance, with a new bind, is made whenever binderPool is null, so a call made
        // before an earlier bind has connected, as after a main-thread construction, binds again.
        if (binderPool == null) {
            synchronized (EmvBinderPool.class) {
                if (binderPool == null) {
                    instance = new EmvBinderPool(context);
                }
            }
        }
        return instance;
    }

    /**
     * 服务连接
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected (ComponentName name, IBinder service) {

            Log.e("sdk4.emv.EmvBinder", "mBinderPoolConnection onServiceConnected start 1 --->>>");

            binderPool = IBinderPool.Stub.asInterface(service);
            Log.e("sdk4.emv.EmvBinder", "mBinderPoolConnection onServiceConnected start 2 --->>>");
            try {

                Log.e("sdk4.emv.EmvBinder", "mBinderPoolConnection onServiceConnected start 3 --->>>");
                // service.linkToDeath 用于绑定死亡代理
                // 当绑定池对象意外死亡时收到通知，以便进行重连
                ((IInterface) binderPool).asBinder().linkToDeath(deathRecipient, 0);

                Log.e("sdk4.emv.EmvBinder", "mBinderPoolConnection onServiceConnected start 4 --->>>");
                // On the first connection every cached proxy is still null and nothing is fetched
                // here; after a death and rebind the old proxies refer to the dead process and are
                // replaced.
                if (icapkInterface != null) {
                    Log.e("sdk4.emv.EmvBinder", "mICAPKInterface");
                    icapkInterface = ICAPKInterface.Stub.asInterface(getBinder(1));
                }

                if (icapkRevokeInterface != null) {
                    Log.e("sdk4.emv.EmvBinder", "mICAPKRevokeInterface");
                    icapkRevokeInterface = ICAPKRevokeInterface.Stub.asInterface(getBinder(2));
                }

                if (emvAppListInterface != null) {
                    Log.e("sdk4.emv.EmvBinder", "mIEmvAppListInterface");
                    emvAppListInterface = IEmvAppListInterface.Stub.asInterface(getBinder(0));
                }

                if (emvCoreInterface != null) {
                    Log.e("sdk4.emv.EmvBinder", "mIEmvCoreInterface");
                    emvCoreInterface = IEmvCoreInterface.Stub.asInterface(getBinder(5));
                }

                if (emvParamInterface != null) {
                    Log.e("sdk4.emv.EmvBinder", "mIEmvParamInterface");
                    emvParamInterface = IEmvParamInterface.Stub.asInterface(getBinder(3));
                }

                if (exceptPanInterface != null) {
                    Log.e("sdk4.emv.EmvBinder", "mIExceptPANInterface");
                    exceptPanInterface = IExceptPANInterface.Stub.asInterface(getBinder(4));
                }

                if (payPassPreProcInterface != null) {
                    Log.e("sdk4.emv.EmvBinder", "mIPayPassPreProcInterInfo");
                    payPassPreProcInterface = IPayPassPreProcInterface.Stub.asInterface(getBinder(7));
                }

                if (payPassTermConfig != null) {
                    Log.e("sdk4.emv.EmvBinder", "payPassTermConfig");
                    payPassTermConfig = IPayPassTermConfig.Stub.asInterface(getBinder(8));
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            // Reached after a RemoteException above too, so the waiting constructor is released
            // once the pool is stored.
            connectLatch.countDown();
            connected = true;
        }

        @Override
        public void onServiceDisconnected (ComponentName name) {
        }
    };

    /**
     * 死亡监听第一步，当绑定对象死亡时得到回调
     */
    private IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {

        @Override
        public void binderDied () {
            //死亡监听第二步，试图去重连
            ((IInterface) binderPool).asBinder().unlinkToDeath(deathRecipient, 0);//与一开始绑定对象的方法对应
            // While null, getBinder returns null and getInstance builds a fresh instance until the
            // rebind completes.
            binderPool = null;
            connectService();//重连
        }
    };

    private synchronized void connectService () {
        // A CountDownLatch cannot be reset, so each bind, including a rebind from binderDied,
        // needs a new one.
        connectLatch = new CountDownLatch(1);

        Intent service = new Intent("wangpos.sdk4.emv.service.BinderPoolService");
        service.setPackage("wangpos.sdk4.emv");

        // 把服务跟当前context绑定在一起，这样一旦外部的Context为了某种目的退出了，那么我们绑定的服务也就自动的断开了。
        boolean bound = context.bindService(service, connection, context.BIND_AUTO_CREATE);
        Log.e("sdk4.emv.EmvBinder", "mBinderPoolConnection connectBinderPoolService start 1 --->>>");
        try {
            Log.e("sdk4.emv.EmvBinder", "mBinderPoolConnection connectBinderPoolService start 2 --->>>");
            // Waits with no timeout. If the service never connects, the caller stays blocked; if
            // interrupted, it returns whether or not the service connected. A refused bind, or the
            // main thread, which delivers onServiceConnected, does not wait.
            if (bound && Looper.myLooper() != Looper.getMainLooper()) connectLatch.await();
            Log.e("sdk4.emv.EmvBinder", "mBinderPoolConnection connectBinderPoolService start 3 --->>>");

        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    /**
     * 查询 Binder
     *
     * @param binderCode Binder代码
     * @return mBinder 返回Binder对象
     */
    protected IBinder getBinder (int binderCode) {
        IBinder mBinder = null;
        // Read once into a local so that binderDied clearing the field cannot null it between the
        // check and the call.
        IBinderPool pool = binderPool;
        if (pool != null) {

            try {
                mBinder = pool.queryBinder(binderCode);

            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // Null when the pool is not connected or the query throws; callers get no exception and
        // must check.
        return mBinder;
    }
}
