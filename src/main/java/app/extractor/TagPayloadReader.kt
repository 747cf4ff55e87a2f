package app.extractor

/**
 * Where a media extractor puts what it finds: one track output for each track id, the end of the
 * track list, and the seek information of the stream.
 */
interface TagPayloadReader {
    fun track(id: Int, type: Int): ContentBuildersKt

    fun endTracks()

    fun seekMap(seekInfo: SeekInfo)
}
