package app.extractor

/** How an extracted stream can be seeked. */
interface SeekInfo
