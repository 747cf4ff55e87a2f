package app.subtitle

/** Parses the cues of one subtitle format. */
interface CueParser
