package compat;

import android.content.Context;

/**
 * A colour resource's value for the context's theme (the reward alert dialog's button text).
 */
public final class ColorHelper {

    private ColorHelper() {
    }

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
