// Stand-in for Realm Java's background-priority wrapper of an async transaction (the app's code names it
// app.tasks.TaggedRunnable(task, 22)): runs the task at background thread priority.
package app.tasks

import android.os.Process

class TaggedRunnable(val target: Any, val tag: Int) : Runnable {
    override fun run() {
        when (tag) {
            22 -> {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
                (target as Runnable).run()
            }
            else -> throw IllegalArgumentException("unknown tag $tag")
        }
    }
}
