package kotlinx.serialization.descriptors

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import androidx.navigation.PopUpToBuilder

/**
 * The app's small lambdas that R8 merged into one class (placed in this package by R8, not the serialization
 * library's): kind picks the body. The navigation-argument kinds give each argument the type its destination reads
 * it with (ComposableRouteHandler, NavRouteContent); kind 16 is the popUpTo part of a tab switch's navigate options.
 */
class a_2(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // WebView title and url; campaign data; support registration svid and source; bus facility line.
            12, 13, 20, 21, 22, 24 -> {
                val builder = p1 as NavArgumentBuilder
                builder.type = NavType.StringType
                builder.nullable = false
            }
            // Support registration's target screen, read with getInt.
            23 -> {
                val builder = p1 as NavArgumentBuilder
                builder.type = NavType.IntType
                builder.nullable = false
            }
            // Popping up to the graph's start (the tab switch of NavigationCallbacks): the popped screens' state is saved.
            16 -> (p1 as PopUpToBuilder).saveState = true
            else -> throw IllegalArgumentException("no body for kind $kind")
        }
        return Unit
    }
}
