// navigation.*: the Navigation library's builders under the names the lowered lambdas give them, kept as aliases so
// that the first commit's imports stand (docs/shortened-names.tsv, "alias"). AlertBuilder is the navigate { } options
// builder (addItem / a = popUpTo, cancelable = launchSingleTop, canceledOnTouchOutside = restoreState) and
// ListItemBuilder its popUpTo { } builder (enabled = inclusive); a NavArgumentBuilder's type(t) sets its type and
// argument.isNullable its nullability. Kotlin callers import the members they use (import navigation.addItem, ...).
package navigation

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder

typealias NavArgumentBuilder = androidx.navigation.NavArgumentBuilder
typealias AlertBuilder = NavOptionsBuilder
typealias ListItemBuilder = PopUpToBuilder

fun androidx.navigation.NavArgumentBuilder.type(navType: androidx.navigation.NavType<*>) {
    type = navType
}

val androidx.navigation.NavArgumentBuilder.argument: ArgumentFlags
    get() = ArgumentFlags(this)

class ArgumentFlags(private val builder: androidx.navigation.NavArgumentBuilder) {
    @set:JvmName("setNullableValue")
    var nullable: Boolean
        get() = builder.nullable
        set(value) {
            builder.nullable = value
        }

    var isNullable: Boolean
        get() = builder.nullable
        set(value) {
            builder.nullable = value
        }
}

fun NavOptionsBuilder.addItem(destinationId: Int, popUpToBuilder: (PopUpToBuilder) -> Any?) =
    popUpTo(destinationId) { popUpToBuilder(this) }

fun NavOptionsBuilder.a(destinationId: Int, popUpToBuilder: (PopUpToBuilder) -> Any?) =
    popUpTo(destinationId) { popUpToBuilder(this) }

var NavOptionsBuilder.cancelable: Boolean
    get() = launchSingleTop
    set(value) {
        launchSingleTop = value
    }

var NavOptionsBuilder.canceledOnTouchOutside: Boolean
    get() = restoreState
    set(value) {
        restoreState = value
    }

var PopUpToBuilder.enabled: Boolean
    get() = inclusive
    set(value) {
        inclusive = value
    }
