/*
 * Draws a row again using the arguments captured from an earlier composition. Variant 0 casts the
 * item to StationDTO and calls ConditionScreen.stationItem. Any other variant casts it to a
 * HashMap and calls TransitResultUtils.lineInfoItem. Both paths pass the same three flags, three
 * callbacks, composer, adjusted changed flags and defaults mask. The file-level suppression gives
 * access to runtime members Kotlin would otherwise hide, such as updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.mydata

import U.*

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.compose.theme.ConditionScreen
import app.compose.theme.TransitResultUtils
import com.altezo.android.model.StationDTO
import java.io.Serializable
import java.util.HashMap

/**
 * Recompose callback that draws a station row ([variant] 0) or a line row again
 * with the arguments of the previous composition.
 */
class StationRowLambda(
    private val item: Serializable,
    private val selected: Boolean,
    private val editable: Boolean,
    private val bookmarked: Boolean,
    private val onRemove: () -> Unit,
    private val onMove: (() -> Unit)?,
    private val onClicked: () -> Unit,
    private val flags: Int,
    private val flagsDefault: Int,
    private val variant: Int,
) : (Composer, Int) -> Unit {

    /**
     * The changed argument of invoke is ignored. The stored flags, with their lowest bit set by
     * "or 1", go through updateChangedFlags instead.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // The item must match the variant. A non-StationDTO item with variant 0, or a non-HashMap
        // item with any other variant, fails the cast with a ClassCastException.
        if (variant == 0) {
            ConditionScreen.stationItem(
                item as StationDTO,
                selected,
                editable,
                bookmarked,
                onRemove,
                onMove,
                onClicked,
                composer,
                updateChangedFlags(flags or 1),
                flagsDefault,
            )
        } else {
            // Every variant other than 0 takes this branch, not only 1.
            TransitResultUtils.lineInfoItem(
                item as HashMap<*, *>,
                selected,
                editable,
                bookmarked,
                onRemove,
                onMove,
                onClicked,
                composer,
                updateChangedFlags(flags or 1),
                flagsDefault,
            )
        }
    }
}
