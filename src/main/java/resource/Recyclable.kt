package resource

import android.os.Handler
import android.os.Message

/** A resource that goes back to its pool. */
interface Recyclable {
    fun recycle()
}

/** Recycles the resource of each message 1 posted to its handler (what could not be recycled in place). */
class RecycleCallback : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what != 1) return false
        (msg.obj as Recyclable).recycle()
        return true
    }
}
