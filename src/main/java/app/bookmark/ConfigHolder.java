package app.bookmark;

import android.content.Context;

/**
 * The base of the legacy bookmark stores: the context they read their stored data through.
 */
public class ConfigHolder {
    public final Context context;

    public ConfigHolder(Context context) {
        this.context = context;
    }
}
