/*
 * Holds a View-to-ErrorCallback function, taken once at class initialization from
 * ImeViewHolderFactory.INSTANCE.
 */
package ui.ime;

import android.view.View;

import kotlin.jvm.functions.Function1;

public abstract class DefaultInstances {
    public static final Function1<View, ErrorCallback> defaultInstance;

    static {
        defaultInstance = ImeViewHolderFactory.INSTANCE.getFactory();
    }
}
