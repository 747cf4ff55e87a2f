/*
 * Keeps only the application context taken from the given context, never the passed-in context
 * itself.
 */
package jp.lorlevik.fluctsdk.internal.obfuscated;

import android.content.Context;

/**
 * 渡されたContextからApplicationContextを保持するクラスです。
 */
public class AppContextHolder {

    public AppContextHolder(Context context) {
        applicationContext = context.getApplicationContext();
    }

    private final Context applicationContext;
}
