package unnamed

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.altezo.android.R
import lowered.call

/**
 * The close button in the title bar of a sheet's scaffold (kind 0 the reroute sheet, unnamed.RerouteContentLambda;
 * kind 2 the fare change, app.transit.result.ChargeListContent): a tap hands null to [onClose], which closes the sheet
 * with no choice.
 */
class ChangeFareLambda(val kind: Int, val onClose: Function1<*, *>) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composer.call(0) { CloseButton() }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun CloseButton() = IconButton(onClick = { (onClose as (Any?) -> Unit)(null) }) {
        Icon(Icons.Filled.Close, stringResource(R.string.close))
    }
}
