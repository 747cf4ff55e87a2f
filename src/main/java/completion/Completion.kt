package completion

/** Signals a waiter that a hand-off is over. */
fun interface Completion {
    fun complete()
}
