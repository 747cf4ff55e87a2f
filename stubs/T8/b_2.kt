// Forwarding object, not first-commit code: T8.b_2.a() is RxAndroid's AndroidSchedulers.mainThread() under a
// minified name; it hands on to the stand-in mainthread.UiSchedulers.
package T8

import io.reactivex.Scheduler
import mainthread.UiSchedulers

object b_2 {
    @JvmStatic
    fun a(): Scheduler = UiSchedulers.mainThread()
}
