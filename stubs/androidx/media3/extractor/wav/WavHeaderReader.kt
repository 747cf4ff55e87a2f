// Stand-in for Media3's WavHeaderReader (an AAR this build can't use), as far as its callers reach: a RIFF chunk
// header (its id, big-endian, and its size, little-endian) peeked from an input.
package androidx.media3.extractor.wav

import androidx.media3.common.util.ParsableByteArray
import androidx.media3.extractor.ExtractorInput

object WavHeaderReader {
    class ChunkHeader(@JvmField val id: Int, @JvmField val size: Long) {
        companion object {
            /** The 8-byte header at the input's peek position, read through [scratch]. */
            @JvmStatic
            fun peek(input: ExtractorInput, scratch: ParsableByteArray): ChunkHeader {
                input.peekFully(scratch.data, 0, 8, false)
                scratch.setPosition(0)
                val id = scratch.readInt()
                return ChunkHeader(id, scratch.readLittleEndianUnsignedInt())
            }
        }
    }
}
