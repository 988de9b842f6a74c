/*
 * Decides how far the calling app is trusted on this device and answers license-level queries from
 * that trust. A lazily created singleton keeps the application context and package name. It
 * computes a numeric level from the app's signing certificate and from three comma-separated
 * package lists in Settings.System, and re-runs that computation on the main thread whenever one
 * of those settings changes. Static helpers read system properties through reflection, hash
 * signing certificates with SHA-1 and derive a subject hash from an X.509 certificate file.
 * hasLicenseLevel combines the level with the device model and the customer property, which the
 * constructor caches in static fields.
 */
package br.com.alvonia.gandi;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.ArraySet;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Locale;

import javax.security.auth.x500.X500Principal;

/**
 * Process-wide singleton holding the calling package's trust level. The level is recomputed
 * whenever any of three system settings changes.
 */
public class SdkLicenseService {
    /**
     * Application context set once in the constructor. The observer, the settings lookups and the
     * signature lookups all read through it.
     */
    private Context context;
    /**
     * Watches the three package-list settings and refreshes deviceLevel and isCertified when any
     * of them changes.
     */
    private final SettingsObserver settingsObserver;
    private String packageName;
    /**
     * Main-looper handler assigned by the constructor. Since the constructor runs only once per
     * process, it is set once.
     */
    private static Handler handler;
    /**
     * Holds 8, 4, 2, 1 or -1 as returned by detectLevel. The constructor writes it first, and the
     * observer's onChange later writes it on the main thread.
     */
    private int deviceLevel;
    /**
     * Starts true and is private, and nothing in this class assigns it again, so isEnabled returns
     * true here.
     */
    private static boolean enabled = true;
    /**
     * Only onChange assigns this, so it stays false until the first observed settings change.
     */
    private boolean isCertified;
    /**
     * Set once by getInstance and never cleared in this class.
     */
    private static SdkLicenseService instance;

    // Hardware check runs once at class load; its result is not kept.
    static {
        isMediaTek();
    }

    /**
     * Keeps the application context so the singleton holds no Activity. packageName must be set
     * before detectLevel and the observer run, since both read it. product and customer are
     * assigned only here, so isF20Model and isAlvoniaBrand throw NullPointerException until the
     * first getInstance.
     */
    private SdkLicenseService(Context context) {
        this.context = context.getApplicationContext();
        this.packageName = this.context.getPackageName();
        this.isOwnPackageSigned();
        // Computed before the observer is registered, so a settings change between this line and
        // registration is only seen at the next change.
        this.deviceLevel = this.detectLevel();
        // The handler is bound to the main looper, so onChange runs on the main thread.
        handler = new Handler(Looper.getMainLooper());
        this.settingsObserver = new SettingsObserver(handler);
        this.settingsObserver.registerObservers();
        // Read once here. Later property changes are not picked up, because only this constructor
        // assigns product and customer.
        product = getModel();
        customer = getCustomer();
    }

    /**
     * Uses double-checked creation. Once the instance exists, any later context argument is
     * ignored.
     */
    public static SdkLicenseService getInstance(Context context) {
        // Fast path: once the instance exists, no lock is taken.
        if (instance == null) {
            synchronized(SdkLicenseService.class) {
                if (instance == null) {

                    // A null context throws NullPointerException inside the constructor before the
                    // assignment, so instance stays null and the next call tries again.
                    instance = new SdkLicenseService(context);
                }
            }
        }

        return instance;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isF20Model() {
        // The comparison is exact and case-sensitive, so a model of "f20" does not match.
        return product.equals(DEVICE.F20);
    }

    public static boolean isAlvoniaBrand() {
        // Exact, case-sensitive match against ALVONIA. The default "ALP" from getCustomer never
        // matches.
        return customer.equals(CUSTOMER.ALVONIA);
    }
    private static String customer;
    private static String product;
    /**
     * Inner rather than static, so it reads and writes the enclosing singleton's fields and
     * context.
     */
    private class SettingsObserver extends ContentObserver {
        /**
         * Built from the same keys that isFactoryApp, isEnhancedApp and isCustomerApp read. A key
         * renamed in one place must be renamed in the other as well.
         */
        private final Uri factoryAppUri = Settings.System.getUriFor("alvonia_factory_app");
        private final Uri enhancedAppUri = Settings.System.getUriFor("alvonia_enhanced_app");
        private final Uri customerAppUri = Settings.System.getUriFor("alvonia_customer_app");

        public SettingsObserver(Handler handler) {
            super(handler);
        }

        /**
         * Both values are refreshed on a change to any watched key. An exception leaves the
         * previous values in place.
         */
        public void onChange(boolean selfChange) {
            try {
                isCertified = isOwnPackageSigned();
                deviceLevel = detectLevel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Unregistering first keeps a repeated call from registering the observer twice.
         */
        public void registerObservers() {
            try {
                ContentResolver resolver = context.getContentResolver();
                resolver.unregisterContentObserver(this);
                // With notifyForDescendants false, only a change to each key's exact Uri triggers
                // onChange.
                resolver.registerContentObserver(factoryAppUri, false, this);
                resolver.registerContentObserver(enhancedAppUri, false, this);
                resolver.registerContentObserver(customerAppUri, false, this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final static char[] HEX_DIGITS = new char[]{
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };

    /**
     * Writes nibbles from the right into an 8-char buffer. It stops once the value is exhausted
     * and at least minChars digits exist. For example, (0x1a, 8) gives "0000001a" and (-1, 1)
     * gives "ffffffff", because the shift is unsigned.
     */
    public static String toHexPadded(int i, int minChars) {
        // Eight chars hold any int, since 32 bits make eight nibbles. minChars must not exceed 8,
        // the buffer size.
        char[] buf = new char[8];
        int charPos = buf.length;
        do {
            buf[--charPos] = HEX_DIGITS[i & 0xF];
            i >>>= 4;
        } while (i != 0 || buf.length - charPos < minChars);
        return new String(buf, charPos, buf.length - charPos);
    }

    /**
     * Reads through reflection on the hidden SystemProperties class. Both an exception and an
     * empty value yield defaultValue.
     */
    public static String getSystemProperty(String name, String defaultValue) {
        String prop = "";

        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getDeclaredMethod("get", String.class);
            prop = (String) get.invoke(null, new Object[]{name});
        } catch (Exception e) {
            Log.e("Utils", "getSystemProperty: Unable to read system properties");
            return defaultValue;
        }

        return TextUtils.isEmpty(prop) ? defaultValue : prop;
    }

    public static boolean isMediaTek() {
        // matches requires the whole string to fit and is case-sensitive. So "mt6765" and plain
        // "mt" match, while "MT6765", "mt6765v" and an empty value do not.
        return Build.HARDWARE.matches("mt[0-9]*");
    }

    /**
     * Returns "ALP" when the property is missing or empty.
     */
    public static String getCustomer() {
        String currentCustomer = getSystemProperty("ro.ft.customer", "ALP");
        if (TextUtils.isEmpty(currentCustomer)) {
            currentCustomer = "ALP";
        }
        return currentCustomer;
    }

    /**
     * Returns false only when all four hold: F20 model, ALVONIA brand, enabled, and deviceLevel
     * below level.
     */
    public boolean hasLicenseLevel(int level) {
        // Example: on an F20 ALVONIA device with deviceLevel 2, level 4 gives false and level 2
        // gives true. On any other model or customer, every level gives true.
        return isF20Model() && isAlvoniaBrand() && isEnabled() && this.deviceLevel < level?false:true;
    }

    /**
     * Checks in priority order: signed 8, factory list 4, enhanced list 2, customer list 1,
     * otherwise -1. A package found in several lists gets the highest level.
     */
    public int detectLevel() {
        // The signature check runs first, so a signed package gets 8 even when it is absent from
        // every list.
        if (this.isOwnPackageSigned()) {
            return 8;
        }  else if (this.isFactoryApp(this.packageName)) {
            return 4;
        }  else if (this.isEnhancedApp(this.packageName)) {
            return 2;
        }  else {
            return this.isCustomerApp(this.packageName)?1:-1;
        }
    }

    public boolean isFactoryApp(String packageName) {
        return isSettingContaining(this.context, "alvonia_factory_app", packageName);
    }

    public boolean isEnhancedApp(String packageName) {
        return isSettingContaining(this.context, "alvonia_enhanced_app", packageName);
    }

    public boolean isCustomerApp(String packageName) {
        return isSettingContaining(this.context, "alvonia_customer_app", packageName);
    }

    /**
     * The setting holds a comma-separated package list. contains is a quick reject; the exact
     * match on split entries keeps "com.a" from matching "com.ab". Empty entries, as from ",,",
     * are dropped. An empty key, token or setting gives false.
     */
    public static boolean isSettingContaining(Context context, String key, String token) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(token)) {
            ArraySet<String> packages = new ArraySet();
            // A missing setting comes back null, which the isEmpty check below treats like an
            // empty string.
            String packageNames = Settings.System.getString(context.getContentResolver(), key);
            // Example: with "com.a,com.ab" and token "com.a", contains passes and the split set
            // holds both entries, so the result is true. With "com.ab" alone, contains also
            // passes, but the set lacks "com.a", so the result is false.
            if(TextUtils.isEmpty(packageNames) || !packageNames.contains(token)) {
                return false;
            }
            if(!TextUtils.isEmpty(packageNames)) {
                // split keeps surrounding spaces, so in "com.b, com.a" the entry " com.a" does not
                // equal the token "com.a".
                String[] names = packageNames.split(",");
                int len = names.length;
                for(int i = 0; i < len; ++i) {
                    String name = names[i];
                    if(!TextUtils.isEmpty(name)) {
                        packages.add(name);
                    }
                }
                return packages.contains(token);
            }
        }
        return false;
    }

    /**
     * True when the uppercase SHA-1 hex of any signing certificate equals the fixed string. Errors
     * are caught and give false.
     */
    public boolean isOwnPackageSigned() {
        if (!TextUtils.isEmpty(this.packageName)) {
            try {
                // A lookup failure gives null, which the check below turns into false.
                Signature[] signatures = getSignatures(this.context, this.packageName);
                if (signatures != null) {
                    Signature[] listSignatures = signatures;
                    int sigCount = signatures.length;
                    // One matching certificate is enough. A package with several signing
                    // certificates passes if any one of them matches.
                    for(int i = 0; i < sigCount; ++i) {
                        Signature signature = listSignatures[i];
                        String sha1HexValue = sha1Hex(signature);
                        // sha1Hex produces uppercase hex, so its output and the fixed string agree
                        // in case.
                        if (!TextUtils.isEmpty(sha1HexValue) && "073E6719D5F82E6A60E2679CE9CF632517086B15".equals(sha1HexValue)) {
                            return true;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * Same check as isOwnPackageSigned, applied to the given package.
     */
    public boolean isFilteredPackage(String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            try {
                // Differs from isOwnPackageSigned only in taking the package as an argument, so
                // another installed app can be tested.
                Signature[] signatures = getSignatures(this.context, packageName);
                if (signatures != null) {
                    Signature[] listSignatures = signatures;
                    int sigCount = signatures.length;
                    for(int i = 0; i < sigCount; ++i) {
                        Signature signature = listSignatures[i];
                        String signatureHash = sha1Hex(signature);
                        if (!TextUtils.isEmpty(signatureHash) && "073E6719D5F82E6A60E2679CE9CF632517086B15".equals(signatureHash)) {
                            return true;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * 64 is PackageManager.GET_SIGNATURES. Returns null when the lookup throws, for example for an
     * unknown package.
     */
    public static Signature[] getSignatures(Context context, String packageName) {
        Signature[] signatures = null;

        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 64);
            // signatures may hold several entries, and isOwnPackageSigned and isFilteredPackage
            // scan all of them.
            signatures = packageInfo.signatures;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return signatures;
    }

    /**
     * Hex is uppercase with two digits per byte, so a SHA-1 digest gives 40 characters. A byte
     * 0x0A becomes "0A" because single-digit output gets a leading zero. Returns null when the
     * digest fails.
     */
    public static String sha1Hex(Signature signature) {
        byte[] certBytes = signature.toByteArray();
        String hexied = null;

        try {
            MessageDigest sha1 = MessageDigest.getInstance("SHA1");
            if (sha1 != null) {
                byte[] publicKey = sha1.digest(certBytes);
                StringBuilder hexString = new StringBuilder();
                byte[] digestBytes = publicKey;
                int length = publicKey.length;
                for(int i = 0; i < length; ++i) {
                    byte b = digestBytes[i];
                    // b & 255 maps the signed byte into 0..255. A byte of -1 therefore prints as
                    // "FF", not as the sign-extended "FFFFFFFF".
                    String appendString = Integer.toHexString(b & 255).toUpperCase(Locale.US);
                    if (appendString.length() == 1) {
                        hexString.append("0");
                    }

                    hexString.append(appendString);
                }

                hexied = hexString.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return hexied;
    }

    /**
     * Returns "user:" followed by 8 hex digits and ".0". An IOException or CertificateException
     * returns "", and then the stream is not closed.
     */
    public static String getFileHash(String certPath) {
        // Only IOException and CertificateException are caught. Others, such as the
        // NullPointerException from a null path, propagate to the caller.
        try {
            File f = new File(certPath);
            // A missing file raises FileNotFoundException, which is an IOException, so the method
            // returns "".
            InputStream certInputStream = new FileInputStream(f);
            CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
            X509Certificate cert = (X509Certificate)certFactory.generateCertificate(certInputStream);
            // The subject hash is formatted as eight lowercase hex digits, so the result always
            // has a fixed width between "user:" and ".0".
            String certHashOpenssl = hashName(cert.getSubjectX500Principal());
            certInputStream.close();
            return "user:" + certHashOpenssl + ".0";
        } catch (IOException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        }

        return "";
    }

    private static String hashName(X500Principal principal) {
        int hash = subjectHash(principal);
        // Padding to 8 keeps leading zero nibbles, so every subject yields an eight-character
        // name.
        return toHexPadded(hash, 8);
    }

    public static int subjectHash(X500Principal name) {
        // The digest runs over the encoded subject, so two certificates with the same subject give
        // the same hash.
        return computeHash(name, "MD5");
    }

    /**
     * Takes the first four digest bytes of the encoded subject as a little-endian int.
     */
    private static int computeHash(X500Principal name, String algorithm) {
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            byte[] bytes = digest.digest(name.getEncoded());
            // For example, a digest starting 01 02 03 04 gives 0x04030201, which hashName prints
            // as "04030201".
            return (bytes[0] & 255) << 0 | (bytes[1] & 255) << 8 | (bytes[2] & 255) << 16 | (bytes[3] & 255) << 24;
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide MD5, so this is not expected to run.
            throw new AssertionError(e);
        }
    }

    public static void reportError(Context context, String message) {
        // Toast.show needs a thread with a Looper, normally the main thread.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static String getModel() {
        String device = readModel();
        if (TextUtils.isEmpty(device)) {
            device = DEVICE.DEFAULT;
        }

        return device;
    }

    /**
     * Tries ro.ft.product.model, then ro.product.model, then Build.MODEL. getModel turns an empty
     * result into "unknown".
     */
    public static String readModel() {
        String device = "";

        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getDeclaredMethod("get", String.class);
            device = (String)get.invoke(null, "ro.ft.product.model");
            if (!TextUtils.isEmpty(device)) {
                return device;
            }

            device = (String)get.invoke(null, "ro.product.model");
            if (!TextUtils.isEmpty(device)) {
                return device;
            }
        } catch (Exception e) {
            Log.e("SDK", "getSystemProperty: Unable to read system properties");
            // A reflection failure falls back to Build.MODEL instead of an empty string.
            return Build.MODEL;
        }

        // Reached only after the second property was empty, so Build.MODEL is returned here unless
        // it too is empty.
        return TextUtils.isEmpty(device)?Build.MODEL:device;
    }

    /**
     * Holds the model compared by isF20Model and the fallback used by getModel. The private
     * constructor keeps it from being instantiated.
     */
    public static final class DEVICE {
        public static final String F20 = "F20";

        public static final String DEFAULT = "unknown";

        private DEVICE() {
        }
    }

    /**
     * ALP is the value getCustomer falls back to, and ALVONIA is the value isAlvoniaBrand
     * requires.
     */
    public static final class CUSTOMER {
        public static final String ALVONIA = "ALVONIA";
        public static final String ALP = "ALP";

        private CUSTOMER() {
        }
    }
}
