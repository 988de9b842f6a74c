/*
 * Holds one APN entry as public string fields and converts it to and from ContentValues keyed by
 * telephony-style column names. loadFrom copies each key as a raw string with no checks, while
 * toContentValues validates the mandatory fields (apn, name, mnc, mcc, numeric) and normalizes the
 * rest through the require, parse and nullToEmpty helpers. A failing check throws a checked
 * Exception through sneakyThrow, so callers see no declared exception but the conversion can still
 * abort midway. toString gives a space-separated key=value dump of the raw fields.
 */
package br.com.alvonia.gandi;

import android.content.ContentValues;

public class ApnConfig {
    public String mvnoMatchData;
    public String password;
    public String mvnoType;
    public String mmsc;
    public String roamingProtocol;
    public String numeric;
    public String authType;
    public String user;
    public String protocol;
    public String mnc;
    public String mmsPort;
    public String bearer;
    public String proxy;
    public String mmsProxy;
    public String name;
    public String server;
    public String port;
    public String mcc;
    public String subId;
    public String type;
    public String apn;

    // Constrações Obrigatórias
    private String requireApn(String apn) {
        // Only null is rejected; an empty string passes through as the APN.
        if (apn != null) {
            return apn;
        }
        throw sneakyThrow(new Exception("APN is mandatory, please enter a string representing the carrier's APN."));
    }

    private String requireName(String name) {
        // Only null is rejected; an empty name is accepted.
        if (name != null) {
            return name;
        }
        throw sneakyThrow(new Exception(
                "Name is mandatory, please enter a string representation of the carrier name."));
    }

    private String requireMnc(String mnc) {
        if (mnc != null) {
            // Only the length is checked, not the characters, so any two characters pass; a
            // three-character MNC such as "123" gets the length error.
            if (mnc.length() == 2) {
                return mnc;
            }
            throw sneakyThrow(new Exception("Wrong MNC length, use a two-digit number."));
        }
        throw sneakyThrow(new Exception("MNC is mandatory, please use a two-digit number."));
    }

    private String requireMcc(String mcc) {
        if (this.mcc != null) {
            return mcc;
        }
        throw sneakyThrow(new Exception(
                "MCC is mandatory, please enter a three-digit number."));
    }

    private String requireNumeric(String numeric) {
        // A missing or empty numeric is not an error: it is stored as an empty string rather than
        // rebuilt from MCC and MNC.
        if (numeric == null || numeric.isEmpty()) {
            return "";
        }
        // Built from the fields, not parameters, so mcc and mnc must already be set; e.g. mcc
        // "123" and mnc "45" give "12345", and numeric must equal that exactly.
        String candidateNumeric = mcc + mnc;
        if (numeric.equals(candidateNumeric)) {
            return numeric;
        }
        throw sneakyThrow(new Exception("Error, numeric field is invalid. Check MCC and MNC"));
    }


    private String nullToEmpty(String input) {
        return input == null ? "" : input;
    }

    private int parseSubId(String subId) {
        // A missing or empty sub_id becomes 0; a non-numeric value makes Integer.valueOf throw
        // NumberFormatException, which is not caught here.
        if (subId == null || subId.length() < 1) {
            return 0;
        }

        return Integer.valueOf(this.subId);
    }

    private int parseAuthType(String authtype) {
        if (authtype == null || authtype.length() < 1) {
            return -1;
        }

        // A numeric string is used as-is with no range check, e.g. "7" gives 7; only when parsing
        // fails are the display names tried, so "PAP" gives 1. Unmatched text and empty input both
        // give -1.
        try {
            return Integer.valueOf(authtype);
        } catch (Exception e) {
            if ("None".equals(authtype)) {
                return 0;
            } else if ("PAP".equals(authtype)) {
                return 1;
            } else if ("CHAP".equals(authtype)) {
                return 2;
            } else if ("PAP or CHAP".equals(authtype)) {
                return 3;
            }
        }

        return -1;
    }

    private String parseProtocol(String protocol) {
        // Empty input and any unrecognized value both map to "IP". Only "IPv6" is matched ignoring
        // case; "IPv4" and the dual-stack names must match exactly.
        if (protocol == null || protocol.length() < 1) {
            return "IP";
        }

        if ("IPv4".equals(protocol)) {
            return "IP";
        } else if ("IPv6".equalsIgnoreCase(protocol)) {
            return "IPV6";
        } else if ("IPv4/IPv6".equals(protocol) || "IPV4V6".equals(protocol)) {
            return "IPV4V6";
        }

        return "IP";
    }

    private int parseBearer(String bearer) {
        if (bearer == null || bearer.length() < 1) {
            return 0;
        }

        // As with authtype, a numeric string wins over the names; "LTE" gives 14 and "eHRPD" 13,
        // while empty, "Unspecified" and unknown text all give 0.
        try {
            return Integer.valueOf(bearer);
        } catch (Exception e) {
            if ("LTE".equals(bearer)) {
                return 14;
            } else if ("eHRPD".equals(bearer)) {
                return 13;
            } else if ("Unspecified".equals(bearer)) {
                return 0;
            }
        }

        return 0;
    }

    private String parseMvnoType(String mvnoType) {

        // SPN, IMSI and GID match ignoring case and are stored lowercased; "None", empty and
        // unknown types all become an empty string.
        if (mvnoType == null || mvnoType.length() < 1) {
            return "";
        }

        if ("None".equals(mvnoType)) {
            return "";
        } else if ("SPN".equalsIgnoreCase(mvnoType)) {
            return "spn";
        } else if ("IMSI".equalsIgnoreCase(mvnoType)) {
            return "imsi";
        } else if ("GID".equalsIgnoreCase(mvnoType)) {
            return "gid";
        }

        return "";
    }

    public void loadFrom(ContentValues values) {
        // Every value is read as a string, even the columns toContentValues writes as integers;
        // absent keys leave the field null.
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

    public ContentValues toContentValues() {
        // Mandatory fields are checked first, in this order, so the first missing or invalid one
        // throws before any optional field is normalized, and the half-filled map is lost because
        // it is never returned.
        ContentValues values = new ContentValues();
        // Campos Obrigatórios
        values.put("apn", requireApn(apn));
        values.put("name", requireName(name));
        values.put("mnc", requireMnc(mnc));
        values.put("mcc", requireMcc(mcc));
        // Must come after the MNC and MCC checks because requireNumeric compares against the
        // concatenated mcc and mnc fields.
        values.put("numeric", requireNumeric(numeric));
        // Campos Extendidos
        values.put("mvno_match_data", nullToEmpty(mvnoMatchData));
        values.put("password", nullToEmpty(password));
        values.put("mvno_type", parseMvnoType(mvnoType));
        values.put("mmsc", nullToEmpty(mmsc));
        // The roaming protocol goes through the same mapping as protocol, so both default to "IP".
        values.put("roaming_protocol", parseProtocol(roamingProtocol));
        // authtype, bearer and sub_id are stored as integers; every other column is a string.
        values.put("authtype", parseAuthType(authType));
        values.put("user", nullToEmpty(user));
        values.put("protocol", parseProtocol(protocol));
        values.put("mmsport", nullToEmpty(mmsPort));
        values.put("bearer", parseBearer(bearer));
        values.put("proxy", nullToEmpty(proxy));
        values.put("mmsproxy", nullToEmpty(mmsProxy));
        values.put("server", nullToEmpty(server));
        values.put("port", nullToEmpty(port));
        values.put("sub_id", parseSubId(subId));
        values.put("type", nullToEmpty(type));
        return values;
    }

    @Override
    public String toString() {
        // Prints the raw field values, not the normalized ones, with null shown as "null" and a
        // trailing space after every pair; keys match the ContentValues column names.
        String result = "";
        result += "mvno_match_data=" + mvnoMatchData + " ";
        result += "password=" + password + " ";
        result += "mvno_type=" + mvnoType + " ";
        result += "mmsc=" + mmsc + " ";
        result += "roaming_protocol=" + roamingProtocol + " ";
        result += "numeric=" + numeric + " ";
        result += "authtype=" + authType + " ";
        result += "user=" + user + " ";
        result += "protocol=" + protocol + " ";
        result += "mnc=" + mnc + " ";
        result += "mmsport=" + mmsPort + " ";
        result += "bearer=" + bearer + " ";
        result += "proxy=" + proxy + " ";
        result += "mmsproxy=" + mmsProxy + " ";
        result += "name=" + name + " ";
        result += "server=" + server + " ";
        result += "port=" + port + " ";
        result += "mcc=" + mcc + " ";
        result += "sub_id=" + subId + " ";
        result += "apn=" + apn + " ";
        result += "type=" + type + " ";
        return result;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is unchecked and erased, so the checked exception is rethrown
        // unchanged; the RuntimeException return type only lets callers write throw
        // sneakyThrow(...), and that outer throw is never reached.
        throw (T) thrown;
    }

}
