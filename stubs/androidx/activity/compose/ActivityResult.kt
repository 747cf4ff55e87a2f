// Stand-in, not first-commit code: activity-compose's rememberLauncherForActivityResult (an Android AAR). Launching
// asks the contract for its synchronous answer with the composition's context and hands it to onResult.
package androidx.activity.compose

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext

class ManagedActivityResultLauncher<I, O> internal constructor(
    private val context: Context,
    private val contract: ActivityResultContract<I, O>,
    private val onResult: () -> ((O) -> Unit),
) : ActivityResultLauncher<I>() {
    override fun launch(input: I, options: Any?) {
        contract.getSynchronousResult(context, input)?.let { onResult()(it) }
    }

    override fun unregister() {}
}

@Composable
fun <I, O> rememberLauncherForActivityResult(
    contract: ActivityResultContract<I, O>,
    onResult: (O) -> Unit,
): ManagedActivityResultLauncher<I, O> {
    val context = LocalContext.current
    val currentOnResult = rememberUpdatedState(onResult)
    return remember(contract) { ManagedActivityResultLauncher(context, contract) { currentOnResult.value } }
}
