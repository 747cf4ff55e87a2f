/*
 * Suspending block that, when launched on a CoroutineScope, forwards its single key/value pair to
 * the view model's dataSet.
 */
package app.membership

import com.altezo.android.viewmodel.SupportRegistrationViewModel
import kotlinx.coroutines.CoroutineScope

class SupportDataSetCoroutine(
    private val viewModel: SupportRegistrationViewModel,
    private val key: String,
    private val value: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.dataSet(key, value)
    }
}
