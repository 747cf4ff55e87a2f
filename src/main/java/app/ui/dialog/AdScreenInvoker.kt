/*
 * Adapts a sheet composable into a (Composer, Int) function. It forwards the stored holder, close
 * callback and changed flags, with bit 1 set and passed through updateChangedFlags, and ignores
 * the force argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.dialog

import U.*

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import listener.AdViewHolder
import app.ui3.AppUiUtils

internal class AdScreenInvoker(
    private val adHolder: AdViewHolder?,
    private val onClose: () -> Unit,
    private val changed: Int,
    private val kind: Int
) :
    ((Composer, Int) -> Unit) {
    override fun invoke(composer: Composer, force: Int) {
        // Kind 0 shows the alarm sheet; every other kind, not only 1, shows the register-alarm
        // sheet.
        when (this.kind) {
            0 -> AppUiUtils.ShowAlarmSheet(
                adHolder,
                onClose,
                composer,
                updateChangedFlags(
                    this.changed or 1
                )
            )
            else -> AppUiUtils.ShowRegisterAlarmSheet(
                adHolder,
                onClose,
                composer,
                updateChangedFlags(
                    this.changed or 1
                )
            )
        }
    }
}
