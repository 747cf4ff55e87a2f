// Extensions, not first-commit code: Okio's Path members (a = its bytes, g() = its volume letter), and I9.l
// Okio's ByteString helpers (j = lastIndexOf, n = substring(begin) when the mask leaves end out, d = EMPTY;
// c() = size, p() = utf8()), under minified names.
package I9

import okio.ByteString
import okio.ByteString.Companion.encodeUtf8

val okio.Path.a: ByteString get() = toString().encodeUtf8()
fun okio.Path.g(): Char? = volumeLetter

fun ByteString.c(): Int = size
fun ByteString.p(): String = utf8()

object l {
    @JvmField val d: ByteString = ByteString.EMPTY
    @JvmStatic fun j(bytes: ByteString, other: ByteString): Int = bytes.lastIndexOf(other)
    @JvmStatic fun n(bytes: ByteString, begin: Int, end: Int, mask: Int): ByteString =
        if (mask and 2 != 0) bytes.substring(begin) else bytes.substring(begin, end)
}
