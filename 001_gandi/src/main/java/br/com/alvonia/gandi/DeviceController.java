package br.com.alvonia.gandi;

import android.content.ComponentName;
import android.content.ContentValues;

import java.util.List;

/**
 * Pure interface with no default methods. Adding a method breaks every implementer.
 */
public interface DeviceController {

  List<ContentValues> getAllEntries();

  void clearEntries();

  void removeEntry(String label);

  void addEntry(ContentValues args);

  void setMode(int mode);

  void setEnabled(boolean enable);

  void setLevel(int level);

  void setValue(String value);

  void applyConfig2(NavigationKey key, ButtonAction action);

  void applyConfig(NavigationKey key, ButtonAction action);

  void setVisible(boolean visible);

  void setTypeEnabled(SystemMenu menu, boolean enabled);

  /**
   * Varargs, so a call with no arguments passes an empty array, not null.
   */
  int countMatches(String... entries);

  void clearValue(String label);

  void setActive(boolean active);

  void deleteKey(String label);

  void registerListener(DaydreamWhen when);

  void setTitle(String title);

  String getLabel();

  void setHidden(boolean hidden);

  void setLocked(boolean locked);

  void setSilent(boolean silent);

  String getValueAt(int index);

  boolean hasValue(String value);

  int getCount();

  void setIndex(int index);

  String getNameAt(int index);

  boolean isReady();

  void setAllowed(boolean allowed);

  void setDebug(boolean enable);

  void setPersistent(boolean persistent);

  boolean isStarted();

  boolean isOk();

  boolean isComponentAllowed(ComponentName componentName);

  String getStringAt(int idx);

  boolean toggleNotify(boolean enable);

  boolean isSupported();

  void setFocusable(boolean focusable);

  boolean hasComponent(ComponentName name);

  boolean hasItem(String item);

  void setTrace(boolean trace);

  String getTraceLog();

  void setPriority(int priority);

  void setAnimated(boolean animated);

  void reset();

  void setMuted(boolean muted);

  void setIndexEnabled(int index, boolean enabled);

  void setCompact(boolean compact);

  int indexOf(CaType caType, String key);

  void setUnlocked(boolean unlocked);

  void setNamedFlag(String flag, boolean value);

  void setVibrate(boolean vibrate);

  void setCache(boolean cache);

  void setTrackingEnabled(boolean enabled);

  int indexOfKey(String key);

  void setDirty(boolean dirty);

  void setKeyFlag(String flag, boolean value);

  void putKey(CaType caType, String key);

  String getName();

  void setNameFlag(String flag, boolean value);

  void replaceEntry(String oldLabel, ContentValues newValues);

  void refresh();

  void setDisplayName(String name);

  void CaNotificationEnable(boolean isActive);

  String getDescription();

  void apply();

  void setShowIcon(boolean showIcon);

  String getId();

  void setCallback(WifiPolicy policy);

  boolean isAvailable();

  void RoamingEnabled(boolean isActive);

  boolean isConnected();

  boolean isSecure();

  boolean isSuspended();

  void setSuspended(boolean suspended);

  void TransitionAnimationEnabled(boolean isActive);

  void setBlocked(boolean blocked);

  void setOverlay(boolean overlay);

  void setPair(String key, String value);

  boolean PowerSaveModeSet(boolean isEnabled);

  void DarkThemeEnabled(boolean isActive);

  /**
   * The value comes before the index here, the reverse of setIndexEnabled.
   */
  void setModeAt(boolean value, int i);
}
