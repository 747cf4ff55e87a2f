/*
 * Maps an Int type code to one of several small functions used by navigation and list code:
 * index-to-key conversions, slide transitions for animated content, an identity on Int, and
 * setters for NavArgumentBuilder. The type is fixed at construction and chosen again on every
 * invoke, so one class stands in for many lambdas; for example, AirplaneTimetableContent passes
 * NavArgConfigurator(0) for history item keys. Each branch casts its argument, so passing the
 * wrong kind of value for a type fails with ClassCastException.
 */
package airplane.timetable

import U.*

import D.o0_2
import androidx.appcompat.widget.d0_2
import androidx.navigation.NavType
import androidx.navigation.NavArgumentBuilder
import w.a
import w.F_2
import w.G_2
import w.M_2
import w.O_2
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.spring
import androidx.compose.ui.unit.IntOffset

class NavArgConfigurator(val type: Int) : (Any?) -> Any {
    /**
     * The when expression is the function's result, so the builder branches end in Unit to yield a
     * value of type Any.
     */
    override fun invoke(p1: Any?): Any = when (type) {
        0 -> d0_2.i(p1 as Int, "hisSearch-")
        // Types 1 to 4 build the same spring, stiffness 400 with a visibility threshold of
        // IntOffset(1, 1), and pass NavArgConfigurator(5) to o0_2. They differ only in the first
        // number given to o0_2 (7, 9, 6, 8), in whether F_2 or G_2 wraps the result, and in
        // whether a fade is added.
        1 -> {
            p1 as AnimatedContentTransitionScope<*>
            val identity = NavArgConfigurator(5)
            val springSpec = spring(stiffness = 400.0f, visibilityThreshold = IntOffset(1, 1))
            val slideOffset = o0_2(7, identity)
            // Only types 1 and 2 combine with an extra fade; types 3 and 4 return the wrapped
            // value alone.
            F_2(O_2(null, M_2(slideOffset, springSpec), null, null, false, null, 61)).a(fadeIn())
        }
        // Type 2 mirrors type 1, with G_2 and fadeOut in place of F_2 and fadeIn.
        2 -> {
            p1 as AnimatedContentTransitionScope<*>
            val identity = NavArgConfigurator(5)
            val springSpec = spring(stiffness = 400.0f, visibilityThreshold = IntOffset(1, 1))
            val slideOffset = o0_2(9, identity)
            G_2(O_2(null, M_2(slideOffset, springSpec), null, null, false, null, 61)).a(fadeOut())
        }
        3 -> {
            p1 as AnimatedContentTransitionScope<*>
            val identity = NavArgConfigurator(5)
            val springSpec = spring(stiffness = 400.0f, visibilityThreshold = IntOffset(1, 1))
            val slideOffset = o0_2(6, identity)
            F_2(O_2(null, M_2(slideOffset, springSpec), null, null, false, null, 61))
        }
        4 -> {
            p1 as AnimatedContentTransitionScope<*>
            val identity = NavArgConfigurator(5)
            val springSpec = spring(stiffness = 400.0f, visibilityThreshold = IntOffset(1, 1))
            val slideOffset = o0_2(8, identity)
            G_2(O_2(null, M_2(slideOffset, springSpec), null, null, false, null, 61))
        }
        // Returns the value it gets
        5 -> p1 as Int
        // Types 6 and above configure a NavArgumentBuilder: they set its type and its nullable flag, and
        // return Unit.
        6 -> {
            // The builder branches differ only in the type and nullability they set: nullable
            // strings for 6, 16 and 17, Long for 8 and 26, Int for 13, 21 and 25, and non-null
            // strings for the rest.
            val builder = p1 as NavArgumentBuilder
            builder.type = NavType.StringType
            builder.nullable = true
            Unit
        }
        7 -> {
            val builder = p1 as NavArgumentBuilder
            builder.type = NavType.StringType
            builder.nullable = false
            Unit
        }
        8 -> {
            val builder = p1 as NavArgumentBuilder
            builder.type = NavType.LongType
            builder.nullable = false
            Unit
        }
        // Types 9, 10 and 11 take an Int, not a builder, and pass it to d0_2.i with a prefix; type
        // 11 gives the same result as type 0 for the same Int.
        9 -> d0_2.i(p1 as Int, "major_airport_")
        10 -> d0_2.i(p1 as Int, "bookmark-")
        11 -> d0_2.i(p1 as Int, "hisSearch-")
        12 -> {
            val builder = p1 as NavArgumentBuilder
            builder.type = NavType.StringType
            builder.nullable = false
            Unit
        }
        13 -> {
            val builder = p1 as NavArgumentBuilder
            builder.type = NavType.IntType
            builder.nullable = false
            Unit
        }
        14 -> {
            val builder = p1 as NavArgumentBuilder
            builder.type = NavType.StringType
            builder.nullable = false
            Unit
        }
        15 -> {
            val builder = p1 as NavArgumentBuilder
            builder.type = NavType.StringType
            builder.nullable = false
            Unit
        }
        16 -> {
            val builder = p1 as NavArgumentBuilder
            builder.type = NavType.StringType
            builder.nullable = true
            Unit
        }
        17 -> {
            val builder = p1 as NavArgumentBuilder
            builder.type = NavType.StringType
            builder.nullable = true
            Unit
        }
        18 -> {
            val builder = p1 as NavArgumentBuilder
            builder.type = NavType.StringType
            builder.nullable = false
            Unit
        }
        19 -> {
            val builder = p1 as NavArgumentBuilder
            builder.type = NavType.StringType
            builder.nullable = false
            Unit
        }
        20 -> {
            val builder = p1 as NavArgumentBuilder
            builder.type = NavType.StringType
            builder.nullable = false
            Unit
        }
        21 -> {
            val builder = p1 as NavArgumentBuilder
            builder.type = NavType.IntType
            builder.nullable = false
            Unit
        }
        22 -> {
            val builder = p1 as NavArgumentBuilder
            builder.type = NavType.StringType
            builder.nullable = false
            Unit
        }
        23 -> {
            val builder = p1 as NavArgumentBuilder
            builder.type = NavType.StringType
            builder.nullable = false
            Unit
        }
        24 -> {
            val builder = p1 as NavArgumentBuilder
            builder.type = NavType.StringType
            builder.nullable = false
            Unit
        }
        25 -> {
            val builder = p1 as NavArgumentBuilder
            builder.type = NavType.IntType
            builder.nullable = false
            Unit
        }
        26 -> {
            val builder = p1 as NavArgumentBuilder
            builder.type = NavType.LongType
            builder.nullable = false
            Unit
        }
        27 -> {
            val builder = p1 as NavArgumentBuilder
            builder.type = NavType.StringType
            builder.nullable = false
            Unit
        }
        28 -> {
            val builder = p1 as NavArgumentBuilder
            builder.type = NavType.StringType
            builder.nullable = false
            Unit
        }
        else -> {
            // The else branch covers every code not listed, including negative values and 29 and
            // above; NavArgConfigurator(40) on a builder, for instance, sets a non-null
            // StringType.
            val builder = p1 as NavArgumentBuilder
            builder.type = NavType.StringType
            builder.nullable = false
            Unit
        }
    }
}
