package ad.fivead

import android.os.Handler
import app.ads.AdViewHolder
import playback.ErrorState
import playback.PlaybackStateHolder

/**
 * One ad shown in a custom layout: its view, the holder of its playback state, the handler of the
 * thread its listener runs on, and that listener (told each new playback state).
 */
class AdInstance(
    val adView: AdViewHolder,
    val errorHandler: PlaybackStateHolder,
    val handler: Handler,
    val stateListener: (ErrorState) -> Unit,
)
