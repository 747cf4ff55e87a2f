// Stand-in for constraintlayout-compose (an Android AAR this build can't use): the called part of its API, laid out
// by a small solver. Each child is placed from the anchors it links to (the parent's edges or other children's, with
// margins); linked on both sides it is centred between them, or stretched with Dimension.fillToConstraints.
package androidx.constraintlayout.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.ParentDataModifier
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class Dimension private constructor(internal val fill: Boolean, internal val value: Dp?) {
    companion object {
        val fillToConstraints = Dimension(true, null)
        val wrapContent = Dimension(false, null)
        fun value(dp: Dp) = Dimension(false, dp)
    }
}

/** An edge of the parent (ref null) or of a child: vertical edges 0 start, 1 end; horizontal 0 top, 1 bottom. */
class VerticalAnchor internal constructor(internal val ref: ConstrainedLayoutReference?, internal val side: Int)
class HorizontalAnchor internal constructor(internal val ref: ConstrainedLayoutReference?, internal val side: Int)

open class ConstrainedLayoutReference(val id: Any) {
    val start = VerticalAnchor(refOrNull(), 0)
    val end = VerticalAnchor(refOrNull(), 1)
    val top = HorizontalAnchor(refOrNull(), 0)
    val bottom = HorizontalAnchor(refOrNull(), 1)
    internal open fun refOrNull(): ConstrainedLayoutReference? = this
}

private object ParentReference : ConstrainedLayoutReference("parent") {
    override fun refOrNull(): ConstrainedLayoutReference? = null
}

internal class Link(val target: Any, val margin: Dp)

class ConstrainScope internal constructor(val parent: ConstrainedLayoutReference) {
    internal val links = arrayOfNulls<Link>(4) // start, end, top, bottom
    var width: Dimension = Dimension.wrapContent
    var height: Dimension = Dimension.wrapContent

    inner class VerticalAnchorable internal constructor(private val index: Int) {
        fun linkTo(anchor: VerticalAnchor, margin: Dp = 0.dp, goneMargin: Dp = 0.dp) {
            links[index] = Link(anchor, margin)
        }
    }

    inner class HorizontalAnchorable internal constructor(private val index: Int) {
        fun linkTo(anchor: HorizontalAnchor, margin: Dp = 0.dp, goneMargin: Dp = 0.dp) {
            links[index] = Link(anchor, margin)
        }
    }

    val start = VerticalAnchorable(0)
    val end = VerticalAnchorable(1)
    val top = HorizontalAnchorable(2)
    val bottom = HorizontalAnchorable(3)

    fun centerTo(other: ConstrainedLayoutReference) {
        centerHorizontallyTo(other)
        centerVerticallyTo(other)
    }

    fun centerHorizontallyTo(other: ConstrainedLayoutReference) {
        start.linkTo(other.start)
        end.linkTo(other.end)
    }

    fun centerVerticallyTo(other: ConstrainedLayoutReference) {
        top.linkTo(other.top)
        bottom.linkTo(other.bottom)
    }
}

class ConstrainedLayoutReferences internal constructor(private val scope: ConstraintLayoutScope) {
    operator fun component1() = scope.createRef()
    operator fun component2() = scope.createRef()
    operator fun component3() = scope.createRef()
    operator fun component4() = scope.createRef()
    operator fun component5() = scope.createRef()
    operator fun component6() = scope.createRef()
}

private class ConstrainData(val ref: ConstrainedLayoutReference, val scope: ConstrainScope) : ParentDataModifier {
    override fun Density.modifyParentData(parentData: Any?): Any = this@ConstrainData
}

class ConstraintLayoutScope internal constructor() {
    private var next = 0
    val parent: ConstrainedLayoutReference = ParentReference

    fun createRef(): ConstrainedLayoutReference = ConstrainedLayoutReference(next++)
    fun createRefs(): ConstrainedLayoutReferences = ConstrainedLayoutReferences(this)

    fun Modifier.constrainAs(ref: ConstrainedLayoutReference, constrainBlock: ConstrainScope.() -> Unit): Modifier =
        this.then(ConstrainData(ref, ConstrainScope(parent).apply(constrainBlock)))
}

@Composable
fun ConstraintLayout(modifier: Modifier = Modifier, content: @Composable ConstraintLayoutScope.() -> Unit) {
    val scope = ConstraintLayoutScope()
    Layout(content = { scope.content() }, modifier = modifier) { measurables, constraints ->
        val data = measurables.map { it.parentData as? ConstrainData }
        val layoutWidth = if (constraints.hasBoundedWidth) constraints.maxWidth else constraints.minWidth
        val layoutHeight = if (constraints.hasBoundedHeight) constraints.maxHeight else constraints.minHeight
        val n = measurables.size
        // Positions per child: x start/end, y top/bottom, null until solved.
        val xs = arrayOfNulls<Int>(n); val xe = arrayOfNulls<Int>(n); val yt = arrayOfNulls<Int>(n); val yb = arrayOfNulls<Int>(n)
        val placeables = arrayOfNulls<androidx.compose.ui.layout.Placeable>(n)
        fun edge(target: Any, vertical: Boolean): Int? {
            val (ref, side) = if (vertical) (target as VerticalAnchor).let { it.ref to it.side } else (target as HorizontalAnchor).let { it.ref to it.side }
            if (ref == null) return if (side == 0) 0 else if (vertical) layoutWidth else layoutHeight
            val i = data.indexOfFirst { it?.ref === ref }
            if (i < 0) return null
            return if (vertical) (if (side == 0) xs[i] else xe[i]) else (if (side == 0) yt[i] else yb[i])
        }
        fun axis(lo: Link?, hi: Link?, vertical: Boolean, dim: Dimension, size: Int): Pair<Int, Int>? {
            val a = lo?.let { l -> edge(l.target, vertical)?.plus(l.margin.roundToPx()) }
            val b = hi?.let { l -> edge(l.target, vertical)?.minus(l.margin.roundToPx()) }
            if ((lo != null && a == null) || (hi != null && b == null)) return null
            return when {
                a != null && b != null -> if (dim.fill) a to b else ((a + b - size) / 2).let { it to it + size }
                a != null -> a to a + size
                b != null -> b - size to b
                else -> 0 to size
            }
        }
        var progress = true
        while (progress) {
            progress = false
            for (i in 0 until n) {
                if (placeables[i] != null) continue
                val d = data[i]
                val links = d?.scope?.links ?: arrayOfNulls(4)
                val w = d?.scope?.width ?: Dimension.wrapContent
                val h = d?.scope?.height ?: Dimension.wrapContent
                // Stretched sizes need their anchors first; others are measured at their own size.
                val spanX = if (w.fill) axis(links[0], links[1], true, w, 0) ?: continue else null
                val spanY = if (h.fill) axis(links[2], links[3], false, h, 0) ?: continue else null
                val cw = spanX?.let { (it.second - it.first).coerceAtLeast(0) } ?: w.value?.roundToPx()
                val ch = spanY?.let { (it.second - it.first).coerceAtLeast(0) } ?: h.value?.roundToPx()
                val placeable = measurables[i].measure(
                    Constraints(
                        minWidth = cw ?: 0, maxWidth = cw ?: layoutWidth.coerceAtLeast(0).let { if (constraints.hasBoundedWidth) it else Constraints.Infinity },
                        minHeight = ch ?: 0, maxHeight = ch ?: layoutHeight.coerceAtLeast(0).let { if (constraints.hasBoundedHeight) it else Constraints.Infinity },
                    )
                )
                val x = axis(links[0], links[1], true, w, placeable.width) ?: continue
                val y = axis(links[2], links[3], false, h, placeable.height) ?: continue
                placeables[i] = placeable
                xs[i] = x.first; xe[i] = x.first + placeable.width; yt[i] = y.first; yb[i] = y.first + placeable.height
                progress = true
            }
        }
        val width = if (constraints.hasBoundedWidth) layoutWidth else (xe.filterNotNull().maxOrNull() ?: 0).coerceAtLeast(constraints.minWidth)
        val height = if (constraints.hasBoundedHeight) layoutHeight else (yb.filterNotNull().maxOrNull() ?: 0).coerceAtLeast(constraints.minHeight)
        layout(width, height) {
            for (i in 0 until n) placeables[i]?.place(xs[i]!!, yt[i]!!)
        }
    }
}
