// Stand-in for Media3's Log (an AAR this build can't use): the platform log.
package androidx.media3.common.util

object Log {
    @JvmStatic
    fun w(tag: String, message: String) {
        android.util.Log.w(tag, message)
    }
}
