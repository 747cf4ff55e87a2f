package observers

import androidx.lifecycle.Observer

/** A live data observer that hands each value on to [callback] (the kind only tells the call sites apart). */
class LambdaObserver(private val kind: Int, private val callback: (Any?) -> Any?) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        callback(value)
    }
}
