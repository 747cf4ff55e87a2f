// Stand-in for Firebase Crashlytics' worker (an AAR no registry here serves): runs the runnable once the
// previous task is done and hands on that task.
package com.google.firebase.crashlytics.internal.concurrency

import com.google.android.gms.tasks.Task

open class CrashlyticsWorker {
    companion object {
        @JvmStatic
        fun d(runnable: Runnable, task: Task<Any?>): Task<Any?> {
            runnable.run()
            return task
        }
    }
}
