package source

/** A group of tracks (their formats) of one media source. */
class TrackGroupData(val formats: List<Any>) {
    val length: Int get() = formats.size
}
