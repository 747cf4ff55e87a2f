/*
 * Holds every argument for one TitleLayout call and replays that call when invoked with a
 * Composer, so the title can be passed where a function of a Composer and an Int is expected.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.dialog

import U.*

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.ui.title.TitleLayout

class HotelTitleContent(
    private val modifier: Modifier,
    private val width: Int?,
    private val height: Int?,
    private val maxLines: Int,
    private val title: String,
    private val subtitle: String?,
    private val description: String?,
    private val color: Long,
    private val enabled: Boolean,
    private val visible: Boolean,
    private val singleLine: Boolean,
    private val fontWeight: FontWeight,
    private val horizontalPadding: Float,
    private val verticalPadding: Float,
    private val content: Function2<Composer, Int, Unit>?,
    private val onClick: (() -> Unit)?,
    private val changedFlags: Int,
    private val changedFlags1: Int,
    private val defaultFlags: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(
        composer: Composer,
        changedFlags: Int
    ) {
        // The invoke parameter changedFlags shadows the property, and this line reads the
        // property, so the flags passed to invoke are never used. The first flag word gets its
        // lowest bit set, while changedFlags1 and defaultFlags go on without that change.
        val int1 = updateChangedFlags(this.changedFlags or 1)
        val int2 = updateChangedFlags(changedFlags1)
        TitleLayout(
            modifier,
            width,
            height,
            maxLines,
            title,
            subtitle,
            description,
            color,
            enabled,
            visible,
            singleLine,
            fontWeight,
            horizontalPadding,
            verticalPadding,
            content,
            onClick,
            composer,
            int1,
            int2,
            defaultFlags
        )
    }
}
