// Stand-in for Media3's ParserException (an AAR this build can't use), as far as its callers reach.
package androidx.media3.common

import java.io.IOException

class ParserException(message: String?, cause: Throwable?, @JvmField val contentIsMalformed: Boolean) : IOException(message, cause) {
    companion object {
        @JvmStatic
        fun createForMalformedContainer(message: String?, cause: Throwable?) = ParserException(message, cause, true)

        @JvmStatic
        fun createForUnsupportedContainerFeature(message: String?) = ParserException(message, null, false)
    }
}
