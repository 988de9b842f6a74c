/*
 * Holds one APN record as plain strings and converts between that form and ContentValues keyed by
 * the APN column names. loadFromValues copies raw column values into the fields. toContentValues
 * checks the required fields, then normalizes every optional field to text or an integer code, and
 * throws on the first invalid value. toString prints the raw field values, not the normalized
 * ones.
 */
package br.com.alvonia.gandi;

import android.content.ContentValues;

/**
 * Basic parameter for create or update apn
 */
public class ApnSettings {

    public String mvnoMatchData; // not required
    public String password; // not required
    public String mvnoType; // not required -> should be ("None", "GID", "SPN", "IMSI")
    public String mmsc; // not required
    public String roamingProtocol; // not required -> should be ("IP" or "IPv4" or "IPv6" or "IPv4/IPv6")
    public String numeric; // not required -> if it does not match mcc + mnc, raises errors
    public String authType; // not required -> should be ("None", "PAP", "CHAP", "PAP or CHAP")
    public String user; // not required
    public String protocol; // not required -> should be ("IP" or "IPv4" or "IPv6" or "IPv4/IPv6")
    public String mnc; // required -> two digits
    public String mmsPort; // not required
    public String bearer; // not required -> should be ("Unspecified", "LTE", "eHRPD")
    public String proxy; // not required
    public String mmsProxy;  // not required
    public String name; // required
    public String server;  // not required
    public String port; // not required
    public String mcc; // required
    /**
     * Stored as text and turned into an int by parseSubId, where null or empty gives 0.
     */
    public String subId;
    public String apn; // required
    public String type; // not required


    /**
     * Only null is rejected, so an empty string is accepted as the APN.
     */
    private String requireApn(String value) throws Exception {
        if (value != null) {
            return value;
        }
        else {
            throw new Exception("APN is mandatory, please enter a string representing the carrier's APN.");
        }
    }

    private String requireName(String value) throws Exception {
        if (value != null) {
            return value;
        }
        else {
            throw new Exception("Name is mandatory, please enter a string representation of the carrier name.");
        }
    }

    /**
     * Called with the mcc field; only null throws, and no digit count is checked here.
     */
    private String requireMcc(String value) throws Exception {
        if (mcc != null) {
            return value;
        }
        else {
            throw new Exception("MCC is mandatory, please enter a three-digit number.");
        }
    }

    /**
     * Checks length, not content: "05" passes, "5" and "005" throw "Wrong MNC length", and null
     * throws "MNC is mandatory".
     */
    private String requireMnc(String value) throws Exception {
        if (value != null) {
            if (value.length() == 2) {
                return value;
            } else {
                throw new Exception("Wrong MNC length, use a two-digit number.");
            }
        } else {
            throw new Exception("MNC is mandatory, please use a two-digit number.");
        }
    }

    /**
     * Compares against the current mcc and mnc fields. With mcc "724" and mnc "05", "72405" is
     * kept, "72406" throws, and null or empty is stored as "".
     */
    private String checkNumeric(String value) throws Exception {
        if (value == null || value.isEmpty()) {
            return "";
        } else if (value.equals(mcc + mnc)) {
            return value;
        } else {
            throw new Exception("Error, numeric field is invalid. Check MCC and MNC");
        }
    }

    /**
     * Keeps optional text columns from ever being written as null.
     */
    private String nullToEmpty(String value) {
        if(value == null){
            return "";
        }
        else {
            return value;
        }
    }

    /**
     * Text that is not a number makes Integer.valueOf throw NumberFormatException, which is
     * unchecked and passes straight out of toContentValues.
     */
    private int parseSubId(String value) {
        int retorno = 0;
        if(value != null && value.length() >= 1) {
            retorno = Integer.valueOf(subId);
        }
        return retorno;
    }


    /**
     * Numeric text is taken as is ("2" gives 2). Otherwise the exact, case-sensitive labels map
     * None to 0, PAP to 1, CHAP to 2 and "PAP or CHAP" to 3, and null, empty or any other label
     * gives -1.
     */
    private int parseAuthType(String value) {
        int retorno = -1;
        if(value != null && value.length() >= 1) {

            // Trying the number first lets a record read back by loadFromValues, whose authtype is
            // already "1", round-trip; labels fall into the catch.
            try {
                retorno = Integer.valueOf(value);
            }catch (Exception e){
                if("None".equals(value)){
                    retorno = 0;
                }
                else if("PAP".equals(value)){
                    retorno = 1;
                }
                else if("CHAP".equals(value)){
                    retorno = 2;
                }
                else if("PAP or CHAP".equals(value)){
                    retorno = 3;
                }
            }
        }
        return retorno;
    }

    /**
     * Used for both protocol and roaming_protocol. Null, empty, "IP", "IPv4" or unknown text give
     * "IP"; "IPv6" or "IPV6" becomes "IPV6" and "IPv4/IPv6" or "IPV4V6" becomes "IPV4V6".
     */
    private String parseProtocol(String value){
        String retorno = "IP";

        if(value != null && value.length() >= 1) {

            if("IPv4".equals(value)){
                retorno = "IP";
            }
            else if("IPv6".equalsIgnoreCase(value)){
                retorno = "IPV6";
            }
            else if("IPv4/IPv6".equals(value) || "IPV4V6".equals(value)){
                retorno = "IPV4V6";
            }
        }

        return retorno;
    }

    /**
     * Numeric text is kept ("14" gives 14); "LTE" gives 14, "eHRPD" gives 13, and "Unspecified",
     * null, empty or unknown text gives 0.
     */
    private int parseBearer(String value) {
        int retorno = 0;
        if(value != null && value.length() >= 1) {
            try {
                retorno = Integer.valueOf(value);
            }catch (Exception e){

                if("LTE".equals(value)){
                    retorno = 14;
                }
                else if("eHRPD".equals(value)){
                    retorno = 13;
                }
                else if("Unspecified".equals(value)){
                    retorno = 0;
                }
            }

        }
        return retorno;
    }


    /**
     * Output is lower case. "Spn" or "SPN" gives "spn", and the same holds for IMSI and GID.
     * "None" must match exactly, and unknown text also gives "".
     */
    private String parseMvnoType(String value) {
        String retorno = "";
        if(value != null && value.length() >= 1) {
            if("None".equals(value)){
                retorno = "";
            }
            else if("SPN".equalsIgnoreCase(value)){
                retorno = "spn";
            }
            else if("IMSI".equalsIgnoreCase(value)){
                retorno = "imsi";
            }
            else if("GID".equalsIgnoreCase(value)){
                retorno = "gid";
            }

        }
        return retorno;
    }

    /**
     * Every field is overwritten. A key absent from values leaves its field null, and numbers such
     * as authtype or bearer arrive as their decimal text through getAsString.
     */
    public void loadFromValues(ContentValues values) {
        mvnoMatchData = values.getAsString("mvno_match_data");
        password = values.getAsString("password");
        mvnoType = values.getAsString("mvno_type");
        mmsc = values.getAsString("mmsc");
        roamingProtocol = values.getAsString("roaming_protocol");
        numeric = values.getAsString("numeric");
        authType = values.getAsString("authtype");
        user = values.getAsString("user");
        protocol = values.getAsString("protocol");
        mnc = values.getAsString("mnc");
        mmsPort = values.getAsString("mmsport");
        bearer = values.getAsString("bearer");
        proxy = values.getAsString("proxy");
        mmsProxy = values.getAsString("mmsproxy");
        name = values.getAsString("name");
        server = values.getAsString("server");
        port = values.getAsString("port");
        mcc = values.getAsString("mcc");
        subId = values.getAsString("sub_id");
        apn = values.getAsString("apn");
        type = values.getAsString("type");
    }


    /**
     * Required fields are checked in the order apn, name, mnc, mcc, so the first missing one
     * throws and no partial result is returned. numeric is checked only after mcc and mnc pass.
     * authtype, bearer and sub_id are put as Integer values; all other columns are put as strings.
     */
    public ContentValues toContentValues() throws Exception {
        ContentValues contentValues = new ContentValues();

        // Required fields
        contentValues.put("apn", requireApn(apn));
        contentValues.put("name", requireName(name));
        contentValues.put("mnc", requireMnc(mnc));
        contentValues.put("mcc", requireMcc(mcc));

        // Validate required fields
        contentValues.put("numeric", checkNumeric(numeric));

        // not required fields
        contentValues.put("mvno_match_data", nullToEmpty(mvnoMatchData));
        contentValues.put("password", nullToEmpty(password));
        contentValues.put("mvno_type", parseMvnoType(mvnoType));
        contentValues.put("mmsc", nullToEmpty(mmsc));
        contentValues.put("roaming_protocol", parseProtocol(roamingProtocol));
        contentValues.put("authtype", parseAuthType(authType));
        contentValues.put("user", nullToEmpty(user));
        contentValues.put("protocol", parseProtocol(protocol));
        contentValues.put("mmsport", nullToEmpty(mmsPort));
        contentValues.put("bearer", parseBearer(bearer));
        contentValues.put("proxy", nullToEmpty(proxy));
        contentValues.put("mmsproxy", nullToEmpty(mmsProxy));
        contentValues.put("server", nullToEmpty(server));
        contentValues.put("port", nullToEmpty(port));
        contentValues.put("sub_id", parseSubId(subId));
        contentValues.put("type", nullToEmpty(type));


        return contentValues;
    }


    /**
     * Fields appear unparsed, so a null field prints as "null" and labels such as "PAP" stay as
     * text. Every pair, the last one included, is followed by a space.
     */
    @Override
    public String toString() {
        String toStr = "";
        toStr += "mvno_match_data=" + mvnoMatchData + " ";
        toStr += "password=" + password + " ";
        toStr += "mvno_type=" + mvnoType + " ";
        toStr += "mmsc=" + mmsc + " ";
        toStr += "roaming_protocol=" + roamingProtocol + " ";
        toStr += "numeric=" + numeric + " ";
        toStr += "authtype=" + authType + " ";
        toStr += "user=" + user + " ";
        toStr += "protocol=" + protocol + " ";
        toStr += "mnc=" + mnc + " ";
        toStr += "mmsport=" + mmsPort + " ";
        toStr += "bearer=" + bearer + " ";
        toStr += "proxy=" + proxy + " ";
        toStr += "mmsproxy=" + mmsProxy + " ";
        toStr += "name=" + name + " ";
        toStr += "server=" + server + " ";
        toStr += "port=" + port + " ";
        toStr += "mcc=" + mcc + " ";
        toStr += "sub_id=" + subId + " ";
        toStr += "apn=" + apn + " ";
        toStr += "type=" + type + " ";

        return toStr;
    }
}
