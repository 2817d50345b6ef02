/*
 * Typed wrapper over one private SharedPreferences file named by the caller. Each write opens its
 * own editor and calls apply, so the value is readable at once while the disk write happens in the
 * background. put chooses the editor method from the value's runtime type.
 */
package mobi.brisatia.mobile.service.session;

import android.content.Context;
import android.content.SharedPreferences;

/** Named key-value store of the app, kept across restarts in SharedPreferences. */
public class Session {
    private final SharedPreferences preferences;

    public Session(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean containsKey(String key) {
        // True for a key of any stored type.
        return preferences.contains(key);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        // Reading a key stored under a different type makes SharedPreferences throw
        // ClassCastException.
        return preferences.getInt(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void saveString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void saveInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void saveBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /** Stores a value under its own type, so the typed getters read it back. */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value == null) {
            // A null value deletes the key, so a later typed getter returns its default.
            editor.remove(key);
        } else {
            // Any other type, such as a Double 1.5, is stored as its toString, "1.5", and only
            // getString reads it back.
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
