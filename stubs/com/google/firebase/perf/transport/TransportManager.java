// Stand-in for Firebase Performance's TransportManager (an Android AAR no registry serves as a jar): it keeps the
// metrics handed to it, each with the app's process state, in its own log; nothing is sent anywhere.
package com.google.firebase.perf.transport;

import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.GaugeMetric;
import com.google.firebase.perf.v1.NetworkRequestMetric;
import com.google.firebase.perf.v1.TraceMetric;
import java.util.ArrayList;
import java.util.List;

public final class TransportManager {
    public final List<Object[]> logged = new ArrayList<>();

    private synchronized void log(Object metric, ApplicationProcessState state) {
        logged.add(new Object[] {metric, state});
    }

    public static void f(TransportManager manager, GaugeMetric metric, ApplicationProcessState state) {
        manager.log(metric, state);
    }

    public static void c(TransportManager manager, TraceMetric metric, ApplicationProcessState state) {
        manager.log(metric, state);
    }

    public static void d(TransportManager manager, NetworkRequestMetric metric, ApplicationProcessState state) {
        manager.log(metric, state);
    }
}
