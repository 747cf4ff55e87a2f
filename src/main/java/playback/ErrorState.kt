package playback

import collection.DimensionSet

/** A playback state: its code (2 paused, 3 playing), with the details and payload it carries. */
class ErrorState(val code: Int, val details: Any?, val payload: Any?)

/** Whether the player behind a playback state is running. */
interface PlaybackController {
    val isActive: Boolean
}

/**
 * The playback state of one ad and the listeners (ad instances) told of each change; state and
 * items are changed under lock.
 */
class PlaybackStateHolder(private val playbackController: PlaybackController, initial: ErrorState) {
    val lock = Any()
    var state: Any? = initial
    val items = DimensionSet()

    fun controller(): PlaybackController = playbackController
}
