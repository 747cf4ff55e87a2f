// Stand-in, not first-commit code: u2.d_2.b is the analytics collector's search for the media period the player is
// in, among the queued ones.
package u2

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId
import com.google.common.collect.ImmutableList

object d_2 {
    /** The playing period while the queue holds it, else the queue's first, or null for an empty queue. */
    @JvmStatic
    fun b(player: Player, queue: ImmutableList<MediaPeriodId>, playing: MediaPeriodId?, period: Any?): MediaPeriodId? =
        if (playing != null && queue.contains(playing)) playing else queue.firstOrNull()
}
