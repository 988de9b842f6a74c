package br.com.alvonia.gandi;

import android.content.ContentValues;
import android.net.Uri;

/** Device service of the system API hub: APNs, screen, boot images, identity and power. */
interface DeviceManager {
    void putSettingsInt(int table, String key, int value);
    List<ContentValues> getApnList(int subId);
    void restoreDefaultApn();
    void setPreferredApn(String apnId);
    Uri addApn(in ContentValues values);
    boolean hasSimCard(int slot);
    int updateApn(String apnId, in ContentValues values);
    void deleteFiles(String path);
    void restoreApn(in Uri uri);
    String getWifiMacAddress();
    void setScreenBrightness(int brightness);
    void setScreenTimeout(int timeout);
    void setBootAnimation(String path);
    String getImei(int slot);
    boolean setBootLogo(String path);
    void setDisplayDensityDpi(int density);
    String getSimSerialNumber(int slot);
    boolean rebootDevice();
    boolean shutdownDevice();
    String getImsi(int slot);
    boolean setFactoryResetEnabled(boolean enabled);
    boolean isFactoryResetEnabled();
    boolean setTamperScreen(String path);
    void setScreenLock(int lockType);
    void setAutoCheckCard(boolean enabled);
    String getConnectedApnId();
    void setSystemChangeEnabled(boolean enabled);
    void TransitionAnimationEnabled(boolean enabled);
    void setAnimationsRemoved(boolean removed);
}
