package app.counter

import android.os.Bundle
import app.ui2.AppUiUtils
import io.reactivex.functions.Consumer
import java.util.concurrent.atomic.AtomicInteger

/**
 * Picked by kind: 5 is a counter (CounterStore's); 6 takes the answer to the push-open history post
 * of the push whose extras it holds (app.push.PushHistorySender) and logs it.
 */
class AtomicCounter private constructor(private val kind: Int, private val extras: Bundle?) : Consumer<Any> {
    private val count = AtomicInteger()

    constructor(kind: Int) : this(kind, null)

    constructor(extras: Bundle, kind: Int = 6) : this(kind, extras)

    fun incrementAndGet(): Int = count.incrementAndGet()

    fun get(): Int = count.get()

    override fun accept(value: Any) {
        when (kind) {
            6 -> AppUiUtils.requireStringSelfAlt("[PushNavigation] ✅ Push open history sent (push_id=${extras?.getString("push_id")}): $value")
            else -> throw IllegalStateException("AtomicCounter($kind) takes no answer")
        }
    }
}
