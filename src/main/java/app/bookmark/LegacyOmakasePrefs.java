/*
 * Wraps the private "general_settings" SharedPreferences so keys can be removed from it. A static
 * instance field and a static AppSupport lock are declared alongside.
 */
package app.bookmark;

import android.content.Context;
import android.content.SharedPreferences;

import app.media.AppSupport;

public final class LegacyOmakasePrefs {
    public static LegacyOmakasePrefs instance;
    public static final AppSupport lock = new AppSupport();
    public final Context context;
    public final SharedPreferences preferences;

    public LegacyOmakasePrefs(Context context) {
        this.context = context;
        SharedPreferences prefs = context.getSharedPreferences("general_settings", Context.MODE_PRIVATE);
        this.preferences = prefs;
    }

    /**
     * apply commits in the background without reporting failure, and removing an absent key
     * changes nothing.
     */
    public final void removePreference(String key) {
        this.preferences.edit().remove(key).apply();
    }
}
