/*
 * Edits one flag in a "#"-separated list of Settings menu visibility flags read from a system
 * property, returning the new list for the caller to store.
 */
package br.com.alvonia.gandi;

import android.os.RemoteException;

/**
 * Settings visibility
 */
public class SettingsVisibility {

    /**
     * Positions in this array are the flag indexes in the stored list, so the order must match it;
     * e.g. BATTERY is index 4.
     */
    public static final String[] ITEM_NAMES = {
            "SEARCH_SETTINGS",
            "NETWORK_INTERNET",
            "CONNECTED_DEVICES",
            "APPS_NOTIFICATIONS",
            "BATTERY",
            "DISPLAY",
            "SOUND",
            "STORAGE",
            "PRIVACY",
            "LOCATION",
            "SECURITY",
            "ACCOUNTS",
            "ACCESSIBILITY",
            "PRINT_SETTING",
            "SYSTEM",
            "SCHEDULED_REBOOT",
            "ABOUT_DEVICE",
            "SUPPORT_SETTING"
    };


    // Returns the "#"-separated visibility flags with the given item's flag set, or null on failure.
    public static String buildVisibility(SystemService sysService, String item, boolean visible) {
        if (sysService == null || item == null) {
            return null;
        }
        // An unknown item keeps pos at -1, so the list comes back unchanged instead of failing.
        int pos = -1;
        for (int i = 0; i < ITEM_NAMES.length; i++) {
            if (item.equals(ITEM_NAMES[i])) {
                pos = i;
                break;
            }
        }

        StringBuilder builder = new StringBuilder();
        try {
            // The current list comes from the visible-items key; the inner lookup, which falls
            // back to the literal list of 18 flags, supplies the outer lookup's fallback.
            String itemList = sysService.getKeyValue("persist.sys.settings.visible.items", sysService.getKeyValue("persist.sys.settings.item_list_default", "1#1#1#1#1#1#1#1#1#1#1#0#1#1#1#1#1#0"));
            String[] items = itemList.split("#");
            // A stored list too short for pos is left unchanged; e.g. "1#1#1#1#1" with BATTERY
            // hidden becomes "1#1#1#1#0".
            if (pos >= 0 && pos < items.length) {
                items[pos] = visible ? "1" : "0";
            }
            for (String it : items) {
                builder.append(it);
                builder.append("#");
            }
            // Drops the final separator the loop appends after the last flag.
            String visibilities = builder.substring(0, builder.lastIndexOf("#"));
            return visibilities;
        } catch (RemoteException e) {
        }
        return null;
    }
}
