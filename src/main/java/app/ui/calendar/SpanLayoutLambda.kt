/*
 * Turns a line number into a list of (item index, child constraints) pairs, one for each item on
 * that line, built from the line's span configuration and the constraints factory.
 */
package app.ui.calendar

import U.*

import kotlin.jvm.internal.Lambda
import unit.Constraints

class SpanLayoutLambda(
    @JvmField val spanLayoutProvider: SpanLayoutProvider,
    @JvmField val constraintsFactory: ChildConstraintsFactory,
) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        val line = (p1 as Number).toInt()
        val configuration = spanLayoutProvider.lineConfiguration(line)
        val spans = configuration.spans as List<*>
        val result = ArrayList<Any?>(spans.size)
        val size = spans.size
        var index = configuration.firstItemIndex
        var startSpan = 0
        for (i in 0 until size) {
            val span = (spans[i] as ItemSpan).packedValue.toInt()
            val constraints = constraintsFactory.constraintsFor(startSpan, span)
            // Each item's constraints come from its starting span and its width; for example,
            // spans 1 and 2 from first index 5 give (5, start 0 width 1) and (6, start 1 width 2).
            result.add(index to Constraints(constraints))
            index++
            startSpan += span
        }
        return result
    }
}
