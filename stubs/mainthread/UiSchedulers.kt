// Stand-in for RxAndroid's AndroidSchedulers (served only as an AAR): mainThread() runs work on the
// main looper through a Handler.
package mainthread

import android.os.Handler
import android.os.Looper
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

object UiSchedulers {
    private val main: Scheduler by lazy {
        val handler = Handler(Looper.getMainLooper())
        Schedulers.from { runnable -> handler.post(runnable) }
    }

    @JvmStatic
    fun mainThread(): Scheduler = main
}
