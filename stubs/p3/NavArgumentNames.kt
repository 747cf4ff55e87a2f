// Glue, not first-commit code: lowered navigation-argument lambdas call the Navigation library's
// NavArgumentBuilder under shortened names: h_2 is the builder, h_2.a(type) sets its type, h_2.a.a_4 its
// nullable flag, and P_2.b/c/e/f are the NavType constants that the routes read back (getInt, getLong,
// getBoolean, getString).
package p3

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

typealias h_2 = NavArgumentBuilder

/** h_2.a(type): the argument's type. */
fun NavArgumentBuilder.a(type: NavType<*>) {
    this.type = type
}

/** h_2.a: the argument's flags (a_4 = nullable). */
val NavArgumentBuilder.a: ArgumentFlags
    get() = ArgumentFlags(this)

class ArgumentFlags(private val builder: NavArgumentBuilder) {
    var a_4: Boolean
        get() = builder.nullable
        set(value) {
            builder.nullable = value
        }
}

object P_2 {
    @JvmField val b: NavType<Int> = NavType.IntType
    @JvmField val c: NavType<Long> = NavType.LongType
    @JvmField val e: NavType<Boolean> = NavType.BoolType
    @JvmField val f: NavType<String?> = NavType.StringType
}
