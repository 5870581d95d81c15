/*
 * Get and put use the same key in the default preferences, so every TinyDB on the app's context
 * sees the same stored list.
 */
package com.calbetra.flute.music;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Keeps lists in the app's shared preferences, each stored as one comma-separated string.
 */
public class TinyDB {

    private SharedPreferences preferences;

    public TinyDB(Context appContext) {
        preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
    }

    /**
     * Returns a new list with the stored values, empty when nothing is stored under key.
     */
    public ArrayList<Boolean> getListBoolean(String key) {
        ArrayList<Boolean> list = new ArrayList<Boolean>();
        String stored = preferences.getString(key, "");
        // The check keeps an empty string from splitting into one false entry. For example,
        // [false, true] is stored as "false,true" and reads back as the same two values; any entry
        // other than "true" (ignoring case) reads back as false.
        if (stored.length() > 0) {
            for (String value : stored.split(",")) {
                list.add(Boolean.parseBoolean(value));
            }
        }
        return list;
    }

    /**
     * Stores the whole list under key, replacing what was there.
     */
    public void putListBoolean(String key, ArrayList<Boolean> list) {
        preferences.edit().putString(key, TextUtils.join(",", list)).apply();
    }
}
