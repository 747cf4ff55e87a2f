/*
 * Stands in for four composable lambdas: each public constructor fixes a kind and packs its
 * arguments into five untyped slots and two ints, and invoke casts them back for the matching
 * call, ignoring its own Int argument. Slot order differs from parameter order, so a constructor
 * and its invoke branch must change together.
 */
package app.ui.compose

import U.*

import androidx.compose.runtime.Composer
import app.compose.theme.TopBarContent
import app.compose.theme.TransitComposables
import app.membership.SupportRegistrationComponents
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.SupportRegistrationViewModel
import p3.I_2

// Kind 3 passes changedFlags on as a plain argument and uses defaultFlags as its changed flags
class ScreenContentLambda private constructor(
    private val kind: Int,
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val thirdArg: Any?,
    private val fourthArg: Any?,
    private val fifthArg: Any?,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : (Composer, Int) -> Unit {
    /**
     * Kind 0 stores message in the fourth slot and modifier and label in the second and third;
     * invoke passes them back as title, message, modifier, label, click.
     */
    constructor(title: String, message: String, modifier: g0.r?, label: String?, click: () -> Unit, changed: Int, defaults: Int) : this(0, title, modifier, label, message, click, changed, defaults)
    constructor(text: String, modifier: g0.r?, icon: Int?, desc: String?, onClick: (() -> Unit)?, changed: Int, defaults: Int) : this(1, text, modifier, icon, desc, onClick, changed, defaults)
    /**
     * Kind 2 stores onMail, onClose, onDetail, onLine, onHeader in slot order, and invoke passes
     * them back as onHeader, onMail, onLine, onDetail, onClose.
     */
    constructor(onHeader: (() -> Unit)?, onMail: () -> Unit, onLine: () -> Unit, onDetail: (() -> Unit)?, onClose: () -> Unit, changed: Int, defaults: Int) : this(2, onMail, onClose, onDetail, onLine, onHeader, changed, defaults)
    /**
     * For example, index 2 and changed 5 are stored as changedFlags 2 and defaultFlags 5, so the
     * screen gets 2 as its index and U.e_2.P(5 or 1), which is U.e_2.P(5).
     */
    constructor(tabController: I_2, vm: SupportRegistrationViewModel?, svid: String, index: Int, icon: String?, sharedViewModel: SharedViewModel, changed: Int) : this(3, svid, vm, tabController, icon, sharedViewModel, index, changed)

    override fun invoke(composer: Composer, changed: Int) {
        // The primary constructor is private, so kind is only ever 0 to 3 and else handles kind 3
        // alone.
        when (kind) {
            0 -> SupportRegistrationScreen.MessageWithButton(
                firstArg as String,
                fourthArg as String,
                secondArg as g0.r?,
                thirdArg as String?,
                fifthArg as () -> Unit,
                composer,
                U.e_2.P(changedFlags or 1),
                defaultFlags
            )
            1 -> TransitComposables.IconLabelButton(
                firstArg as String,
                secondArg as g0.r?,
                thirdArg as Int?,
                fourthArg as String?,
                fifthArg as (() -> Unit)?,
                composer,
                U.e_2.P(changedFlags or 1),
                defaultFlags
            )
            2 -> TopBarContent.showActionButton(
                fifthArg as (() -> Unit)?,
                firstArg as () -> Unit,
                fourthArg as () -> Unit,
                thirdArg as (() -> Unit)?,
                secondArg as () -> Unit,
                composer,
                U.e_2.P(changedFlags or 1),
                defaultFlags
            )
            else -> SupportRegistrationComponents.SupportRegistrationScreen(
                thirdArg as I_2,
                secondArg as SupportRegistrationViewModel?,
                firstArg as String,
                changedFlags,
                fourthArg as String?,
                fifthArg as SharedViewModel,
                composer,
                U.e_2.P(defaultFlags or 1)
            )
        }
    }
}
