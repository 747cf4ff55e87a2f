/*
 * Composable content lambda that keeps the arguments for AirportField.StationSelectField and
 * replays them with the composer when invoked. Names here do not match types: modifier is a String
 * and enabled2 is a Modifier. The position of each value, not its name, decides how
 * StationSelectField reads it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.home.screen

import U.*
import app.compose.theme.AirportField

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

class StationSelectContent(
    private val enabled: Boolean,
    private val modifier: String,
    private val text: String,
    private val initialValue: Float,
    private val secondaryEnabled: Boolean,
    private val selectedValue: Long,
    private val defaultValue: FontWeight,
    private val enabled2: Modifier,
    private val clickSelectStation: Function0<Unit>,
    private val clickClearStation: Function0<Unit>,
    private val changed: Int,
    private val changed2: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // There are two flag words. The stored changed gets bit 0 set and goes through
        // updateChangedFlags, while changed2 is passed unchanged. The invoke parameter named
        // changed is not used.
        AirportField.StationSelectField(
            enabled,
            modifier,
            text,
            initialValue,
            secondaryEnabled,
            selectedValue,
            defaultValue,
            enabled2,
            clickSelectStation,
            clickClearStation,
            composer,
            updateChangedFlags(this.changed or 1),
            changed2
        )
    }
}
