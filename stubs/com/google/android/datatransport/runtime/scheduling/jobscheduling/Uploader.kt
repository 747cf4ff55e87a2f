// Stand-in for Google's datatransport upload scheduling (see SynchronizationGuard.kt): no events are
// uploaded here; the critical sections the app's merged callbacks name do nothing and return null.
package com.google.android.datatransport.runtime.scheduling.jobscheduling

open class Uploader {
    companion object {
        @JvmStatic
        fun c(uploader: Uploader): Any? = null
    }
}

open class WorkInitializer {
    companion object {
        @JvmStatic
        fun a(initializer: WorkInitializer): Any? = null
    }
}
