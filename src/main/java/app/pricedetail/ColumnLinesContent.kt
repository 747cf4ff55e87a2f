/*
 * Wraps one of three PriceDetailRows list renderers as a two-argument composable callback: kind
 * picks LineList (0), CellList (1) or LineGrid (any other value), and invoke forwards the stored
 * lines and edge flags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.pricedetail


import U.*
import U.e_2
import androidx.compose.runtime.Composer

class ColumnLinesContent : Function2<Composer, Int, Unit> {
    @JvmField
    val kind: Int

    @JvmField
    val isFirst: Boolean

    @JvmField
    val lines: List<*>

    @JvmField
    val isLast: Boolean

    @JvmField
    val flags: Int

    constructor(isFirst: Boolean, lines: List<*>, isLast: Boolean, flags: Int, kind: Int) {
        this.kind = kind
        this.isFirst = isFirst
        this.lines = lines
        this.isLast = isLast
        this.flags = flags
    }

    /**
     * Takes its arguments in a different order from the five-argument constructor and always sets
     * kind to 1, so instances built this way render CellList.
     */
    constructor(isFirst: Boolean, isLast: Boolean, lines: List<*>, flags: Int) {
        kind = 1
        this.isFirst = isFirst
        this.isLast = isLast
        this.lines = lines
        this.flags = flags
    }

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Every branch passes flags to e_2.P with bit 0 forced on, so 6 becomes 7; the
                // changed argument is not used.
                PriceDetailRows.LineList(e_2.P(flags or 1), composer, lines, isFirst, isLast)
            }
            1 -> {
                PriceDetailRows.CellList(e_2.P(flags or 1), composer, lines, isFirst, isLast)
            }
            else -> {
                PriceDetailRows.LineGrid(e_2.P(flags or 1), composer, lines, isFirst, isLast)
            }
        }
    }
}
