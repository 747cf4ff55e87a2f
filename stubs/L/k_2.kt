// Bridge, not first-commit code: L.k_2.a stands for foundation's BasicTextField(value: TextFieldValue, onValueChange,
// modifier, enabled, readOnly, textStyle, keyboardOptions, keyboardActions, singleLine, maxLines, minLines,
// visualTransformation, onTextLayout, interactionSource, cursorBrush, decorationBox) as lowered code calls it, with
// its default mask (a set bit leaves that parameter at its default).
@file:Suppress("UNCHECKED_CAST")

package L

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import lowered.call
import lowered.isDefault

/**
 * Forwards every argument to BasicTextField, turning a null object argument or a set mask bit (3
 * enabled, 4 readOnly, 8 singleLine, 9 maxLines, 10 minLines) into the same default BasicTextField
 * uses; for example, with only bit 9 set and singleLine true, maxLines becomes 1.
 */
object k_2 {
    @JvmStatic
    fun a(
        value: TextFieldValue, onValueChange: (Any?) -> Unit, modifier: Modifier?, enabled: Boolean, readOnly: Boolean,
        textStyle: TextStyle?, keyboardOptions: KeyboardOptions?, keyboardActions: KeyboardActions?, singleLine: Boolean,
        maxLines: Int, minLines: Int, visualTransformation: VisualTransformation?,
        onTextLayout: ((TextLayoutResult) -> Unit)?, interactionSource: MutableInteractionSource?, cursorBrush: Brush?,
        decorationBox: Any?, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = composer.call(0) {
        val singleLineValue = !default.isDefault(8) && singleLine
        BasicTextField(
            value = value,
            onValueChange = { onValueChange(it) },
            modifier = modifier ?: Modifier,
            enabled = default.isDefault(3) || enabled,
            readOnly = !default.isDefault(4) && readOnly,
            textStyle = textStyle ?: TextStyle.Default,
            keyboardOptions = keyboardOptions ?: KeyboardOptions.Default,
            keyboardActions = keyboardActions ?: KeyboardActions.Default,
            singleLine = singleLineValue,
            maxLines = if (default.isDefault(9)) (if (singleLineValue) 1 else Int.MAX_VALUE) else maxLines,
            minLines = if (default.isDefault(10)) 1 else minLines,
            visualTransformation = visualTransformation ?: VisualTransformation.None,
            onTextLayout = onTextLayout ?: {},
            interactionSource = interactionSource,
            cursorBrush = cursorBrush ?: SolidColor(Color.Black),
            decorationBox = (decorationBox as (@Composable (@Composable () -> Unit) -> Unit)?) ?: { inner -> inner() },
        )
    }
}
