// Stand-in for Google's datatransport event store and client health metrics (see SynchronizationGuard.kt):
// the transport is not rebuilt; these are the members the app's merged callbacks call.
package com.google.android.datatransport.runtime.scheduling.persistence

interface EventStore {
    /** Removes expired events; returns how many were removed. */
    fun cleanUp(): Int
}

interface ClientHealthMetricsStore {
    fun loadClientMetrics(): Any?
}
