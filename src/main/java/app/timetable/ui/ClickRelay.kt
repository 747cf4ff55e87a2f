/*
 * Wraps an optional no-argument callback as a no-argument function that runs the callback when
 * invoked, with kind deciding how a missing callback is handled.
 */
package app.timetable.ui

class ClickRelay(
    val callback: (() -> Unit)?,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> callback!!()
            1 -> callback!!()
            2 -> callback!!()
            3 -> callback!!()
            4 -> callback!!()
            5 -> callback!!()
            6 -> callback!!()
            // Kinds 7, 8, 27 and 28 skip a null callback silently. Every other kind, including any
            // value outside 0 to 28, uses !! and throws NullPointerException when the callback is
            // null.
            7 -> callback?.invoke()
            8 -> callback?.invoke()
            9 -> callback!!()
            10 -> callback!!()
            11 -> callback!!.invoke()
            12 -> callback!!.invoke()
            13 -> callback!!()
            14 -> callback!!()
            15 -> callback!!()
            16 -> callback!!()
            17 -> callback!!()
            18 -> callback!!()
            19 -> callback!!()
            20 -> callback!!()
            21 -> callback!!()
            22 -> callback!!()
            23 -> callback!!()
            24 -> callback!!()
            25 -> callback!!()
            26 -> callback!!()
            27 -> callback?.invoke()
            28 -> callback?.invoke()
            else -> callback!!()
        }
    }
}
