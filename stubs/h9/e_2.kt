// Forwarding object, not first-commit code: h9.e_2.a is RxJava's io scheduler (Schedulers.io()) under a minified name.
package h9

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

object e_2 {
    @JvmField
    val a: Scheduler = Schedulers.io()
}
