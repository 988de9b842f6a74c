/*
 * Holds one APN record as raw strings. loadFrom reads it from a ContentValues using the keys
 * listed there, and toContentValues writes it back after validating and normalizing it.
 * toContentValues first checks the mandatory apn, name, mnc and mcc fields and checks numeric
 * against mcc plus mnc, throwing on the first failure. It then turns authtype, bearer and sub_id
 * into ints, maps protocol and mvno_type to fixed strings, and writes other absent fields as empty
 * strings. Lombok's @SneakyThrows lets the checked exceptions from the helpers escape without a
 * throws clause.
 */
package br.com.alvonia.gandi;

import android.content.ContentValues;

import lombok.SneakyThrows;

public class ApnConfig {

  /**
   * Every field keeps the raw text as loaded or assigned; parsing and defaulting happen only in
   * toContentValues.
   */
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
  public String apn;
  public String type;

  @SneakyThrows
  private String requireApn(String apn) {
    if (apn == null) {
      throw new Exception("APN is mandatory, please enter a string representing the carrier's APN.");
    }
    return apn;
  }

  @SneakyThrows
  private String requireMcc(String apn) {
    // Tests the mcc field rather than the argument and returns the argument; toContentValues
    // passes the field, so both hold the same value.
    if (mcc == null) {
      throw new Exception("MCC is mandatory, please enter a three-digit number.");
    }
    return apn;
  }

  @SneakyThrows
  private String requireName(String name) {
    if (name == null) {
      throw new Exception("Name is mandatory, please enter a string representation of the carrier name.");
    }
    return name;
  }

  @SneakyThrows
  private String requireMnc(String mnc) {
    if (mnc == null) {
      throw new Exception("MNC is mandatory, please use a two-digit number.");
    } else if (mnc.length() != 2) {
      throw new Exception("Wrong MNC length, use a two-digit number.");
    }
    return mnc;
  }

  @SneakyThrows
  private String validateNumeric(String numeric) {
    // A missing numeric is allowed and written as an empty string; otherwise it must equal the two
    // strings joined, e.g. mcc "724" with mnc "05" requires "72405". This relies on the mnc and
    // mcc checks having already run in toContentValues.
    if (numeric == null || numeric.isEmpty()) {
      return "";
    } else if (!numeric.equals(mcc+mnc)) {
      throw new Exception("Error, numeric field is invalid. Check MCC and MNC");
    }
    return numeric;
  }

  private String nonNullOrEmpty(String value) {
    if (value == null) {
      return "";
    }
    return value;
  }

  private int parseSubId(String subId) {
    if (subId == null || subId.length() < 1) {
      return 0;
    }
    // A sub_id that is not a number throws NumberFormatException, which is not caught here.
    return Integer.valueOf(this.subId);
  }

  private int parseAuthType(String authType) {
    if (authType == null || authType.length() < 1) {
      return -1;
    }
    // Numeric strings pass through as they are, names such as "PAP" map to 1, and any unmatched or
    // overflowing value falls through to -1.
    try {
      return Integer.valueOf(authType);
    } catch (Exception err) {
      if ("None".equals(authType)) {
        return 0;
      } else if ("PAP".equals(authType)) {
        return 1;
      } else if ("CHAP".equals(authType)) {
        return 2;
      } else if ("PAP or CHAP".equals(authType)) {
        return 3;
      }
    }
    return -1;
  }

  private String parseProtocol(String protocol) {
    // Used for both protocol and roaming_protocol. The IPv6 match ignores case, but anything
    // unrecognized, including a lower-case "ipv4", becomes "IP".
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
    // Numeric bearer codes pass through; "LTE" gives 14, "eHRPD" gives 13, and any other text
    // gives 0.
    try {
      return Integer.valueOf(bearer);
    } catch (Exception err) {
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
    if (mvnoType == null || mvnoType.length() < 1) {
      return "";
    }
    // "None" must match exactly, while SPN, IMSI and GID ignore case and come back in lower case,
    // e.g. "Imsi" becomes "imsi".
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
    // getAsString yields null for a missing key, so absent columns become null fields that
    // toContentValues later rejects or defaults.
    mvnoMatchData =  values.getAsString("mvno_match_data");
    password =       values.getAsString("password");
    mvnoType =       values.getAsString("mvno_type");
    mmsc =           values.getAsString("mmsc");
    roamingProtocol = values.getAsString("roaming_protocol");
    numeric =        values.getAsString("numeric");
    authType =       values.getAsString("authtype");
    user =           values.getAsString("user");
    protocol =       values.getAsString("protocol");
    mnc =            values.getAsString("mnc");
    mmsPort =        values.getAsString("mmsport");
    bearer =         values.getAsString("bearer");
    proxy =          values.getAsString("proxy");
    mmsProxy =       values.getAsString("mmsproxy");
    name =           values.getAsString("name");
    server =         values.getAsString("server");
    port =           values.getAsString("port");
    mcc =            values.getAsString("mcc");
    subId =          values.getAsString("sub_id");
    apn =            values.getAsString("apn");
    type =           values.getAsString("type");
  }

  public ContentValues toContentValues() {
    ContentValues cv = new ContentValues();

    // The mandatory checks run in this order and the first failure throws, so no partial
    // ContentValues is returned. mnc and mcc must come before numeric, whose check joins them.
    cv.put("apn", requireApn(apn));
    cv.put("name", requireName(name));

    cv.put("mnc", requireMnc(mnc));

    cv.put("mcc", requireMcc(mcc));
    cv.put("numeric", validateNumeric(numeric));

    cv.put("mvno_match_data", nonNullOrEmpty(mvnoMatchData));

    cv.put("password", nonNullOrEmpty(password));

    cv.put("mvno_type", parseMvnoType(mvnoType));

    cv.put("mmsc", nonNullOrEmpty(mmsc));
    cv.put("roaming_protocol", parseProtocol(roamingProtocol));
    cv.put("authtype", parseAuthType(authType));

    cv.put("user", nonNullOrEmpty(user));

    cv.put("protocol", parseProtocol(protocol));
    cv.put("mmsport", nonNullOrEmpty(mmsPort));
    cv.put("bearer", parseBearer(bearer));

    cv.put("proxy", nonNullOrEmpty(proxy));

    cv.put("mmsproxy", nonNullOrEmpty(mmsProxy));

    cv.put("server", nonNullOrEmpty(server));
    cv.put("port", nonNullOrEmpty(port));
    // sub_id, authtype and bearer are stored as ints; every other field is stored as a string.
    cv.put("sub_id", parseSubId(subId));
    cv.put("type", nonNullOrEmpty(type));

    return cv;
  }

  @Override
  public String toString() {
    // Prints the raw fields rather than the normalized values, with a null shown as "null".
    String cfg = "";
    cfg += "mvno_match_data=" + mvnoMatchData + " ";
    cfg += "password=" + password + " ";
    cfg += "mvno_type=" + mvnoType + " ";
    cfg += "mmsc=" + mmsc + " ";
    cfg += "roaming_protocol=" + roamingProtocol + " ";
    cfg += "numeric=" + numeric + " ";
    cfg += "authtype=" + authType + " ";
    cfg += "user=" + user + " ";
    cfg += "protocol=" + protocol + " ";
    cfg += "mnc=" + mnc + " ";
    cfg += "mmsport=" + mmsPort + " ";
    cfg += "bearer=" + bearer + " ";
    cfg += "proxy=" + proxy + " ";
    cfg += "mmsproxy=" + mmsProxy + " ";
    cfg += "name=" + name + " ";
    cfg += "server=" + server + " ";
    cfg += "port=" + port + " ";
    cfg += "mcc=" + mcc + " ";
    cfg += "sub_id=" + subId + " ";
    cfg += "apn=" + apn + " ";
    cfg += "type=" + type + " ";

    return cfg;
  }
}
