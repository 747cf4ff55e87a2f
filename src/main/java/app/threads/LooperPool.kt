/*
 * Keeps HandlerThreads in a list, with index as the position of the next looper to give out. Every
 * element must be a HandlerThread or nextLooper fails its cast, and the name constructor starts
 * three threads.
 */
package app.threads

import android.os.HandlerThread
import android.os.Looper

// Hands out the loopers of its threads in turn, starting over at the first one.
class LooperPool {
    val threads: ArrayList<Any?>
    var index: Int

    constructor(index: Int, list: ArrayList<Any?>) {
        this.index = index
        threads = list
    }

    constructor(name: String) {
        threads = ArrayList()
        for (i in 0..2) {
            val t = HandlerThread("com.five-corp.$name-$i")
            t.start()
            threads.add(t)
        }
        index = 0
    }

    constructor(routes: ArrayList<Any?>) {
        threads = routes
        index = 0
    }

    fun nextLooper(): Looper? =
            when {
                // Past the end, thread 0's looper is returned and index is set to 1; with three
                // threads, index runs 0, 1, 2 and then wraps, and hasNextLooper turns false at
                // that point.
                index < threads.size -> {
                    (threads[index] as HandlerThread).also { ++index }.looper
                }
                threads.isNotEmpty() -> {
                    (threads[0] as HandlerThread).also { index = 1 }.looper
                }
                else -> null
            }

    fun hasNextLooper() = index < threads.size
}
