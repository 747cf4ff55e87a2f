// Extension, not first-commit code: Okio's Path bytes (a; internal in Okio) under its minified name.
package I9

import okio.ByteString
import okio.ByteString.Companion.encodeUtf8

val okio.Path.a: ByteString get() = toString().encodeUtf8()
