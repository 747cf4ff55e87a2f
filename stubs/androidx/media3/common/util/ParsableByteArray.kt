// Stand-in for Media3's ParsableByteArray (an AAR this build can't use), as far as its callers reach: a byte array
// read from a position, big-endian unless the name says little-endian.
package androidx.media3.common.util

class ParsableByteArray(limit: Int) {
    @JvmField
    var data: ByteArray = ByteArray(limit)
    private var position = 0

    fun setPosition(position: Int) {
        this.position = position
    }

    fun readInt(): Int {
        var value = 0
        repeat(4) { value = (value shl 8) or (data[position++].toInt() and 0xFF) }
        return value
    }

    fun readLittleEndianUnsignedInt(): Long {
        var value = 0L
        for (i in 0 until 4) value = value or ((data[position++].toLong() and 0xFF) shl (8 * i))
        return value
    }
}
