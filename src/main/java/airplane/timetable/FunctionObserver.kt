/*
 * Adapts a one-argument function into a lifecycle Observer that forwards each changed value to it.
 */
package airplane.timetable

import U.*

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(val kind: Int, val function: Function1<Any?, Unit>) :
    Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(t: Any?) {
        this.function(t)
    }

    /**
     * Equal to any Observer that is also a FunctionAdapter with the same delegate function,
     * matching hashCode.
     */
    override fun equals(o: Any?): Boolean {
        return if (o is Observer<*> && o is FunctionAdapter) {
            this.function == (o as FunctionAdapter).getFunctionDelegate()
        } else {
            false
        }
    }

    override fun getFunctionDelegate(): Function<*>
        = this.function

    override fun hashCode(): Int {
        return this.function.hashCode()
    }
}
