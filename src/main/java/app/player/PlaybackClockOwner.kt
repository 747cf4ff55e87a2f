package app.player

/**
 * A player's state as the load-state bridge drives it (app.dimension.CallbackBridge): its own state
 * (13 released), the state of its callback sink, and its frame clock.
 */
class PlaybackClockOwner(var state: Int, val callbackSink: CallbackSink, val frameClock: FrameClock) {
    class CallbackSink(var state: Int, val owner: Any)

    class FrameClock {
        var running = false
        var started = false
        var startTime = 0L
        var offset = 0L
    }
}
