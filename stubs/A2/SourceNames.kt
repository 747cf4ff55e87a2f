// Extensions, not first-commit code: members of ExoPlayer's MediaSourceEventListener.EventDispatcher (a = windowIndex,
// b = mediaPeriodId) and MediaSourceEventListener (s = onUpstreamDiscarded) under their minified names (stand-ins in
// stubs/com/google/android/exoplayer2).
package A2

import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSourceEventListener

val MediaSourceEventListener.EventDispatcher.a: Int get() = windowIndex
val MediaSourceEventListener.EventDispatcher.b: Any? get() = mediaPeriodId

fun MediaSourceEventListener.s(windowIndex: Int, mediaPeriodId: Any?, mediaLoadData: MediaLoadData) = onUpstreamDiscarded(windowIndex, mediaPeriodId, mediaLoadData)
