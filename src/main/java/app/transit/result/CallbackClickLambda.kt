/*
 * Wraps an optional callback as a no-argument function whose invoke runs it; the kind value only
 * decides whether a missing callback is tolerated.
 */
package app.transit.result

class CallbackClickLambda(private val callback: (() -> Unit)?, private val kind: Int) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> callback!!()
            1 -> callback!!()
            2 -> callback!!()
            3 -> callback!!()
            4 -> callback!!()
            5 -> callback!!()
            6 -> callback!!()
            7 -> callback!!()
            8 -> callback!!()
            9 -> callback!!()
            10 -> callback!!()
            11 -> callback!!()
            12 -> callback!!()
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
            // Kind 26 alone skips a null callback; every other kind, including any value outside 0
            // to 28, throws NullPointerException when the callback is null.
            26 -> callback?.invoke()
            27 -> callback!!()
            28 -> callback!!()
            else -> callback!!()
        }
    }
}
