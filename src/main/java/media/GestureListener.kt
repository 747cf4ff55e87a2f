package media

/** Told of a tap at a point of a view (its coordinates). */
interface GestureListener {
    fun handleGesture(x: Float, y: Float)
}

/** A seekable sample stream: its sample rate (per second) and total number of samples. */
class SeekSource(val sampleRate: Int, val totalSamples: Long)
