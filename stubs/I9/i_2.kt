// Alias, not first-commit code: I9.i_2 is Okio's Buffer under its minified name; b = size,
// N = writeByte, T = writeUtf8, v = readByteArray(count).
package I9

typealias i_2 = okio.Buffer

val okio.Buffer.b: Long get() = size
fun okio.Buffer.N(b: Int): okio.Buffer = writeByte(b)
fun okio.Buffer.T(s: String): okio.Buffer = writeUtf8(s)
fun okio.Buffer.v(count: Long): ByteArray = readByteArray(count)
