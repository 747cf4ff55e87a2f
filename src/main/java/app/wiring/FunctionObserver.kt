/*
 * Adapts one of several lambda types to a LiveData Observer, remembering in variant which type it
 * holds and casting back to that type on each use. The public constructors set variant, and their
 * extra Byte, Char, Int, Short or Boolean arguments only select a distinct overload. onChanged
 * forwards each emitted value to the wrapped function. equals and hashCode both key on the wrapped
 * function, so two wrappers of the same lambda compare equal wherever observers are matched by
 * equals.
 */
package app.wiring

import androidx.lifecycle.Observer
import app.timetable.select.ScreenEventHandler
import app.timetable.select.ScreenLambda
import app.timetable.ui3.AppNavigationLambda
import kotlin.jvm.internal.FunctionAdapter

/**
 * The primary constructor is private, so variant always matches the real type of function, and no
 * cast below can fail with ClassCastException.
 */
class FunctionObserver private constructor(
    val variant: Int,
    val function: Function1<*, *>,
) : Observer<Any?>, FunctionAdapter {
    /**
     * Exposes the wrapped function through FunctionAdapter; equals on another wrapper reads this
     * value to compare.
     */
    override fun getFunctionDelegate(): Function<*> =
        when (variant) {
            0 -> function as LambdaDispatcher
            1 -> function as ScreenLambda
            2 -> function as ScreenLambda
            3 -> function as AppNavigationLambda
            4 -> function as app.screens.LambdaDispatcher
            5 -> function as app.screens.LambdaDispatcher
            6 -> function as ScreenEventHandler
            7 -> function as app.screens.LambdaDispatcher
            8 -> function as ScreenLambda
            9 -> function as app.screens.LambdaDispatcher
            10 -> function as app.screens.LambdaDispatcher
            11 -> function as app.screens.LambdaDispatcher
            // Variants 4, 5, 7 and 9 to 12 all cast to app.screens.LambdaDispatcher, as does the
            // else branch, so they differ only in number; no constructor here produces a variant
            // above 12.
            12 -> function as app.screens.LambdaDispatcher
            else -> function as app.screens.LambdaDispatcher
        }

    /**
     * Each overload fixes one variant. With a ScreenLambda f, FunctionObserver(f) gives 1,
     * FunctionObserver(f, 0.toByte()) gives 2 and FunctionObserver(f, 'x') gives 8, all with
     * identical behaviour; the extra arguments are never read.
     */
    constructor(function: LambdaDispatcher) : this(0, function)
    constructor(function: ScreenLambda) : this(1, function)
    constructor(function: ScreenLambda, unused: Byte) : this(2, function)
    constructor(function: AppNavigationLambda) : this(3, function)
    constructor(function: app.screens.LambdaDispatcher) : this(4, function)
    constructor(function: app.screens.LambdaDispatcher, unused: Byte) : this(5, function)
    constructor(function: ScreenEventHandler) : this(6, function)
    constructor(function: app.screens.LambdaDispatcher, unused: Char) : this(7, function)
    constructor(function: ScreenLambda, unused: Char) : this(8, function)
    constructor(function: app.screens.LambdaDispatcher, unused: Int) : this(9, function)
    constructor(function: app.screens.LambdaDispatcher, unused: Short) : this(10, function)
    constructor(function: app.screens.LambdaDispatcher, unused: Byte, unused2: Boolean) : this(11, function)
    constructor(function: app.screens.LambdaDispatcher, unused: Byte, unused2: Byte) : this(12, function)

    /**
     * Passes the value unchanged, null included, to the wrapped function; LiveData calls this on
     * the main thread for each dispatched value.
     */
    override fun onChanged(value: Any?) {
        when (variant) {
            0 -> (function as LambdaDispatcher).invoke(value)
            1 -> (function as ScreenLambda).invoke(value)
            2 -> (function as ScreenLambda).invoke(value)
            3 -> (function as AppNavigationLambda).invoke(value)
            4 -> (function as app.screens.LambdaDispatcher).invoke(value)
            5 -> (function as app.screens.LambdaDispatcher).invoke(value)
            6 -> (function as ScreenEventHandler).invoke(value)
            7 -> (function as app.screens.LambdaDispatcher).invoke(value)
            8 -> (function as ScreenLambda).invoke(value)
            9 -> (function as app.screens.LambdaDispatcher).invoke(value)
            10 -> (function as app.screens.LambdaDispatcher).invoke(value)
            11 -> (function as app.screens.LambdaDispatcher).invoke(value)
            12 -> (function as app.screens.LambdaDispatcher).invoke(value)
            else -> (function as app.screens.LambdaDispatcher).invoke(value)
        }
    }

    /**
     * Equality ignores variant. It only needs the other object to be an Observer and a
     * FunctionAdapter whose delegate equals this function, so a ScreenLambda wrapped as variant 1
     * equals the same lambda wrapped as variant 8.
     */
    override fun equals(other: Any?): Boolean = when (variant) {
        0 -> other is Observer<*> && other is FunctionAdapter && (function as LambdaDispatcher) == other.functionDelegate
        1 -> other is Observer<*> && other is FunctionAdapter && (function as ScreenLambda) == other.functionDelegate
        2 -> other is Observer<*> && other is FunctionAdapter && (function as ScreenLambda) == other.functionDelegate
        3 -> other is Observer<*> && other is FunctionAdapter && (function as AppNavigationLambda) == other.functionDelegate
        4 -> other is Observer<*> && other is FunctionAdapter && (function as app.screens.LambdaDispatcher) == other.functionDelegate
        5 -> other is Observer<*> && other is FunctionAdapter && (function as app.screens.LambdaDispatcher) == other.functionDelegate
        6 -> other is Observer<*> && other is FunctionAdapter && (function as ScreenEventHandler) == other.functionDelegate
        7 -> other is Observer<*> && other is FunctionAdapter && (function as app.screens.LambdaDispatcher) == other.functionDelegate
        8 -> other is Observer<*> && other is FunctionAdapter && (function as ScreenLambda) == other.functionDelegate
        9 -> other is Observer<*> && other is FunctionAdapter && (function as app.screens.LambdaDispatcher) == other.functionDelegate
        10 -> other is Observer<*> && other is FunctionAdapter && (function as app.screens.LambdaDispatcher) == other.functionDelegate
        11 -> other is Observer<*> && other is FunctionAdapter && (function as app.screens.LambdaDispatcher) == other.functionDelegate
        12 -> other is Observer<*> && other is FunctionAdapter && (function as app.screens.LambdaDispatcher) == other.functionDelegate
        else -> other is Observer<*> && other is FunctionAdapter && (function as app.screens.LambdaDispatcher) == other.functionDelegate
    }

    /**
     * Hashes the wrapped function alone, matching equals, so equal wrappers always share a hash
     * code.
     */
    override fun hashCode(): Int = when (variant) {
        0 -> (function as LambdaDispatcher).hashCode()
        1 -> (function as ScreenLambda).hashCode()
        2 -> (function as ScreenLambda).hashCode()
        3 -> (function as AppNavigationLambda).hashCode()
        4 -> (function as app.screens.LambdaDispatcher).hashCode()
        5 -> (function as app.screens.LambdaDispatcher).hashCode()
        6 -> (function as ScreenEventHandler).hashCode()
        7 -> (function as app.screens.LambdaDispatcher).hashCode()
        8 -> (function as ScreenLambda).hashCode()
        9 -> (function as app.screens.LambdaDispatcher).hashCode()
        10 -> (function as app.screens.LambdaDispatcher).hashCode()
        11 -> (function as app.screens.LambdaDispatcher).hashCode()
        12 -> (function as app.screens.LambdaDispatcher).hashCode()
        else -> (function as app.screens.LambdaDispatcher).hashCode()
    }
}
