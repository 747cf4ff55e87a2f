// Stand-in for Firebase Performance's SessionManager (an Android AAR no registry serves as a jar): it takes the
// application's context and the session the app started with; nothing is collected or sent.
package com.google.firebase.perf.session;

import android.content.Context;

public final class SessionManager {
    public Context appContext;
    public PerfSession perfSession;

    /** Sets the application's context and its start session. */
    public static void a(SessionManager manager, Context context, PerfSession session) {
        manager.appContext = context;
        manager.perfSession = session;
    }
}
