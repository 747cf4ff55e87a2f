package media.buffer

/**
 * The player's playback state that its work thread writes and its callbacks read: the position in
 * microseconds.
 */
class BufferPool {
    @JvmField var position: Long = 0L
}

/** The name MediaHelper's player constructor gives the pool. */
typealias BusTriangleColors = BufferPool
