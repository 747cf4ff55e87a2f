/*
 * Adapts one untyped delegate to the playback, animation and sample-sink interfaces it implements.
 * Each constructor picks the delegate: a caller-supplied object, an empty ordered set, a physics
 * object tuned for screen density, a table of arcs, an elastic thread pool, a ButtonComposable
 * over segments, or a single Segment. Each method casts the delegate to the one type it needs, so
 * it may only be called on an instance built with that type. The other methods are no-ops or
 * return fixed values.
 */
package app.media.codec

import android.media.MediaCodec
import android.os.Bundle
import androidx.dynamicanimation.animation.d_2
import app.compose.theme.ScreenDensity
import app.dimension.SeriesHolder
import app.dispatch.StationSelectionState
import audio.AudioRenderer
import audio.AudioSinkErrorRunnable
import decoder.CryptoBuffer
import decoder.DecoderInfo
import enqueue.SliderChangeAction
import gesture.ScrollStateProvider
import logging.Assert
import motion.Arc
import motion.ButtonComposable
import motion.OpenBusLinkAction
import motion.SampleSink
import motion.Segment
import motion.Timeline
import motion.Track
import playback.MediaConstants
import session.DrmSessionManager
import threads.NamedThreadFactory
import java.util.UUID
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Holds a single delegate whose type depends on the constructor used;
 * each method casts it to the type it needs.
 */
class CodecAdapter : OpenBusLinkAction, SampleSink, SliderChangeAction {

    /**
     * Each constructor assigns this exactly once and nothing reassigns it. Its runtime type
     * decides which methods can be called.
     */
    val delegate: Any?

    constructor(delegate: Any?) {
        this.delegate = delegate
    }

    constructor() {
        delegate = LinkedHashSet<Any?>()
    }

    constructor(screenDensity: ScreenDensity) {
        val friction = ScrollStateProvider.friction
        val physics = d_2()
        physics.a = friction
        // b grows linearly with density; at density 2.0 it is 2 × 386.0878 × 160 × 0.84 ≈ 103,780.
        physics.b = screenDensity.density * 386.0878f * 160.0f * 0.84f
        delegate = physics
    }

    // One row of arcs per interval between consecutive times; mode 3 alternates between modes 1 and 2.
    constructor(modes: IntArray, times: FloatArray, values: Array<FloatArray>) {
        // times must be non-empty, and values needs at least times.size rows, because each
        // interval reads its own row and the next one. A single time gives an empty table.
        val count = times.size - 1
        val arcs = arrayOfNulls<Array<Arc?>>(count)
        var lastMode = 1
        var mode = 1
        for (index in 0 until count) {
            // Codes outside 0–5 keep the previous interval's mode. With lastMode starting at 1,
            // modes [3, 3, 1, 3] yield 2, 1, 1, 2.
            when (modes[index]) {
                0 -> mode = 3
                1 -> {
                    lastMode = 1
                    mode = lastMode
                }
                2 -> {
                    lastMode = 2
                    mode = lastMode
                }
                3 -> {
                    lastMode = if (lastMode != 1) 1 else 2
                    mode = lastMode
                }
                4 -> mode = 4
                5 -> mode = 5
            }
            val points = values[index]
            // Values are read as (k, k+1) pairs, so a row of 4 values gives 2 arcs.
            val arcCount = points.size / 2 + points.size % 2
            val row = arrayOfNulls<Arc>(arcCount)
            for (j in 0 until arcCount) {
                val k = j * 2
                // Each arc runs from this row's pair at times[index] to the same pair in the next
                // row at times[index + 1].
                row[j] = Arc(
                    mode, times[index], times[index + 1],
                    values[index][k], values[index][k + 1],
                    values[index + 1][k], values[index + 1][k + 1]
                )
            }
            arcs[index] = row
        }
        delegate = arcs
    }

    constructor(threadFactory: NamedThreadFactory) {
        // Zero core threads and a SynchronousQueue hand each task straight to a thread, creating a
        // new one when none is idle. Idle threads exit after 60 seconds.
        delegate = ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue<Runnable>(), threadFactory)
    }

    constructor(x: Float, y: Float, timeline: Timeline?) {
        val segment: OpenBusLinkAction
        // Without a timeline, the button wraps one plain Segment adapter. With one, it wraps a
        // SeriesHolder that holds one Segment per timeline entry, in index order.
        if (timeline != null) {
            val holder = SeriesHolder()
            segment = holder
            val collection = 0 until timeline.count()
            val arrayList = ArrayList<Segment>(10)
            val iterator = collection.iterator()
            while (iterator.hasNext()) {
                val nextInt = iterator.nextInt()
                arrayList.add(Segment(x, y, timeline.get(nextInt)))
            }
            holder.items = arrayList
        } else {
            segment = CodecAdapter(x, y)
        }
        delegate = ButtonComposable(segment)
    }

    constructor(x: Float, y: Float) {
        delegate = Segment(x, y, 0.01f)
    }

    override fun canAcquire(): Boolean {
        // The cast still fails for any other delegate, but the result is always false.
        delegate as ButtonComposable
        return false
    }

    /**
     * MediaCodec takes its arguments in the order (index, offset, size, time, flags), and offset
     * is always 0 here.
     */
    override fun queueInputBuffer(index: Int, timeUs: Long, size: Int, flags: Int) {
        (delegate as MediaCodec).queueInputBuffer(index, 0, size, timeUs, flags)
    }

    /**
     * This and the other timeline overrides need a ButtonComposable delegate, such as the one the
     * (x, y, timeline) constructor stores.
     */
    override fun getOffsetUs(timeline: Timeline, timeline2: Timeline, timeline3: Timeline): Long {
        return (delegate as ButtonComposable).getOffsetUs(timeline, timeline2, timeline3)
    }

    override fun queueSecureInputBuffer(index: Int, buffer: CryptoBuffer, timeUs: Long, flags: Int) {
        val cryptoInfo = buffer.cryptoInfo
        (delegate as MediaCodec).queueSecureInputBuffer(index, 0, cryptoInfo, timeUs, flags)
    }

    override fun getLimit(timeline: Timeline, timeline2: Timeline, timeline3: Timeline): Timeline {
        return (delegate as ButtonComposable).getLimit(timeline, timeline2, timeline3)
    }

    override fun drain() {
    }

    override fun flush() {
    }

    /**
     * index is ignored: every position returns the single Segment stored by the (x, y)
     * constructor.
     */
    override fun get(index: Int): Track {
        return delegate as Segment
    }

    override fun getStartTimeline(timeNanos: Long, timeline: Timeline, timeline2: Timeline, timeline3: Timeline): Timeline {
        return (delegate as ButtonComposable).getStartTimeline(timeNanos, timeline, timeline2, timeline3)
    }

    override fun getEndTimeline(timeNanos: Long, timeline: Timeline, timeline2: Timeline, timeline3: Timeline): Timeline {
        return (delegate as ButtonComposable).getEndTimeline(timeNanos, timeline, timeline2, timeline3)
    }

    fun onInputFormat(format: StationSelectionState?) {
    }

    fun decoderInfo(): DecoderInfo? {
        return null
    }

    fun sessionManager(): DrmSessionManager? {
        return delegate as DrmSessionManager?
    }

    fun uuid(): UUID {
        return MediaConstants.defaultUuid
    }

    fun state(): Int {
        return 1
    }

    fun onAudioSinkError(e: Exception) {
        Assert.logError("MediaCodecAudioRenderer", "Audio sink error", e)
        val dispatcher = (delegate as AudioRenderer).eventDispatcher
        val handler = dispatcher.handler
        // When the dispatcher has no handler, the error is only logged.
        if (handler != null) {
            handler.post(AudioSinkErrorRunnable(dispatcher, e, 4))
        }
    }

    fun onOutputFormat(format: StationSelectionState?) {
    }

    fun supports(name: String?): Boolean {
        return false
    }

    override fun setParameters(bundle: Bundle) {
        (delegate as MediaCodec).setParameters(bundle)
    }

    override fun shutdown() {
    }

    override fun start() {
    }
}
