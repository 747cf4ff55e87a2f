/*
 * Renders one fixed lazy-list item per kind, using the Composer it is invoked with: 0 a spacer, 1
 * and 3 bold section titles, 2 the no-registered-data message, and any other kind an empty-history
 * label pair. Each branch first decides whether to skip. It either draws and returns, or calls
 * skipToGroupEnd so the composer keeps the output it already holds. The companion holds one shared
 * instance per kind. Since kind is the only state, the same instance can be passed to many list
 * items.
 */
package airplane.timetable

import U.*

import androidx.compose.foundation.lazy.LazyItemScope
import app.compose.layout.Spacer
import app.compose.resources.UiComponents
import app.compose.runtime.Composer
import app.compose.runtime.ComposerImpl
import app.compose.color.ColorPalette
import app.compose.theme.TransitResultUtils
import app.compose.theme.TransitComposables
import app.compose.font.FontWeight
import app.compose.material.TextComposables
import app.compose.shape.CornerShapes
import app.compose.text.TextStyle2
import app.compose.ui.ModifierCompanion
import app.ui2.ComposeSections
import com.altezo.android.R

/**
 * Takes the item scope, composer and change flags in the order of a lazy item content lambda; no
 * branch reads the scope.
 */
class ListItemContent(val kind: Int) : Function3<LazyItemScope, Composer, Int, Unit> {

    override fun invoke(scope: LazyItemScope, composer: Composer, flags: Int) {
        // kind picks the branch; values above 3, and negatives, all fall to the else branch, which
        // is what EMPTY_STATE with 4 relies on.
        when (kind) {

            // ---- spacer ----
            0 -> {
                // Skipped only when flags and 17 equals 16 and the composer reports skipping:
                // flags 16 with skipping true goes to skipToGroupEnd, while flags 17, flags 0, or
                // skipping false all draw.
                if ((flags and 17) != 16 || !(composer as ComposerImpl).skipping) {
                    Spacer.place(
                        composer,
                        androidx.compose.foundation.layout.c_2.e(ModifierCompanion.INSTANCE, 16f)
                    )
                    // Returning here keeps the drawing path from also reaching skipToGroupEnd
                    // below.
                    return
                }
                (composer as ComposerImpl).skipToGroupEnd()
            }

            // ---- "My Data" section title ----
            1 -> {
                if ((flags and 17) != 16 || !(composer as ComposerImpl).skipping) {
                    val title = UiComponents.stringResource(composer, R.string.mydata)
                    // Same modifier arguments and font size as the History title in kind 3, so a
                    // change to one header should be mirrored in the other.
                    val modifier = androidx.compose.foundation.layout.a_2.o(ModifierCompanion.INSTANCE, 0.0f, 20f, 0.0f, 8f, 5)
                    val fontSize = TransitResultUtils.spToPacked(13)

                    // The direct color, size and other arguments stay at 0, null or false, while
                    // the style carries the palette text color, the size from spToPacked(13) and
                    // bold weight; flags and defaultsMask values are passed through as they stand.
                    TextComposables.text(
                        text = title,
                        modifier = modifier,
                        color = 0L,
                        fontSize = 0L,
                        fontStyle = null,
                        fontWeight = null,
                        fontFamily = null,
                        letterSpacing = 0L,
                        textDecoration = null,
                        textAlign = null,
                        lineHeight = 0L,
                        overflow = 0,
                        softWrap = false,
                        maxLines = 0,
                        minLines = 0,
                        onTextLayout = null,
                        style = TextStyle2(
                            color = ColorPalette.textColor,
                            fontSize = fontSize,
                            fontWeight = FontWeight.Bold,
                            fontFamily = 0L, fontStyle = null,
                            letterSpacing = 0,
                            textDecoration = 0L,
                            textAlign = null,
                            defaultsMask = 16777208
                        ),
                        composer = composer,
                        flags = 48,
                        extraFlags = 0,
                        defaultsMask = 65532
                    )
                    return
                }
                (composer as ComposerImpl).skipToGroupEnd()
            }

            // Hands the whole item to TransitComposables.showNoRegisteredDataMessage with changed
            // flags 0; the companion exposes this kind as DIVIDER.
            2 -> {
                if ((flags and 17) != 16 || !(composer as ComposerImpl).skipping) {
                    TransitComposables.showNoRegisteredDataMessage(composer, 0)
                    return
                }
                (composer as ComposerImpl).skipToGroupEnd()
            }

            // ---- "History" section title ----
            3 -> {
                if ((flags and 17) != 16 || !(composer as ComposerImpl).skipping) {
                    val title = UiComponents.stringResource(composer, R.string.label_his_timetable)
                    val modifier = androidx.compose.foundation.layout.a_2.o(ModifierCompanion.INSTANCE, 0.0f, 20f, 0.0f, 8f, 5)
                    val fontSize = TransitResultUtils.spToPacked(13)

                    TextComposables.text(
                        text = title,
                        modifier = modifier,
                        color = 0L,
                        fontSize = 0L,
                        fontStyle = null,
                        fontWeight = null,
                        fontFamily = null,
                        letterSpacing = 0L,
                        textDecoration = null,
                        textAlign = null,
                        lineHeight = 0L,
                        overflow = 0,
                        softWrap = false,
                        maxLines = 0,
                        minLines = 0,
                        onTextLayout = null,
                        style = TextStyle2(
                            color = ColorPalette.textColor,
                            fontSize = fontSize,
                            fontWeight = FontWeight.Bold,
                            fontFamily = 0L, fontStyle = null,
                            letterSpacing = 0,
                            textDecoration = 0L,
                            textAlign = null,
                            defaultsMask = 16777208
                        ),
                        composer = composer,
                        flags = 48,
                        extraFlags = 0,
                        defaultsMask = 65532
                    )
                    return
                }
                (composer as ComposerImpl).skipToGroupEnd()
            }

            // ---- "no search history" empty state ----
            else -> {
                if ((flags and 17) != 16 || !(composer as ComposerImpl).skipping) {
                    // The label pair uses the empty-history title and search-timetable message;
                    // the modifier combines c_2.c with 1.0f, the palette background color and
                    // CornerShapes.create(8).
                    ComposeSections.showLabelPair(
                        titleRes = R.string.label_no_history,
                        messageRes = R.string.msg_empty_history_search_timetable,
                        modifier = androidx.compose.foundation.a_2.b(
                            androidx.compose.foundation.layout.c_2.c(ModifierCompanion.INSTANCE, 1.0f),
                            ColorPalette.backgroundColor,
                            CornerShapes.create(8)
                        ),
                        composer = composer,
                        changedFlags = 0,
                        flags = 0
                    )
                    return
                }
                (composer as ComposerImpl).skipToGroupEnd()
            }
        }
    }

    /**
     * One instance per kind, reused wherever that item is needed; each carries only kind, so one
     * instance can serve every list that shows that item.
     */
    companion object {
        @JvmField val SPACER            = ListItemContent(0)
        @JvmField val MYDATA_TITLE      = ListItemContent(1)
        @JvmField val DIVIDER           = ListItemContent(2)
        @JvmField val HISTORY_TITLE     = ListItemContent(3)
        /**
         * EMPTY_STATE uses 4 only to land in the else branch; any other unmatched kind would
         * render the same.
         */
        @JvmField val EMPTY_STATE       = ListItemContent(4)
    }
}
