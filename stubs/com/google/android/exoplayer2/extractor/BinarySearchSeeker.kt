// Stand-in for ExoPlayer's extractor classes (ExoPlayer 2 ships as AARs no registry here serves): the
// seeker's time converter and FLAC stream metadata, with the members the app's files call.
package com.google.android.exoplayer2.extractor

open class BinarySearchSeeker {
    fun interface SeekTimestampConverter {
        fun timeUsToTargetTime(timeUs: Long): Long
    }
}

/** The FLAC stream's sample rate and total sample count; getSampleNumber maps a time to a sample index. */
open class FlacStreamMetadata(@JvmField val sampleRate: Int, @JvmField val totalSamples: Long) {
    fun getSampleNumber(timeUs: Long): Long =
        (timeUs * sampleRate / 1_000_000L).coerceIn(0L, maxOf(totalSamples - 1L, 0L))
}
