// Glue, not first-commit code: J9.* are Okio's internal path constants under minified names: c_2.a / c_2.b the
// slash and backslash, g_2.e the root path.
package J9

import okio.ByteString.Companion.encodeUtf8
import okio.Path.Companion.toPath

object c_2 {
    @JvmField val a = "/".encodeUtf8()
    @JvmField val b = "\\".encodeUtf8()
}

object g_2 {
    @JvmField val e = "/".toPath()
}
