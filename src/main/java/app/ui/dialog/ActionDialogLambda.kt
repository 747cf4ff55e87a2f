/*
 * Sends a recomposition callback to one of seven composables chosen by kind, and every target gets
 * the same confirm and dismiss callbacks. The class implements Function2<Composer, Int, Unit>, so
 * any code holding a composer can run it. It holds only its constructor values, so each call
 * renders the same target with the same inputs. The file-level suppressions let it reference
 * Compose's internal updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.dialog

import U.*

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.compose.AdBannerContainer
import app.compose.CorporationSearchComponent
import app.compose.renderActionButtons
import app.membership.ExistingCustomerSection
import app.station.ReportConfirmDialog
import app.ui.renderBookmarkLimitDialog
import app.ui.renderDetailSheet

class ActionDialogLambda(
    private val onConfirmAction: () -> Unit,
    private val onDismiss: () -> Unit,
    private val changed: Int,
    private val kind: Int
) : Function2<Composer, Int, Unit> {
    /**
     * Every branch builds its mask from this.changed, the value captured at construction, and not
     * from the argument. Bit 0 is set so the callee runs instead of skipping, and then the mask
     * passes through updateChangedFlags.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                val capturedChanged = updateChangedFlags(this.changed or 1)
                renderDetailSheet(onConfirmAction, onDismiss, composer, capturedChanged)
            }
            1 -> {
                val capturedChanged = updateChangedFlags(this.changed or 1)
                renderBookmarkLimitDialog(onConfirmAction, onDismiss, composer, capturedChanged)
            }
            2 -> {
                val capturedChanged = updateChangedFlags(this.changed or 1)
                ReportConfirmDialog(onConfirmAction, onDismiss, composer, capturedChanged)
            }
            3 -> {
                val capturedChanged = updateChangedFlags(this.changed or 1)
                CorporationSearchComponent(onConfirmAction, onDismiss, composer, capturedChanged)
            }
            4 -> {
                val capturedChanged = updateChangedFlags(this.changed or 1)
                AdBannerContainer(onConfirmAction, onDismiss, composer, capturedChanged)
            }
            5 -> {
                val capturedChanged = updateChangedFlags(this.changed or 1)
                renderActionButtons(onConfirmAction, onDismiss, composer, capturedChanged)
            }
            else -> {
                // Any kind outside 0 to 5 lands here, negative numbers included, so kind 6 and
                // kind -1 both render ExistingCustomerSection.
                val capturedChanged = updateChangedFlags(this.changed or 1)
                ExistingCustomerSection(onConfirmAction, onDismiss, composer, capturedChanged)
            }
        }
    }
}
