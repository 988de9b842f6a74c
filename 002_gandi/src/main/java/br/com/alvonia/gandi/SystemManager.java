package br.com.alvonia.gandi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

/**
 * Binder contract for a system manager service. Each method maps to one numbered transaction in
 * the nested proxy. The method set, the argument order and the codes together form the wire
 * contract with the server, so any change must be made on both sides.
 */
public interface SystemManager
extends IInterface
{
    public void blockApp(String name);

    public void clearEntry(String name);

    public void disableFeature(String name);

    public void enableFeature(String name);

    public int getSettingValue(int setting);

    public int getStatusCode(boolean flag);

    public int getStatusLevel(boolean flag);

    public String getSerialNumber();

    public void hidePackage(String name);

    public boolean isAppBlocked(String name);

    public boolean isAutoMode(boolean flag);

    public boolean isDebugMode(boolean flag);

    public boolean isDozeEnabled(boolean flag);

    public boolean isFeatureEnabled(boolean flag);

    public boolean isIndexValid(int index);

    public boolean isNameAllowed(String name);

    public boolean isReady();

    public boolean isSleepAllowed(boolean flag);

    public boolean isTouchEnabled(boolean flag);

    public void putSetting(String key, String value);

    public void putStringValue(String key, String value);

    public void reset();

    public void setAirplaneMode(boolean flag);

    public void setAutoMode(boolean flag);

    public void setBacklight(boolean flag);

    public void setDozeEnabled(boolean flag);

    public void setEnabledFlag(boolean flag);

    public boolean setFlagByName(String name, boolean flag);

    public void setIndexedFlag(int index, boolean flag);

    public void setLockEnabled(boolean flag);

    public void setMuted(boolean flag);

    public void setRotationLocked(boolean flag);

    public void setStatusBarVisible(boolean flag);

    public void setSuspendEnabled(boolean flag);

    public void showPackage(String name);

    public void unregisterName(String name);

    /**
     * Converts a raw IBinder into a SystemManager for callers and exposes the shared fallback used
     * when a transaction is not handled.
     */
    public static abstract class SystemManagerStub
    extends Binder
    implements SystemManager
    {

        /**
         * Returns null for a null binder. Otherwise returns either the in-process implementation
         * or a new proxy wrapping the binder.
         */
        public static SystemManager asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // The descriptor must match, character for character, the one the service side checks;
            // it does not follow this Java package name. queryLocalInterface returns an object
            // only when the binder lives in this same process, so a caller in that process gets
            // the implementation directly and no parcels are written.
            IInterface iInterface = iBinder.queryLocalInterface("com.ft.possystemapi.server.system.ISystemManager");
            // A null result means the binder belongs to another process. A local object that is
            // not a SystemManager is also wrapped in a proxy, so the cast below only ever sees a
            // SystemManager.
            if (iInterface == null || false == iInterface instanceof SystemManager) {
                return new SystemManagerProxy(iBinder);
            }
            return (SystemManager)iInterface;
        }

        /**
         * The fallback that every proxy uses when the remote rejects a code. It may be null.
         */
        public static SystemManager getDefaultImpl() {
            return SystemManagerProxy.defaultImpl;
        }

        /**
         * Client-side proxy. Each call writes the interface token, then the arguments in
         * declaration order, sends one transaction and reads the reply. Its only instance state is
         * the binder passed to the constructor.
         */
        private static class SystemManagerProxy
        implements SystemManager
        {
            /**
             * Binder of the remote service. Every call goes through it, and asBinder hands back
             * this same reference.
             */
            public IBinder remote;
            /**
             * Shared by all proxy instances and null unless assigned elsewhere. While null, an
             * unhandled transaction reads an empty reply: no exception is raised and int or
             * boolean results come back as 0 or false.
             */
            public static SystemManager defaultImpl;

            public SystemManagerProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                // Returning the wrapped binder lets this proxy be written into another parcel and
                // still reach the same service.
                return this.remote;
            }

            @Override
            public void blockApp(String name) {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    // A server that calls enforceInterface on arrival rejects the call when this
                    // token differs from its own descriptor, before any argument is read.
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    // writeString accepts null and sends it as a null string, so the server
                    // receives null rather than an empty string.
                    parcel.writeString(name);
                    // Code 147 selects the remote method. Every code in this proxy must equal the
                    // number the server dispatches on. The codes are not consecutive and do not
                    // follow method order, so renumbering or reusing one sends calls to a
                    // different remote method. Flags 0 makes this a blocking two-way call: the
                    // calling thread waits until the reply arrives.
                    boolean handled = this.remote.transact(147, parcel, parcel2, 0);
                    // transact returns false when the remote does not recognize the code. The call
                    // is then repeated on the shared defaultImpl with the original arguments, not
                    // the parcel. With no defaultImpl set, control falls through and reads
                    // whatever the reply holds.
                    if (!handled && SystemManagerStub.getDefaultImpl() != null) {
                        SystemManagerStub.getDefaultImpl().blockApp(name);
                        return;
                    }
                    // Rethrows an exception the server wrote into the reply. The exception header
                    // comes first in the reply, so this must stay ahead of any read of a result.
                    parcel2.readException();
                    return;
                }
                finally {
                    // Both parcels go back to the pool on every path, including the fallback
                    // return and a thrown exception. Neither may be read or kept after this point.
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void clearEntry(String name) {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeString(name);
                    // Code 29 carries a single string. The reply holds only the exception header.
                    boolean handled = this.remote.transact(29, parcel, parcel2, 0);
                    if (!handled && SystemManagerStub.getDefaultImpl() != null) {
                        SystemManagerStub.getDefaultImpl().clearEntry(name);
                        return;
                    }
                    parcel2.readException();
                    return;
                }
                finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void disableFeature(String name) {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeString(name);
                    // disableFeature (99) and enableFeature (101) are separate codes that take the
                    // same single string.
                    boolean handled = this.remote.transact(99, parcel, parcel2, 0);
                    if (!handled && SystemManagerStub.getDefaultImpl() != null) {
                        SystemManagerStub.getDefaultImpl().disableFeature(name);
                        return;
                    }
                    parcel2.readException();
                    return;
                }
                finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void enableFeature(String name) {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeString(name);
                    boolean handled = this.remote.transact(101, parcel, parcel2, 0);
                    if (!handled && SystemManagerStub.getDefaultImpl() != null) {
                        SystemManagerStub.getDefaultImpl().enableFeature(name);
                        return;
                    }
                    parcel2.readException();
                    return;
                }
                finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public int getSettingValue(int setting) {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeInt(setting);
                    // The setting is sent as a plain int. The result is a single int read after
                    // the exception header.
                    boolean handled = this.remote.transact(149, parcel, parcel2, 0);
                    if (!handled && SystemManagerStub.getDefaultImpl() != null) {
                        // The fallback's result is returned as is; the reply parcel is left
                        // unread.
                        int result = SystemManagerStub.getDefaultImpl().getSettingValue(setting);
                        return result;
                    }
                    parcel2.readException();
                    return parcel2.readInt();
                }
                finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public int getStatusCode(boolean flag) {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    // Booleans travel as int 1 or 0, so the server must read an int in this
                    // position.
                    parcel.writeInt(flag ? 1 : 0);
                    boolean handled = this.remote.transact(8, parcel, parcel2, 0);
                    // getDefaultImpl here resolves to the stub's static method, the same fallback
                    // the other methods name explicitly.
                    if (!handled && getDefaultImpl() != null) {
                        int result = getDefaultImpl().getStatusCode(flag);
                        return result;
                    }
                    parcel2.readException();
                    int result = parcel2.readInt();
                    return result;
                }
                finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public int getStatusLevel(boolean flag) {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeInt(flag ? 1 : 0);
                    boolean handled = this.remote.transact(12, parcel, parcel2, 0);
                    if (!handled && getDefaultImpl() != null) {
                        int result = getDefaultImpl().getStatusLevel(flag);
                        return result;
                    }
                    parcel2.readException();
                    int result = parcel2.readInt();
                    return result;
                }
                finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public String getSerialNumber() {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    // Only the token is sent. The reply carries the exception header followed by
                    // one string.
                    boolean handled = this.remote.transact(154, parcel, parcel2, 0);
                    if (!handled && SystemManagerStub.getDefaultImpl() != null) {
                        String result = SystemManagerStub.getDefaultImpl().getSerialNumber();
                        return result;
                    }
                    parcel2.readException();
                    // readString gives back null when the server wrote a null string, so callers
                    // must allow for a null serial number.
                    String result = parcel2.readString();
                    return result;
                }
                finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void hidePackage(String name) {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeString(name);
                    // hidePackage (109) and showPackage (110) carry the same single string and
                    // differ only in code.
                    boolean handled = this.remote.transact(109, parcel, parcel2, 0);
                    if (!handled && SystemManagerStub.getDefaultImpl() != null) {
                        SystemManagerStub.getDefaultImpl().hidePackage(name);
                        return;
                    }
                    parcel2.readException();
                    return;
                }
                finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public boolean isAppBlocked(String name) {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeString(name);
                    // Paired with blockApp: the same string argument under code 148 instead of
                    // 147.
                    boolean handled = this.remote.transact(148, parcel, parcel2, 0);
                    if (!handled && SystemManagerStub.getDefaultImpl() != null) {
                        boolean result = SystemManagerStub.getDefaultImpl().isAppBlocked(name);
                        return result;
                    }
                    parcel2.readException();
                    // The reply boolean is an int; any nonzero value counts as true, not only 1.
                    boolean result = parcel2.readInt() != 0;
                    return result;
                }
                finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public boolean isAutoMode(boolean flag) {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeInt(flag ? 1 : 0);
                    boolean handled = this.remote.transact(105, parcel, parcel2, 0);
                    if (!handled && SystemManagerStub.getDefaultImpl() != null) {
                        boolean result = SystemManagerStub.getDefaultImpl().isAutoMode(flag);
                        return result;
                    }
                    parcel2.readException();
                    boolean result = parcel2.readInt() != 0;
                    return result;
                }
                finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public boolean isDebugMode(boolean flag) {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeInt(flag ? 1 : 0);
                    boolean handled = this.remote.transact(96, parcel, parcel2, 0);
                    if (!handled && SystemManagerStub.getDefaultImpl() != null) {
                        boolean result = SystemManagerStub.getDefaultImpl().isDebugMode(flag);
                        return result;
                    }
                    parcel2.readException();
                    boolean result = parcel2.readInt() != 0;
                    return result;
                }
                finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public boolean isDozeEnabled(boolean flag) {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeInt(flag ? 1 : 0);
                    // isDozeEnabled (150) and setDozeEnabled (152) use different codes. The read
                    // also sends a boolean argument as 1 or 0.
                    boolean handled = this.remote.transact(150, parcel, parcel2, 0);
                    if (!handled && SystemManagerStub.getDefaultImpl() != null) {
                        boolean result = SystemManagerStub.getDefaultImpl().isDozeEnabled(flag);
                        return result;
                    }
                    parcel2.readException();
                    boolean result = parcel2.readInt() != 0;
                    return result;
                }
                finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public boolean isFeatureEnabled(boolean flag) {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeInt(flag ? 1 : 0);
                    boolean handled = this.remote.transact(41, parcel, parcel2, 0);
                    if (!handled && SystemManagerStub.getDefaultImpl() != null) {
                        boolean result = SystemManagerStub.getDefaultImpl().isFeatureEnabled(flag);
                        return result;
                    }
                    parcel2.readException();
                    boolean result = parcel2.readInt() != 0;
                    return result;
                }
                finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public boolean isIndexValid(int index) {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeInt(index);
                    // The index is sent unchecked as a plain int. Any range rule is applied on the
                    // server side.
                    boolean handled = this.remote.transact(155, parcel, parcel2, 0);
                    if (!handled && SystemManagerStub.getDefaultImpl() != null) {
                        boolean result = SystemManagerStub.getDefaultImpl().isIndexValid(index);
                        return result;
                    }
                    parcel2.readException();
                    boolean result = parcel2.readInt() != 0;
                    return result;
                }
                finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public boolean isNameAllowed(String name) {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeString(name);
                    boolean handled = this.remote.transact(28, parcel, parcel2, 0);
                    if (!handled && SystemManagerStub.getDefaultImpl() != null) {
                        boolean result = SystemManagerStub.getDefaultImpl().isNameAllowed(name);
                        return result;
                    }
                    parcel2.readException();
                    boolean result = parcel2.readInt() != 0;
                    return result;
                }
                finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public boolean isReady() {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    // Only the token is sent. With no handler and no fallback this reads as false.
                    boolean handled = this.remote.transact(72, parcel, parcel2, 0);
                    if (!handled && SystemManagerStub.getDefaultImpl() != null) {
                        boolean result = SystemManagerStub.getDefaultImpl().isReady();
                        return result;
                    }
                    parcel2.readException();
                    boolean result = parcel2.readInt() != 0;
                    return result;
                }
                finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public boolean isSleepAllowed(boolean flag) {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeInt(flag ? 1 : 0);
                    boolean handled = this.remote.transact(58, parcel, parcel2, 0);
                    if (!handled && SystemManagerStub.getDefaultImpl() != null) {
                        boolean result = SystemManagerStub.getDefaultImpl().isSleepAllowed(flag);
                        return result;
                    }
                    parcel2.readException();
                    boolean result = parcel2.readInt() != 0;
                    return result;
                }
                finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public boolean isTouchEnabled(boolean flag) {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeInt(flag ? 1 : 0);
                    boolean handled = this.remote.transact(51, parcel, parcel2, 0);
                    if (!handled && SystemManagerStub.getDefaultImpl() != null) {
                        boolean result = SystemManagerStub.getDefaultImpl().isTouchEnabled(flag);
                        return result;
                    }
                    parcel2.readException();
                    boolean result = parcel2.readInt() != 0;
                    return result;
                }
                finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void putSetting(String key, String value) {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeString(key);
                    parcel.writeString(value);
                    // The key is written before the value and the server reads them in that order.
                    // Swapping the two writes silently swaps key and value on the other side.
                    // putStringValue uses the same layout under code 45 instead of 47.
                    boolean handled = this.remote.transact(47, parcel, parcel2, 0);
                    if (!handled && SystemManagerStub.getDefaultImpl() != null) {
                        SystemManagerStub.getDefaultImpl().putSetting(key, value);
                        return;
                    }
                    parcel2.readException();
                    return;
                }
                finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void putStringValue(String key, String value) {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeString(key);
                    parcel.writeString(value);
                    boolean handled = this.remote.transact(45, parcel, parcel2, 0);
                    if (!handled && SystemManagerStub.getDefaultImpl() != null) {
                        SystemManagerStub.getDefaultImpl().putStringValue(key, value);
                        return;
                    }
                    parcel2.readException();
                    return;
                }
                finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void reset() {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    // Only the token is sent. The reply carries only the exception header, which
                    // is still read so that server errors reach the caller.
                    boolean handled = this.remote.transact(95, parcel, parcel2, 0);
                    if (!handled && SystemManagerStub.getDefaultImpl() != null) {
                        SystemManagerStub.getDefaultImpl().reset();
                        return;
                    }
                    parcel2.readException();
                    return;
                }
                finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void setAirplaneMode(boolean flag) {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeInt(flag ? 1 : 0);
                    boolean handled = this.remote.transact(111, parcel, parcel2, 0);
                    if (!handled && SystemManagerStub.getDefaultImpl() != null) {
                        SystemManagerStub.getDefaultImpl().setAirplaneMode(flag);
                        return;
                    }
                    parcel2.readException();
                    return;
                }
                finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void setAutoMode(boolean flag) {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeInt(flag ? 1 : 0);
                    boolean handled = this.remote.transact(107, parcel, parcel2, 0);
                    if (!handled && SystemManagerStub.getDefaultImpl() != null) {
                        SystemManagerStub.getDefaultImpl().setAutoMode(flag);
                        return;
                    }
                    parcel2.readException();
                    return;
                }
                finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void setBacklight(boolean flag) {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeInt(flag ? 1 : 0);
                    boolean handled = this.remote.transact(78, parcel, parcel2, 0);
                    if (!handled && SystemManagerStub.getDefaultImpl() != null) {
                        SystemManagerStub.getDefaultImpl().setBacklight(flag);
                        return;
                    }
                    parcel2.readException();
                    return;
                }
                finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void setDozeEnabled(boolean flag) {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeInt(flag ? 1 : 0);
                    boolean handled = this.remote.transact(152, parcel, parcel2, 0);
                    if (!handled && SystemManagerStub.getDefaultImpl() != null) {
                        SystemManagerStub.getDefaultImpl().setDozeEnabled(flag);
                        return;
                    }
                    parcel2.readException();
                    return;
                }
                finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void setEnabledFlag(boolean flag) {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeInt(flag ? 1 : 0);
                    boolean handled = this.remote.transact(73, parcel, parcel2, 0);
                    if (!handled && SystemManagerStub.getDefaultImpl() != null) {
                        SystemManagerStub.getDefaultImpl().setEnabledFlag(flag);
                        return;
                    }
                    parcel2.readException();
                    return;
                }
                finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public boolean setFlagByName(String name, boolean flag) {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeString(name);
                    parcel.writeInt(flag ? 1 : 0);
                    // The name goes first, then the flag as 1 or 0. The result is an int in the
                    // reply where nonzero means true.
                    boolean handled = this.remote.transact(22, parcel, parcel2, 0);
                    if (!handled && SystemManagerStub.getDefaultImpl() != null) {
                        boolean result = SystemManagerStub.getDefaultImpl().setFlagByName(name, flag);
                        return result;
                    }
                    parcel2.readException();
                    boolean result = parcel2.readInt() != 0;
                    return result;
                }
                finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void setIndexedFlag(int index, boolean flag) {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeInt(index);
                    parcel.writeInt(flag ? 1 : 0);
                    // The index is written before the flag; the server must read them in the same
                    // order, both as ints.
                    boolean handled = this.remote.transact(98, parcel, parcel2, 0);
                    if (!handled && SystemManagerStub.getDefaultImpl() != null) {
                        SystemManagerStub.getDefaultImpl().setIndexedFlag(index, flag);
                        return;
                    }
                    parcel2.readException();
                    return;
                }
                finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void setLockEnabled(boolean flag) {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeInt(flag ? 1 : 0);
                    boolean handled = this.remote.transact(27, parcel, parcel2, 0);
                    if (!handled && SystemManagerStub.getDefaultImpl() != null) {
                        SystemManagerStub.getDefaultImpl().setLockEnabled(flag);
                        return;
                    }
                    parcel2.readException();
                    return;
                }
                finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void setMuted(boolean flag) {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeInt(flag ? 1 : 0);
                    boolean handled = this.remote.transact(75, parcel, parcel2, 0);
                    if (!handled && SystemManagerStub.getDefaultImpl() != null) {
                        SystemManagerStub.getDefaultImpl().setMuted(flag);
                        return;
                    }
                    parcel2.readException();
                    return;
                }
                finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void setRotationLocked(boolean flag) {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeInt(flag ? 1 : 0);
                    boolean handled = this.remote.transact(93, parcel, parcel2, 0);
                    if (!handled && SystemManagerStub.getDefaultImpl() != null) {
                        SystemManagerStub.getDefaultImpl().setRotationLocked(flag);
                        return;
                    }
                    parcel2.readException();
                    return;
                }
                finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void setStatusBarVisible(boolean flag) {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeInt(flag ? 1 : 0);
                    boolean handled = this.remote.transact(30, parcel, parcel2, 0);
                    if (!handled && SystemManagerStub.getDefaultImpl() != null) {
                        SystemManagerStub.getDefaultImpl().setStatusBarVisible(flag);
                        return;
                    }
                    parcel2.readException();
                    return;
                }
                finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void setSuspendEnabled(boolean flag) {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeInt(flag ? 1 : 0);
                    boolean handled = this.remote.transact(25, parcel, parcel2, 0);
                    if (!handled && SystemManagerStub.getDefaultImpl() != null) {
                        SystemManagerStub.getDefaultImpl().setSuspendEnabled(flag);
                        return;
                    }
                    parcel2.readException();
                    return;
                }
                finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void showPackage(String name) {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeString(name);
                    boolean handled = this.remote.transact(110, parcel, parcel2, 0);
                    if (!handled && SystemManagerStub.getDefaultImpl() != null) {
                        SystemManagerStub.getDefaultImpl().showPackage(name);
                        return;
                    }
                    parcel2.readException();
                    return;
                }
                finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void unregisterName(String name) {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeString(name);
                    boolean handled = this.remote.transact(52, parcel, parcel2, 0);
                    if (!handled && SystemManagerStub.getDefaultImpl() != null) {
                        SystemManagerStub.getDefaultImpl().unregisterName(name);
                        return;
                    }
                    parcel2.readException();
                    return;
                }
                finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }
        }
    }
}
