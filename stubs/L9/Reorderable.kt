// Stand-in, not first-commit code: a drag-to-reorder list library (Android-only, not served) under its minified
// names in package L9, with the members its callers use: o_2 = the reorderable list's state, g_2 = an item's
// position (index a, key b), h_2 = the graphics layer block that moves the dragged (kind 0) or returning (kind 1)
// item by its offset.
package L9

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope

/** An item's place in the list: its index and its key. */
data class g_2(@JvmField val a: Int, @JvmField val b: Any?)

class o_2(@JvmField val listState: LazyListState) {
    /** k: the item being dragged, null when none; k(item) = that item's key. */
    @JvmField val k: MutableState<LazyListItemInfo?> = mutableStateOf(null)
    fun k(item: Any?): Any? = (item as LazyListItemInfo).key

    /** f: the dropped item going back to its place (c = its position, offset = how far it still is); f() = the
     *  index of the dragged item. */
    @JvmField val f = Returning()
    fun f(): Int? = k.value?.index

    /** How far the dragged item is from its place, in pixels. */
    @JvmField val draggingDelta: MutableState<Offset> = mutableStateOf(Offset.Zero)

    val isVerticalScroll: Boolean get() = listState.layoutInfo.orientation == Orientation.Vertical

    /** o: the list's own state, as lowered callers hand it to the lazy list. */
    val o: LazyListState get() = listState

    /** Called with the dragged item's place and the place it is dragged onto (D4.a_2.h0 sets it). */
    @JvmField var onMove: ((g_2, g_2) -> Unit)? = null

    /** A drag begins at [y] (pixels in the list): the visible item there is the dragged one. */
    fun startDrag(y: Float) {
        k.value = listState.layoutInfo.visibleItemsInfo.firstOrNull { y >= it.offset && y < it.offset + it.size }
        draggingDelta.value = Offset.Zero
    }

    /** The finger moved by [dy]: once the dragged item's middle is over another item, the two change places. */
    fun drag(dy: Float) {
        val dragged = k.value ?: return
        draggingDelta.value = Offset(0f, draggingDelta.value.y + dy)
        val middle = dragged.offset + draggingDelta.value.y + dragged.size / 2f
        val target = listState.layoutInfo.visibleItemsInfo.firstOrNull {
            it.index != dragged.index && middle >= it.offset && middle < it.offset + it.size
        } ?: return
        onMove?.invoke(g_2(dragged.index, dragged.key), g_2(target.index, target.key))
        draggingDelta.value = Offset(0f, draggingDelta.value.y - (target.offset - dragged.offset))
        k.value = target
    }

    fun endDrag() {
        k.value = null
        draggingDelta.value = Offset.Zero
    }

    class Returning {
        @JvmField val c: MutableState<g_2?> = mutableStateOf(null)
        @JvmField val offset: MutableState<Offset> = mutableStateOf(Offset.Zero)
    }

    companion object {
        /** p: the state class's companion, as lowered callers read it. */
        @JvmStatic val p: Companion get() = this
    }
}

class h_2(private val orientationLocked: Boolean, private val state: o_2, private val kind: Int) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        val offset = if (kind == 0) state.draggingDelta.value else state.f.offset.value
        scope.translationX = if (!orientationLocked || !state.isVerticalScroll) offset.x else 0f
        scope.translationY = if (!orientationLocked || state.isVerticalScroll) offset.y else 0f
    }
}
