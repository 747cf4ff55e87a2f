// Stand-in for Media3's Assertions (an AAR this build can't use), as far as its callers reach.
package androidx.media3.common.util

object Assertions {
    @JvmStatic
    fun checkArgument(expression: Boolean) {
        if (!expression) throw IllegalArgumentException()
    }
}
