// Glue, not first-commit code: names in app.ui2 that app/timetable/ui2/ContentLambda reads library pieces by:
// NavHostController is the bottom sheet state that a sheet's close text hides (ContentLambda 11 hands it to
// SheetLaunchLambda), ComposableLambda the runtime's type, ComposableLambdaFactory.rememberLambda is
// composableLambda(composer, key, true, block), Text.display is material3's lowered Text (Q.l3_2.b) and Icon.draw its
// lowered Icon (painter, modifier, tint; bit 1 of default = no modifier, bit 2 = the default tint).
package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import lowered.isDefault

typealias NavHostController = androidx.compose.material.ModalBottomSheetState
typealias ComposableLambda = androidx.compose.runtime.internal.ComposableLambda

object ComposableLambdaFactory {
    @JvmStatic
    fun rememberLambda(key: Int, block: Any, composer: Composer): ComposableLambda =
        androidx.compose.runtime.internal.composableLambda(composer, key, true, block)
}

object Text {
    @JvmStatic
    fun display(
        text: String, modifier: Modifier?, color: Any?, fontSize: Any?, fontStyle: FontStyle?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Any?, textDecoration: TextDecoration?, textAlign: TextAlign?,
        lineHeight: Any?, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?, composer: Composer,
        changed: Int, changed1: Int, default: Int,
    ) = Q.l3_2.b(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration,
        textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style, composer, changed, changed1, default)
}

object Icon {
    @JvmStatic
    fun draw(painter: Painter, modifier: Modifier?, tint: Any?, composer: Composer, changed: Int, default: Int) =
        Q.n1_2.a(painter, modifier, if (default.isDefault(2)) Color.Unspecified else tint, composer, changed, default)
}
