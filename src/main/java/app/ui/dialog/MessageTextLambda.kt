@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.dialog

import app.compose.resources.UiComponents

/**
 * This passes the stored arguments through again when recomposed.
 */
class MessageTextLambda(
    val modifier: androidx.compose.ui.Modifier,
    val message: String,
    val textStyle: Int,
    val textColor: Int,
    val changedFlags: Int,
    val defaultFlags: Int,
) : Function2<androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) {
        // The low bit of changedFlags is forced on before it is passed on. defaultFlags is passed
        // unchanged.
        UiComponents.MessageText(
            modifier,
            message,
            textStyle,
            textColor,
            composer,
            androidx.compose.runtime.updateChangedFlags(changedFlags or 1),
            defaultFlags,
        )
    }
}
