/*
 * Runs the stored callback or skips it according to the enabled flag; the kind code decides
 * whether true or false is the value that fires it.
 */
package app.timetable.select

class EnabledStateClickAction(private val enabled: Boolean, private val kind: Int, private val callback: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1, 2, 9 -> if (enabled) callback!!.invoke()
            8 -> if (!enabled) callback?.invoke()
            0, 3, 4, 5, 6, 7, 10, 11, 12, 13, 14, 15 -> if (!enabled) callback!!.invoke()
            else -> if (enabled) callback!!.invoke()
        }
    }
}
