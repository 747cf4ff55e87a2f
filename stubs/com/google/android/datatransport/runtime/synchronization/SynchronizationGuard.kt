// Stand-in for Google's datatransport runtime (an AAR no registry here serves): the guard that runs a
// critical section of the transport's event store. Crash and event transport is not rebuilt.
package com.google.android.datatransport.runtime.synchronization

interface SynchronizationGuard {
    fun interface CriticalSection<T> {
        fun execute(): T
    }

    fun <T> runCriticalSection(section: CriticalSection<T>): T
}
