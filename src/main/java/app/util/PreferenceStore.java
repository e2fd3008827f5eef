/*
 * Reads and writes int and boolean values in the private "default_shared_prefs" file. Each call
 * opens that file by name, so every instance works on the same data. Missing keys read as 0 or
 * false. Writes use apply, which updates memory at once and saves to disk in the background, so a
 * read right after a put already sees the new value.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class PreferenceStore {

    public final Context context;

    public PreferenceStore(Context context, Gson converter) {
        this.context = context;
    }

    public int getInt(String key) {
        return context.getSharedPreferences("default_shared_prefs", Context.MODE_PRIVATE)
                .getInt(key, 0);
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor editor =
                context.getSharedPreferences("default_shared_prefs", Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public boolean getBoolean(String key) {
        return context.getSharedPreferences("default_shared_prefs", Context.MODE_PRIVATE)
                .getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor =
                context.getSharedPreferences("default_shared_prefs", Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }
}
