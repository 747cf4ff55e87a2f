// Spacing of the station selection screens.
package app.compose.dimen

object Dimens {
    /** Padding of a station section and its rows, in dp as a float. */
    const val spacing: Float = 16f
}
