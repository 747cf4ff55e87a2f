package app.format

/** The format of a media track. */
open class TrackFormat
