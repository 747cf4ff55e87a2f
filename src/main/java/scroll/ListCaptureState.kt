package scroll

/** A capturing list screen's source under the name the capture contents take it (one type: source.CaptureSource). */
typealias ListCaptureState = source.CaptureSource
