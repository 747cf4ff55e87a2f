/*
 * When invoked, forwards its four values and the composer to
 * LocalDataController.tabColorTransition.
 */
package app.timetable.ui2

import U.*
import androidx.compose.runtime.Composer

class TextContentLambda(
    val textColor: Long,
    val fontSize: Long,
    val enabled: Boolean,
    val content: c0.m_2,
    val changedFlags: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // The changed argument is ignored in favour of changedFlags with bit 0 forced on, through
        // U.e_2.P.
        LocalDataController.tabColorTransition(
            textColor,
            fontSize,
            enabled,
            content,
            composer,
            U.e_2.P(changedFlags or 1)
        )
    }
}
