// Stand-in for Firebase Crashlytics' common helpers (an AAR no registry here serves): crash reporting is
// not rebuilt; these are the task continuations the app's merged callbacks name.
package com.google.firebase.crashlytics.internal.common

import com.google.android.gms.tasks.Task
import java.util.concurrent.CountDownLatch

object Utils {
    /** Releases the waiter once the task is done. */
    @JvmStatic
    fun a(latch: CountDownLatch, task: Task<Any?>): Any? {
        latch.countDown()
        return null
    }
}

open class SessionReportingCoordinator {
    companion object {
        /** Whether the report task succeeded. */
        @JvmStatic
        fun b(coordinator: SessionReportingCoordinator, task: Task<Any?>): Boolean = task.isSuccessful
    }
}
