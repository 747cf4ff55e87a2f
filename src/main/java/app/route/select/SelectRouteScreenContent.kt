/*
 * Captures the arguments and change-flag word of one SelectRouteContent call, so invoke can repeat
 * that call with a given composer. The force argument is not read.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.route.select

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.NavController
import com.altezo.android.viewmodel.SelectRouteViewModel

class SelectRouteScreenContent(
    private val typeSearch: Int,
    private val changed: Int,
    private val dateSearch: Long,
    private val model: SelectRouteViewModel,
    private val navController: NavController,
    private val isAdvice: Boolean,
    private val isFromTop: Boolean,
    private val isFromSelectRoute: Boolean,
) : Function2<Composer?, Int, Unit> {
    // Restarts the screen with the change flags captured at the original call.
    override fun invoke(composer: Composer?, force: Int) {
        // Arguments are passed in SelectRouteContent's order rather than constructor order, and
        // changed is passed with bit 0 set; for example, 0x10 becomes 0x11.
        SelectRouteContent(
            isAdvice,
            isFromTop,
            isFromSelectRoute,
            typeSearch,
            dateSearch,
            navController,
            model,
            composer,
            updateChangedFlags(changed or 1)
        )
    }

}
