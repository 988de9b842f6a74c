/*
 * Client of the system API service manager. Each getter asks the server for the binder of one
 * manager and returns it raw, for the matching manager interface's asInterface to wrap.
 * Stub.asInterface either picks a same-process implementation or wraps the binder in Proxy.
 * SdkHelper obtains its PosSysServiceApi this way in onServiceConnected. Every Proxy call sends
 * only the interface token under a code that must match the server, and returns null when the
 * server writes no binder.
 */
package br.com.alvonia.gandi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface whose getters each return the binder of a further server-side service.
 */
public interface PosSysServiceApi extends IInterface
{
	IBinder getDeviceLogManager() throws RemoteException;

	IBinder getModemToolManager() throws RemoteException;

	IBinder getApplicationManager() throws RemoteException;

	IBinder getDeviceManager() throws RemoteException;

	IBinder getSystemManager() throws RemoteException;

	/**
	 * Turns a raw binder into an PosSysServiceApi, in process or through a proxy.
	 */
	public abstract class Stub extends Binder implements PosSysServiceApi
	{
		public static PosSysServiceApi getDefaultImpl()
		{
			// While sDefaultImpl is null, every proxy method reads its own reply, even after a
			// failed transact.
			return Proxy.sDefaultImpl;
		}

		public static PosSysServiceApi asInterface(IBinder obj)
		{
			if (obj == null)
			{
				return null;
			}

			// The descriptor must match the server's exactly. A same-process implementation is
			// then returned directly.
			IInterface iin = obj.queryLocalInterface("com.ft.possystemapi.server.IServiceManager");
			if ((iin != null) && (((iin instanceof PosSysServiceApi))))
			{
				return (PosSysServiceApi) iin;
			}

			// Any other binder is wrapped, so each call becomes a transaction.
			return new Proxy(obj);
		}

		private static class Proxy implements PosSysServiceApi
		{
			/**
			 * Static, so one value is shared by every Proxy instance.
			 */
			public static PosSysServiceApi sDefaultImpl;

			/**
			 * Assigned in the constructor. asBinder returns it, which lets SdkHelper link a death
			 * recipient to it.
			 */
			public IBinder mRemote;

			public Proxy(IBinder remote)
			{
				this.mRemote = remote;
			}

			public IBinder asBinder()
			{
				return this.mRemote;
			}

			public IBinder getDeviceLogManager() throws RemoteException
			{
				// Both parcels come from the shared pool and are returned in the finally block.
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try
				{
					// The token is the only content of the request. No arguments follow it.
					_data.writeInterfaceToken("com.ft.possystemapi.server.IServiceManager");
					// Transaction codes are 2 for POS, 3 for navigation, 4 for settings, 5 for app
					// and 8 for device. They must match the server's numbering, not the
					// declaration order here.
					boolean _status = this.mRemote.transact(5, _data, _reply, 0);
					// A false transact falls back to sDefaultImpl only when one is set. Otherwise
					// the reply is read as usual.
					if ((!_status) && (PosSysServiceApi.Stub.getDefaultImpl() != null))
					{
						return PosSysServiceApi.Stub.getDefaultImpl().getDeviceLogManager();
					}
					// Rethrows any exception the remote side wrote into the reply.
					_reply.readException();
					// Null when the server wrote a null binder, which callers must check before
					// wrapping it.
					return _reply.readStrongBinder();
				}
				finally
				{
					// Both parcels go back to the pool on every path, including exceptions.
					_reply.recycle();
					_data.recycle();
				}
			}

			public IBinder getModemToolManager() throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try
				{
					_data.writeInterfaceToken("com.ft.possystemapi.server.IServiceManager");
					// Code 8. The proxy numbers the calls as getDeviceManager 2,
					// getApplicationManager 3, getSystemManager 4, getDeviceLogManager 5 and
					// getModemToolManager 8.
					boolean _status = this.mRemote.transact(8, _data, _reply, 0);
					if ((!_status) && (PosSysServiceApi.Stub.getDefaultImpl() != null))
					{
						return PosSysServiceApi.Stub.getDefaultImpl().getModemToolManager();
					}
					// Same reply sequence as the other getters: the exception marker first, then
					// one strong binder.
					_reply.readException();
					return _reply.readStrongBinder();
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
			}

			public IBinder getApplicationManager() throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try
				{
					_data.writeInterfaceToken("com.ft.possystemapi.server.IServiceManager");
					boolean _status = this.mRemote.transact(3, _data, _reply, 0);
					if ((!_status) && (PosSysServiceApi.Stub.getDefaultImpl() != null))
					{
						return PosSysServiceApi.Stub.getDefaultImpl().getApplicationManager();
					}
					_reply.readException();
					return _reply.readStrongBinder();
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
			}

			public IBinder getDeviceManager() throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try
				{
					_data.writeInterfaceToken("com.ft.possystemapi.server.IServiceManager");
					// Code 2, the lowest the proxy uses.
					boolean _status = this.mRemote.transact(2, _data, _reply, 0);
					if ((!_status) && (PosSysServiceApi.Stub.getDefaultImpl() != null))
					{
						return PosSysServiceApi.Stub.getDefaultImpl().getDeviceManager();
					}
					_reply.readException();
					return _reply.readStrongBinder();
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
			}

			public IBinder getSystemManager() throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try
				{
					_data.writeInterfaceToken("com.ft.possystemapi.server.IServiceManager");
					// Code 4. The reply is read as the exception marker followed by one binder.
					boolean _status = this.mRemote.transact(4, _data, _reply, 0);
					if ((!_status) && (PosSysServiceApi.Stub.getDefaultImpl() != null))
					{
						return PosSysServiceApi.Stub.getDefaultImpl().getSystemManager();
					}
					_reply.readException();
					return _reply.readStrongBinder();
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
			}
		}
	}
}
