/*
 * Runs many unrelated deferred jobs through one Runnable type. Each TaskRunnable pairs a target
 * object with an integer kind, and run() casts the target to the type that kind expects and then
 * does that job. All state lives on the targets: several kinds guard it with the target's lock or
 * monitor, and kinds 3 and 15 post a fresh TaskRunnable for the same target so they keep polling
 * until nothing is left pending. A target whose type does not match its kind fails the cast with a
 * ClassCastException, and any kind outside 0 to 27 falls through to the bookmark-screen idle
 * check.
 */
package app.runnable

import ad.load.ResultCallback
import ads.fivead.AdErrorCode
import ad.fivead.AdStateHandler
import adstate.LaunchResultListener
import timeout.LoadTimeout
import android.os.Trace
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import animation.AnimationLoadTask
import animation.LottieFetchTask
import callbacks.Callback0
import capture.SemanticsTracker
import com.bumptech.glide.c_2
import com.altezo.android.model.StationDTO
import com.altezo.android.viewmodel.TransitSummaryViewModel
import com.altezo.android.viewmodel.TransitViewModel
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.firebase.installations.FirebaseInstallations
import composeview.ComposeHostView
import composeview.CounterToken
import composeview.SemanticsEntry
import composeview.SemanticsSnapshot
import deferred.Pending
import deferred.TaskCoordinator
import emoji.FontLoadWorker
import events.EventDispatcher
import events.EventPayload
import holder.ValueHolder
import keyboard.KeyboardAccess
import keyboard.KeyboardController
import kotlin.jvm.internal.Ref
import ui.ime.ErrorCallback
import loading.LoadController
import logging.Logger
import metadata.MetadataReader
import screens.BookmarkListScreen
import screens.BusTriangleColors
import scrolling.ScrollablePage
import semantics.SemanticsKeys
import serial.SerialTask
import loading.PendingSignalRequest as PendingSignal
import loading.SignalCollector
import result.AdResult
import state.StateHolder
import textinput.InputCommand
import textinput.InputUpdateRunner
import typeface.TypefaceFactory
import utils.Helpers
import webview.WebViewUtils

/**
 * Holds the object to act on and the number that picks the job. The pair is fixed at construction,
 * so the same instance can be posted again and will repeat the same job.
 */
class TaskRunnable(
    val target: Any,
    val kind: Int,
) : Runnable {
    /**
     * Dispatches on kind. The final else branch treats the target as a BookmarkListScreen: once
     * idleMillis has reached 300,000 (five minutes), it marks the triangle colors for refresh and
     * resets idleMillis to zero.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val self = target as ReleaseCounter
                // Each run consumes one release. Starting from 2, the first run leaves 1 and does
                // nothing, and the second reaches 0 and closes totalSubscribers.
                self.remainingDestroys--
                if (self.remainingDestroys <= 0) {
                    // A third run in that example takes the count to -1, which throws with that
                    // count as the message instead of closing again.
                    if (self.remainingDestroys >= 0) {
                        self.totalSubscribers.close()
                    } else {
                        throw IllegalStateException("${self.remainingDestroys}")
                    }
                }
            }

            1 -> {
                val self = target as ComposeHostView
                self.hoverExitPending = false
                // The pending event must be present (the !! throws otherwise) and must still be a
                // hover exit. Any other action means it was replaced, which is treated as an
                // error.
                val event = self.pendingHoverEvent!!
                if (event.actionMasked != MotionEvent.ACTION_HOVER_EXIT) throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
                self.handleHoverEvent(event)
            }

            2 -> {
                val self = target as CounterToken
                // Layout runs before the semantics check. Each call sits in its own trace section,
                // which is closed even if the call throws.
                Trace.beginSection("measureAndLayout"); try { self.measurer.measureAndLayout(true) } finally { Trace.endSection() }
                Trace.beginSection("checkForSemanticsChanges"); try { self.checkForSemanticsChanges() } finally { Trace.endSection() }
                // The pending flag is cleared only after both steps return, so a throw leaves it
                // set.
                self.semanticsChangePending = false
            }

            3 -> {
                val self = target as SignalCollector
                // Splits the pending requests by deadline: unexpired ones are kept, and expired
                // ones are failed right away.
                var notTimedOut = ArrayList<PendingSignal>()
                for (item in self.pendingRequests as ArrayList<PendingSignal>) {
                    // A deadline equal to the current time still counts as not timed out.
                    if (item.deadline >= System.currentTimeMillis()) {
                        notTimedOut.add(item)
                    } else {
                        val error = AdResult(
                            17,
                            AdErrorCode.LOAD_AD_ERROR_SIGNAL_COLLECT_TIMEOUT,
                            null,
                            null,
                            null
                        )
                        val callback = item.callback
                        // Each expired request gets the signal-collect timeout error through its
                        // own loader and handler.
                        callback.loader.sendError(error, callback.callback as AdStateHandler)
                    }
                }
                // The list is replaced with the survivors. Polling is posted again only while some
                // remain, so an empty list ends the cycle.
                self.pendingRequests = notTimedOut
                if (notTimedOut.isNotEmpty()) self.handler.postDelayed(
                    TaskRunnable(
                        self,
                        3
                    ), self.collectTimeoutMs
                )
            }

            4 -> {
                // Delivers the launcher timeout at most once. The listener is nulled after
                // delivery, so a later run finds nothing and does nothing.
                val self = target as ErrorCallback
                (self.black as LaunchResultListener?)?.let { item ->
                    item.deliverResult(0, AdResult(17, AdErrorCode.AD_ACTIVITY_LAUNCHER_TIMEOUT, null, null, null))
                    self.black = null
                }
            }

            // Scrolls to the top only when a scroll view exists. Otherwise this is a no-op.
            5 -> (target as ScrollablePage).scrollView?.scrollTo(0, 0)

            6 -> {
                SerialTask.runTask(target as SerialTask)
            }

            7 -> {
                val self = target as InputUpdateRunner
                // Clears the pending marker first, so new commands arriving after this point
                // schedule a new run.
                self.pendingRequest = null
                // A null here means no command in the batch set that flag.
                var restart: Boolean? = null
                var show: Boolean? = null
                val commandHandlder = self.commands
                val n = commandHandlder.size
                if (n > 0) {
                    val items = commandHandlder.items
                    var i = 0
                    do {
                        val t = items[i] as InputCommand
                        // The first two commands set both flags; the keyboard ones only decide visibility.
                        when (t.ordinal) {
                            0 -> {
                                restart = true
                                show = true
                            }

                            1 -> {
                                restart = false
                                show = false
                            }

                            // Once a command with ordinal 1 has set restart to false, any later
                            // keyboard commands are ignored. For example, ordinal 0 then a
                            // keyboard command that is not ShowKeyboard gives restart=true and
                            // show=false.
                            2, 3 -> {
                                if (restart != false) show = t === InputCommand.ShowKeyboard
                            }
                        }
                        i++
                    } while (i < n)
                }
                // The batch is emptied before acting on it, so these commands are never replayed.
                commandHandlder.clear()
                val handler = self.handler
                // When restart is true, input is restarted before the keyboard is shown or hidden.
                if (restart == true) ((handler.inputMethodManager as Lazy<*>).value as InputMethodManager).restartInput(handler.view as View)
                // A null show leaves the keyboard as it is.
                when (show) {
                    true -> ((handler.keyboard as KeyboardAccess).controller as KeyboardController).show()
                    false -> ((handler.keyboard as KeyboardAccess).controller as KeyboardController).hide()
                    null -> {}
                }
                // When restart is false, the restart happens after hide has been called, because
                // ordinal 1 sets show to false too.
                if (restart == false) ((handler.inputMethodManager as Lazy<*>).value as InputMethodManager).restartInput(handler.view as View)
            }

            8 -> {
                val self = target as LoadController
                val state = self.state
                // Moves the state to 2 unless it is already 1 or 5, which are left untouched.
                if (state != 1 && state != 5) self.state = 2
            }

            9 -> (target as LoadController).done()

            10 -> {
                val self = target as FontLoadWorker
                // Without a callback there is nobody to report to, so the work is skipped
                // entirely.
                synchronized(self.lock) { if (self.callback == null) return }
                try {
                    val fontFamilyResult = self.fetchFonts()
                    val statusCode = fontFamilyResult.statusCode
                    if (statusCode == 2) {
                        synchronized(self.lock) {}
                    }
                    // Any non-zero status throws here, and the catch below turns that into
                    // onFailure.
                    if (statusCode != 0) throw RuntimeException("fetchFonts result is not OK. ($statusCode)")
                    val generateResult = try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val typeface = TypefaceFactory.impl.createTypeface(self.context, arrayOf(fontFamilyResult), 0)
                        val buffer = Helpers.mapFile(self.context, fontFamilyResult.uri)
                        // A missing mapped buffer or typeface aborts the load. Both trace sections
                        // are still closed by their finally blocks.
                        if (buffer == null || typeface == null) throw RuntimeException("Unable to open file.")
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            ValueHolder(typeface, MetadataReader.read(buffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    // The callback is read again under the lock because it may have been cleared
                    // while fonts were being fetched. A null callback drops the result.
                    synchronized(self.lock) { self.callback?.onUpdate(generateResult) }
                    self.clearState()
                } catch (t: Throwable) {
                    // Every failure, including the status and file errors thrown above, is
                    // reported this way. clearState runs on both paths.
                    synchronized(self.lock) { self.callback?.onFailure(t) }
                    self.clearState()
                }
            }

            11 -> {
                val self = target as ProcessLifecycleOwner
                val registry = self.registry
                // Pause is dispatched only when no resumed activity remains.
                if (self.resumedCounter == 0) {
                    self.pauseSent = true
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                // Stop requires both no started activity and a pause already sent, so stop never
                // goes out ahead of pause.
                if (self.startedCounter == 0 && self.pauseSent) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    self.stopSent = true
                }
            }

            12 -> {
                WorkInitializer.b(target as WorkInitializer)
            }

            13 -> {
                DefaultAnalyticsCollector.h0(target as DefaultAnalyticsCollector)
            }

            14 -> {
                FirebaseInstallations.d(target as FirebaseInstallations)
            }

            15 -> {
                val self = target as LoadTimeout
                if (self.deadline < System.currentTimeMillis()) {
                    // The pending request is taken and cleared under the lock, which ensures only
                    // one run can time it out. A null means it was already resolved, so the run
                    // returns.
                    val future = synchronized(self.lock) {
                        val p = self.pending ?: return
                        self.pending = null
                        self.timedOut = true
                        p
                    }
                    // The timeout error is delivered outside the lock.
                    val timeOutError = AdResult(
                        17,
                        AdErrorCode.LOAD_AD_ERROR_RESOURCE_LOAD_TIMEOUT_ERROR,
                        null,
                        null,
                        null
                    )
                    (future.target as ResultCallback).deliver(timeOutError)
                } else {
                    // Before the deadline, the run re-posts itself after delayMillis only while a
                    // request is still pending.
                    synchronized(self.lock) {
                        if (self.pending == null) return
                    }
                    self.handler.postDelayed(
                        TaskRunnable(
                            self,
                            15
                        ), self.delayMillis
                    )
                }
            }

            16 -> {
                val self = target as Pending
                val pending = self.pending
                if (pending != null) {
                    // The pending job runs once and is then dropped. It is cleared only after
                    // run() returns, so a throw leaves it in place.
                    pending.run()
                    self.pending = null
                }
            }

            17 -> {
                // Delegates entirely to the coordinator's static runPending.
                TaskCoordinator.runPending(target as TaskCoordinator)
            }

            18 -> (target as Callback0).invoke()

            19 -> (target as Callback0).invoke()

            20 -> {
                (target as TransitViewModel).setSFValue(null as StationDTO?)
            }

            // Removes the WebView from its parent view.
            21 -> WebViewUtils.detachFromParent(target as WebView)

            22 -> {
                val self = target as SemanticsTracker
                // Nothing is tracked while inactive, and the previous snapshot stays as it was.
                if (!self.isActive()) return
                val view = self.view
                // Layout runs first so the collectors below walk a measured tree.
                view.measureAndLayout(true)

                // Both collectors compare the live root against the snapshot saved by the previous
                // run.
                self.collectTextChanges(view.semanticsOwner.rootNode(), self.previousSnapshot)
                self.collectStateChanges(view.semanticsOwner.rootNode(), self.previousSnapshot)
                // captureNodes is called several times below, and each call may return a fresh
                // map.
                val snap = self.captureNodes()

                // Walk the map's control bytes directly; a byte below 0x80 marks a filled
                // slot whose key is a node id.
                val removedKeys = snap.keys
                val removedMeta = snap.metadata
                // Metadata is read in 64-bit chunks, each covering eight slots. The final array
                // entry is excluded, so the walk ends at size - 2.
                val removedLast = removedMeta.size - 2
                val current = self.currentNodes
                if (removedLast >= 0) {
                    for (chunk in 0..removedLast) {
                        var bits = removedMeta[chunk]
                        // Chunks that match this mask test are skipped without looking at their
                        // slots, and reaching the last chunk still ends the loop.
                        if ((((bits.inv() shl 7) and bits) and (-9187201950435737472L)) == (-9187201950435737472L)) {
                            if (chunk == removedLast) break
                            continue
                        }
                        // This evaluates to 8 for every chunk before the last and 7 for the last.
                        // With removedLast = 3, chunk 1 gives 8 - (2.inv() ushr 31) = 8, and chunk
                        // 3 gives 8 - ((-1) ushr 31) = 7.
                        val lastSlot = 8 - ((chunk - removedLast).inv() ushr 31)
                        for (s in 0 until lastSlot) {
                            if ((bits and 255L) < 128L) {
                                // The slot index is the chunk times eight plus the slot. Chunk 2,
                                // slot 3 gives key index 19.
                                val key = removedKeys[(chunk shl 3) + s]
                                // The cached entry comes from the map rebuilt on the previous run.
                                // Null means the node is new since then.
                                val cached = current.get(key) as SemanticsSnapshot?
                                val node = (snap.get(key) as SemanticsEntry?)?.node
                                // Every key being walked must resolve to an entry. A missing node
                                // throws a NullPointerException.
                                if (node == null) {
                                    c_2.V("no value for specified key")
                                    throw NullPointerException()
                                }
                                val nodeId = node.id
                                val props = node.properties
                                if (cached == null) {
                                    for (element in props) {
                                        if (element.key == SemanticsKeys.TextKey) {
                                            // For a new node, its first text is reported. A
                                            // missing list gives the string "null", because
                                            // toString on a null value yields that text.
                                            val newTexts = Helpers.getLocalValue(
                                                props,
                                                SemanticsKeys.TextKey
                                            ) as List<*>?
                                            self.dispatchTextChange(nodeId, (newTexts?.firstOrNull()).toString())
                                        }
                                    }
                                } else {
                                    for (element in props) {
                                        if (element.key == SemanticsKeys.TextKey) {
                                            val oldTexts = Helpers.getLocalValue(
                                                cached.properties,
                                                SemanticsKeys.TextKey
                                            ) as List<*>?
                                            val oldText = oldTexts?.firstOrNull()
                                            val newTexts = Helpers.getLocalValue(
                                                props,
                                                SemanticsKeys.TextKey
                                            ) as List<*>?
                                            val newText = newTexts?.firstOrNull()
                                            // For a known node, a change is reported only when the
                                            // first text differs from the cached one.
                                            if (oldText != newText) self.dispatchTextChange(nodeId, newText.toString())
                                        }
                                    }
                                }
                            }
                            // Shifts the next slot's control byte into the low eight bits.
                            bits = bits shr 8
                        }
                        // A chunk with fewer than eight slots is the last one, so the walk stops
                        // there.
                        if (lastSlot != 8) break
                        if (chunk == removedLast) break
                    }
                }
                // The cache is rebuilt from scratch, so nodes that have disappeared are dropped.
                current.clear()
                val replenished = self.captureNodes()
                val replenishedKeys = replenished.keys
                val replenishedValues = replenished.values
                val replenishedMeta = replenished.metadata
                val replenishedLast = replenishedMeta.size - 2
                if (replenishedLast >= 0) {
                    for (chunk in 0..replenishedLast) {
                        var bits = replenishedMeta[chunk]
                        if ((((bits.inv() shl 7) and bits) and (-9187201950435737472L)) == (-9187201950435737472L)) {
                            if (chunk == replenishedLast) break
                            continue
                        }
                        val lastSlot = 8 - ((chunk - replenishedLast).inv() ushr 31)
                        for (s in 0 until lastSlot) {
                            if ((bits and 255L) < 128L) {
                                val index = (chunk shl 3) + s
                                val entry = replenishedValues[index] as SemanticsEntry
                                // Each node is cached together with a fresh capture, ready for the
                                // comparison on the next run.
                                current.set(replenishedKeys[index], SemanticsSnapshot(entry.node, self.captureNodes()))
                            }
                            bits = bits shr 8
                        }
                        if (lastSlot != 8) break
                        if (chunk == replenishedLast) break
                    }
                }

                // Saves the root snapshot that the next run's collectors compare against, then
                // clears the pending flag so another update can be scheduled.
                self.previousSnapshot = SemanticsSnapshot(view.semanticsOwner.rootNode(), self.captureNodes())
                self.pendingUpdate = false
            }

            23 -> {
                (target as TransitSummaryViewModel).updateTransitDataView()
            }

            24 -> {
                val self = target as LottieFetchTask
                val semaphore = self.semaphore
                val sink = self.sink
                // With no sink there is nowhere to send the result, so nothing is loaded.
                if (sink == null) return
                try {
                    // An interrupt while waiting silently drops the result; the permit is released
                    // in every case once it has been acquired.
                    semaphore.acquire()
                    try {
                        sink.accept(self.source.load())
                    } finally {
                        semaphore.release()
                    }
                } catch (ignored: InterruptedException) {
                }
            }

            25 -> {
                val self = target as AnimationLoadTask
                // Nothing happens until a result has been set.
                val result = self.result ?: return
                val data = result.value
                if (data != null) {
                    synchronized(self) {
                        // Listeners are copied under the monitor so the loop does not iterate the
                        // shared list directly.
                        for (listener in ArrayList(self.successListeners)) listener.onResult(data)
                    }
                } else {
                    val error = result.error
                    synchronized(self) {
                        val listeners = ArrayList(self.failureListeners)
                        // An error with no failure listener is logged as a warning rather than
                        // thrown.
                        if (listeners.isEmpty()) {
                            Logger.warn("Lottie encountered an error but no failure listener was added:", error)
                        } else {
                            for (listener in listeners) listener.onResult(error)
                        }
                    }
                }
            }

            26 -> {
                // Sets the held state to true.
                val self = target as Ref.ObjectRef<*>
                (self.element as StateHolder).setValue(true)
            }

            27 -> {
                val self = target as EventDispatcher
                // The event goes out with the current state before the timer is stopped.
                self.dispatchEvent(self.currentState(), 1028, EventPayload(0))
                self.timer.stop()
            }

            else -> with(target as BookmarkListScreen) { if (idleMillis >= 300_000L) { (colorHolder.colors as BusTriangleColors).needsRefresh = true; idleMillis = 0L } }
        }
    }
}
