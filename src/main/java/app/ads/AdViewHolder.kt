package app.ads

/**
 * What a screen holds of a shown ad or list item: closing an ad destroys, pauses or hides it; a
 * timetable item reports a comment click with its position and the line it selects.
 */
interface AdViewHolder {
    val position: Int

    fun destroy()

    fun pause()

    fun hide()

    fun onCLickComment(position: Int)

    fun selectLine(lineCode: String)
}
