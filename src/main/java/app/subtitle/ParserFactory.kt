package app.subtitle

import app.format.TrackFormat

/** Makes a cue parser for the formats it supports. */
interface ParserFactory {
    fun supportsFormat(format: TrackFormat): Boolean

    fun getCueReplacementBehavior(format: TrackFormat): Int

    fun create(format: TrackFormat): CueParser
}
