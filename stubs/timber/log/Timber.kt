// Stand-in for Timber (an Android AAR this build can't use): a tagged log line goes to android.util.Log.
package timber.log

import android.util.Log

object Timber {
    class Tree internal constructor(private val tag: String) {
        fun e(message: String) {
            Log.e(tag, message)
        }

        fun d(message: String?) {
            Log.d(tag, message ?: "null")
        }
    }

    @JvmStatic
    fun tag(tag: String): Tree = Tree(tag)
}
