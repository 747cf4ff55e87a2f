// Stand-in for the task that Realm Java's executeTransactionAsync queues (see Realm.kt): it opens an
// instance over the same configuration on the executor's thread and runs the transaction there.
// io.realm.t_2 is its shortened name; io.realm.e_2.h the executor it is queued on.
package io.realm

import io.realm.internal.RealmNotifier
import java.util.concurrent.AbstractExecutorService

class RealmAsyncTransaction(
    val realm: Realm,
    val configuration: RealmConfiguration,
    val transaction: Realm.Transaction,
    val canDeliverNotification: Boolean,
    val notifier: RealmNotifier,
) : Runnable {
    override fun run() {
        if (Thread.currentThread().isInterrupted) return
        Realm.getInstance(configuration).use { it.executeTransaction(transaction) }
    }
}

typealias t_2 = RealmAsyncTransaction

object e_2 {
    val h: AbstractExecutorService get() = Realm.asyncTaskExecutor
}
