/*
 * Defines the remote calls of a system manager service and the client code that marshals them over
 * Binder. Callers pass an IBinder to Stub.asInterface and get back either the in-process
 * implementation or a SystemManagerProxy. Each proxy method takes two pooled parcels, writes the
 * interface token and arguments, and sends one blocking transaction under a fixed code. It then
 * either rethrows a server exception or reads one typed result. When the remote reports a code as
 * unhandled, the call is replayed on the shared static defaultImpl if one is set, and both parcels
 * are recycled in finally on every path.
 */
package br.com.alvonia.gandi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Binder contract for a system manager service. Each method maps to one numbered transaction in
 * the nested proxy. The method set, the argument order and the codes together form the wire
 * contract with the server, so any change must be made on both sides.
 */
public interface SystemManager2
extends IInterface
{
    /**
     * Wire contract: code 147 with one string argument. The reply holds only the exception header.
     */
    public void installSystemCa(String name) throws RemoteException;

    /**
     * Code 29 with one string. No result is read.
     */
    public void setDaydreamMode(String name) throws RemoteException;

    /**
     * Code 99 with one string. No result is read.
     */
    public void installUserCa(String name) throws RemoteException;

    /**
     * Code 101 with one string, the same argument layout as code 99.
     */
    public void setUserCaAlias(String name) throws RemoteException;

    /**
     * Code 149. The int is sent as given, and the int the server writes after the exception header
     * is returned.
     */
    public int getSettingValue(int setting) throws RemoteException;

    /**
     * Code 8. The flag goes out as 1 or 0, and the server's int reply is passed back unchanged.
     */
    public int setBluetoothMenuHidden(boolean flag) throws RemoteException;

    /**
     * Code 12, the same layout as code 8: a flag in and an int out.
     */
    public int setWifiMenuHidden(boolean flag) throws RemoteException;

    /**
     * Code 154. Takes no argument and returns one string that may be null.
     */
    public String getProcStat() throws RemoteException;

    /**
     * Code 109 with one string. It shares its layout with code 110.
     */
    public void disableAppPowerSave(String name) throws RemoteException;

    /**
     * Code 148 with one string. The reply int becomes a boolean, with nonzero meaning true.
     */
    public boolean setSystemCaAlias(String name) throws RemoteException;

    /**
     * Code 105. A flag in and a boolean out.
     */
    public boolean setSettingsMenuVisible(boolean flag) throws RemoteException;

    /**
     * Code 96. A flag in and a boolean out.
     */
    public boolean setMobileDataEnabled(boolean flag) throws RemoteException;

    /**
     * Code 150. A flag in and a boolean out.
     */
    public boolean setCaNotificationEnabled(boolean flag) throws RemoteException;

    /**
     * Code 41. A flag in and a boolean out.
     */
    public boolean setCameraHardwareEnabled(boolean flag) throws RemoteException;

    /**
     * Code 155. The int goes out unchanged and a boolean comes back.
     */
    public boolean setWifiPolicy(int index) throws RemoteException;

    /**
     * Code 28. A string in and a boolean out.
     */
    public boolean setDaydreamComponent(String name) throws RemoteException;

    /**
     * Code 72. No argument and a boolean out.
     */
    public boolean isMobileDataEnabled() throws RemoteException;

    /**
     * Code 58. A flag in and a boolean out.
     */
    public boolean setLocationEnabled(boolean flag) throws RemoteException;

    /**
     * Code 51. A flag in and a boolean out.
     */
    public boolean setLocationMenuHidden(boolean flag) throws RemoteException;

    /**
     * Code 47. Key, then value, as two strings. No result.
     */
    public void setLongTapAction(String key, String value) throws RemoteException;

    /**
     * Code 45. Key, then value, as two strings. No result.
     */
    public void setDoubleTapAction(String key, String value) throws RemoteException;

    /**
     * Code 95. No argument and no result, but server exceptions still reach the caller.
     */
    public void forgetAllWifi() throws RemoteException;

    /**
     * Code 111. A flag in and no result.
     */
    public void setCameraDoubleTapPowerEnabled(boolean flag) throws RemoteException;

    /**
     * Code 107. A flag in and no result.
     */
    public void setUssdMessagesEnabled(boolean flag) throws RemoteException;

    /**
     * Code 78. A flag in and no result.
     */
    public void setAirplaneMode(boolean flag) throws RemoteException;

    /**
     * Code 152. A flag in and no result.
     */
    public void setLockScreenCameraVisible(boolean flag) throws RemoteException;

    /**
     * Code 73. A flag in and no result.
     */
    public void setBatteryPercentEnabled(boolean flag) throws RemoteException;

    /**
     * Code 22. A string and then a flag go out, and a boolean comes back.
     */
    public boolean setSettingsPassword(String name, boolean flag) throws RemoteException;

    /**
     * Code 98. An int and then a flag go out. No result.
     */
    public void setTethering(int index, boolean flag) throws RemoteException;

    /**
     * Code 27. A flag in and no result.
     */
    public void setDaydreamEnabled(boolean flag) throws RemoteException;

    /**
     * Code 75. A flag in and no result.
     */
    public void setWifiEnabled(boolean flag) throws RemoteException;

    /**
     * Code 93. A flag in and no result.
     */
    public void setRescuePartyEnabled(boolean flag) throws RemoteException;

    /**
     * Code 30. A flag in and no result.
     */
    public void setFileManagerEnabled(boolean flag) throws RemoteException;

    /**
     * Code 25. A flag in and no result.
     */
    public void setAirplaneMenuHidden(boolean flag) throws RemoteException;

    /**
     * Code 110 with one string. No result.
     */
    public void enableAppPowerSave(String name) throws RemoteException;

    /**
     * Code 52 with one string. No result.
     */
    public void setPreferredTtsEngine(String name) throws RemoteException;

    // Methods of the newer service release; codes from 156 on are assigned in this order.
    public boolean isPrivateAdb() throws RemoteException;

    /**
     * Code 157. No argument and an int out.
     */
    public int getDataSubscriptionId() throws RemoteException;

    /**
     * Code 158. The subscription id and then a flag go out. No result.
     */
    public void setDataRoamingEnabled(int subId, boolean flag) throws RemoteException;

    /**
     * Code 159. Takes no argument and returns the server's int unchanged.
     */
    public int getKeyBitMask() throws RemoteException;

    /**
     * Code 160. A flag in and no result.
     */
    public void setNightLightEnabled(boolean flag) throws RemoteException;

    /**
     * Code 161. Takes no argument and returns a string array, which is null when the server writes
     * a null array.
     */
    public String[] getAvailableLocales() throws RemoteException;

    /**
     * Code 162. Language, then country, as two strings. No result.
     */
    public void setDefaultLanguage(String language, String country) throws RemoteException;

    /**
     * Code 163. A flag in and no result.
     */
    public void setMobileDataMenuHidden(boolean flag) throws RemoteException;

    /**
     * Code 164. A flag in and no result.
     */
    public void setHotspotMenuHidden(boolean flag) throws RemoteException;

    /**
     * Code 165. A flag in and no result.
     */
    public void setCastMenuHidden(boolean flag) throws RemoteException;

    /**
     * Code 166. A flag in and no result.
     */
    public void setFlashlightMenuHidden(boolean flag) throws RemoteException;

    /**
     * Code 167. A flag in and no result.
     */
    public void setNightLightMenuHidden(boolean flag) throws RemoteException;

    /**
     * Code 168. A flag in and no result.
     */
    public void setDoNotDisturbMenuHidden(boolean flag) throws RemoteException;

    /**
     * Code 169. A flag in and no result.
     */
    public void setDataSaverMenuHidden(boolean flag) throws RemoteException;

    /**
     * Code 170. A flag in and no result.
     */
    public void setBatterySaverMenuHidden(boolean flag) throws RemoteException;

    /**
     * Code 171. A flag in and no result.
     */
    public void setInvertColorsMenuHidden(boolean flag) throws RemoteException;

    /**
     * Code 172. A flag in and no result.
     */
    public void setDarkThemeMenuHidden(boolean flag) throws RemoteException;

    /**
     * Code 173. A flag in and no result.
     */
    public void setMenuEditorHidden(boolean flag) throws RemoteException;

    /**
     * Code 174. Returns a list built from the reply, which may be null.
     */
    public List<String> getInstalledUserCaList() throws RemoteException;

    /**
     * Code 175, the same reply layout as code 174.
     */
    public List<String> getInstalledSystemCaList() throws RemoteException;

    /**
     * Code 176. A flag in and no result.
     */
    public void setPowerSaveMode(boolean flag) throws RemoteException;

    /**
     * Code 177. A flag in and no result.
     */
    public void setDarkThemeEnabled(boolean flag) throws RemoteException;

    /**
     * Code 178. The flag is written before the int, the reverse of the order setTethering uses.
     */
    public void setBrightnessReduction(boolean flag, int level) throws RemoteException;

    /**
     * Converts a raw IBinder into a SystemManager2 for callers and exposes the shared fallback used
     * when a transaction is not handled.
     */
    public static abstract class Stub
    extends Binder
    implements SystemManager2
    {

        /**
         * Returns null for a null binder. Otherwise returns either the in-process implementation
         * or a new proxy wrapping the binder.
         */
        public static SystemManager2 asInterface(IBinder iBinder) {
            // A null binder, as from a service connection that carried none, gives null rather
            // than a proxy.
            if (iBinder == null) {
                return null;
            }
            // The descriptor must match, character for character, the one the service side checks;
            // it does not follow this Java package name. queryLocalInterface returns an object
            // only when the binder lives in this same process, so a caller in that process gets
            // the implementation directly and no parcels are written.
            IInterface iInterface = iBinder.queryLocalInterface("com.ft.possystemapi.server.system.ISystemManager");
            // A null result means the binder belongs to another process. A local object that is
            // not a SystemManager2 is also wrapped in a proxy, so the cast below only ever sees a
            // SystemManager2.
            if (iInterface == null || false == iInterface instanceof SystemManager2) {
                // Each call builds a new proxy, so two calls with the same binder give two
                // distinct proxies that reach the same service.
                return new SystemManagerProxy(iBinder);
            }
            // The local object is returned as is, so its methods run directly on the calling
            // thread with no marshalling.
            return (SystemManager2)iInterface;
        }

        /**
         * The fallback that every proxy uses when the remote rejects a code. It may be null.
         */
        public static SystemManager2 getDefaultImpl() {
            // The field lives on the proxy class, so every proxy created by asInterface shares
            // this one fallback.
            return SystemManagerProxy.defaultImpl;
        }

        /**
         * Client-side proxy. Each call writes the interface token, then the arguments in
         * declaration order, sends one transaction and reads the reply. Its only instance state is
         * the binder passed to the constructor.
         */
        private static class SystemManagerProxy
        implements SystemManager2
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
            public static SystemManager2 defaultImpl;

            /**
             * Only asInterface constructs proxies, and it never passes null, so remote is never
             * null.
             */
            public SystemManagerProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                // Returning the wrapped binder lets this proxy be written into another parcel and
                // still reach the same service.
                return this.remote;
            }

            /**
             * Every method below follows the same sequence: obtain, write, transact, then either
             * fall back or read, then recycle. They differ only in their arguments, their code and
             * their result type.
             */
            @Override
            public void installSystemCa(String name) throws RemoteException {
                // parcel is the request and parcel2 is the reply buffer that the binder fills.
                // obtain hands out pooled instances instead of allocating new ones.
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
                    if (!handled && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().installSystemCa(name);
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

            /**
             * A null name goes out as a null string. Nothing here checks it, so any validation
             * happens on the server.
             */
            @Override
            public void setDaydreamMode(String name) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeString(name);
                    // Code 29 carries a single string. The reply holds only the exception header.
                    boolean handled = this.remote.transact(29, parcel, parcel2, 0);
                    // The fallback receives the same name and returns nothing, so the reply parcel
                    // is never read on this path.
                    if (!handled && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setDaydreamMode(name);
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

            /**
             * Same request layout as setDaydreamMode. Only code 99 routes it to a different remote
             * method.
             */
            @Override
            public void installUserCa(String name) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeString(name);
                    // disableFeature (99) and enableFeature (101) are separate codes that take the
                    // same single string.
                    boolean handled = this.remote.transact(99, parcel, parcel2, 0);
                    // Exceptions thrown by the fallback propagate to the caller, and the finally
                    // block still recycles both parcels first.
                    if (!handled && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().installUserCa(name);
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

            /**
             * One string in and nothing out, the same as installUserCa apart from the code.
             */
            @Override
            public void setUserCaAlias(String name) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeString(name);
                    // On the wire, code 101 is the only difference between this request and
                    // installUserCa's. Both send the token and one string.
                    boolean handled = this.remote.transact(101, parcel, parcel2, 0);
                    if (!handled && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setUserCaAlias(name);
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

            /**
             * Example: getSettingValue(3) sends the token and int 3 under code 149. If the server
             * replies with header 0 followed by 1, the method returns 1.
             */
            @Override
            public int getSettingValue(int setting) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeInt(setting);
                    // The setting is sent as a plain int. The result is a single int read after
                    // the exception header.
                    boolean handled = this.remote.transact(149, parcel, parcel2, 0);
                    if (!handled && Stub.getDefaultImpl() != null) {
                        // The fallback's result is returned as is; the reply parcel is left
                        // unread.
                        int result = Stub.getDefaultImpl().getSettingValue(setting);
                        return result;
                    }
                    parcel2.readException();
                    // On success, readException has already consumed the header's 0. Reading the
                    // int before it would return that 0 instead of the result.
                    return parcel2.readInt();
                }
                finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            /**
             * Returns an int rather than a boolean. The proxy gives back whatever int the server
             * wrote, so its meaning is fixed on the server.
             */
            @Override
            public int setBluetoothMenuHidden(boolean flag) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    // Booleans travel as int 1 or 0, so the server must read an int in this
                    // position.
                    parcel.writeInt(flag ? 1 : 0);
                    // Example: setBluetoothMenuHidden(true) sends the token and then 1 under code
                    // 8.
                    boolean handled = this.remote.transact(8, parcel, parcel2, 0);
                    // getDefaultImpl here resolves to the stub's static method, the same fallback
                    // the other methods name explicitly.
                    if (!handled && getDefaultImpl() != null) {
                        int result = getDefaultImpl().setBluetoothMenuHidden(flag);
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

            /**
             * Mirrors setBluetoothMenuHidden except for code 12, so the server must handle both
             * codes by reading one int and writing one int.
             */
            @Override
            public int setWifiMenuHidden(boolean flag) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeInt(flag ? 1 : 0);
                    boolean handled = this.remote.transact(12, parcel, parcel2, 0);
                    if (!handled && getDefaultImpl() != null) {
                        // The fallback's int is returned without touching parcel2.
                        int result = getDefaultImpl().setWifiMenuHidden(flag);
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

            /**
             * The request is the interface token alone. No argument follows it.
             */
            @Override
            public String getProcStat() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    // Only the token is sent. The reply carries the exception header followed by
                    // one string.
                    boolean handled = this.remote.transact(154, parcel, parcel2, 0);
                    if (!handled && Stub.getDefaultImpl() != null) {
                        String result = Stub.getDefaultImpl().getProcStat();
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

            /**
             * Flags 0 still block until the server finishes, even though no value comes back.
             */
            @Override
            public void disableAppPowerSave(String name) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeString(name);
                    // hidePackage (109) and showPackage (110) carry the same single string and
                    // differ only in code.
                    boolean handled = this.remote.transact(109, parcel, parcel2, 0);
                    if (!handled && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().disableAppPowerSave(name);
                        return;
                    }
                    // Reading the header turns a failure reported by the server into an exception
                    // thrown here, instead of a silent return.
                    parcel2.readException();
                    return;
                }
                finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            /**
             * One string in and a boolean out. A null name reaches the server as a null string.
             */
            @Override
            public boolean setSystemCaAlias(String name) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeString(name);
                    // Paired with blockApp: the same string argument under code 148 instead of
                    // 147.
                    boolean handled = this.remote.transact(148, parcel, parcel2, 0);
                    if (!handled && Stub.getDefaultImpl() != null) {
                        // The fallback's boolean is returned directly, skipping the int conversion
                        // below.
                        boolean result = Stub.getDefaultImpl().setSystemCaAlias(name);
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

            /**
             * Example: passing false writes 0 under code 105. A reply int of 2 would still be read
             * as true.
             */
            @Override
            public boolean setSettingsMenuVisible(boolean flag) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeInt(flag ? 1 : 0);
                    boolean handled = this.remote.transact(105, parcel, parcel2, 0);
                    if (!handled && Stub.getDefaultImpl() != null) {
                        boolean result = Stub.getDefaultImpl().setSettingsMenuVisible(flag);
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

            /**
             * The boolean result is the server's own report, decoded as true when nonzero.
             */
            @Override
            public boolean setMobileDataEnabled(boolean flag) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeInt(flag ? 1 : 0);
                    // If the service process has died, transact throws DeadObjectException, a
                    // RemoteException, before any reply is read.
                    boolean handled = this.remote.transact(96, parcel, parcel2, 0);
                    if (!handled && Stub.getDefaultImpl() != null) {
                        boolean result = Stub.getDefaultImpl().setMobileDataEnabled(flag);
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

            /**
             * One flag in and a boolean out. The flag is the only value after the token.
             */
            @Override
            public boolean setCaNotificationEnabled(boolean flag) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeInt(flag ? 1 : 0);
                    // isDozeEnabled (150) and setDozeEnabled (152) use different codes. The read
                    // also sends a boolean argument as 1 or 0.
                    boolean handled = this.remote.transact(150, parcel, parcel2, 0);
                    // The fallback is used only when transact returns false. A call the server
                    // handled but failed is reported through readException instead.
                    if (!handled && Stub.getDefaultImpl() != null) {
                        boolean result = Stub.getDefaultImpl().setCaNotificationEnabled(flag);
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

            /**
             * The flag is the only argument and sits directly after the token, as in every
             * single-flag setter here.
             */
            @Override
            public boolean setCameraHardwareEnabled(boolean flag) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeInt(flag ? 1 : 0);
                    boolean handled = this.remote.transact(41, parcel, parcel2, 0);
                    if (!handled && Stub.getDefaultImpl() != null) {
                        boolean result = Stub.getDefaultImpl().setCameraHardwareEnabled(flag);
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

            /**
             * The int goes out as a raw 32-bit value, so a negative index keeps its sign across
             * the call.
             */
            @Override
            public boolean setWifiPolicy(int index) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeInt(index);
                    // The index is sent unchecked as a plain int. Any range rule is applied on the
                    // server side.
                    boolean handled = this.remote.transact(155, parcel, parcel2, 0);
                    if (!handled && Stub.getDefaultImpl() != null) {
                        boolean result = Stub.getDefaultImpl().setWifiPolicy(index);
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

            /**
             * Shares its one-string request with setDaydreamMode but reads a boolean reply. Codes
             * 28 and 29 keep the two apart.
             */
            @Override
            public boolean setDaydreamComponent(String name) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeString(name);
                    boolean handled = this.remote.transact(28, parcel, parcel2, 0);
                    if (!handled && Stub.getDefaultImpl() != null) {
                        boolean result = Stub.getDefaultImpl().setDaydreamComponent(name);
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

            /**
             * Nothing here caches the answer, so every call is a fresh blocking transaction.
             */
            @Override
            public boolean isMobileDataEnabled() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    // Only the token is sent. With no handler and no fallback this reads as false.
                    boolean handled = this.remote.transact(72, parcel, parcel2, 0);
                    if (!handled && Stub.getDefaultImpl() != null) {
                        boolean result = Stub.getDefaultImpl().isMobileDataEnabled();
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
            public boolean setLocationEnabled(boolean flag) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeInt(flag ? 1 : 0);
                    // Example: setLocationEnabled(true) writes the token and 1. A reply of header
                    // 0 followed by 1 returns true.
                    boolean handled = this.remote.transact(58, parcel, parcel2, 0);
                    if (!handled && Stub.getDefaultImpl() != null) {
                        boolean result = Stub.getDefaultImpl().setLocationEnabled(flag);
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

            /**
             * One flag in and a boolean out, unlike setBluetoothMenuHidden and setWifiMenuHidden,
             * which return ints.
             */
            @Override
            public boolean setLocationMenuHidden(boolean flag) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeInt(flag ? 1 : 0);
                    // Code 51 sits next to 52, which setPreferredTtsEngine uses with a string
                    // argument. A code off by one would send a flag where the server reads a
                    // string.
                    boolean handled = this.remote.transact(51, parcel, parcel2, 0);
                    if (!handled && Stub.getDefaultImpl() != null) {
                        boolean result = Stub.getDefaultImpl().setLocationMenuHidden(flag);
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

            /**
             * Two strings are written in a fixed order. Either may be null, and each is sent on
             * its own.
             */
            @Override
            public void setLongTapAction(String key, String value) throws RemoteException {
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
                    if (!handled && Stub.getDefaultImpl() != null) {
                        // The fallback receives key and value in the same order as the parcel.
                        Stub.getDefaultImpl().setLongTapAction(key, value);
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

            /**
             * The request layout is identical to setLongTapAction's, so the server's handler for
             * code 45 must also read the key and then the value.
             */
            @Override
            public void setDoubleTapAction(String key, String value) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeString(key);
                    parcel.writeString(value);
                    boolean handled = this.remote.transact(45, parcel, parcel2, 0);
                    if (!handled && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setDoubleTapAction(key, value);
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

            /**
             * Because flags are 0, the caller waits until the server replies before this returns.
             */
            @Override
            public void forgetAllWifi() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    // Only the token is sent. The reply carries only the exception header, which
                    // is still read so that server errors reach the caller.
                    boolean handled = this.remote.transact(95, parcel, parcel2, 0);
                    if (!handled && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().forgetAllWifi();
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

            /**
             * Example: true goes out as 1 under code 111. The reply carries only the exception
             * header.
             */
            @Override
            public void setCameraDoubleTapPowerEnabled(boolean flag) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeInt(flag ? 1 : 0);
                    boolean handled = this.remote.transact(111, parcel, parcel2, 0);
                    if (!handled && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setCameraDoubleTapPowerEnabled(flag);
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
            public void setUssdMessagesEnabled(boolean flag) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeInt(flag ? 1 : 0);
                    boolean handled = this.remote.transact(107, parcel, parcel2, 0);
                    if (!handled && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setUssdMessagesEnabled(flag);
                        return;
                    }
                    // The reply is checked only for an exception. Any further data the server
                    // writes is ignored.
                    parcel2.readException();
                    return;
                }
                finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            /**
             * Example: setAirplaneMode(false) sends the token and then 0 under code 78, and
             * returns once the reply header reads 0.
             */
            @Override
            public void setAirplaneMode(boolean flag) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeInt(flag ? 1 : 0);
                    boolean handled = this.remote.transact(78, parcel, parcel2, 0);
                    if (!handled && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setAirplaneMode(flag);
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
            public void setLockScreenCameraVisible(boolean flag) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeInt(flag ? 1 : 0);
                    boolean handled = this.remote.transact(152, parcel, parcel2, 0);
                    if (!handled && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setLockScreenCameraVisible(flag);
                        return;
                    }
                    // Only the header is read. If the server wrote a result as well, it stays
                    // unread in parcel2 and is discarded at recycle.
                    parcel2.readException();
                    return;
                }
                finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void setBatteryPercentEnabled(boolean flag) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeInt(flag ? 1 : 0);
                    // Code 73 follows 72, which isMobileDataEnabled uses. The two differ in both
                    // their argument and their reply.
                    boolean handled = this.remote.transact(73, parcel, parcel2, 0);
                    if (!handled && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setBatteryPercentEnabled(flag);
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

            /**
             * Example: setSettingsPassword("x", true) writes the token, "x" and then 1 under code
             * 22, and returns true when the reply int is nonzero.
             */
            @Override
            public boolean setSettingsPassword(String name, boolean flag) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeString(name);
                    parcel.writeInt(flag ? 1 : 0);
                    // The name goes first, then the flag as 1 or 0. The result is an int in the
                    // reply where nonzero means true.
                    boolean handled = this.remote.transact(22, parcel, parcel2, 0);
                    if (!handled && Stub.getDefaultImpl() != null) {
                        // The fallback receives both arguments in their original order.
                        boolean result = Stub.getDefaultImpl().setSettingsPassword(name, flag);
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

            /**
             * Example: setTethering(2, false) writes 2 and then 0 under code 98.
             */
            @Override
            public void setTethering(int index, boolean flag) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeInt(index);
                    parcel.writeInt(flag ? 1 : 0);
                    // The index is written before the flag; the server must read them in the same
                    // order, both as ints.
                    boolean handled = this.remote.transact(98, parcel, parcel2, 0);
                    if (!handled && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setTethering(index, flag);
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

            /**
             * Code 27 sits beside 28 and 29, the two daydream calls that take a string. Each of
             * the three is a separate code with its own layout.
             */
            @Override
            public void setDaydreamEnabled(boolean flag) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeInt(flag ? 1 : 0);
                    boolean handled = this.remote.transact(27, parcel, parcel2, 0);
                    if (!handled && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setDaydreamEnabled(flag);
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
            public void setWifiEnabled(boolean flag) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeInt(flag ? 1 : 0);
                    // The calling thread is held for the whole server-side operation, so a call
                    // from the main thread blocks that thread until the reply arrives.
                    boolean handled = this.remote.transact(75, parcel, parcel2, 0);
                    if (!handled && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setWifiEnabled(flag);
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
            public void setRescuePartyEnabled(boolean flag) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeInt(flag ? 1 : 0);
                    boolean handled = this.remote.transact(93, parcel, parcel2, 0);
                    if (!handled && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setRescuePartyEnabled(flag);
                        return;
                    }
                    // readException rethrows supported types such as SecurityException or
                    // IllegalStateException as themselves, so callers may see runtime exceptions
                    // as well as RemoteException.
                    parcel2.readException();
                    return;
                }
                finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            /**
             * Each call uses its own parcels, so concurrent calls from several threads share only
             * remote.
             */
            @Override
            public void setFileManagerEnabled(boolean flag) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeInt(flag ? 1 : 0);
                    boolean handled = this.remote.transact(30, parcel, parcel2, 0);
                    if (!handled && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setFileManagerEnabled(flag);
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

            /**
             * Before code 156, the menu-hiding flags use codes 8, 12, 25 and 51, with int, int,
             * void and boolean results respectively.
             */
            @Override
            public void setAirplaneMenuHidden(boolean flag) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeInt(flag ? 1 : 0);
                    boolean handled = this.remote.transact(25, parcel, parcel2, 0);
                    if (!handled && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setAirplaneMenuHidden(flag);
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

            /**
             * Same layout as disableAppPowerSave: one string, under code 110 instead of 109.
             */
            @Override
            public void enableAppPowerSave(String name) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeString(name);
                    boolean handled = this.remote.transact(110, parcel, parcel2, 0);
                    if (!handled && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().enableAppPowerSave(name);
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

            /**
             * The engine name is sent as given, null or empty included. The proxy does no
             * validation.
             */
            @Override
            public void setPreferredTtsEngine(String name) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeString(name);
                    boolean handled = this.remote.transact(52, parcel, parcel2, 0);
                    if (!handled && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setPreferredTtsEngine(name);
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

            /**
             * First of the codes from 156 on. A server that does not dispatch 156 makes transact
             * return false, which leads to defaultImpl or, without one, to false.
             */
            @Override
            public boolean isPrivateAdb() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    boolean handled = this.remote.transact(156, parcel, parcel2, 0);
                    if (!handled && Stub.getDefaultImpl() != null) {
                        boolean result = Stub.getDefaultImpl().isPrivateAdb();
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

            /**
             * Returns the int exactly as the server wrote it, with no check of its range.
             */
            @Override
            public int getDataSubscriptionId() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    boolean handled = this.remote.transact(157, parcel, parcel2, 0);
                    if (!handled && Stub.getDefaultImpl() != null) {
                        int result = Stub.getDefaultImpl().getDataSubscriptionId();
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

            /**
             * Example: setDataRoamingEnabled(1, true) writes 1 and then 1. The subscription id
             * always comes before the flag.
             */
            @Override
            public void setDataRoamingEnabled(int subId, boolean flag) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeInt(subId);
                    parcel.writeInt(flag ? 1 : 0);
                    boolean handled = this.remote.transact(158, parcel, parcel2, 0);
                    if (!handled && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setDataRoamingEnabled(subId, flag);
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

            /**
             * The mask is returned as a raw int, and testing its bits is left to the caller.
             */
            @Override
            public int getKeyBitMask() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    boolean handled = this.remote.transact(159, parcel, parcel2, 0);
                    if (!handled && Stub.getDefaultImpl() != null) {
                        int result = Stub.getDefaultImpl().getKeyBitMask();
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
            public void setNightLightEnabled(boolean flag) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeInt(flag ? 1 : 0);
                    // Code 160 sets the state, while code 167 of setNightLightMenuHidden only
                    // hides the menu. Both take one flag and return nothing.
                    boolean handled = this.remote.transact(160, parcel, parcel2, 0);
                    if (!handled && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setNightLightEnabled(flag);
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
            public String[] getAvailableLocales() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    boolean handled = this.remote.transact(161, parcel, parcel2, 0);
                    if (!handled && Stub.getDefaultImpl() != null) {
                        String[] result = Stub.getDefaultImpl().getAvailableLocales();
                        return result;
                    }
                    parcel2.readException();
                    // createStringArray reads a length and then that many strings. A length of -1
                    // yields null, so callers must check before iterating.
                    String[] result = parcel2.createStringArray();
                    return result;
                }
                finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            /**
             * Example: ("pt", "BR") writes "pt" and then "BR". Swapping the arguments sends the
             * country where the server reads the language.
             */
            @Override
            public void setDefaultLanguage(String language, String country) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeString(language);
                    parcel.writeString(country);
                    boolean handled = this.remote.transact(162, parcel, parcel2, 0);
                    if (!handled && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setDefaultLanguage(language, country);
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

            /**
             * Codes 163 through 173 are eleven menu-hiding setters in declaration order, all
             * taking one flag and returning nothing. Each code is a literal, so inserting a method
             * in this block shifts none of them.
             */
            @Override
            public void setMobileDataMenuHidden(boolean flag) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeInt(flag ? 1 : 0);
                    boolean handled = this.remote.transact(163, parcel, parcel2, 0);
                    if (!handled && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setMobileDataMenuHidden(flag);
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
            public void setHotspotMenuHidden(boolean flag) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeInt(flag ? 1 : 0);
                    // If the server does not dispatch 164, the call goes to defaultImpl or,
                    // without one, returns having done nothing.
                    boolean handled = this.remote.transact(164, parcel, parcel2, 0);
                    if (!handled && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setHotspotMenuHidden(flag);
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
            public void setCastMenuHidden(boolean flag) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeInt(flag ? 1 : 0);
                    boolean handled = this.remote.transact(165, parcel, parcel2, 0);
                    if (!handled && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setCastMenuHidden(flag);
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
            public void setFlashlightMenuHidden(boolean flag) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeInt(flag ? 1 : 0);
                    // Example: true sends the token and then 1 under code 166.
                    boolean handled = this.remote.transact(166, parcel, parcel2, 0);
                    if (!handled && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setFlashlightMenuHidden(flag);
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
            public void setNightLightMenuHidden(boolean flag) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeInt(flag ? 1 : 0);
                    boolean handled = this.remote.transact(167, parcel, parcel2, 0);
                    if (!handled && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setNightLightMenuHidden(flag);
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
            public void setDoNotDisturbMenuHidden(boolean flag) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeInt(flag ? 1 : 0);
                    boolean handled = this.remote.transact(168, parcel, parcel2, 0);
                    if (!handled && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setDoNotDisturbMenuHidden(flag);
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
            public void setDataSaverMenuHidden(boolean flag) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeInt(flag ? 1 : 0);
                    boolean handled = this.remote.transact(169, parcel, parcel2, 0);
                    if (!handled && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setDataSaverMenuHidden(flag);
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
            public void setBatterySaverMenuHidden(boolean flag) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeInt(flag ? 1 : 0);
                    boolean handled = this.remote.transact(170, parcel, parcel2, 0);
                    if (!handled && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setBatterySaverMenuHidden(flag);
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
            public void setInvertColorsMenuHidden(boolean flag) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeInt(flag ? 1 : 0);
                    boolean handled = this.remote.transact(171, parcel, parcel2, 0);
                    if (!handled && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setInvertColorsMenuHidden(flag);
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
            public void setDarkThemeMenuHidden(boolean flag) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeInt(flag ? 1 : 0);
                    boolean handled = this.remote.transact(172, parcel, parcel2, 0);
                    if (!handled && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setDarkThemeMenuHidden(flag);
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
            public void setMenuEditorHidden(boolean flag) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeInt(flag ? 1 : 0);
                    boolean handled = this.remote.transact(173, parcel, parcel2, 0);
                    if (!handled && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setMenuEditorHidden(flag);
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
            public List<String> getInstalledUserCaList() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    boolean handled = this.remote.transact(174, parcel, parcel2, 0);
                    if (!handled && Stub.getDefaultImpl() != null) {
                        List<String> result = Stub.getDefaultImpl().getInstalledUserCaList();
                        return result;
                    }
                    parcel2.readException();
                    // createStringArrayList returns a new ArrayList filled from the reply, or null
                    // when the server wrote a null list.
                    List<String> result = parcel2.createStringArrayList();
                    return result;
                }
                finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            /**
             * Decodes its reply the same way as getInstalledUserCaList. Only code 175 differs.
             */
            @Override
            public List<String> getInstalledSystemCaList() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    boolean handled = this.remote.transact(175, parcel, parcel2, 0);
                    if (!handled && Stub.getDefaultImpl() != null) {
                        List<String> result = Stub.getDefaultImpl().getInstalledSystemCaList();
                        return result;
                    }
                    parcel2.readException();
                    List<String> result = parcel2.createStringArrayList();
                    return result;
                }
                finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            /**
             * Code 176 takes one flag. Nothing is read back, so the caller cannot tell from the
             * return whether the mode changed.
             */
            @Override
            public void setPowerSaveMode(boolean flag) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeInt(flag ? 1 : 0);
                    boolean handled = this.remote.transact(176, parcel, parcel2, 0);
                    if (!handled && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setPowerSaveMode(flag);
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

            /**
             * Code 177 sets the state, while code 172 only hides its menu. Both are single-flag
             * calls.
             */
            @Override
            public void setDarkThemeEnabled(boolean flag) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeInt(flag ? 1 : 0);
                    boolean handled = this.remote.transact(177, parcel, parcel2, 0);
                    if (!handled && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setDarkThemeEnabled(flag);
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

            /**
             * Example: (true, 30) writes 1 and then 30 under code 178. The flag comes first here,
             * while setTethering and setDataRoamingEnabled put the int first.
             */
            @Override
            public void setBrightnessReduction(boolean flag, int level) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.system.ISystemManager");
                    parcel.writeInt(flag ? 1 : 0);
                    parcel.writeInt(level);
                    boolean handled = this.remote.transact(178, parcel, parcel2, 0);
                    if (!handled && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setBrightnessReduction(flag, level);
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
