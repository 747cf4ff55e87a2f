package app.showcase

import androidx.compose.ui.graphics.Color

/** Where a showcase message stands against its highlighted target. */
enum class ShowcaseAlignment { Default, Top, Bottom }

/**
 * A showcase (coach mark) message: its text, colour and font size, and its place against the highlighted target.
 * The main tab builds it as ShapeMsg(text, color = ..., fontScale = 18f, showcaseAlignment = ...).
 */
data class ShowcaseMsg(
    val text: String,
    val color: Color = Color.White,
    val fontScale: Float = 16f,
    val showcaseAlignment: ShowcaseAlignment = ShowcaseAlignment.Default,
)

/** A highlighted target: its position and size as packed longs (Offset, IntSize) and its message. */
data class ShowcaseData(val offset: Long, val size: Long, val msg: ShowcaseMsg)
