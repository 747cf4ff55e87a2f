/*
 * A single function whose kind picks one fixed configuration step for navigation setup. Most kinds
 * set a NavArgumentBuilder's type and nullability; kinds 9 to 11 mark a PopUpToBuilder inclusive,
 * 14 and 15 do nothing, and 19 and 20 forward an Int to d0_2.i.
 */
package app.transit.result

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import androidx.navigation.PopUpToBuilder

import androidx.appcompat.widget.d0_2

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher

import kotlin.coroutines.CoroutineContext

class NavSetupLambda(@JvmField val kind: Int) : (Any?) -> Any? {

    /**
     * Each branch casts p to the type it needs, so passing the wrong argument for a kind throws a
     * ClassCastException; every builder branch returns Unit.
     */
    override fun invoke(p: Any?): Any? = when (kind) {
        0 -> {
            val h = p as NavArgumentBuilder
            // Kinds 0, 4, 6, 12, 17, 21 and 24 all declare a non-null IntType argument.
            h.type = NavType.IntType
            h.nullable = false
            Unit
        }
        1 -> {
            val h = p as NavArgumentBuilder
            // Kinds 1, 3, 5 and 7 share this non-null BoolType setup.
            h.type = NavType.BoolType
            h.nullable = false
            Unit
        }
        2 -> {
            val h = p as NavArgumentBuilder
            // Non-null LongType is set by kinds 2, 8 and 16.
            h.type = NavType.LongType
            h.nullable = false
            Unit
        }
        3 -> {
            val h = p as NavArgumentBuilder
            h.type = NavType.BoolType
            h.nullable = false
            Unit
        }
        4 -> {
            val h = p as NavArgumentBuilder
            h.type = NavType.IntType
            h.nullable = false
            Unit
        }
        5 -> {
            val h = p as NavArgumentBuilder
            h.type = NavType.BoolType
            h.nullable = false
            Unit
        }
        6 -> {
            val h = p as NavArgumentBuilder
            h.type = NavType.IntType
            h.nullable = false
            Unit
        }
        7 -> {
            val h = p as NavArgumentBuilder
            h.type = NavType.BoolType
            h.nullable = false
            Unit
        }
        8 -> {
            val h = p as NavArgumentBuilder
            h.type = NavType.LongType
            h.nullable = false
            Unit
        }
        // Kinds 9, 10 and 11 all make popUpTo inclusive, so the destination named in popUpTo is
        // popped as well.
        9 -> {
            (p as PopUpToBuilder).inclusive = true
            Unit
        }
        10 -> {
            val u = p as PopUpToBuilder
            u.inclusive = true
            Unit
        }
        11 -> {
            (p as PopUpToBuilder).inclusive = true
            Unit
        }
        12 -> {
            val h = p as NavArgumentBuilder
            h.type = NavType.IntType
            h.nullable = false
            Unit
        }
        13 -> {
            val h = p as NavArgumentBuilder
            // Non-null StringType is declared by kinds 13, 22, 23 and 25; kind 26 is the only
            // nullable string.
            h.type = NavType.StringType
            h.nullable = false
            Unit
        }
        // Kinds 14 and 15 ignore p and return Unit.
        14 -> Unit
        15 -> Unit
        16 -> {
            val h = p as NavArgumentBuilder
            h.type = NavType.LongType
            h.nullable = false
            Unit
        }
        17 -> {
            val h = p as NavArgumentBuilder
            h.type = NavType.IntType
            h.nullable = false
            Unit
        }
        18 -> {
            val h = p as NavArgumentBuilder
            h.type = NavType.LongType
            h.nullable = true
            Unit
        }
        // Kinds 19 and 20 are identical: p must be an Int, and whatever d0_2.i returns for it with
        // the fixed prefix "history_data_" is returned as is.
        19 -> d0_2.i(p as Int, "history_data_")
        20 -> d0_2.i(p as Int, "history_data_")
        21 -> {
            val h = p as NavArgumentBuilder
            h.type = NavType.IntType
            h.nullable = false
            Unit
        }
        22 -> {
            val h = p as NavArgumentBuilder
            h.type = NavType.StringType
            h.nullable = false
            Unit
        }
        23 -> {
            val h = p as NavArgumentBuilder
            h.type = NavType.StringType
            h.nullable = false
            Unit
        }
        24 -> {
            val h = p as NavArgumentBuilder
            h.type = NavType.IntType
            h.nullable = false
            Unit
        }
        25 -> {
            val h = p as NavArgumentBuilder
            h.type = NavType.StringType
            h.nullable = false
            Unit
        }
        26 -> {
            val h = p as NavArgumentBuilder
            h.type = NavType.StringType
            // Being nullable, this string argument accepts null as its value.
            h.nullable = true
            Unit
        }
        // Kinds 27 and 28 take a coroutine context element and return it as that dispatcher type, or null
        // (the dispatcher keys' cast); any other kind tells whether a debug-probed coroutine is still running.
        27 -> (p as CoroutineContext.Element) as? CoroutineDispatcher
        28 -> (p as CoroutineContext.Element) as? ExecutorCoroutineDispatcher
        else -> (p as kotlin.coroutines.Continuation<*>).context[kotlinx.coroutines.Job]?.isCompleted != true
    }
}
