package app.transit.result

import androidx.navigation.PopUpToBuilder

/**
 * The popUpTo options of the result screens' prev/next navigation (TransitResultNavAction, one kind a call site):
 * the screen popped up to is the current result itself, so it goes too and the new result takes its place.
 */
class PopUpToOptions(@JvmField val kind: Int) : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        when (kind) {
            9, 10, 11 -> builder.inclusive = true
            else -> throw IllegalArgumentException("no body for kind $kind")
        }
    }
}
