package app.runnable

/**
 * A time taken from a time server: the server's time in milliseconds and the device's elapsed
 * realtime when it was received. kind tells what the result is for (0: the trusted-time sync).
 */
class NtpResult(@JvmField val kind: Int) {
    @JvmField var serverTimeMillis: Long = 0L
    @JvmField var syncElapsedRealtime: Long = 0L
    /** Buffer length in milliseconds, for results that carry a player buffer setting. */
    @JvmField var bufferMs: Long = 0L

    /** The trusted time at the moment of the sync. */
    val baseTime: Long get() = serverTimeMillis

    /** The elapsed realtime that baseTime belongs to. */
    val elapsedAtSync: Long get() = syncElapsedRealtime
}
