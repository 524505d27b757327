/*
 * Typed get/put access to the default preferences through one static instance that create must set
 * up first. Every put goes through SharedPrefsStore.save, so the commit flag picks a synchronous
 * or a background write. The video counter and the server-time values sit on top of the generic
 * methods and always commit at once.
 */
package com.cydanex.ninja.roa.util;

import static com.cydanex.ninja.roa.util.SharedPrefsStore.save;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's default SharedPreferences behind one instance, made by RGame when the activity is
 * created. A write with commit true is saved at once; with commit false it is visible to reads at
 * once and saved in the background, or by the next commit.
 */
public class PreferenceStore {
    /**
     * Keys for the typed helpers below; they share one file with keys given to the generic get/put
     * methods.
     */
    private static final String VIDEO_COUNTER_KEY = "video_counter";
    private static final String SERVER_TIME_KEY = "server_time";
    private static final String TIME_OFFSET_KEY = "time_offset";

    private static PreferenceStore instance;

    private final SharedPreferences prefs;

    private PreferenceStore(Context context) {
        // The application context is used, so the store does not keep the creating activity alive.
        prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static void create(Context context) {
        // Each call replaces the instance; until the first call, getInstance returns null.
        instance = new PreferenceStore(context);
    }

    public static PreferenceStore getInstance() {
        return instance;
    }

    /**
     * Saves every write made with commit false.
     */
    public static void commit() {
        if (instance != null) {
            instance.prefs.edit().commit();
        }
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value, boolean commit) {
        // save picks commit or apply. The getters read the in-memory copy, so they see both kinds
        // of write at once.
        save(prefs.edit().putInt(key, value), commit);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value, boolean commit) {
        save(prefs.edit().putBoolean(key, value), commit);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value, boolean commit) {
        save(prefs.edit().putString(key, value), commit);
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public void putLong(String key, long value, boolean commit) {
        save(prefs.edit().putLong(key, value), commit);
    }

    public void remove(String key, boolean commit) {
        save(prefs.edit().remove(key), commit);
    }

    /**
     * Rewarded videos watched since the last reset (a new day).
     */
    public int getVideoCount() {
        return getInt(VIDEO_COUNTER_KEY, 0);
    }

    public void incrementVideoCount() {
        // Read then write: a count of 3 becomes 4 and is committed at once.
        putInt(VIDEO_COUNTER_KEY, getVideoCount() + 1, true);
    }

    public void resetVideoCount() {
        // Committed at once, like every typed helper here.
        putInt(VIDEO_COUNTER_KEY, 0, true);
    }

    /**
     * The last server time fetched, in milliseconds.
     */
    public long getServerTime() {
        // 0 means no time has been saved yet.
        return getLong(SERVER_TIME_KEY, 0);
    }

    public void saveServerTime(long time) {
        putLong(SERVER_TIME_KEY, time, true);
    }

    /**
     * Server time minus device time at the last fetch, in milliseconds.
     */
    public long getTimeOffset() {
        // Adding it to the device clock gives server time; an offset of 5000 means the server is 5
        // seconds ahead. It is 0 when never saved.
        return getLong(TIME_OFFSET_KEY, 0);
    }

    public void saveTimeOffset(long offset) {
        putLong(TIME_OFFSET_KEY, offset, true);
    }
}
