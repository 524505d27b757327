/*
 * Wraps one private preferences file by name, and also holds the commit-or-apply helper that
 * PreferenceStore imports statically.
 */
package com.cydanex.ninja.roa.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One named SharedPreferences file, with the same get/put(..., commit) shape as PreferenceStore.
 */
public class SharedPrefsStore {
    private final SharedPreferences prefs;

    public SharedPrefsStore(Context context, String fileName) {
        // MODE_PRIVATE limits the file to this app; the same fileName always reaches the same
        // file.
        prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    static void save(SharedPreferences.Editor editor, boolean commit) {
        // commit writes synchronously on the calling thread; apply updates memory at once and
        // writes to disk in the background.
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value, boolean commit) {
        save(prefs.edit().putInt(key, value), commit);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value, boolean commit) {
        save(prefs.edit().putString(key, value), commit);
    }

    /**
     * Saves every write made with commit false.
     */
    public void commit() {
        prefs.edit().commit();
    }

    /**
     * Erases every key of the file.
     */
    public void clear() {
        // Committed synchronously, so the file is empty on disk when this returns.
        prefs.edit().clear().commit();
    }
}
