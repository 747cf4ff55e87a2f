package media.buffer

/** Told to apply a load state (app.dimension.CallbackBridge's role; LoadHandler is the data callback). */
interface LoadStateListener {
    fun applyState(job: Any?)
}

/** Whether a load is active, its sample queues and the time it (re)started. */
class LoadStates(var active: Boolean, val queues: Queues, val timestamp: Long) {
    class Queues(val activeQueue: Any, val pendingQueue: Any)
}
