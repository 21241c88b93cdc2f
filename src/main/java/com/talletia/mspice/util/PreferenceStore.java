/*
 * Wraps one named, private SharedPreferences file with typed getters and setters. A single editor
 * is created in the constructor and shared by every put call, so writes stay staged until commit()
 * saves them together; getters read the stored values and do not see staged ones.
 */
package com.talletia.mspice.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class PreferenceStore {
    // tag name
    private static final String TAG = PreferenceStore.class.getSimpleName();

    private String prefsName = null;
    private SharedPreferences prefs = null;
    private Editor editor = null;
    
    public PreferenceStore(String sharedPrefName) {
    	this.prefsName = sharedPrefName;
        prefs = getPreferences();
        editor = getEditor(prefs);
    }
    private Editor getEditor(SharedPreferences prefs) {
        return prefs.edit();
    }

    private SharedPreferences getPreferences() {
        SharedPreferences prefs = AppContext.getContext().getSharedPreferences(prefsName,
                Context.MODE_PRIVATE);
        return prefs;
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }
    
    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }
    
    public void putInt(String key, int value) {
        editor.putInt(key, value);
    }

    public void putString(String key, String value) {
        editor.putString(key, value);
    }
    
    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
    }
    
    public void commit() {
        // commit writes synchronously on the calling thread.
        editor.commit();
    }
}
