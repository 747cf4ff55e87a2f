// Glue, not first-commit code: style.TextAlignment(n) is Compose UI text's TextAlign by its value (1 Left, 2 Right,
// 3 Center, 4 Justify, 5 Start, 6 End).
package style

import androidx.compose.ui.text.style.TextAlign

fun TextAlignment(value: Int): TextAlign = TextAlign.values()[value - 1]
