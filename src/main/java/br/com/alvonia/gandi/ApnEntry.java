/*
 * Carries one APN record across a Parcel as twenty text fields. The Parcel constructor and
 * writeToParcel must read and write the fields in exactly the same sequence, because a Parcel
 * stores values by position and holds no field names. The getters then hand each value back as it
 * was read, null included. Instances come only from a Parcel, through CREATOR or a subclass, since
 * the sole constructor takes one.
 */
package br.com.alvonia.gandi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One APN as the device service lists it; every column travels as text, in the order below.
 */
public class ApnEntry implements Parcelable {
    private final String id;
    private final String name;
    private final String apn;
    private final String mcc;
    private final String mnc;
    private final String user;
    private final String password;
    private final String mmsc;
    private final String authType;
    private final String port;
    private final String server;
    private final String proxy;
    private final String mvnoType;
    private final String mvnoMatchData;
    private final String bearer;
    private final String type;
    private final String protocol;
    private final String roamingProtocol;
    private final String mmsPort;
    private final String mmsProxy;

    /**
     * Reads the strings by position, so each line here pairs with the writeToParcel line in the
     * same place. A field written as null comes back null.
     */
    protected ApnEntry(Parcel in) {
        id = in.readString();
        name = in.readString();
        apn = in.readString();
        mcc = in.readString();
        mnc = in.readString();
        user = in.readString();
        password = in.readString();
        mmsc = in.readString();
        authType = in.readString();
        port = in.readString();
        server = in.readString();
        proxy = in.readString();
        mvnoType = in.readString();
        mvnoMatchData = in.readString();
        bearer = in.readString();
        type = in.readString();
        protocol = in.readString();
        roamingProtocol = in.readString();
        mmsPort = in.readString();
        mmsProxy = in.readString();
    }

    /**
     * Android finds this factory by the field name CREATOR when it unparcels an ApnEntry,
     * including elements of a typed array or list. newArray only sizes the array and leaves every
     * slot null.
     */
    public static final Creator<ApnEntry> CREATOR = new Creator<ApnEntry>() {
        @Override
        public ApnEntry createFromParcel(Parcel in) {
            return new ApnEntry(in);
        }

        @Override
        public ApnEntry[] newArray(int size) {
            return new ApnEntry[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 declares that the parcel carries no file descriptors, which holds because every field
        // is a String.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order must match the constructor field for field. For example, swapping the
        // mcc and mnc lines here but not there would silently put the mnc value into mcc on the
        // other side, since both are plain strings and nothing checks them.
        out.writeString(id);
        out.writeString(name);
        out.writeString(apn);
        out.writeString(mcc);
        out.writeString(mnc);
        out.writeString(user);
        out.writeString(password);
        out.writeString(mmsc);
        out.writeString(authType);
        out.writeString(port);
        out.writeString(server);
        out.writeString(proxy);
        out.writeString(mvnoType);
        out.writeString(mvnoMatchData);
        out.writeString(bearer);
        out.writeString(type);
        out.writeString(protocol);
        out.writeString(roamingProtocol);
        out.writeString(mmsPort);
        out.writeString(mmsProxy);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getApn() {
        return apn;
    }

    public String getMcc() {
        return mcc;
    }

    public String getMnc() {
        return mnc;
    }

    public String getUser() {
        return user;
    }

    public String getPassword() {
        return password;
    }

    public String getMmsc() {
        return mmsc;
    }

    public String getAuthType() {
        return authType;
    }

    public String getPort() {
        return port;
    }

    public String getServer() {
        return server;
    }

    public String getProxy() {
        return proxy;
    }

    public String getMvnoType() {
        return mvnoType;
    }

    public String getMvnoMatchData() {
        return mvnoMatchData;
    }

    public String getBearer() {
        return bearer;
    }

    public String getType() {
        return type;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getRoamingProtocol() {
        return roamingProtocol;
    }

    public String getMmsPort() {
        return mmsPort;
    }

    public String getMmsProxy() {
        return mmsProxy;
    }
}
