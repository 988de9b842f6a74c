/*
 * Checks the mapping that ApnSet relies on. An APN is loaded from plain strings into ApnConfig,
 * and toContentValues turns readable names into the stored column values and refuses incomplete or
 * inconsistent input with fixed messages. One test feeds written output back through loadFrom to
 * show that the mapping is stable on a second pass.
 */
package br.com.alvonia.gandi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.ContentValues;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules ApnSet rests on: ApnConfig.loadFrom reads an APN and toContentValues checks and maps it. */
@RunWith(RobolectricTestRunner.class)
public class ApnConfigTest {

    /**
     * Reads the arguments as key, value pairs: even indexes are column names and the next index is
     * the value. An odd count runs past the array end on the last key.
     */
    private static ApnConfig load(String... keyValues) {
        ContentValues in = new ContentValues();
        for (int i = 0; i < keyValues.length; i += 2) {
            in.put(keyValues[i], keyValues[i + 1]);
        }
        ApnConfig config = new ApnConfig();
        config.loadFrom(in);
        return config;
    }

    @Test
    public void validApnsAreMappedToTheirColumnValues() {
        // Readable names become stored codes: CHAP becomes 2, LTE becomes 14, IPv4/IPv6 becomes
        // IPV4V6 and SPN becomes spn. The sub_id string 2 comes back as an integer.
        ContentValues full = load("apn", "claro.com.br", "name", "Claro", "mcc", "724", "mnc", "05",
                "numeric", "72405", "authtype", "CHAP", "bearer", "LTE", "protocol", "IPv4/IPv6",
                "roaming_protocol", "IPv6", "mvno_type", "SPN", "sub_id", "2", "user", "claro").toContentValues();
        assertEquals("claro.com.br", full.getAsString("apn"));
        assertEquals("72405", full.getAsString("numeric"));
        assertEquals(Integer.valueOf(2), full.getAsInteger("authtype"));
        assertEquals(Integer.valueOf(14), full.getAsInteger("bearer"));
        assertEquals("IPV4V6", full.getAsString("protocol"));
        assertEquals("IPV6", full.getAsString("roaming_protocol"));
        assertEquals("spn", full.getAsString("mvno_type"));
        assertEquals(Integer.valueOf(2), full.getAsInteger("sub_id"));
        assertEquals("claro", full.getAsString("user"));

        // With only the four required fields, defaults fill the rest: an empty numeric, authtype
        // -1, bearer 0, protocol IP, and empty mvno_type and proxy.
        ContentValues minimal = load("apn", "tim.br", "name", "TIM", "mcc", "724", "mnc", "02").toContentValues();
        assertEquals("", minimal.getAsString("numeric"));
        assertEquals(Integer.valueOf(-1), minimal.getAsInteger("authtype"));
        assertEquals(Integer.valueOf(0), minimal.getAsInteger("bearer"));
        assertEquals("IP", minimal.getAsString("protocol"));
        assertEquals("", minimal.getAsString("mvno_type"));
        assertEquals("", minimal.getAsString("proxy"));
    }

    @Test
    public void aStoredApnReadBackIsWrittenUnchanged() {
        // The written row is loaded into a fresh config and written again, and it must come out
        // equal, so stored codes such as IPV6 and lower-case mvno types are accepted as input too.
        ContentValues stored = load("apn", "tim.br", "name", "TIM", "mcc", "724", "mnc", "02", "protocol", "IPv6",
                "roaming_protocol", "IPv4/IPv6", "mvno_type", "GID").toContentValues();
        ApnConfig edited = new ApnConfig();
        edited.loadFrom(stored);
        assertEquals(stored, edited.toContentValues());
        // Plain IPv4 is written as IP.
        assertEquals("IP", load("apn", "tim.br", "name", "TIM", "mcc", "724", "mnc", "02", "protocol", "IPv4")
                .toContentValues().getAsString("protocol"));
    }

    @Test
    public void missingOrMalformedRequiredFieldsAreRefused() {
        // A missing apn, an MNC of one digit, and a numeric that is not MCC followed by MNC (7242
        // against 724 and 02) each throw with their own message.
        Exception noApn = assertThrows(Exception.class,
                () -> load("name", "TIM", "mcc", "724", "mnc", "02").toContentValues());
        assertEquals("APN is mandatory, please enter a string representing the carrier's APN.", noApn.getMessage());
        Exception shortMnc = assertThrows(Exception.class,
                () -> load("apn", "tim.br", "name", "TIM", "mcc", "724", "mnc", "2").toContentValues());
        assertEquals("Wrong MNC length, use a two-digit number.", shortMnc.getMessage());
        Exception badNumeric = assertThrows(Exception.class,
                () -> load("apn", "tim.br", "name", "TIM", "mcc", "724", "mnc", "02", "numeric", "7242").toContentValues());
        assertEquals("Error, numeric field is invalid. Check MCC and MNC", badNumeric.getMessage());
    }
}
