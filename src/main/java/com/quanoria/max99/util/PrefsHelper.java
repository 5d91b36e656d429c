/*
 * Wraps one private preferences file holding string and boolean values. Each write or removal
 * takes a fresh editor and commits it synchronously, so the change is stored when the method
 * returns. Every method replaces the editor made in the constructor before using it.
 */
package com.quanoria.max99.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class PrefsHelper {
	Context context;
	SharedPreferences preferences;
    SharedPreferences.Editor editor;
    
    public PrefsHelper(Context context) {
        this.context = context;
        // All values live in the "quanoria" preferences file.
        preferences = this.context.getSharedPreferences("quanoria", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public void clearHelper() {
    	editor = preferences.edit();
    	editor.clear();
        editor.commit();
    }

    public Map<String, ?> getAll() {
        return preferences.getAll();
    }

    public boolean getBooleanValue(String key) {
        return preferences.getBoolean(key, false);
    }

    public String getValue(String key) {
        // Returns null when the key is absent.
        return preferences.getString(key, null);
    }

    public String getValue(String key, String defaultValue) {
        if (preferences.contains(key)) {
            return preferences.getString(key, defaultValue);
        }
        return defaultValue;
    }

    public void remove(String key) {
        editor = preferences.edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * 逐个移除所有键
     */
    public void removeAll() {
    	String key = null;
		// Removes the keys one at a time, each with its own commit, while clearHelper clears
		// everything in a single commit.
		for(String k:getAll().keySet()){
			key = k;
			remove(key);
		}
    }

    public void setBooleanValue(String key, boolean b) {
    	editor = preferences.edit();
        editor.putBoolean(key, b);
        editor.commit();
    }

    public void setValue(String key, String s) {
    	editor = preferences.edit();
        editor.putString(key, s);
        editor.commit();
    }
}
