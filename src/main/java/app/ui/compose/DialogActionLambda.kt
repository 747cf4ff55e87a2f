/*
 * Wraps two composable calls as a Function2 of a Composer and a changed int, choosing one by kind
 * and casting the untyped args to the target's parameter types. Kind 0 draws
 * UiComponents.ShareMenu with four no-argument callbacks. Every other kind draws
 * FacilityNearUiKt.FacilityNearList with a code, an optional name, a list and a one-argument click
 * handler. The three flags are passed through unchanged in both cases.
 */
package app.ui.compose

import U.*

import androidx.compose.runtime.Composer
import app.compose.resources.UiComponents
import app.transit.result.FacilityNearUiKt
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

class DialogActionLambda(
    val flagOne: Boolean,
    val flagTwo: Boolean,
    val flagThree: Boolean,
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val arg4: Function<*>?,
    val changedFlags: Int,
    val kind: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The changed argument is ignored; both branches use the stored changedFlags with bit 0 set,
     * so 6 becomes 7 before ComposeUtils.updateChangedFlags.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // These generic casts check only the Function0 class, so a callback with other
                // type arguments fails when it is called, not here.
                @Suppress("UNCHECKED_CAST")
                val onShare = arg1 as Function0<Unit>
                @Suppress("UNCHECKED_CAST")
                val onScreenshot = arg2 as Function0<Unit>
                @Suppress("UNCHECKED_CAST")
                val onBookMark = arg3 as Function0<Unit>
                @Suppress("UNCHECKED_CAST")
                val onFilter = arg4 as Function0<Unit>
                val nextChanged = ComposeUtils.updateChangedFlags(changedFlags or 1)
                UiComponents.ShareMenu(
                    flagOne,
                    flagTwo,
                    flagThree,
                    onShare,
                    onScreenshot,
                    onBookMark,
                    onFilter,
                    composer,
                    nextChanged,
                )
            }
            else -> {
                // A null or non-String arg1 throws here; only name may be null.
                val code = arg1 as String
                val name = arg2 as String?
                val data = arg3 as List<*>
                @Suppress("UNCHECKED_CAST")
                val onClick = arg4 as Function1<Any?, Unit>
                val nextChanged = ComposeUtils.updateChangedFlags(changedFlags or 1)
                FacilityNearUiKt.FacilityNearList(
                    flagOne,
                    flagTwo,
                    flagThree,
                    code,
                    name,
                    data,
                    onClick,
                    composer,
                    nextChanged,
                )
            }
        }
    }
}
