/*
 * Wraps a small unit of work as a Runnable so it can be posted or executed later. The instance
 * carries up to three untyped values plus an integer code, and run() uses that code to pick the
 * work. Each branch casts owner, payload and extra to the types it expects and passes them to one
 * call or a short sequence of calls. A caller must therefore fill the slots in the order that
 * branch reads them; a mismatch fails with ClassCastException only when run() executes, not at
 * construction.
 */
package app.dispatch

import android.content.Context
import android.util.Pair
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import androidx.core.widget.NestedScrollView
import app.lasttrain.alarm.handleTransitResult
import app.runnable.TaskRunnable
import app.ui2.AppUiUtils
import ad.fivead.AdStateHandler
import ad.fivead.AdStatus
import ad.load.AdLoader
import response.AdResponseHolder
import result.AdResult
import ads.fivead.AdLoadRunnable
import completion.Completion
import holder.ValueHolder
import relay.ValueRelay
import sink.StringSink
import com.altezo.android.model.route.EKNorikaeModel
import com.altezo.android.viewmodel.BriraRelTransitLocationViewModel
import com.altezo.android.viewmodel.SelectStationViewModel
import com.altezo.android.viewmodel.TimetableSelectStationViewModel
import com.altezo.android.viewmodel.TransitViewModel
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.android.gms.common.util.BiConsumer
import com.google.common.collect.ImmutableList
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import com.google.firebase.perf.transport.TransportManager
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.GaugeMetric
import com.google.firebase.perf.v1.NetworkRequestMetric
import com.google.firebase.perf.v1.TraceMetric
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler
import com.google.gson.Gson
import com.pubmatic.sdk.webrendering.dsa.POBDsaHtmlContent
import java.io.IOException
import java.util.concurrent.ThreadPoolExecutor
import kotlin.jvm.internal.Ref
import A2.a
import A2.b
import A2.s
import N9.o
import U.*
import p3.r
import com.google.android.exoplayer2.source.MediaSource

/** Runs one of several small tasks; [kind] selects which one. */
class DispatchRunnable(
    @JvmField val owner: Any?,
    @JvmField val kind: Int,
    @JvmField val payload: Any?,
    @JvmField val extra: Any?,
) : Runnable {

    /**
     * Fixes the code at 2 and places the callback in payload and the result in extra, which is the
     * slot order case 2 reads; passing them to the primary constructor in call order would swap
     * them.
     */
    constructor(loader: AdLoader, result: AdResult, callback: AdStateHandler) : this(loader, 2, callback, result)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // No branch catches a failed cast, so a wrongly built instance throws from run() on
        // whatever thread executes it.
        when (kind) {
            0 -> {
                // Passes two values taken from the dispatcher itself, plus the load data in extra,
                // to the listener held in payload.
                val dispatcher = owner as MediaSourceEventListener.EventDispatcher
                val windowIndex = dispatcher.a
                val mediaLoadData = extra as MediaLoadData
                (payload as MediaSourceEventListener).s(windowIndex, dispatcher.b, mediaLoadData)
            }
            1 -> {
                val value = payload as String
                val focusRequester = extra as l0.o_2
                // Built from the string alone, so the selection takes the TextFieldValue default,
                // which is a collapsed range at index 0.
                val content = TextFieldValue(value)
                (owner as TimetableSelectStationViewModel).onTextFieldValueChange(content)
                // Any exception from requestFocus is swallowed, so the text update above stays in
                // effect even when focus cannot move.
                try {
                    focusRequester.requestFocus()
                } catch (ignored: Exception) {
                }
            }
            2 -> {
                val loader = owner as AdLoader
                val wrapper = extra as AdResult
                val callback = payload as AdStateHandler
                val task = loader.clock
                // Only a NO_AD result can start the follow-up load; any other result kind goes
                // straight to the callback.
                if (wrapper.kind == AdStatus.NO_AD) {
                    val now = System.currentTimeMillis()
                    // Runs the follow-up task only if it has not run yet and the stored
                    // response is older than its timeout (30 minutes by default).
                    val refresh = synchronized(task.lock) {
                        // The check of done and the age test share task.lock with the write of
                        // done, so concurrent failures start at most one AdLoadRunnable per stale
                        // response.
                        val response = task.snapshot
                        val holder = response.data as AdResponseHolder?
                        val timeout = holder?.timeoutMillis ?: 1800000L
                        // A null holder falls back to 1800000 ms, so a response loaded 1000000 ms
                        // ago is kept, while one loaded 2000000 ms ago triggers the refresh unless
                        // started is already true.
                        if (task.started || now - response.loadedAt < timeout) {
                            false
                        } else {
                            task.started = true
                            true
                        }
                    }
                    // The AdLoadRunnable is submitted outside the lock so the lock is held only for
                    // the check and the flag write.
                    if (refresh) {
                        task.callback.execute(
                            AdLoadRunnable(task.settingHost, task.handlerAction, task.cacheStore, task.httpFetcher, task.stateStore, 4, task)
                        )
                    }
                }
                // The failure is reported in every case, after the refresh, if any, has been
                // handed to task.callback.
                callback.onLoadFailure(wrapper)
            }
            3 -> {
                val httpCall = (owner as L4.i_2).c as N9.m_2
                val canceled = httpCall.b.o()
                val handler = payload as N9.g_2
                // When the check reports cancellation, the handler's d receives an IOException
                // with message Canceled instead of the response; otherwise its j receives the
                // response held in extra.
                if (canceled) {
                    handler.d(httpCall, IOException("Canceled"))
                } else {
                    handler.j(httpCall, extra as retrofit2.Response<*>)
                }
            }
            4 -> {
                // Reports the Throwable in extra through the same d path that case 3 uses for
                // cancellation.
                val httpCall = (owner as L4.i_2).c as N9.m_2
                (payload as N9.g_2).d(httpCall, extra as Throwable)
            }
            5 -> {
                handleTransitResult(
                    owner as p3.s_2,
                    payload as BriraRelTransitLocationViewModel,
                    extra as String
                )
            }
            6 -> {
                val initializer = owner as G0.c0_2
                val load = payload as androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback
                val exec = extra as ThreadPoolExecutor
                try {
                    // A null from the lookup is turned into a RuntimeException, so it takes the
                    // same catch path as any other error.
                    val support = x0.c_2.A(initializer.b)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val worker = support.a as W1.n_2
                    // The executor is stored while holding worker.d's monitor, before the load is
                    // started with it.
                    synchronized(worker.d) { worker.f = exec }
                    support.a.b(W1.j_2(load, exec))
                } catch (t: Throwable) {
                    // The loader callback hears of the error first, and then the executor is shut
                    // down, so it accepts no further tasks.
                    load.onFailed(t)
                    exec.shutdown()
                }
            }
            7 -> {
                // Cases 7 through 18 each unpack three slots and forward them unchanged to a
                // static helper on the owning type; the work itself happens there.
                val dispatcher = owner as AudioRendererEventListener.EventDispatcher
                val format = payload as Format
                val evaluation = extra as DecoderReuseEvaluation
                AudioRendererEventListener.EventDispatcher.d(dispatcher, format, evaluation)
            }
            8 -> {
                val dispatcher = owner as DrmSessionEventListener.EventDispatcher
                val listener = payload as DrmSessionEventListener
                val exception = extra as Exception
                DrmSessionEventListener.EventDispatcher.e(dispatcher, listener, exception)
            }
            9 -> {
                val dispatcher = owner as MediaSourceEventListener.EventDispatcher
                val listener = payload as MediaSourceEventListener
                val mediaLoadData = extra as MediaLoadData
                MediaSourceEventListener.EventDispatcher.e(dispatcher, listener, mediaLoadData)
            }
            10 -> {
                val dispatcher = owner as VideoRendererEventListener.EventDispatcher
                val format = payload as Format
                val evaluation = extra as DecoderReuseEvaluation
                VideoRendererEventListener.EventDispatcher.i(dispatcher, format, evaluation)
            }
            11 -> {
                val core = owner as CrashlyticsCore
                val throwable = payload as Throwable
                // The map cast is unchecked, so wrong key or value types surface only inside the
                // helper.
                val keys = extra as Map<String, String>
                CrashlyticsCore.i(core, throwable, keys)
            }
            12 -> {
                val manager = owner as SessionManager
                val context = payload as Context
                val session = extra as PerfSession
                SessionManager.a(manager, context, session)
            }
            13 -> {
                val manager = owner as TransportManager
                val metric = payload as GaugeMetric
                val state = extra as ApplicationProcessState
                TransportManager.f(manager, metric, state)
            }
            14 -> {
                val manager = owner as TransportManager
                val metric = payload as TraceMetric
                val state = extra as ApplicationProcessState
                TransportManager.c(manager, metric, state)
            }
            15 -> {
                val manager = owner as TransportManager
                val metric = payload as NetworkRequestMetric
                val state = extra as ApplicationProcessState
                TransportManager.d(manager, metric, state)
            }
            16 -> {
                val handler = owner as BiConsumer<String, ConfigContainer>
                val key = payload as String
                val container = extra as ConfigContainer
                ConfigGetParameterHandler.a(handler, key, container)
            }
            17 -> {
                val message = payload as POBDsaHtmlContent
                val listener = extra as POBDsaHtmlContent.OnContentListener
                // Same helper pattern as case 18, but here owner is a String and there it is a
                // Context.
                POBDsaHtmlContent.c(owner as String, message, listener)
            }
            18 -> {
                val message = payload as POBDsaHtmlContent
                val listener = extra as POBDsaHtmlContent.OnContentListener
                POBDsaHtmlContent.b(owner as Context, message, listener)
            }
            // Mirrors case 1, but sends the text to a SelectStationViewModel.
            19 -> {
                val value = payload as String
                val focusRequester = extra as l0.o_2
                val content = TextFieldValue(value)
                (owner as SelectStationViewModel).onTextFieldValueChange(content)
                try {
                    focusRequester.requestFocus()
                } catch (ignored: Exception) {
                }
            }
            20 -> {
                val viewModel = owner as TransitViewModel
                // Loading is cleared before the route is built and navigation is requested.
                viewModel.setLoading(false)
                val dateSelectType = viewModel.dateSelectType
                val selected = (extra as MutableState<*>).value as Long?
                val dateSearch = selected ?: System.currentTimeMillis()
                // With dateSelectType 1 and a chosen value of 5000, the route reads
                // TransitResultRoute?indexRoute=0&isAdvice=false&typeSearch=1&isFromTop=true&dateSearch=5000.
                val route = String.format(
                    "TransitResultRoute?indexRoute=%s&isAdvice=%s&typeSearch=%s&isFromTop=%s&dateSearch=%s",
                    0, false, dateSelectType, true, dateSearch
                )
                p3.s_2.r(payload as p3.I_2, route, null, 6)
            }
            21 -> {
                val context = owner as Context
                val sourcePath = payload as String
                val targetPath = extra as String
                val sourceFile = context.getFileStreamPath(sourcePath)
                val targetFile = context.getFileStreamPath(targetPath)
                // A missing source is skipped silently. copyTo is called without overwrite, so an
                // existing target makes it throw FileAlreadyExistsException, and nothing here
                // catches that.
                if (sourceFile.exists()) {
                    sourceFile.copyTo(targetFile)
                }
            }
            22 -> {
                val context = owner as Context
                val fName = payload as String
                val result = extra as EKNorikaeModel
                // The File is resolved before the write, so the catch block can delete it.
                val file = context.getFileStreamPath(fName)
                try {
                    // Private mode, replacing any earlier contents.
                    context.openFileOutput(fName, Context.MODE_PRIVATE).bufferedWriter().use {
                        // Gson serializes the whole model on each save; there is no partial
                        // update.
                        it.write(Gson().toJson(result))
                    }
                } catch (error: Exception) {
                    // On any failure the message goes to AppUiUtils.requireStringSelfAlt and the
                    // file is deleted, so a partly written file is not left behind.
                    AppUiUtils.requireStringSelfAlt("Exception: $error")
                    file.delete()
                }
            }
            23 -> {
                val isScrollRestored = owner as Ref.ObjectRef<*>
                val scrollView = payload as NestedScrollView
                val scrollY = extra as MutableIntState
                // The scroll is applied only while the Boolean held in the Ref's MutableState is
                // false. The TaskRunnable posted after it runs on a later pass of the view's
                // message queue.
                if (!((isScrollRestored.element as MutableState<*>).value as Boolean)) {
                    scrollView.scrollTo(0, scrollY.h())
                    scrollView.post(TaskRunnable(isScrollRestored, 26))
                }
            }
            24 -> {
                val source = owner as t2.O_2
                val list = (payload as ImmutableList.Builder<MediaSource.MediaPeriodId>).build()
                val collector = source.c
                // The !! throws if the collector holds no player at this point.
                val player = collector.g!!
                val tracker = collector.d
                tracker.b = ImmutableList.copyOf(list)
                // e and f are set only for a non-empty list; with an empty list they keep their
                // earlier values while b becomes empty.
                if (!list.isEmpty()) {
                    tracker.e = list[0]
                    tracker.f = extra as MediaSource.MediaPeriodId
                }
                // tracker.d is filled in only while it is still null, from the player and the
                // fields just set.
                if (tracker.d == null) {
                    tracker.d = u2.d_2.b(player, tracker.b, tracker.e, tracker.a)
                }
                tracker.d((player as t2.B_2).Q())
            }
            25 -> {
                val collector = ((owner as a5.c_2).c as t2.V_2).h
                // The pair's first element is passed as the Int argument and its second as the
                // period id.
                val pair = payload as Pair<*, *>
                collector.s(pair.first as Int, pair.second as MediaSource.MediaPeriodId, extra as MediaLoadData)
            }
            else -> {
                // Every code not matched above lands here, including negative values and values
                // above 25.
                val relay = owner as ValueRelay
                val value = (payload as ValueHolder).value
                // A null value skips the sink, but complete() is called either way, so the waiter
                // is always released.
                if (value != null) {
                    (relay.sink as StringSink).accept(value)
                }
                (extra as Completion).complete()
            }
        }
    }
}
