// Aliases, not first-commit code: A2.I_2 / J_2 / y_2 / C_2 are ExoPlayer's MediaSourceEventListener.EventDispatcher
// (a = windowIndex, b = mediaPeriodId), MediaSourceEventListener (s = onUpstreamDiscarded), MediaLoadData and
// MediaSource.MediaPeriodId under their minified names (stand-ins in stubs/com/google/android/exoplayer2).
package A2

import com.google.android.exoplayer2.source.MediaSourceEventListener

typealias I_2 = MediaSourceEventListener.EventDispatcher
typealias J_2 = MediaSourceEventListener
typealias y_2 = com.google.android.exoplayer2.source.MediaLoadData
typealias C_2 = com.google.android.exoplayer2.source.MediaSource.MediaPeriodId

val I_2.a: Int get() = windowIndex
val I_2.b: Any? get() = mediaPeriodId

fun J_2.s(windowIndex: Int, mediaPeriodId: Any?, mediaLoadData: y_2) = onUpstreamDiscarded(windowIndex, mediaPeriodId, mediaLoadData)
