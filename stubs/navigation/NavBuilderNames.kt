// Alias glue, not first-commit code: the lowered navigation lambdas (ui.report.LambdaSwitch, airplane.timetable
// NavigationCallbacks) name the Navigation library's builders under other names (docs/shortened-names.tsv):
// NavArgumentBuilder (argument.isNullable), AlertBuilder = NavOptionsBuilder (addItem(id, b) = popUpTo(id) { b },
// cancelable = launchSingleTop, canceledOnTouchOutside = restoreState), ListItemBuilder = PopUpToBuilder (enabled = inclusive).
package navigation

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder

typealias NavArgumentBuilder = androidx.navigation.NavArgumentBuilder
typealias AlertBuilder = NavOptionsBuilder
typealias ListItemBuilder = PopUpToBuilder

/** builder.argument.isNullable: whether the argument may be null. */
val androidx.navigation.NavArgumentBuilder.argument: ArgumentNullability
    get() = ArgumentNullability(this)

class ArgumentNullability(private val builder: androidx.navigation.NavArgumentBuilder) {
    var isNullable: Boolean
        get() = builder.nullable
        set(value) {
            builder.nullable = value
        }
}

/** addItem(id, b): pop up to the destination id, b configuring the pop. */
fun NavOptionsBuilder.addItem(id: Int, popUpToBuilder: (PopUpToBuilder) -> Any?) = popUpTo(id) { popUpToBuilder(this) }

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
