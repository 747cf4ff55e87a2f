package app.pool

/** Resets an object before its pool hands it out again. */
fun interface PoolResetter {
    fun reset(o: Any?)
}
