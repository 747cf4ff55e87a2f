/*
 * Packs many small no-argument callbacks into one class: kind picks a branch of invoke, and first
 * and second hold the two captured values that the branch casts back. The branches build grid and
 * list item providers, place layout nodes, handle key events and accessibility scroll updates,
 * start Glide loads, update text field and selection state, drive drawers and sheets, open
 * preferences and data store files, set up a map camera, and forward drag events, back stack calls
 * and channel sends. A caller must pair each kind with values of the types its branch expects, or
 * the cast fails when invoke runs. Some branches return a computed value and the rest return Unit
 * or true.
 */
package app.ui.calendar

import U.*

import android.content.Context
import android.content.SharedPreferences
import android.view.KeyEvent
import android.view.View
import anchored.AnchoredDraggableState
import checks.Checks
import com.bumptech.glide.RequestBuilder
import com.altezo.android.model.StationDTO
import com.google.android.gms.maps.model.CameraPosition
import com.google.maps.android.compose.CameraPositionState
import datastore.PreferenceStoreSpec
import drag.DragEvent
import drag.DragSource
import files.DataStoreFiles
import geometry.Offset
import geometry.Rect
import glidenode.GlideLoadTask
import glidenode.GlideNode
import glidetarget.SizedTarget
import input.ImeAction
import input.ImeOptions
import androidx.compose.ui.text.input.TextFieldValue
import java.time.LocalDate
import kotlin.jvm.internal.Lambda
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import lazykeys.KeyIndexMap
import lazylist.ListIntervalContent
import lazylist.ListItemProviderImpl
import lazylist.ListState
import lazyrange.NearestRangeState
import map.MapDefaults
import material.CloseDrawerTask
import material.DrawerState
import material.DrawerValue
import material.ModalSheetState
import material.SwipeableContainerState
import material.SwipeableHost
import navigation.BackStackEntry
import navigation.EntryState
import navigator.EntryNavigator
import node.LayoutNodeLayoutDelegate
import node.LookaheadCapablePlaceable
import node.MeasurePassDelegate
import node.NodeCoordinator
import node.NodeOwners
import node.PlaceableResultHolder
import node.RulerScopeImpl
import placement.PlacementScope
import platform.AccessibilityDelegate
import platform.ComposeView
import platform.ScrollObservationScope
import platform.SemanticsNodeWithAdjustedBounds
import runtime.CompositionImpl
import runtime.MutableFloatStateImpl
import runtime.MutableStateHolder
import runtime.StateReader
import textfield.AnnotatedTextHolder
import textfield.Handle
import textfield.TextBuilderScope
import textfield.TextFieldState
import textlayout.AnnotatedString
import textlayout.AnnotatedStringBuilder
import textlayout.TextRange
import textselection.SelectionManager
import app.compose.theme.Density
import unit.IntOffsetMath
import unit.IntSize
import unit.OffsetMath
import unit.SizeMath
import collection.MutableScatterSet
import viewinterop.ViewFactoryHolder

/**
 * The arity given to Lambda is 0, matching the no-argument invoke; kinds 0 to 25 each have a
 * branch, and any other kind sends second into the channel held in first.
 */
class DispatchLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Shorthand for kind 24, which completes the given back stack entry on entryState.
     */
    constructor(entryState: EntryState, entry: BackStackEntry, flag: Boolean) : this(24, entryState, entry)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        // Builds a grid item provider whose key-to-index map covers only the nearest range
        // currently read from the state's scroll position.
        0 -> {
            val content = (first as StateReader).value as GridIntervalContent
            val state = second as GridState
            val keyIndexMap = KeyIndexMap(state.scrollPosition.nearestRange.value as IntRange, content)
            GridItemProviderImpl(state, content, keyIndexMap)
        }
        1 -> {
            val delegate = first as LayoutNodeLayoutDelegate
            // The wrapping coordinator's placement scope is used when there is one; otherwise the
            // owner's scope is used, and that owner must be a ComposeView.
            val scope = delegate.outerCoordinator().wrappedBy?.placementScope
                ?: (NodeOwners.requireOwner(delegate.layoutNode) as ComposeView).placementScope
            val measureDelegate = second as MeasurePassDelegate
            val layerBlock = measureDelegate.layerBlock
            val layer = measureDelegate.layer
            // There are three placement paths: an existing layer is reused, a missing layer block
            // places with no layer, and otherwise the layer block is passed on. Each path adds
            // apparentToRealOffset to the stored position.
            if (layer != null) {
                val coordinator = delegate.outerCoordinator()
                val position = measureDelegate.position
                val zIndex = measureDelegate.zIndex
                // In each path the scope is prepared for the coordinator before it is placed.
                PlacementScope.prepareFor(scope, coordinator)
                coordinator.placeWithLayer(IntOffsetMath.plus(position, coordinator.apparentToRealOffset), zIndex, layer)
            } else if (layerBlock == null) {
                val placeable = delegate.outerCoordinator()
                val position = measureDelegate.position
                val zIndex = measureDelegate.zIndex
                PlacementScope.prepareFor(scope, placeable)
                placeable.placeAt(IntOffsetMath.plus(position, placeable.apparentToRealOffset), zIndex, null)
            } else {
                val placeable = delegate.outerCoordinator()
                val position = measureDelegate.position
                val zIndex = measureDelegate.zIndex
                PlacementScope.prepareFor(scope, placeable)
                placeable.placeAt(IntOffsetMath.plus(position, placeable.apparentToRealOffset), zIndex, layerBlock)
            }
            Unit
        }
        // Runs the measure result's rulers block, if there is one, against a ruler scope for the
        // given placeable; with no block nothing happens.
        2 -> {
            val rulers = (first as PlaceableResultHolder).result.rulersBlock()
            if (rulers != null) {
                val placeable = second as LookaheadCapablePlaceable
                rulers.invoke(RulerScopeImpl(placeable))
            }
            Unit
        }
        // Returns whatever ComposeView.handleKeyEvent gives back for this key event.
        3 -> ComposeView.handleKeyEvent(first as ComposeView, second as KeyEvent)
        // Detaches an interop view: it is removed from the views handler's layout, its entry is
        // dropped from both holder maps, and its accessibility importance goes back to auto.
        4 -> {
            val composeView = first as ComposeView
            val handler = composeView.`getAndroidViewsHandler$ui_release`()
            val view = second as ViewFactoryHolder
            handler.removeViewInLayout(view)
            val layoutNodeToHolder = composeView.`getAndroidViewsHandler$ui_release`().layoutNodeToHolder
            // The layout node removed from holderToLayoutNode is then the key used to remove the
            // reverse entry from layoutNodeToHolder.
            val node = composeView.`getAndroidViewsHandler$ui_release`().holderToLayoutNode.remove(view)
            layoutNodeToHolder.remove(node)
            view.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
            Unit
        }
        // Handles a scroll observation: it works out how far each axis moved since the stored
        // values, and only when something moved does it refresh the focused node's screen bounds
        // and queue scroll events.
        5 -> {
            val scrollScope = first as ScrollObservationScope
            val horizontalRange = scrollScope.horizontalScrollAxisRange
            val verticalRange = scrollScope.verticalScrollAxisRange
            val oldX = scrollScope.oldXValue
            val oldY = scrollScope.oldYValue
            // An axis with no range or no previous value counts as unmoved; for example an old X
            // of 10 and a current range value of 25 give a deltaX of 15.
            val deltaX = if (horizontalRange != null && oldX != null) {
                (horizontalRange.value as () -> Float)() - oldX
            } else {
                0f
            }
            val deltaY = if (verticalRange != null && oldY != null) {
                (verticalRange.value as () -> Float)() - oldY
            } else {
                0f
            }

            if (deltaX != 0f || deltaY != 0f) {
                val nodeId = scrollScope.semanticsNodeId
                val delegate = second as AccessibilityDelegate
                val virtualId = delegate.toVirtualNodeId(nodeId)
                // The focused node is looked up by the delegate's focused virtual id, apart from
                // the node that scrolled.
                val focused = delegate.currentSemanticsNodes().get(delegate.focusedVirtualViewId) as SemanticsNodeWithAdjustedBounds?
                if (focused != null) {
                    try {
                        val focusedInfo = delegate.focusedNodeInfo
                        if (focusedInfo != null) {
                            val rect = delegate.boundsInScreen(focused)
                            focusedInfo.unwrapped.setBoundsInScreen(rect)
                        }
                    } catch (e: IllegalStateException) {
                        // The bounds stay as they were when they cannot be read.
                    }
                }
                // The view is invalidated whenever either axis moved, even if no focused or
                // scrolled node is found.
                delegate.view.invalidate()

                val scrolled = delegate.currentSemanticsNodes().get(virtualId) as SemanticsNodeWithAdjustedBounds?
                if (scrolled != null) {
                    val semanticsNode = scrolled.semanticsNode
                    if (semanticsNode != null) {
                        val layoutNode = semanticsNode.layoutNode
                        if (layoutNode != null) {
                            // Ranges are queued under the virtual id only for a node that has a
                            // layout node, and only then is its subtree reported as changed.
                            if (horizontalRange != null) delegate.pendingHorizontalScrollEvents.set(virtualId, horizontalRange)
                            if (verticalRange != null) delegate.pendingVerticalScrollEvents.set(virtualId, verticalRange)
                            delegate.notifySubtreeChanged(layoutNode)
                        }
                    }
                }
            }

            // The stored values are refreshed on every call, moved or not, so the next delta is
            // measured from this one.
            if (horizontalRange != null) {
                scrollScope.oldXValue = (horizontalRange.value as () -> Float)()
            }
            if (verticalRange != null) {
                scrollScope.oldYValue = (verticalRange.value as () -> Float)()
            }

            Unit
        }
        // Same as kind 0 but for a list: the key-to-index map covers only the nearest range from
        // the list state's scroll position.
        6 -> {
            val content = (first as StateReader).value as ListIntervalContent
            val state = second as ListState
            val keyIndexMap = KeyIndexMap((state.scrollPosition.nearestRange as NearestRangeState).value as IntRange, content)
            ListItemProviderImpl(state, content, keyIndexMap)
        }
        // Starts a load only if the node still holds this same request builder; a builder that has
        // since been replaced does nothing. A job that is already set at this point fails the
        // argument check.
        7 -> {
            val node = first as GlideNode
            val current = node.requestBuilder
            val builder = second as RequestBuilder<*>
            if (current == builder) {
                Checks.checkArgument(node.job == null, "")
                // The load runs in the node's coroutine scope on the immediate form of the main
                // dispatcher.
                node.job = (node.coroutineScope() + Dispatchers.Main.immediate)
                    .launch(block = GlideLoadTask(node, builder, null))
            }
            Unit
        }
        // Returns the given bounds if present; otherwise a rectangle at the origin with the
        // coordinator's size, or null when its tail is not attached.
        8 -> {
            val bounds = first as Rect?
            if (bounds == null) {
                val coordinator = second as NodeCoordinator
                if (coordinator.tail().isAttached) {
                    SizeMath.rectAt(0L, SizeMath.toSize(coordinator.size))
                } else {
                    null
                }
            } else {
                bounds
            }
        }
        9 -> {
            (first as com.bumptech.glide.l).h(second as SizedTarget)
            Unit
        }
        10 -> {
            // The new value is written when its selection differs, or when the selection matches
            // but the composition differs; with both equal, nothing is written.
            val newValue = first as TextFieldValue
            val state = second as MutableStateHolder
            val selection = (state.value as TextFieldValue).selection
            if (TextRange.equalsRange(newValue.selection, selection)) {
                val composition = (state.value as TextFieldValue).composition
                if (newValue.composition != composition) {
                    state.value = newValue
                }
            } else {
                state.value = newValue
            }
            Unit
        }
        // With no transformations the cached text is reused. Otherwise the text is rebuilt by
        // running each transformation in order on one builder, and the result is cached. A null
        // holder, or one that yields no text, falls back to second.
        11 -> {
            val holder = first as AnnotatedTextHolder?
            var text: AnnotatedString? = null
            if (holder != null) {
                val transformations = holder.transformations
                if (transformations.isEmpty()) {
                    text = holder.cachedText
                } else {
                    val builder = AnnotatedStringBuilder()
                    builder.append(holder.text)
                    val scope = TextBuilderScope(builder)
                    val size = transformations.size
                    for (i in 0 until size) {
                        (transformations.get(i) as (TextBuilderScope) -> Unit).invoke(scope)
                    }
                    text = builder.toAnnotatedString()
                }
                holder.cachedText = text
            }
            text ?: second as AnnotatedString?
        }
        12 -> {
            // Passes the field's IME action to its onImeActionPerformed callback and then returns
            // true.
            val state = first as TextFieldState
            val action = (second as ImeOptions).imeAction
            state.onImeActionPerformed.invoke(ImeAction(action))
            true
        }
        // Calls the date callback in first with the date in second.
        13 -> {
            val date = second as LocalDate
            (first as (LocalDate) -> Unit).invoke(date)
            Unit
        }
        // Computes the magnifier centre for the dragged handle: x follows the drag, clamped to the
        // line's horizontal extent, and y is the middle of that line.
        14 -> {
            val magnifierSize = ((second as MutableStateHolder).value as IntSize).packedValue
            val manager = first as SelectionManager
            val dragPosition = manager.currentDragPosition()
            // Packed offset with NaN in both halves, i.e. no position.
            var position = 9205357640488583168L
            if (dragPosition != null) {
                val fieldState = manager.state
                val annotated = if (fieldState != null) fieldState.textDelegate.text else null
                if (annotated != null && annotated.text.length != 0) {
                    val handle = manager.draggingHandle.value as Handle?
                    if (handle != null) {
                        // Cursor and start handles take the high 32 bits of the packed selection,
                        // and the end handle takes the low 32 bits.
                        val rawOffset = when (handle) {
                            Handle.Cursor, Handle.SelectionStart -> (manager.currentValue().selection shr 32).toInt()
                            Handle.SelectionEnd -> (manager.currentValue().selection and 0xffffffffL).toInt()
                        }
                        val layoutState = manager.state
                        if (layoutState != null) {
                            val layoutProxy = layoutState.layoutResult()
                            if (layoutProxy != null) {
                                val textState = manager.state
                                if (textState != null) {
                                    val currentText = textState.textDelegate.text
                                    if (currentText != null) {
                                        // The offset is mapped into transformed text and clamped
                                        // to 0..length, so lineForOffset gets an offset inside the
                                        // text.
                                        val offset = manager.offsetMapping.originalToTransformed(rawOffset)
                                            .coerceIn(0, currentText.text.length)
                                        val dragX = Offset.xOf(layoutProxy.toInnerCoordinates(dragPosition.packedValue))
                                        val layoutResult = layoutProxy.value
                                        val line = layoutResult.lineForOffset(offset)
                                        val lineLeft = layoutResult.lineLeft(line)
                                        val lineRight = layoutResult.lineRight(line)
                                        val x = dragX.coerceIn(min(lineLeft, lineRight), max(lineLeft, lineRight))
                                        // The position is kept only if the magnifier size is zero
                                        // or the drag is at most half the magnifier width past the
                                        // line edge; for example width 100, line right 200 and
                                        // drag 260 give x 200 and a gap of 60 over 50, so there is
                                        // no position.
                                        if (IntSize.sameSize(magnifierSize, 0L) ||
                                            !(abs(dragX - x) > (magnifierSize shr 32).toInt() / 2)
                                        ) {
                                            val paragraphs = layoutResult.multiParagraph
                                            val top = paragraphs.lineTop(line)
                                            // For a line from top 40 to bottom 60, y is (60 - 40)
                                            // / 2 + 40 = 50.
                                            position = OffsetMath.offsetOf(x, (paragraphs.lineBottom(line) - top) / 2 + top)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            Offset(position)
        }
        // Snaps to the anchor for second: if that anchor has a position, the offset is set to it,
        // the velocity to zero and the drag target is cleared. The current value is set in either
        // case.
        15 -> {
            val draggableState = first as AnchoredDraggableState
            val host = draggableState.host as SwipeableHost
            val target = draggableState.anchors().positionOf(second)
            if (!target.isNaN()) {
                val hostState = host.draggable
                (hostState.offsetState as MutableFloatStateImpl).setFloat(target)
                (hostState.lastVelocityState as MutableFloatStateImpl).setFloat(0f)
                draggableState.setDragTarget(null)
            }
            draggableState.setCurrentValue(second)
            Unit
        }
        16 -> {
            (first as SwipeableContainerState).draggableState.density = second as Density
            Unit
        }
        17 -> {
            val drawerState = first as DrawerState
            // The drawer is closed in a coroutine only if confirmValueChange accepts Closed; true
            // is returned either way.
            if ((drawerState.draggableState.confirmValueChange as (DrawerValue) -> Boolean).invoke(DrawerValue.Closed)) {
                (second as CoroutineScope).launch(block = CloseDrawerTask(drawerState, null))
            }
            true
        }
        18 -> {
            (first as ModalSheetState).density = second as Density
            Unit
        }
        19 -> {
            // Opens the private SharedPreferences file named by second.
            val preferences: SharedPreferences =
                (first as Context).getSharedPreferences(second as String, Context.MODE_PRIVATE)
            preferences
        }
        // Invalidates, in the composition held in second, each element the walk below reaches in
        // the scatter set.
        20 -> {
            val set = first as MutableScatterSet
            val elements = set.elements
            val metadata = set.metadata
            // lastIndex is two below the metadata size, so a set with fewer than two metadata
            // words skips the walk.
            val lastIndex = metadata.size - 2
            // Walks the occupied slots of the set's metadata groups.
            if (lastIndex >= 0) {
                var i = 0
                while (true) {
                    var slot = metadata[i]
                    if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        // count is 8 for every metadata word before lastIndex and 7 at lastIndex;
                        // after a group of 7 the loop stops.
                        val count = 8 - ((i - lastIndex).inv() ushr 31)
                        for (j in 0 until count) {
                            // Only bytes below 128 reach invalidateObject, and the slot is shifted
                            // one byte per step to bring the next one down.
                            if ((slot and 0xffL) < 128L) {
                                val element = elements[(i shl 3) + j]
                                (second as CompositionImpl).invalidateObject(element)
                            }
                            slot = slot shr 8
                        }
                        if (count != 8) {
                            break
                        }
                    }
                    if (i == lastIndex) {
                        break
                    }
                    i++
                }
            }
            Unit
        }
        21 -> {
            val context = first as Context
            val name = (second as PreferenceStoreSpec).name
            // Returns the data store file named after the store with the .preferences_pb suffix;
            // for example, the name settings gives settings.preferences_pb.
            DataStoreFiles.dataStoreFile(context, "$name.preferences_pb")
        }
        22 -> {
            // A new camera state is centred on the station, or on the map default when the station
            // has no coordinates, at the zoom held in second.
            val state = CameraPositionState()
            val latLng = (first as StationDTO).latLng
            state.position = CameraPosition.fromLatLngZoom(
                latLng ?: MapDefaults.defaultLatLng,
                (second as MutableFloatStateImpl).readFloat()
            )
            state
        }
        23 -> {
            (first as DragSource).onEvent.invoke(second as DragEvent)
            Unit
        }
        24 -> {
            val entry = second as BackStackEntry
            (first as EntryState).complete(entry)
            Unit
        }
        25 -> {
            (first as EntryNavigator).popEntry(second as BackStackEntry, false)
            Unit
        }
        else -> {
            (first as Channel<Any?>).trySend(second)
            Unit
        }
    }
}
