// Stand-in, not first-commit code: the drag state of a reorderable LazyColumn from a library that no registry serves
// (R8 merged its lambdas into the app: app.wiring.DispatchingLambda kind 13 is its drag stop, kind 14 its
// "is this item dragged"). The library creates these objects; the app only hands them on. Called members only:
// the dragged item's layout and key, the drag delta, the item settling after a drop (animated back to its place on
// the state's scope), the drop target and the auto-scroller.
package app.ui.transit

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import app.compose.theme.ItemKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** The list's handle: its drag state. */
class DragViewModel(val state: ReorderDragState)

/** The dragged item's place in the list: its index and its start offset (packed, as [ItemKey]). */
class DraggedItemInfo(val index: Int, val key: ItemKey)

/** Stops the list's scrolling while an item is held at its edge. */
class AutoScroller {
    var job: Job? = null

    fun reset() {
        job?.cancel()
        job = null
    }
}

class ReorderDragState(val scope: CoroutineScope) {
    /** The dragged item's layout, null when nothing is dragged. */
    var draggedItem: DraggedItemInfo? = null

    /** The dragged item's key. */
    val dragValue: MutableState<Any?> = mutableStateOf(null)

    /** The key of the item that was just dropped and is settling back. */
    val settleState: MutableState<Any?> = mutableStateOf(null)

    /** How far the settling item still is from its place. */
    val settleOffset = Animatable(Offset.Zero, Offset.VectorConverter)

    /** The drag delta since the drag started. */
    val dragEvent: MutableState<Offset> = mutableStateOf(Offset.Zero)

    /** The dragged item's offset when the drag started. */
    val hoverKeyState: MutableState<ItemKey> = mutableStateOf(ItemKey(0L))

    val callback = AutoScroller()

    /** The item the dragged one would swap with next, and the one predicted after it. */
    val dropTargetState: MutableState<Any?> = mutableStateOf(null)
    val pendingState: MutableState<Any?> = mutableStateOf(null)

    /** The dragged item's offset from its place: the drag delta. */
    fun currentOffset(): Offset = dragEvent.value

    /** The keys of the items that can be reordered; only these are drop targets. */
    val itemKeys: MutableSet<Any?> = mutableSetOf()

    /** Whether the dragged item's bounds reach another item's: a drop target. */
    fun rectPredicate(dragged: Rect, item: Rect): Boolean = dragged.overlaps(item)
}

/** The settle animation of a dropped item: from [from] back to its place, then nothing is settling. */
class RefreshFcmToken(private val state: ReorderDragState, private val from: Offset) {
    suspend operator fun invoke() {
        state.settleOffset.snapTo(from)
        state.settleOffset.animateTo(Offset.Zero)
        state.settleState.value = null
    }
}

/** The key of the item being dragged, as the list's items read it. */
class DragKeyHolder(val currentKey: State<Any?>)
