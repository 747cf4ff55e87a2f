// Stand-in for the Snapper library (an Android AAR this build can't use): a lazy list's layout seen as items with
// offsets, and a fling behaviour that ends a fling by springing the list to the next (or the current) item's snap
// offset, the index chosen through snapIndex.
package dev.chrisbanes.snapper

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.spring
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kotlin.math.abs

@RequiresOptIn
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalSnapperApi

abstract class SnapperLayoutItemInfo {
    abstract val index: Int
    abstract val offset: Int
    abstract val size: Int
}

abstract class SnapperLayoutInfo {
    abstract val startScrollOffset: Int
    abstract val endScrollOffset: Int
    abstract val totalItemsCount: Int
    abstract val visibleItems: Sequence<SnapperLayoutItemInfo>
    abstract val currentItem: SnapperLayoutItemInfo?
    abstract fun distanceToIndexSnap(index: Int): Int
}

object SnapOffsets {
    /** The item's centre on the centre of the list's viewport. */
    val Center: (SnapperLayoutInfo, SnapperLayoutItemInfo) -> Int = { layout, item ->
        layout.startScrollOffset + (layout.endScrollOffset - layout.startScrollOffset - item.size) / 2
    }
}

class LazyListSnapperLayoutInfo(
    private val lazyListState: LazyListState,
    private val snapOffsetForItem: (SnapperLayoutInfo, SnapperLayoutItemInfo) -> Int,
) : SnapperLayoutInfo() {
    private class Item(private val info: LazyListItemInfo) : SnapperLayoutItemInfo() {
        override val index get() = info.index
        override val offset get() = info.offset
        override val size get() = info.size
    }

    override val startScrollOffset get() = 0
    override val endScrollOffset get() = lazyListState.layoutInfo.let { it.viewportEndOffset - it.afterContentPadding }
    override val totalItemsCount get() = lazyListState.layoutInfo.totalItemsCount
    override val visibleItems get() = lazyListState.layoutInfo.visibleItemsInfo.asSequence().map<LazyListItemInfo, SnapperLayoutItemInfo> { Item(it) }
    override val currentItem get() = visibleItems.lastOrNull { it.offset <= snapOffsetForItem(this, it) } ?: visibleItems.firstOrNull()

    override fun distanceToIndexSnap(index: Int): Int {
        visibleItems.firstOrNull { it.index == index }?.let { return it.offset - snapOffsetForItem(this, it) }
        val current = currentItem ?: return 0
        val average = visibleItems.map { it.size }.average().takeIf { !it.isNaN() } ?: 0.0
        return (current.offset - snapOffsetForItem(this, current)) + ((index - current.index) * average).toInt()
    }
}

object SnapperFlingBehaviorDefaults {
    val SpringAnimationSpec: AnimationSpec<Float> = spring(stiffness = 400f)

    /** The index the fling aimed at, unchanged. */
    val SnapIndex: (SnapperLayoutInfo, Int, Int) -> Int = { _, _, targetIndex -> targetIndex }
}

class SnapperFlingBehavior(
    private val layoutInfo: SnapperLayoutInfo,
    private val decayAnimationSpec: DecayAnimationSpec<Float>,
    private val springAnimationSpec: AnimationSpec<Float>,
    private val snapIndex: (SnapperLayoutInfo, Int, Int) -> Int,
) : FlingBehavior {
    /**
     * decayAnimationSpec is never read here, so the target is at most one item past the current
     * one whatever the velocity; Snapper projects the fling with the decay spec and can pass
     * several items before snapIndex adjusts the target.
     */
    override suspend fun ScrollScope.performFling(initialVelocity: Float): Float {
        val current = layoutInfo.currentItem ?: return initialVelocity
        val aimed = when {
            initialVelocity > 0f -> current.index + 1
            initialVelocity < 0f -> current.index
            abs(layoutInfo.distanceToIndexSnap(current.index + 1)) < abs(layoutInfo.distanceToIndexSnap(current.index)) -> current.index + 1
            else -> current.index
        }
        val target = snapIndex(layoutInfo, current.index, aimed).coerceIn(0, maxOf(0, layoutInfo.totalItemsCount - 1))
        var scrolled = 0f
        animate(0f, layoutInfo.distanceToIndexSnap(target).toFloat(), initialVelocity, springAnimationSpec) { value, _ ->
            scrolled += scrollBy(value - scrolled)
        }
        return 0f
    }
}

@Composable
fun rememberSnapperFlingBehavior(
    layoutInfo: SnapperLayoutInfo,
    decayAnimationSpec: DecayAnimationSpec<Float>,
    springAnimationSpec: AnimationSpec<Float>,
    snapIndex: (SnapperLayoutInfo, Int, Int) -> Int,
): SnapperFlingBehavior = remember(layoutInfo, decayAnimationSpec, springAnimationSpec, snapIndex) {
    SnapperFlingBehavior(layoutInfo, decayAnimationSpec, springAnimationSpec, snapIndex)
}
