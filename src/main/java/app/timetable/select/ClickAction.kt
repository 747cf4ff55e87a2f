/*
 * A zero-argument click handler that calls a one-argument callback. The value of kind picks one of
 * three paths: a fixed value (an empty TextFieldValue, null, a boolean or a string), or a call to
 * ClickHandlers.handle with an index and a label. Different kinds can make exactly the same call.
 */
package app.timetable.select

import U.*

import androidx.compose.ui.text.input.TextFieldValue
import handlers.ClickHandlers

/** Shared click body that calls [callback] with a fixed argument; [kind] selects which body runs. */
class ClickAction(
    @JvmField val kind: Int,
    @JvmField val callback: Function1<Any?, Any?>,
) : Function0<Unit> {
    /**
     * The callback's return value is discarded, and invoke always yields Unit.
     */
    override fun invoke() {
        when (kind) {
            // Hands the callback a TextFieldValue whose text is empty.
            0 -> callback(TextFieldValue(""))
            1 -> callback(null)
            // Kinds 2 to 6 pass indices 0 to 4 with the same label. Kind 7 and any unlisted kind
            // repeat index 0.
            2 -> ClickHandlers.handle(0, "\$onAction", callback)
            3 -> ClickHandlers.handle(1, "\$onAction", callback)
            4 -> ClickHandlers.handle(2, "\$onAction", callback)
            5 -> ClickHandlers.handle(3, "\$onAction", callback)
            6 -> ClickHandlers.handle(4, "\$onAction", callback)
            7 -> ClickHandlers.handle(0, "\$onAction", callback)
            // Kinds 8 and 9 switch the label to $clickBack, with indices 1 and 2.
            8 -> ClickHandlers.handle(1, "\$clickBack", callback)
            9 -> ClickHandlers.handle(2, "\$clickBack", callback)
            10 -> callback("search_traffic_by_area")
            // Kinds 11 and 12 pass fixed web address strings.
            11 -> callback("https://railguide.example/help/app/reuse/")
            12 -> callback("https://railguide.example/help/app/introduce/account/")
            13 -> callback(false)
            14 -> callback(true)
            15 -> callback(true)
            16 -> callback(false)
            // Kinds 17 to 20 use indices 0 to 3, and kinds 21 to 23 restart at 0 to 2, so kinds 17
            // and 21 make identical calls.
            17 -> ClickHandlers.handle(0, "\$click", callback)
            18 -> ClickHandlers.handle(1, "\$click", callback)
            19 -> ClickHandlers.handle(2, "\$click", callback)
            20 -> ClickHandlers.handle(3, "\$click", callback)
            21 -> ClickHandlers.handle(0, "\$click", callback)
            22 -> ClickHandlers.handle(1, "\$click", callback)
            23 -> ClickHandlers.handle(2, "\$click", callback)
            24 -> callback(false)
            25 -> callback(true)
            26 -> callback(null)
            27 -> callback(null)
            28 -> callback(null)
            else -> ClickHandlers.handle(0, "\$onAction", callback)
        }
    }
}
