package app.showcase

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import com.altezo.android.component.showcase_layout.model.Gravity

/** Where a showcase message stands against its highlighted target. */
enum class ShowcaseAlignment { Default, Top, Bottom }

/**
 * A showcase (coach mark) message: its text, colour and font size, and its place against the highlighted target.
 * The main tab builds it as ShapeMsg(text, color = ..., fontScale = 18f, showcaseAlignment = ...). A bubble drawn
 * behind the text (TorvofenContentLambda kind 0) takes [backgroundColor] (none: the dimmed screen shows through) and
 * its corner radius in dp (0: square).
 */
data class ShowcaseMsg(
    val text: String,
    val color: Color = Color.White,
    val fontScale: Float = 16f,
    val showcaseAlignment: ShowcaseAlignment = ShowcaseAlignment.Default,
    val backgroundColor: Color? = null,
    val cornerRadius: Float = 0f,
) {
    /** The text's style: its colour and font size. */
    val style: TextStyle get() = TextStyle(color = color, fontSize = fontScale.sp)

    /** Its place as the showcase layout's Gravity: above (Top), below (Bottom), or where there is room (Auto). */
    val position: Gravity get() = when (showcaseAlignment) {
        ShowcaseAlignment.Top -> Gravity.Top
        ShowcaseAlignment.Bottom -> Gravity.Bottom
        ShowcaseAlignment.Default -> Gravity.Auto
    }
}

/** A highlighted target: its position and size as packed longs (Offset, IntSize) and its message. */
data class ShowcaseData(val offset: Long, val size: Long, val msg: ShowcaseMsg)
