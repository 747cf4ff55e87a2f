// Stand-in for Media3's ExtractorInput (an AAR this build can't use), as far as its callers reach: a media input
// that can be peeked ahead of its read position and skipped.
package androidx.media3.extractor

interface ExtractorInput {
    /** Copies the next [length] bytes after the peek position into [target]; false at the end when [allowEndOfInput]. */
    fun peekFully(target: ByteArray, offset: Int, length: Int, allowEndOfInput: Boolean): Boolean

    /** Moves the read position on by [length] bytes (and the peek position with it). */
    fun skipFully(length: Int)
}
