// Extensions, not first-commit code: Okio's Buffer members under their minified names: b = size,
// N = writeByte, T = writeUtf8, v = readByteArray(count).
package I9

val okio.Buffer.b: Long get() = size
fun okio.Buffer.N(b: Int): okio.Buffer = writeByte(b)
fun okio.Buffer.T(s: String): okio.Buffer = writeUtf8(s)
fun okio.Buffer.v(count: Long): ByteArray = readByteArray(count)
