// Stand-in for Firebase Performance's PerfSession (an Android AAR no registry serves as a jar): one performance
// session, known by its id.
package com.google.firebase.perf.session;

public final class PerfSession {
    public final String sessionId;

    public PerfSession(String sessionId) {
        this.sessionId = sessionId;
    }
}
