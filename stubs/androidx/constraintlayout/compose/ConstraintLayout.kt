// Stand-in, not first-commit code: constraintlayout-compose (an Android AAR that Maven can't resolve here), the
// members its callers use. ConstraintLayout places each child by the anchors its constrainAs block links (to the
// parent or to other children, with margins; both sides linked = centred, or stretched with
// Dimension.fillToConstraints); a child without links sits at the top start. No chains, barriers or guidelines.
package androidx.constraintlayout.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.ParentDataModifier
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A child (or the parent) that constraints link to. */
class ConstrainedLayoutReference(val id: Any) {
    val start = VerticalAnchor(this, 0)
    val end = VerticalAnchor(this, 1)
    val absoluteLeft get() = start
    val absoluteRight get() = end
    val top = HorizontalAnchor(this, 0)
    val bottom = HorizontalAnchor(this, 1)
}

/** A vertical line of a reference (its start or end edge) that horizontal links attach to. */
class VerticalAnchor internal constructor(val reference: ConstrainedLayoutReference, val side: Int)

/** A horizontal line of a reference (its top or bottom edge) that vertical links attach to. */
class HorizontalAnchor internal constructor(val reference: ConstrainedLayoutReference, val side: Int)

/** How a constrained child's size is chosen. */
class Dimension private constructor(internal val kind: Int, internal val size: Dp) {
    companion object {
        val wrapContent = Dimension(0, 0.dp)
        val preferredWrapContent = Dimension(0, 0.dp)
        val fillToConstraints = Dimension(1, 0.dp)
        val matchParent = Dimension(2, 0.dp)
        fun value(dp: Dp) = Dimension(3, dp)
    }
}

internal class Link(val target: Any, val side: Int, val margin: Dp)

/** One side of the child being constrained. */
class VerticalAnchorable internal constructor(private val scope: ConstrainScope, private val side: Int) {
    fun linkTo(anchor: VerticalAnchor, margin: Dp = 0.dp, goneMargin: Dp = 0.dp) {
        scope.horizontal[side] = Link(anchor.reference.id, anchor.side, margin)
    }
}

/** One side of the child being constrained. */
class HorizontalAnchorable internal constructor(private val scope: ConstrainScope, private val side: Int) {
    fun linkTo(anchor: HorizontalAnchor, margin: Dp = 0.dp, goneMargin: Dp = 0.dp) {
        scope.vertical[side] = Link(anchor.reference.id, anchor.side, margin)
    }
}

/** The receiver of a constrainAs block. */
class ConstrainScope internal constructor(val id: Any) {
    internal val horizontal = arrayOfNulls<Link>(2)
    internal val vertical = arrayOfNulls<Link>(2)
    internal var horizontalBias = 0.5f
    internal var verticalBias = 0.5f

    val parent = ConstrainedLayoutReference(PARENT)
    val start = VerticalAnchorable(this, 0)
    val end = VerticalAnchorable(this, 1)
    val absoluteLeft get() = start
    val absoluteRight get() = end
    val top = HorizontalAnchorable(this, 0)
    val bottom = HorizontalAnchorable(this, 1)
    var width: Dimension = Dimension.wrapContent
    var height: Dimension = Dimension.wrapContent

    fun linkTo(
        start: VerticalAnchor, top: HorizontalAnchor, end: VerticalAnchor, bottom: HorizontalAnchor,
        startMargin: Dp = 0.dp, topMargin: Dp = 0.dp, endMargin: Dp = 0.dp, bottomMargin: Dp = 0.dp,
        startGoneMargin: Dp = 0.dp, topGoneMargin: Dp = 0.dp, endGoneMargin: Dp = 0.dp, bottomGoneMargin: Dp = 0.dp,
        horizontalBias: Float = 0.5f, verticalBias: Float = 0.5f,
    ) {
        linkTo(start, end, startMargin, endMargin, bias = horizontalBias)
        linkTo(top, bottom, topMargin, bottomMargin, bias = verticalBias)
    }

    fun linkTo(start: VerticalAnchor, end: VerticalAnchor, startMargin: Dp = 0.dp, endMargin: Dp = 0.dp,
               startGoneMargin: Dp = 0.dp, endGoneMargin: Dp = 0.dp, bias: Float = 0.5f) {
        this.start.linkTo(start, startMargin)
        this.end.linkTo(end, endMargin)
        horizontalBias = bias
    }

    fun linkTo(top: HorizontalAnchor, bottom: HorizontalAnchor, topMargin: Dp = 0.dp, bottomMargin: Dp = 0.dp,
               topGoneMargin: Dp = 0.dp, bottomGoneMargin: Dp = 0.dp, bias: Float = 0.5f) {
        this.top.linkTo(top, topMargin)
        this.bottom.linkTo(bottom, bottomMargin)
        verticalBias = bias
    }

    fun centerTo(other: ConstrainedLayoutReference) {
        centerHorizontallyTo(other)
        centerVerticallyTo(other)
    }

    fun centerHorizontallyTo(other: ConstrainedLayoutReference, bias: Float = 0.5f) = linkTo(other.start, other.end, bias = bias)

    fun centerVerticallyTo(other: ConstrainedLayoutReference, bias: Float = 0.5f) = linkTo(other.top, other.bottom, bias = bias)

    internal companion object {
        val PARENT = Any()
    }
}

/** The references that createRefs hands out, taken apart with component1..component16. */
class ConstrainedLayoutReferences internal constructor(internal val scope: ConstraintLayoutScope) {
    private val refs = ArrayList<ConstrainedLayoutReference>()
    private fun at(index: Int): ConstrainedLayoutReference {
        while (refs.size <= index) refs.add(scope.createRef())
        return refs[index]
    }
    operator fun component1() = at(0)
    operator fun component2() = at(1)
    operator fun component3() = at(2)
    operator fun component4() = at(3)
    operator fun component5() = at(4)
    operator fun component6() = at(5)
    operator fun component7() = at(6)
    operator fun component8() = at(7)
    operator fun component9() = at(8)
    operator fun component10() = at(9)
    operator fun component11() = at(10)
    operator fun component12() = at(11)
    operator fun component13() = at(12)
    operator fun component14() = at(13)
    operator fun component15() = at(14)
    operator fun component16() = at(15)
}

/** The receiver of ConstraintLayout's content. */
class ConstraintLayoutScope {
    private var next = 0

    /** Changes when helpers (chains, barriers, guidelines) are made; this stand-in makes none, so it stays 0. */
    var helpersHashCode = 0
        private set

    /** Before a new pass of the content: references are handed out again from the first. */
    fun reset() {
        next = 0
        helpersHashCode = 0
    }

    fun createRef() = ConstrainedLayoutReference(next++)
    fun createRefs() = ConstrainedLayoutReferences(this)

    fun Modifier.constrainAs(ref: ConstrainedLayoutReference, constrainBlock: ConstrainScope.() -> Unit): Modifier =
        this.then(ConstraintData(ConstrainScope(ref.id).apply(constrainBlock)))

    /** Lowered code calls constrainAs statically (stubs/g1/m_2.kt). */
    companion object
}

internal class ConstraintData(val scope: ConstrainScope) : ParentDataModifier {
    override fun Density.modifyParentData(parentData: Any?): Any = scope
}

@Composable
fun ConstraintLayout(
    modifier: Modifier = Modifier,
    optimizationLevel: Int = 0,
    content: @Composable ConstraintLayoutScope.() -> Unit,
) {
    val scope = ConstraintLayoutScope()
    Layout(content = { scope.content() }, modifier = modifier, measurePolicy = ConstraintMeasurePolicy)
}

/** A ConstraintLayout's measure policy (also the one of its inline form, as lowered code lays it out: common.Loader). */
val ConstraintMeasurePolicy = MeasurePolicy { measurables, constraints ->
        val specs = measurables.map { it.parentData as? ConstrainScope }
        val ids = specs.map { it?.id }
        val margin = { link: Link -> link.margin.roundToPx() }
        val hLinks = specs.map { it?.horizontal }
        val vLinks = specs.map { it?.vertical }
        val hBias = specs.map { it?.horizontalBias ?: 0.5f }
        val vBias = specs.map { it?.verticalBias ?: 0.5f }
        // Children that stretch between their two links are measured (once) after the links' positions are known.
        fun stretches(spec: ConstrainScope?, horizontal: Boolean): Boolean {
            val dim = (if (horizontal) spec?.width else spec?.height) ?: return false
            val links = if (horizontal) spec!!.horizontal else spec!!.vertical
            return dim.kind == 2 || (dim.kind == 1 && links[0] != null && links[1] != null)
        }
        fun fixedSize(spec: ConstrainScope?, horizontal: Boolean, max: Int): Int? {
            val dim = (if (horizontal) spec?.width else spec?.height) ?: return null
            return if (dim.kind == 3) dim.size.roundToPx().coerceIn(0, max) else null
        }
        // A child with no intrinsic size (a lazy list or pager, built on SubcomposeLayout) takes all the free room.
        fun intrinsicOr(max: Int, ask: () -> Int): Int =
            try { ask().coerceAtMost(max) } catch (e: IllegalStateException) { if (max == Constraints.Infinity) 0 else max }
        val n = measurables.size
        val stretchW = BooleanArray(n) { stretches(specs[it], true) }
        val stretchH = BooleanArray(n) { stretches(specs[it], false) }
        val placeables = arrayOfNulls<Placeable>(n)
        val widths = IntArray(n)
        val heights = IntArray(n)
        for (i in 0 until n) {
            if (stretchW[i] || stretchH[i]) {
                widths[i] = if (stretchW[i]) 0 else fixedSize(specs[i], true, constraints.maxWidth)
                    ?: intrinsicOr(constraints.maxWidth) { measurables[i].maxIntrinsicWidth(constraints.maxHeight) }
                heights[i] = if (stretchH[i]) 0 else fixedSize(specs[i], false, constraints.maxHeight)
                    ?: intrinsicOr(constraints.maxHeight) { measurables[i].maxIntrinsicHeight(widths[i]) }
                continue
            }
            val w = fixedSize(specs[i], true, constraints.maxWidth)
            val h = fixedSize(specs[i], false, constraints.maxHeight)
            val p = measurables[i].measure(
                Constraints(w ?: 0, w ?: constraints.maxWidth, h ?: 0, h ?: constraints.maxHeight),
            )
            placeables[i] = p
            widths[i] = p.width
            heights[i] = p.height
        }
        val parentWidth = if (constraints.hasFixedWidth || (stretchW.any { it } && constraints.hasBoundedWidth)) {
            constraints.maxWidth
        } else (widths.maxOrNull() ?: 0).coerceIn(constraints.minWidth, constraints.maxWidth)
        val xs = resolve(hLinks, ids, widths, parentWidth, hBias, margin)
        for (i in 0 until n) if (stretchW[i]) widths[i] = xs.second[i].coerceAtLeast(0)
        // A child stretched across only now knows its width: its height is the one it takes at that width.
        for (i in 0 until n) if (stretchW[i] && !stretchH[i] && fixedSize(specs[i], false, constraints.maxHeight) == null) {
            heights[i] = intrinsicOr(constraints.maxHeight) { measurables[i].maxIntrinsicHeight(widths[i]) }
        }
        val parentHeight = if (constraints.hasFixedHeight || (stretchH.any { it } && constraints.hasBoundedHeight)) {
            constraints.maxHeight
        } else {
            val wrap = resolve(vLinks, ids, heights, null, vBias, margin)
            ((0 until n).maxOfOrNull { wrap.first[it] + heights[it] } ?: 0).coerceIn(constraints.minHeight, constraints.maxHeight)
        }
        val ys = resolve(vLinks, ids, heights, parentHeight, vBias, margin)
        for (i in 0 until n) {
            if (placeables[i] != null) continue
            if (stretchH[i]) heights[i] = ys.second[i].coerceAtLeast(0)
            val fixedW = if (stretchW[i]) widths[i] else fixedSize(specs[i], true, constraints.maxWidth)
            val fixedH = if (stretchH[i]) heights[i] else fixedSize(specs[i], false, constraints.maxHeight)
            val p = measurables[i].measure(
                Constraints(fixedW ?: 0, fixedW ?: constraints.maxWidth, fixedH ?: 0, fixedH ?: constraints.maxHeight),
            )
            placeables[i] = p
            widths[i] = p.width
            heights[i] = p.height
        }
        val xsFinal = resolve(hLinks, ids, widths, parentWidth, hBias, margin)
        val ysFinal = resolve(vLinks, ids, heights, parentHeight, vBias, margin)
        layout(parentWidth, parentHeight) {
            placeables.forEachIndexed { i, p -> p!!.placeRelative(xsFinal.first[i], ysFinal.first[i]) }
        }
}

/**
 * Positions along one axis. For each child: first = its leading edge (between two links it is placed by the bias in
 * the space they leave), second = the space its links span (the child's own extent when it has fewer than two).
 * [parent] null = the parent's far edge is not known yet (children linked to it fall back to the near edge).
 */
private fun resolve(
    links: List<Array<Link?>?>, ids: List<Any?>, sizes: IntArray, parent: Int?, bias: List<Float>, margin: (Link) -> Int,
): Pair<IntArray, IntArray> {
    val n = sizes.size
    val lead = IntArray(n)
    val spanStart = IntArray(n)
    val spanEnd = IntArray(n)
    val done = BooleanArray(n)
    fun edge(link: Link): Int? {
        if (link.target === ConstrainScope.PARENT) return if (link.side == 0) 0 else parent
        val j = ids.indexOf(link.target)
        if (j < 0 || !done[j]) return null
        return if (link.side == 0) lead[j] else lead[j] + sizes[j]
    }
    // A child linked to another waits for it; after n passes what is still open (a cycle) takes the near edge.
    for (pass in 0..n) {
        for (i in 0 until n) {
            if (done[i]) continue
            val l = links[i]
            val a = l?.get(0)?.let { link -> edge(link)?.plus(margin(link)) }
            val b = l?.get(1)?.let { link -> edge(link)?.minus(margin(link)) }
            val waiting = (l?.get(0) != null && a == null) || (l?.get(1) != null && b == null)
            if (waiting && pass < n) continue
            lead[i] = when {
                a != null && b != null -> a + ((b - a - sizes[i]) * bias[i]).toInt()
                a != null -> a
                b != null -> b - sizes[i]
                else -> 0
            }
            spanStart[i] = a ?: lead[i]
            spanEnd[i] = b ?: (lead[i] + sizes[i])
            done[i] = true
        }
    }
    return lead to IntArray(n) { spanEnd[it] - spanStart[it] }
}
