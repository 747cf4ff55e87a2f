// Stand-in for Firebase's FirebaseApp (no registry serves Firebase): records that the app set it up.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static final Object LOCK = new Object();
    private static FirebaseApp instance;

    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    /**
     * Always creates the instance; Firebase reads options from resources and returns null when it
     * finds none.
     */
    public static FirebaseApp initializeApp(Context context) {
        synchronized (LOCK) {
            if (instance == null) instance = new FirebaseApp(context.getApplicationContext() != null ? context.getApplicationContext() : context);
            return instance;
        }
    }

    public static FirebaseApp getInstance() {
        synchronized (LOCK) {
            if (instance == null) {
                throw new IllegalStateException("Default FirebaseApp is not initialized in this process. Make sure to call FirebaseApp.initializeApp(Context) first.");
            }
            return instance;
        }
    }

    public Context getApplicationContext() {
        return context;
    }
}
