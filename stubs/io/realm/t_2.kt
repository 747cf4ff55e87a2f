// Stand-in for Realm Java's async transaction task (io.realm.t_2 is its shortened name; see Realm.kt):
// run on Realm's executor (io.realm.e_2.h), it opens an instance over the configuration and runs the
// writer in a transaction there. The notifier would carry completion callbacks; none are given here.
package io.realm

import io.realm.internal.RealmNotifier
import viewcommand.RealmWriter
import java.util.concurrent.AbstractExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class t_2(
    val realm: Realm,
    val configuration: RealmConfiguration,
    val transaction: RealmWriter,
    val canDeliverNotification: Boolean,
    val realmNotifier: RealmNotifier,
) : Runnable {
    override fun run() {
        val background = Realm.getInstance(configuration)
        try {
            background.r(transaction)
        } finally {
            background.close()
        }
    }
}

/** Realm's shared async executor (BaseRealm.asyncTaskExecutor) under its shortened names. */
object e_2 {
    @JvmField
    val h: AbstractExecutorService = ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue()) { task ->
        Thread(task, "RealmAsync").apply { isDaemon = true }
    }
}
