// Stand-in for Firebase Performance's FirebasePerfUrlConnection (no registry serves Firebase): the connection
// is handed back as it is, with no performance trace around it.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {
    public static Object instrument(Object connection) {
        return connection;
    }
}
