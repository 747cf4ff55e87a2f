// Stand-in for Firebase Performance's GaugeMetric (an Android AAR no registry serves as a jar): one metric to log.
package com.google.firebase.perf.v1;

public final class GaugeMetric {
}
