package app.actions

/** A lazy list's main axis: ordinal 0 is vertical (the viewport's height), 1 horizontal (its width). */
typealias OverscrollMode = androidx.compose.foundation.gestures.Orientation
