// Stand-in for Media3's ParsableBitArray (an AAR this build can't use), as far as its callers reach: reads and
// skips bits of a byte array, most significant bit first.
package androidx.media3.common.util

class ParsableBitArray(@JvmField var data: ByteArray = ByteArray(0)) {
    private var bitPosition = 0

    fun bitsLeft(): Int = data.size * 8 - bitPosition

    fun readBit(): Boolean = readBits(1) == 1

    /** The next [numBits] bits (at most 32) as an Int. */
    fun readBits(numBits: Int): Int {
        check(numBits <= bitsLeft())
        var value = 0
        repeat(numBits) {
            val bit = (data[bitPosition shr 3].toInt() shr (7 - (bitPosition and 7))) and 1
            value = (value shl 1) or bit
            bitPosition++
        }
        return value
    }

    fun skipBit() = skipBits(1)

    fun skipBits(numBits: Int) {
        check(numBits <= bitsLeft())
        bitPosition += numBits
    }
}
