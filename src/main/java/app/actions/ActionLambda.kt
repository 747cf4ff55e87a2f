/*
 * Runs one of twenty-nine behaviours, chosen by the integer switchId, as a zero-argument function;
 * every branch casts the single capturedValue given at construction to the type that branch
 * expects. Several branches mark layout, placement, composition-local or semantics state as stale
 * so that later passes redo the work. Others build small values such as packed pairs, input
 * connections or registries, or dispatch a fixed action to a state controller. One branch scans
 * the class loader's resource roots and parses each jar's ZIP central directory into a read-only
 * file system. The class holds no mutable fields, so any effect of a call lives in the captured
 * object it writes back to.
 */
package app.actions

import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import animation.DecaySpec
import candidates.Candidate
import candidates.CandidateFilter
import candidates.ToCandidate
import collection.VectorList
import fling.FlingDecay
import fs.ZipFileSystem
import geometry.PackedValue
import ime.InputConnectionHost
import ime.InputServiceHolder
import interaction.IdleStatus
import interaction.StatusHolder
import invalidation.Invalidations
import lazy.RegistryHolder
import model.Entry
import modifier.LocalKey
import modifier.LocalManager
import node.ChildOwnerActions
import node.CompatNode
import node.Coordinator
import node.LayoutDelegate
import node.LayoutNode
import node.MeasurePass
import paths.Paths
import androidx.compose.ui.platform.LocalDensity
import platform.PendingAction
import platform.ScopeOwner
import platform.ValueHolder
import records.EndOfCentralDirectory
import result.ActionResult
import runtime.ValueState
import saveable.SaveableRegistry
import semantics.SemanticsInvalidation
import states.AlarmListActions
import states.AlarmListState
import states.EditorActions
import states.EditorState
import states.PincodeVerifyState
import states.SelectionActions
import states.SelectionState
import states.TextFieldState
import subcompose.SlotInfo
import subcompose.SubcomposeHost
import text.AnnotatedTextNode
import text.TextNode
import app.compose.theme.Density
import unit.PackedPair
import unit.Packing
import unit.ValuePair
import widgets.WidgetOffset
import widgets.WidgetState
import zip.EntryFilter
import zip.ResourceRoots
import zip.ZipEntry
import zip.ZipFiles
import java.io.File
import java.io.IOException
import java.net.URI
import java.util.Collections
import kotlinx.coroutines.cancel

/**
 * The same instance can be invoked repeatedly. A capturedValue of the wrong type for the chosen
 * switchId fails with a ClassCastException at the first cast.
 */
@Suppress("unused")
class ActionLambda(val capturedValue: Any?, val switchId: Int) : Function0<Any?> {
    /**
     * Returns Unit for the pure side-effect branches, true for the invalidation and action
     * branches, and a built value for the rest. Any switchId outside 0 to 27, including negatives,
     * falls through to the alarm-list branch.
     */
    override fun invoke(): Any? {
        when (switchId) {
            0 -> {
                // Casts the value returned for this node and LocalDensity to Density, then
                // replaces the node's decay spec with a fling decay built from it. Running this
                // again rebuilds the spec.
                val node = capturedValue as DensityAwareNode
                val density = com.bumptech.glide.c_2.x(node, LocalDensity) as Density
                node.specHolder.spec = DecaySpec(FlingDecay(density))
                return Unit
            }

            1 -> {
                val state = (capturedValue as SubcomposeHost).currentState()
                val root = state.root
                // The live child count of the root is compared with the count the state last
                // recorded. A mismatch means slots may be stale.
                val childCount = (root.childList() as VectorList).vector.size
                if (state.childCount != childCount) {
                    // Every slot is flagged, not just changed ones, so each is recomposed on the
                    // next measure.
                    for (entry in state.slots.entries) {
                        (entry.value as SlotInfo).forceRecompose = true
                    }
                    // Skips the request when a measure is already pending, to avoid asking twice.
                    if (!root.layoutDelegate.measurePending) {
                        LayoutNode.requestRemeasure(root, false, 7)
                    }
                }
                return Unit
            }

            2 -> {
                val manager = capturedValue as LocalManager
                // Cleared first, so a change recorded while the loop runs can flag the manager
                // again.
                manager.invalidated = false
                // A set, so a consumer reached through several keys or nodes is updated only once,
                // at the end.
                val consumers = HashSet<CompatNode>()
                val removedNodes = manager.removedNodes
                val removedCount = removedNodes.size
                val removedKeys = manager.removedKeys
                // The node and key lists are read in parallel by index, so each key list must be
                // at least as long as its node list. The do-while body runs only when the count is
                // above zero.
                if (removedCount > 0) {
                    val content = removedNodes.content
                    var i = 0
                    do {
                        val node = content[i] as LayoutNode
                        val key = removedKeys.content[i] as LocalKey
                        val head = node.nodes.head
                        // For removed entries the attached check is made on the head of the node's
                        // chain, not on a node itself.
                        if (head.attached) {
                            LocalManager.invalidateConsumers(head, key, consumers)
                        }
                    } while (++i < removedCount)
                }
                // Both lists are cleared even when empty, so the next pass starts fresh and
                // nothing is processed twice.
                removedNodes.clear()
                removedKeys.clear()
                val insertedNodes = manager.insertedNodes
                val insertedCount = insertedNodes.size
                val insertedKeys = manager.insertedKeys
                if (insertedCount > 0) {
                    val content = insertedNodes.content
                    var i = 0
                    do {
                        val node = content[i] as CompatNode
                        val key = insertedKeys.content[i] as LocalKey
                        // Detached inserted nodes are skipped; their keys are still dropped by the
                        // clears below.
                        if (node.attached) {
                            LocalManager.invalidateConsumers(node, key, consumers)
                        }
                    } while (++i < insertedCount)
                }
                insertedNodes.clear()
                insertedKeys.clear()
                // Consumers are updated only after both removal and insertion have been collected.
                for (node in consumers) {
                    node.updateConsumer()
                }
                return Unit
            }

            3 -> {
                val delegate = (capturedValue as LayoutNode).layoutDelegate
                // The lookahead pass, when present, is marked as well so both passes re-run their
                // children.
                delegate.measurePass.childrenDirty = true
                val lookaheadPass = delegate.lookaheadPass
                if (lookaheadPass != null) {
                    lookaheadPass.childrenDirty = true
                }
                return Unit
            }

            4 -> {
                val measurePass = capturedValue as MeasurePass
                val delegate = measurePass.layoutDelegate
                // Placement restarts numbering from zero for this pass.
                delegate.nextPlaceOrder = 0
                val children = delegate.layoutNode.childrenVector()
                val childCount = children.size
                if (childCount > 0) {
                    val content = children.content
                    var i = 0
                    do {
                        // Each child's current order is saved, then reset to Integer.MAX_VALUE,
                        // which marks it as not yet placed in this pass. A child whose usage is 2
                        // is moved to 3.
                        val childPass = (content[i] as LayoutNode).layoutDelegate.measurePass
                        childPass.previousPlaceOrder = childPass.placeOrder
                        childPass.placeOrder = Integer.MAX_VALUE
                        childPass.placedByParent = false
                        if (childPass.usage == 2) {
                            childPass.usage = 3
                        }
                    } while (++i < childCount)
                }
                measurePass.forEachChildOwner(ChildOwnerActions.beforePlace)
                // Placing the children assigns new place orders between the beforePlace and
                // afterPlace hooks.
                measurePass.innerCoordinator().measureResult().placeChildren()
                val layoutNode = measurePass.layoutDelegate.layoutNode
                val nodes = layoutNode.childrenVector()
                val nodeCount = nodes.size
                if (nodeCount > 0) {
                    val content = nodes.content
                    var i = 0
                    do {
                        val child = content[i] as LayoutNode
                        // For example, a child placed second before and first now has a changed
                        // order, so z-order and layers are invalidated. A child still at
                        // Integer.MAX_VALUE was not placed this pass and is marked not placed.
                        if (child.layoutDelegate.measurePass.previousPlaceOrder != child.placeOrder()) {
                            layoutNode.invalidateZSort()
                            layoutNode.invalidateLayers()
                            if (child.placeOrder() == Integer.MAX_VALUE) {
                                child.layoutDelegate.measurePass.markNotPlaced()
                            }
                        }
                    } while (++i < nodeCount)
                }
                // Must run after the comparison loop so owners see the final placement state.
                measurePass.forEachChildOwner(ChildOwnerActions.afterPlace)
                return Unit
            }

            5 -> {
                val resultValue: LayoutDelegate = (capturedValue as LayoutDelegate)
                val isFullyRevealedValue: Boolean = resultValue.placed
                // Copies the delegate's placed flag onto its outer coordinator.
                resultValue.outerCoordinator().updatePlaced(isFullyRevealedValue)
                return Unit
            }

            6 -> {
                val coordinator = (capturedValue as Coordinator)
                val lookaheadDelegate = coordinator.wrapped
                // A coordinator with no wrapped coordinator does nothing.
                lookaheadDelegate?.invalidateLayer()
                return Unit
            }

            7 -> {
                val argValue = (capturedValue as androidx.compose.foundation.lazy.layout.a_2)
                val node = argValue.j
                // Invalidation runs only for a non-null j.
                if (node != null) {
                    Invalidations.invalidate(node)
                }
                return Unit
            }

            8 -> {
                val pathValue = (capturedValue as SaveableRegistry)
                // The new holder starts with an empty map.
                return RegistryHolder(pathValue, emptyMap())
            }

            9 -> {
                val jobValue = (capturedValue as ScopeOwner).scope
                // Cancels the owner's coroutine scope; kotlinx throws IllegalStateException if
                // that scope has no Job.
                jobValue.cancel()
                return Unit
            }

            10 -> {
                (capturedValue as ValueHolder).value = null
                return Unit
            }

            11 -> {
                val providerValue = (capturedValue as ResourceRoots)
                val loader: ClassLoader = providerValue.classLoader
                // Pairs of (file system, path) for plain directories on the class path; roots from
                // other protocols are skipped.
                val roots = ArrayList<Pair<Any?, Any?>>()
                for (url in Collections.list(loader.getResources(""))) {
                    if (url.protocol == "file") {
                        roots.add(Pair(providerValue.fileSystem, Paths.toPath(File(url.toURI()))))
                    }
                }
                val archives = ArrayList<Pair<Any?, Any?>>()
                // Each jar on the class path is found through its manifest, then opened and
                // indexed below.
                for (url in Collections.list(loader.getResources("META-INF/MANIFEST.MF"))) {
                    val manifestUrl: String = url.toString()
                    if (!manifestUrl.startsWith("jar:file:")) continue
                    // For example "jar:file:/a/b.jar!/META-INF/MANIFEST.MF" yields
                    // "file:/a/b.jar", which becomes a File path. A URL without '!' is skipped.
                    val bangIndex = manifestUrl.indexOf("!")
                    if (bangIndex == -1) continue
                    // strip the leading "jar:" and everything from the '!' on
                    val zipPath = Paths.toPath(File(URI.create(manifestUrl.substring(4, bangIndex))))
                    val fileSystem = providerValue.fileSystem
                    val predicate = EntryFilter.INSTANCE
                    // The handle is closed by use when indexing finishes or throws. An IOException
                    // is not caught here, so one bad jar aborts the whole branch.
                    val zipFileSystem = fileSystem.openReadOnly(zipPath).use { handle ->
                        var scanOffset = handle.size() - 22L
                        // A file too short for the fixed record tail fails straight away.
                        if (scanOffset < 0L) {
                            throw IOException("not a zip: size=" + handle.size())
                        }
                        // The backward scan is bounded. For a 100000-byte file it starts at 99978
                        // and stops below 34442; for a small file it stops at offset 0.
                        val stopOffset = Math.max(scanOffset - 65536L, 0L)
                        var record: EndOfCentralDirectory
                        var commentLength: Int
                        // scan backwards for the end of central directory record
                        while (true) {
                            val source = com.bumptech.glide.c_2.w(handle.source(scanOffset))
                            try {
                                // A match on the signature constant reads the record's fields. Any
                                // disk numbering other than a single disk is rejected.
                                if (source.readIntLe() == 101010256) {
                                    val diskNumber = source.readShortLe().toInt() and 0xffff
                                    val centralDirDisk = source.readShortLe().toInt() and 0xffff
                                    val entriesOnDisk = (source.readShortLe().toInt() and 0xffff).toLong()
                                    val entriesTotal = (source.readShortLe().toInt() and 0xffff).toLong()
                                    if (entriesOnDisk != entriesTotal || diskNumber != 0 || centralDirDisk != 0) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    source.skip(4L)
                                    val centralDirOffset = source.readIntLe().toLong() and 0xffffffffL
                                    commentLength = source.readShortLe().toInt() and 0xffff
                                    record = EndOfCentralDirectory(entriesOnDisk, centralDirOffset, commentLength)
                                    // Reads the record's comment, whose length was just read, and
                                    // throws the text away.
                                    source.readUtf8(commentLength.toLong())
                                    break
                                }
                            } finally {
                                source.close()
                            }
                            // Moves back one byte per miss, so the signature is searched for at
                            // every offset in range.
                            scanOffset--
                            if (scanOffset < stopOffset) {
                                throw IOException("not a zip: end of central directory signature not found")
                            }
                        }
                        // A zip64 locator, if present, sits just before the record found. When it
                        // matches, its values replace the record's count and directory offset but
                        // keep the comment length.
                        val zip64LocatorOffset = scanOffset - 20L
                        if (zip64LocatorOffset > 0L) {
                            com.bumptech.glide.c_2.w(handle.source(zip64LocatorOffset)).use { locator ->
                                if (locator.readIntLe() == 117853008) {
                                    val diskWithCentralDir = locator.readIntLe()
                                    val zip64RecordOffset = locator.readLongLe()
                                    // Another total disk count or directory disk than the expected
                                    // ones is treated as spanned and rejected.
                                    if (locator.readIntLe() != 1 || diskWithCentralDir != 0) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    com.bumptech.glide.c_2.w(handle.source(zip64RecordOffset)).use { zip64Source ->
                                        val signature = zip64Source.readIntLe()
                                        if (signature != 101075792) {
                                            throw IOException(
                                                "bad zip: expected " + ZipFiles.hex(101075792) +
                                                    " but was " + ZipFiles.hex(signature)
                                            )
                                        }
                                        zip64Source.skip(12L)
                                        val diskNumber = zip64Source.readIntLe()
                                        val centralDirDisk = zip64Source.readIntLe()
                                        val entriesOnDisk = zip64Source.readLongLe()
                                        if (entriesOnDisk != zip64Source.readLongLe() || diskNumber != 0 || centralDirDisk != 0) {
                                            throw IOException("unsupported zip: spanned")
                                        }
                                        zip64Source.skip(8L)
                                        val centralDirOffset = zip64Source.readLongLe()
                                        record = EndOfCentralDirectory(entriesOnDisk, centralDirOffset, commentLength)
                                    }
                                }
                            }
                        }
                        // Central directory entries are read from here, one per counted entry.
                        val centralDirectoryOffset = record.centralDirectoryOffset
                        val entries = ArrayList<ZipEntry>()
                        com.bumptech.glide.c_2.w(handle.source(centralDirectoryOffset)).use { source ->
                            val entryCount = record.entryCount
                            var index = 0L
                            while (index < entryCount) {
                                val entry = ZipFiles.readEntry(source)
                                // Entries pointing at or past the central directory are rejected
                                // as corrupt.
                                if (entry.offset >= centralDirectoryOffset) {
                                    throw IOException("bad zip: local file header offset >= central directory offset")
                                }
                                // Only entries accepted by EntryFilter go into the index.
                                if (predicate.invoke(entry) as Boolean) {
                                    entries.add(entry)
                                }
                                index++
                            }
                        }
                        ZipFileSystem(zipPath, fileSystem, ZipFiles.buildIndex(entries))
                    }
                    // Archive roots are paired with ResourceRoots.ROOT rather than with a path
                    // inside the jar.
                    archives.add(Pair(zipFileSystem, ResourceRoots.ROOT))
                }
                // Directory roots come before archive roots in the returned list.
                return roots + archives
            }

            12 -> {
                val decimalWeight = (capturedValue as CandidateFilter)
                var result: Any? = null
                // Items are mapped to candidates lazily, one per step of the iteration.
                val iterator = (decimalWeight.source.snapshot().items as Iterable<*>)
                    .asSequence()
                    .map(ToCandidate.INSTANCE)
                    .iterator()
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    val candidate = next as Candidate
                    // The result is overwritten on every match, so the last qualifying candidate
                    // wins. For levels 1, 3 and 5 with a limit of 3 each time, the one at level 3
                    // is returned. If nothing qualifies or the source is empty, the result is
                    // null.
                    if ((candidate.value as Entry).level <=
                        (decimalWeight.limitFor.invoke(decimalWeight, candidate) as Number).toInt()
                    ) {
                        result = next
                    }
                }
                return result as Candidate?
            }

            13 -> {
                // Returns the captured result unchanged.
                return capturedValue as ActionResult
            }

            14 -> {
                val idle = IdleStatus.INSTANCE
                (capturedValue as StatusHolder).status.value = idle
                return Unit
            }

            15 -> {
                return (capturedValue as WidgetState).current()
            }

            16 -> {
                return WidgetOffset(capturedValue as OffsetTarget, 0.0f)
            }

            17 -> {
                val pair = capturedValue as ValuePair
                // Both components are packed into one value and then wrapped.
                val packed = Packing.pack(pair.first, pair.second)
                return PackedPair(packed)
            }

            18 -> {
                // Fetches the input method service from the view's context. A null service makes
                // the non-null cast throw.
                val systemService = ((capturedValue as InputServiceHolder).view as View).context
                    .getSystemService("input_method")
                return systemService as InputMethodManager
            }

            19 -> {
                val restartContext = (capturedValue as InputConnectionHost)
                // Passing false tells BaseInputConnection this is not a full editor.
                return BaseInputConnection(restartContext.view, false)
            }

            20 -> {
                val node = capturedValue as TextNode
                // Drops the cached value first so that the semantics and redraw invalidations that
                // follow rebuild from fresh state.
                node.cached = null
                com.bumptech.glide.d_2.Z(node)
                SemanticsInvalidation.invalidateSemantics(node)
                Invalidations.invalidate(node)
                return true
            }

            21 -> {
                val node = capturedValue as AnnotatedTextNode
                // Same steps as the plain text branch, applied to the annotated node.
                node.cached = null
                com.bumptech.glide.d_2.Z(node)
                SemanticsInvalidation.invalidateSemantics(node)
                Invalidations.invalidate(node)
                return true
            }

            22 -> {
                val packed = ((capturedValue as ValueState).value as PackedValue).packed
                // Wraps the same packed bits in a new value.
                return PackedValue(packed)
            }

            23 -> {
                val textFieldState = (capturedValue as TextFieldState)
                // Returns the buffer snapshot, not the live buffer.
                return textFieldState.content.buffer.snapshot()
            }

            24 -> {
                // Dispatches the fixed selection action to the controller for this state and
                // returns whatever it gives back.
                return SelectionState.controllerOf(capturedValue as SelectionState).dispatch(SelectionActions.INSTANCE)
            }

            25 -> {
                (capturedValue as PendingAction).invoke()
                return true
            }

            26 -> {
                // Dispatches the fixed editor action to the controller and returns its result.
                return EditorState.controllerOf(capturedValue as EditorState).dispatch(EditorActions.INSTANCE)
            }

            27 -> {
                val pincodeVerifyState = capturedValue as PincodeVerifyState
                // Invokes the pincode state directly, then reports true.
                pincodeVerifyState.invoke()
                return true
            }

            else -> {
                // Reached by every switchId outside 0 to 27. It dispatches the fixed alarm-list
                // action to that state's controller.
                return AlarmListState.controllerOf(capturedValue as AlarmListState).dispatch(AlarmListActions.INSTANCE)
            }
        }
    }
}
